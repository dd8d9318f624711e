package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A page shown on the toolkit's canvas. The arrows move the focus among its items, the focused
 * item gets the other keys, and the soft keys send its commands, left then right, to its
 * action listeners.
 */
public class Screen extends Page {
    private final Vector commands = new Vector();
    private Component focused;


    /**
     * Creates a screen without a title
     */
    public Screen() {
        this("");
    }


    public Screen(String title) {
        super(title);
        AppSetup host = AppSetup.getInstance();
        setBounds(0, 0, host.getWidth(), host.getHeight());
    }


    /**
     * Adds an item to the body
     */
    public void addItem(Component item) {
        getBody().addItem(item);
    }


    /**
     * Sets the layout of the body
     */
    public void setLayout(Layout layout) {
        getBody().setLayout(layout);
    }


    /**
     * Adds a command; the first goes on the left soft key, the second on the right one
     */
    public void addCommand(Button command) {
        command.setStyle(commands.isEmpty() ? 1 : 3);
        commands.addElement(command);
        getFooter().addItem(command);
    }


    /**
     * Makes this the screen shown, with the focus where it was left, or on its first item
     */
    public void show() {
        doLayout();
        if (focused == null) {
            Vector items = focusableItems();
            focused = items.isEmpty() ? null : (Component) items.elementAt(0);
        }
        AppSetup.getInstance().setCurrent(this);
    }


    Component getFocused() {
        return focused;
    }


    /**
     * Handles a key pressed while this screen is shown
     */
    void keyPressed(int keyCode) {
        if (keyCode == AppSetup.SOFT1 || keyCode == AppSetup.SOFT2) {
            int index = (keyCode == AppSetup.SOFT1) ? 0 : 1;
            if (index < commands.size()) {
                fireAction(commands.elementAt(index));
            }
            return;
        }
        int gameAction = AppSetup.getInstance().getGameAction(keyCode);
        if (focused != null && focused.keyPressed(keyCode, gameAction)) {
            return;
        }
        moveFocus(gameAction);
    }


    /**
     * Moves the focus to the nearest focusable item in the direction of an arrow
     */
    private void moveFocus(int gameAction) {
        int dx = (gameAction == Canvas.LEFT) ? -1 : (gameAction == Canvas.RIGHT) ? 1 : 0;
        int dy = (gameAction == Canvas.UP) ? -1 : (gameAction == Canvas.DOWN) ? 1 : 0;
        if (focused == null || dx == dy) {
            return;
        }
        Vector items = focusableItems();
        Component best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            Component item = (Component) items.elementAt(i);
            int offX = centerX(item) - centerX(focused);
            int offY = centerY(item) - centerY(focused);
            int along = dx * offX + dy * offY;
            int across = Math.abs(dx == 0 ? offX : offY);
            // Only items ahead of the focus, and more ahead than aside, are candidates.
            if (along > 0 && across < along && along + 2 * across < bestDistance) {
                best = item;
                bestDistance = along + 2 * across;
            }
        }
        if (best != null) {
            focused = best;
            repaint();
        }
    }


    private static int centerX(Component c) {
        return c.getOffsetX() + c.getX() + c.getWidth() / 2;
    }


    private static int centerY(Component c) {
        return c.getOffsetY() + c.getY() + c.getHeight() / 2;
    }


    private Vector focusableItems() {
        Vector items = new Vector();
        collectFocusable(getBody(), items);
        return items;
    }


    private static void collectFocusable(Component component, Vector items) {
        if (component.isFocusable()) {
            items.addElement(component);
        } else if (component instanceof Panel) {
            Panel panel = (Panel) component;
            for (int i = 0; i < panel.getChildCount(); i++) {
                collectFocusable(panel.getChild(i), items);
            }
        }
    }
}
