package unnamed;

import java.util.Vector;

/**
 * A text of one or more lines, each line ended by a newline.
 */
public class TextLabel extends Component {
    private String text;
    /** Where the lines sit: 1 left, 3 right, 4 centred */
    private int style = 1;


    public TextLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }


    /**
     * @param style 1 to align the lines left, 3 right, 4 to centre them
     */
    public void setStyle(int style) {
        this.style = style;
    }


    /**
     * Shows the label's current text again
     */
    public void update() {
        repaint();
    }


    /**
     * @return no height for an empty text, else the height of its lines
     */
    int getPreferredHeight() {
        int padding = getPadding(false, 0);
        return (text.length() == 0) ? 0 : lines().size() * font().getHeight() + 2 * padding;
    }


    void paintContent(Graphics g, boolean backdrop) {
        Vector lines = lines();
        int padding = getPadding(false, 0);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int x = padding;
            if (style == 3) {
                x = getWidth() - padding - font().stringWidth(line);
            } else if (style == 4) {
                x = (getWidth() - font().stringWidth(line)) / 2;
            }
            g.drawString(line, x, padding + i * font().getHeight());
        }
    }


    private Vector lines() {
        Vector lines = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf('\n', start)) >= 0) {
            lines.addElement(text.substring(start, end));
            start = end + 1;
        }
        lines.addElement(text.substring(start));
        return lines;
    }
}
