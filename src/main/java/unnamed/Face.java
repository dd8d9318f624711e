package unnamed;

/**
 * How a component looks: its background layer, its padding, and the renderer and mode of the
 * mark that shows its selection.
 */
public final class Face {
    private Layer layer;
    /** Paints the selection mark; null shows no mark */
    private Layer renderer = new Layer("destaque");
    /** 0 fills the selection, 1 frames it */
    private int selectionMode = 1;
    private int padding;

    public Layer getLayer() {
        return layer;
    }

    /**
     * @param layer the background, or null for none
     */
    public void setLayer(Layer layer) {
        this.layer = layer;
    }

    /**
     * @param renderer the painter of the selection mark, or null for none
     */
    public void setRenderer(Layer renderer) {
        this.renderer = renderer;
    }

    /**
     * @param mode 0 to fill the selection, 1 to frame it
     */
    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * @param rightToLeft whether the component reads right to left, which swaps left and right
     * @param side 0 top, 1 left, 2 bottom, 3 right
     * @return the space kept inside that edge; the toolkit keeps the same on every side
     */
    public int getPadding(boolean rightToLeft, int side) {
        return padding;
    }

    /**
     * Marks a selected area
     */
    void paintSelection(Graphics g, int x, int y, int width, int height) {
        if (renderer != null) {
            renderer.paint(g, x, y, width, height, selectionMode == 0);
        }
    }
}
