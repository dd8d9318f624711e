package unnamed;

/**
 * Places the items one after the other: in a row of equal cells for axis 0, in a column for any
 * other axis, where each item takes its own height and the last one the rest.
 */
public final class AxisLayout implements Layout {
    private final int axis;

    /**
     * @param axis 0 for a row, 2 for a column
     */
    public AxisLayout(int axis) {
        this.axis = axis;
    }

    public void layout(Panel panel) {
        int count = panel.getChildCount();
        int position = 0;
        for (int i = 0; i < count; i++) {
            Component item = panel.getChild(i);
            if (axis == 0) {
                int width = (i == count - 1) ? panel.getWidth() - position : panel.getWidth() / count;
                item.setBounds(position, 0, width, panel.getHeight());
                position += width;
            } else {
                int height = (i == count - 1) ? panel.getHeight() - position : item.getPreferredHeight();
                item.setBounds(0, position, panel.getWidth(), height);
                position += height;
            }
        }
    }

    public int getPreferredHeight(Panel panel) {
        int height = 0;
        for (int i = 0; i < panel.getChildCount(); i++) {
            int item = panel.getChild(i).getPreferredHeight();
            height = (axis == 0) ? Math.max(height, item) : height + item;
        }
        return height;
    }
}
