package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Tabs with their titles in a bar on top and the chosen tab's content below. Left and right
 * switch tabs and tell the range listeners the old and the new index; other keys go to the
 * content.
 */
public class TabContainer extends Component {
    private final Vector titles = new Vector();
    private final Vector contents = new Vector();
    private int selected;


    public TabContainer() {
        focusable = true;
    }


    /**
     * Adds a tab after the ones already there
     */
    public void addTab(String title, Component content) {
        titles.addElement(title);
        contents.addElement(content);
        content.parent = this;
    }


    private Component content() {
        return (Component) contents.elementAt(selected);
    }


    private int barHeight() {
        return font().getHeight() + 4;
    }


    boolean keyPressed(int keyCode, int gameAction) {
        int next = selected + ((gameAction == Canvas.LEFT) ? -1 : (gameAction == Canvas.RIGHT) ? 1 : 0);
        if (next != selected && next >= 0 && next < contents.size()) {
            int previous = selected;
            selected = next;
            repaint();
            fireRange(previous, next);
            return true;
        }
        return !contents.isEmpty() && content().keyPressed(keyCode, gameAction);
    }


    void doLayout() {
        for (int i = 0; i < contents.size(); i++) {
            Component content = (Component) contents.elementAt(i);
            content.setBounds(0, barHeight(), getWidth(), getHeight() - barHeight());
            content.doLayout();
        }
    }


    void paintContent(Graphics g, boolean backdrop) {
        int width = getWidth() / Math.max(1, titles.size());
        for (int i = 0; i < titles.size(); i++) {
            String title = (String) titles.elementAt(i);
            if (i == selected) {
                getFace().paintSelection(g, i * width, 0, width, barHeight());
                prepare(g);
            }
            g.drawString(title, i * width + (width - font().stringWidth(title)) / 2, 2);
        }
        if (!contents.isEmpty()) {
            content().paint(g, backdrop);
        }
    }
}
