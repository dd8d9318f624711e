package unnamed;

/**
 * Paints a box in one of the theme's colours: the background of a component, or the mark of
 * its selection.
 */
public final class Layer {
    private final String color;


    /**
     * @param color the name of the colour in the theme
     */
    public Layer(String color) {
        this.color = color;
    }


    /**
     * Paints the box, filled or as a frame
     */
    public void paint(Graphics g, int x, int y, int width, int height, boolean filled) {
        g.setColor(ThemeManager.getInstance().getColor(color));
        if (filled) {
            g.fillRect(x, y, width, height);
        } else {
            g.drawRect(x, y, width - 1, height - 1);
        }
    }
}
