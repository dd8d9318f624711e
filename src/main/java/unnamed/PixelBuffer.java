package unnamed;

/**
 * A block of ARGB pixels, row by row, that Graphics.drawBuffer paints with their alpha.
 */
public final class PixelBuffer {
    private final int[] pixels;
    private final int width, height;

    public PixelBuffer(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    public int[] getPixels() {
        return pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
