package unnamed;

/**
 * Places the items in a grid of equal cells, row by row in the order they were added. More
 * items than rows times columns add rows.
 */
public final class GridLayout implements Layout {
    private final int rows, columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    private int rowsFor(Panel panel) {
        return Math.max(rows, (panel.getChildCount() + columns - 1) / columns);
    }

    public void layout(Panel panel) {
        int width = panel.getWidth() / columns;
        int height = panel.getHeight() / rowsFor(panel);
        for (int i = 0; i < panel.getChildCount(); i++) {
            panel.getChild(i).setBounds((i % columns) * width, (i / columns) * height, width, height);
        }
    }

    public int getPreferredHeight(Panel panel) {
        int height = 0;
        for (int i = 0; i < panel.getChildCount(); i++) {
            height = Math.max(height, panel.getChild(i).getPreferredHeight());
        }
        return height * rowsFor(panel);
    }
}
