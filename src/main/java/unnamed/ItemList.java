package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A list of items, one row each, scrolled so the selected one stays in sight. Up and down move
 * the selection, fire sends an action with the list as its source. Items are painted by the
 * renderer, or as their text when there is none.
 */
public class ItemList extends Component {
    private final Vector items;
    private int selected;
    /** The first row in sight */
    private int scroll;
    /** Whether the selection wraps around at the ends */
    private boolean cyclic;
    private ItemRenderer renderer;


    public ItemList(Vector items) {
        this.items = items;
        focusable = true;
        setPadding(2);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setRenderer(ItemRenderer renderer) {
        this.renderer = renderer;
    }


    /**
     * @return the selected item, or null when the list is empty
     */
    public Object getSelectedItem() {
        return items.isEmpty() ? null : items.elementAt(selected);
    }

    public int getSelectedIndex() {
        return selected;
    }


    boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction == Canvas.FIRE) {
            fireAction(this);
            return true;
        }
        int step = (gameAction == Canvas.UP) ? -1 : (gameAction == Canvas.DOWN) ? 1 : 0;
        int next = selected + step;
        if (step == 0 || items.isEmpty() || (!cyclic && (next < 0 || next >= items.size()))) {
            return false;
        }
        selected = (next + items.size()) % items.size();
        repaint();
        return true;
    }


    private int rowHeight() {
        return (renderer != null) ? renderer.getHeight() : font().getHeight() + 2 * getPadding(false, 0);
    }


    void paintContent(Graphics g, boolean backdrop) {
        int rowHeight = rowHeight();
        int rows = Math.max(1, getHeight() / rowHeight);
        if (selected < scroll) {
            scroll = selected;
        } else if (selected >= scroll + rows) {
            scroll = selected - rows + 1;
        }
        for (int i = scroll; i < items.size() && (i - scroll) * rowHeight < getHeight(); i++) {
            int y = (i - scroll) * rowHeight;
            if (i == selected) {
                getFace().paintSelection(g, 0, y, getWidth(), rowHeight);
                prepare(g);
            }
            if (renderer != null) {
                g.translate(0, y);
                renderer.paint(g, items.elementAt(i), getWidth(), rowHeight);
                g.translate(0, -y);
            } else {
                g.drawString(items.elementAt(i).toString(), getPadding(false, 1), y + getPadding(false, 0));
            }
        }
    }
}
