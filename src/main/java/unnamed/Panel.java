package unnamed;

import java.util.Vector;

/**
 * A container of items, placed by its layout: a column unless another layout is set.
 */
public class Panel extends Component {
    private final Vector items = new Vector();
    private Layout layout = new AxisLayout(2);

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /**
     * Adds an item after the ones already there
     */
    public void addItem(Component item) {
        items.addElement(item);
        item.parent = this;
    }

    public int getChildCount() {
        return items.size();
    }

    public Component getChild(int index) {
        return (Component) items.elementAt(index);
    }

    void doLayout() {
        layout.layout(this);
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).doLayout();
        }
    }

    int getPreferredHeight() {
        return layout.getPreferredHeight(this);
    }

    void paintContent(Graphics g, boolean backdrop) {
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).paint(g, backdrop);
        }
    }
}
