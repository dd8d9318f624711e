package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A table with a header row, scrolled so the cursor's row stays in sight. While it is editable,
 * the cells that hold a number or nothing take digits from the keypad: up and down move the
 * cursor between rows and tell the range listeners, left and right move it between such cells,
 * a digit sets the cell (a second one in a row adds to it), * empties it, and each change is
 * sent to the action listeners.
 */
public class Table extends Component {
    private static final Layer HEADER = new Layer("barra");
    private final TableModel model;
    private boolean editable;
    /** The cursor */
    private int row, column;
    /** The first row in sight */
    private int scroll;
    /** Whether a digit was typed in the cursor's cell since the cursor got there */
    private boolean typing;


    public Table(TableModel model) {
        this.model = model;
        setEditable(model.isEditable());
        if (model.getRowCount() > 0 && !isEditable(0, 0)) {
            moveColumn(1);
        }
    }

    public TableModel getModel() {
        return model;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        focusable = editable;
    }

    /**
     * @return the row of the cursor
     */
    public int getSelectedRow() {
        return row;
    }


    private boolean isEditable(int row, int column) {
        String value = model.getValue(row, column);
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return editable;
    }


    private boolean moveColumn(int step) {
        for (int c = column + step; c >= 0 && c < model.getColumnCount(); c += step) {
            if (isEditable(row, c)) {
                column = c;
                typing = false;
                repaint();
                return true;
            }
        }
        return false;
    }


    boolean keyPressed(int keyCode, int gameAction) {
        if (!editable || model.getRowCount() == 0) {
            return false;
        }
        if ((keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) || keyCode == Canvas.KEY_STAR) {
            if (isEditable(row, column)) {
                String digit = (keyCode == Canvas.KEY_STAR) ? "" : String.valueOf((char) keyCode);
                String value = model.getValue(row, column);
                model.setValue(row, column, (typing && value.length() == 1 && digit.length() > 0) ? value + digit : digit);
                typing = digit.length() > 0;
                repaint();
                fireAction(this);
            }
            return true;
        }
        if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) {
            return moveColumn((gameAction == Canvas.LEFT) ? -1 : 1);
        }
        int next = row + ((gameAction == Canvas.UP) ? -1 : (gameAction == Canvas.DOWN) ? 1 : 0);
        if (next == row || next < 0 || next >= model.getRowCount()) {
            return false;
        }
        int previous = row;
        row = next;
        typing = false;
        repaint();
        fireRange(previous, row);
        return true;
    }


    private static int rowHeight() {
        return font().getHeight() + 2;
    }


    /**
     * @return the width of each column: the width of its texts, at least a digit, then widened
     * evenly to fill the table, or with the widest columns narrowed to fit it
     */
    private int[] columnWidths() {
        int[] widths = new int[model.getColumnCount()];
        int total = 0;
        for (int c = 0; c < widths.length; c++) {
            widths[c] = Math.max(font().stringWidth("0"), font().stringWidth(model.getHeader(c)));
            for (int r = 0; r < model.getRowCount(); r++) {
                widths[c] = Math.max(widths[c], font().stringWidth(model.getValue(r, c)));
            }
            widths[c] += 4;
            total += widths[c];
        }
        for (int c = 0; total < getWidth(); c = (c + 1) % widths.length) {
            widths[c]++;
            total++;
        }
        while (total > getWidth()) {
            int widest = 0;
            for (int c = 1; c < widths.length; c++) {
                if (widths[c] > widths[widest]) {
                    widest = c;
                }
            }
            widths[widest]--;
            total--;
        }
        return widths;
    }


    void paintContent(Graphics g, boolean backdrop) {
        int[] widths = columnWidths();
        int rowHeight = rowHeight();
        int rows = Math.max(1, getHeight() / rowHeight - 1);
        if (row < scroll) {
            scroll = row;
        } else if (row >= scroll + rows) {
            scroll = row - rows + 1;
        }
        HEADER.paint(g, 0, 0, getWidth(), rowHeight, true);
        prepare(g);
        for (int r = scroll - 1; r < model.getRowCount() && (r - scroll + 1) * rowHeight < getHeight(); r++) {
            int y = (r < scroll) ? 0 : (r - scroll + 1) * rowHeight;
            int x = 0;
            for (int c = 0; c < widths.length; c++) {
                if (r == row && c == column && editable && !backdrop && hasFocus()) {
                    getFace().paintSelection(g, x, y, widths[c], rowHeight);
                    prepare(g);
                }
                int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
                g.clipRect(x, y, widths[c], rowHeight);
                g.drawString((r < scroll) ? model.getHeader(c) : model.getValue(r, c), x + 2, y + 1);
                g.setClip(clipX, clipY, clipWidth, clipHeight);
                x += widths[c];
            }
        }
    }
}
