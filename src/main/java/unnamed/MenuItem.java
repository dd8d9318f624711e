package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A menu choice with an image and a text; fire sends it to its action listeners.
 */
public class MenuItem extends Component {
    private final String text;
    private final Image image;
    /** Shown instead of image while the item has the focus */
    private Image focusedImage;
    /** The side of the image the text sits on: 0 top, 1 left, 2 bottom, 3 right */
    private int align = 3;


    /**
     * @param image the image shown while the item does not have the focus
     */
    public MenuItem(String text, Image image) {
        this.text = text;
        this.image = image;
        focusable = true;
    }


    /**
     * @param image the image shown while the item has the focus
     */
    public void setImage(Image image) {
        focusedImage = image;
    }


    /**
     * @param side the side of the image the text sits on: 0 top, 1 left, 2 bottom, 3 right
     */
    public void setAlign(int side) {
        align = side;
    }


    boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction == Canvas.FIRE) {
            fireAction(this);
            return true;
        }
        return false;
    }


    void paintContent(Graphics g, boolean backdrop) {
        boolean focused = !backdrop && hasFocus();
        if (focused) {
            getFace().paintSelection(g, 0, 0, getWidth(), getHeight());
            prepare(g);
        }
        Image shown = (focused && focusedImage != null) ? focusedImage : image;
        int imageWidth = (shown == null) ? 0 : shown.getWidth();
        int imageHeight = (shown == null) ? 0 : shown.getHeight();
        int textWidth = font().stringWidth(text);
        int textHeight = font().getHeight();
        int gap = getPadding(false, 0);
        int imageX, imageY, textX, textY;
        if (align == 0 || align == 2) {
            int top = (getHeight() - imageHeight - gap - textHeight) / 2;
            imageX = (getWidth() - imageWidth) / 2;
            textX = (getWidth() - textWidth) / 2;
            imageY = (align == 2) ? top : top + textHeight + gap;
            textY = (align == 2) ? top + imageHeight + gap : top;
        } else {
            int left = (getWidth() - imageWidth - gap - textWidth) / 2;
            imageY = (getHeight() - imageHeight) / 2;
            textY = (getHeight() - textHeight) / 2;
            imageX = (align == 3) ? left : left + textWidth + gap;
            textX = (align == 3) ? left + imageWidth + gap : left;
        }
        if (shown != null) {
            g.drawImage(shown, imageX, imageY);
        }
        g.drawString(text, textX, textY);
    }
}
