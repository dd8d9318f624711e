package unnamed;

/**
 * Places the items of a panel.
 */
public interface Layout {
    /**
     * Sets the bounds of every item inside the panel's size
     */
    void layout(Panel panel);

    /**
     * @return the height the panel's items need
     */
    int getPreferredHeight(Panel panel);
}
