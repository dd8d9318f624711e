package unnamed;

import java.io.IOException;

/**
 * An image the toolkit paints: a PNG from the resources, or a buffer created to paint on.
 */
public final class Image {
    /** The device image underneath */
    final javax.microedition.lcdui.Image image;


    private Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }


    /**
     * Creates an image to paint on, filled with one colour
     * @param argb the colour; the device keeps such images opaque
     */
    public static Image create(int width, int height, int argb) {
        Image created = new Image(javax.microedition.lcdui.Image.createImage(width, height));
        Graphics g = created.getGraphics();
        g.setColor(argb);
        g.fillRect(0, 0, width, height);
        return created;
    }


    /**
     * Loads a PNG image
     * @param path its path on the class path
     */
    public static Image load(String path) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }


    /**
     * @return a graphics that paints on this image, which must have been created
     */
    public Graphics getGraphics() {
        return new Graphics(image.getGraphics());
    }


    /**
     * @return the pixels as ARGB, row by row
     */
    public int[] getPixels() {
        int[] pixels = new int[getWidth() * getHeight()];
        image.getRGB(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return pixels;
    }
}
