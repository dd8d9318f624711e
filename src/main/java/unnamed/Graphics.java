package unnamed;

/**
 * The toolkit's graphics: the device graphics with the theme's font, plus an alpha level for
 * images and the painting of pixel buffers.
 */
public final class Graphics {
    private static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;
    private final javax.microedition.lcdui.Graphics g;
    /** Alpha applied to the images drawn, 0xff for opaque */
    private int alpha = 0xff;


    /**
     * Wraps a device graphics
     */
    public Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
        g.setFont(ThemeManager.getInstance().getFont());
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public void clipRect(int x, int y, int width, int height) {
        g.clipRect(x, y, width, height);
    }

    public int getClipX() {
        return g.getClipX();
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipWidth() {
        return g.getClipWidth();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    /**
     * @param rgb the colour as 0xRRGGBB; higher bits are ignored
     */
    public void setColor(int rgb) {
        g.setColor(rgb & 0xffffff);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    /**
     * Draws a text with its top left corner at x, y
     */
    public void drawString(String text, int x, int y) {
        g.drawString(text, x, y, TOP_LEFT);
    }


    /**
     * Sets the alpha the next images are drawn with
     * @param alpha 0 transparent to 0xff opaque
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }


    /**
     * Draws an image with its top left corner at x, y, with the current alpha
     */
    public void drawImage(Image image, int x, int y) {
        if (alpha == 0xff) {
            g.drawImage(image.image, x, y, TOP_LEFT);
            return;
        }
        int[] pixels = image.getPixels();
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] & 0x00ffffff) | ((((pixels[i] >>> 24) * alpha) / 0xff) << 24);
        }
        drawBuffer(new PixelBuffer(pixels, image.getWidth(), image.getHeight()), x, y);
    }


    /**
     * Draws the pixels of a buffer, blended by their own alpha, with the top left corner at x, y
     */
    public void drawBuffer(PixelBuffer buffer, int x, int y) {
        g.drawRGB(buffer.getPixels(), 0, buffer.getWidth(), x, y, buffer.getWidth(), buffer.getHeight(), true);
    }
}
