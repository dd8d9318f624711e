package unnamed;

/**
 * Paints the items of an ItemList, one row each.
 */
public interface ItemRenderer {
    /**
     * @return the height of a row
     */
    int getHeight();

    /**
     * Paints an item in its row, whose top left corner is the origin of g
     */
    void paint(Graphics g, Object item, int width, int height);
}
