package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The base of everything the toolkit paints: a box with a position inside its parent, a face,
 * and the listeners that hear its events.
 */
public class Component {
    private int x, y, width, height;
    /** The container this component sits in, null for a screen */
    Component parent;
    /** Whether the arrows of its screen can move the focus to it */
    boolean focusable;
    private final Face face = new Face();
    private EventBroadcaster actions, ranges;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }


    /**
     * @return the screen position of the space this component's x and y count from
     */
    public int getOffsetX() {
        return (parent == null) ? 0 : parent.getOffsetX() + parent.getX();
    }

    public int getOffsetY() {
        return (parent == null) ? 0 : parent.getOffsetY() + parent.getY();
    }

    public Face getFace() {
        return face;
    }

    /**
     * Sets the space kept inside every edge
     */
    public void setPadding(int padding) {
        face.setPadding(padding);
    }

    /**
     * @see Face#getPadding(boolean, int)
     */
    public int getPadding(boolean rightToLeft, int side) {
        return face.getPadding(rightToLeft, side);
    }

    public boolean isFocusable() {
        return focusable;
    }

    /**
     * The application reads left to right
     */
    public boolean isRightToLeft() {
        return false;
    }

    /**
     * No component of this toolkit holds the input for itself
     */
    public boolean isModal() {
        return false;
    }

    /**
     * @return the component drawn over this one; the toolkit draws none
     */
    public Component getOverlay() {
        return null;
    }


    /**
     * @return the topmost container, the screen this component is on
     */
    public Component getParentScreen() {
        Component top = this;
        while (top.parent != null) {
            top = top.parent;
        }
        return top;
    }


    /**
     * @return true when this component has the focus of the screen shown
     */
    boolean hasFocus() {
        Component top = getParentScreen();
        return top instanceof Screen && ((Screen) top).getFocused() == this;
    }


    /**
     * Adds a listener of this component's actions
     */
    public void setListener(ActionHandler listener) {
        if (actions == null) {
            actions = new EventBroadcaster();
        }
        actions.addListener(listener);
    }


    /**
     * Adds a listener of this component's selection moves
     */
    public void setListener(RangeListener listener) {
        if (ranges == null) {
            ranges = new EventBroadcaster();
        }
        ranges.addListener(listener);
    }


    /**
     * Sends an action to the action listeners
     */
    void fireAction(Object source) {
        if (actions != null) {
            actions.notifyAction(new Event(source));
        }
    }


    /**
     * Tells the range listeners that the selection moved
     */
    void fireRange(int begin, int end) {
        if (ranges != null) {
            ranges.notifyRange(begin, end);
        }
    }


    /**
     * Called with a text event of a broadcaster this component listens to; repaints it
     */
    public void propertyChanged(String text, Payload payload) {
        repaint();
    }


    /**
     * Asks for the screen to be painted again
     */
    public void repaint() {
        AppSetup.getInstance().repaint();
    }


    /**
     * Handles a key while this component has the focus
     * @param gameAction the key's game action, such as Canvas.FIRE, or 0
     * @return true when the key was used
     */
    boolean keyPressed(int keyCode, int gameAction) {
        return false;
    }


    /**
     * @return the height this component needs
     */
    int getPreferredHeight() {
        return 0;
    }


    /**
     * Places the items inside this component
     */
    void doLayout() {
    }


    /**
     * Readies a graphics for painting this component: the theme's text colour
     */
    public void prepare(Graphics g) {
        g.setColor(ThemeManager.getInstance().getColor("texto"));
    }


    /**
     * Paints the component at its position, clipped to its bounds
     * @param backdrop true when it is painted only behind something else, so its focus is not
     * shown
     */
    public void paint(Graphics g, boolean backdrop) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        g.translate(x, y);
        g.clipRect(0, 0, width, height);
        if (face.getLayer() != null) {
            face.getLayer().paint(g, 0, 0, width, height, true);
        }
        prepare(g);
        paintContent(g, backdrop);
        g.translate(-x, -y);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }


    /**
     * Paints what is inside the component, with the origin at its top left corner
     */
    void paintContent(Graphics g, boolean backdrop) {
    }


    static Font font() {
        return ThemeManager.getInstance().getFont();
    }
}
