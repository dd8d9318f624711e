package unnamed;

/**
 * The texts of a table: a header per column and a grid of cells, held as given.
 */
public class TableModel {
    private final String[] headers;
    private final String[][] data;
    private final boolean editable;


    /**
     * @param headers the header of each column
     * @param data the cells, row by row; the model writes into this array
     * @param editable whether a table showing this model lets the user type into its cells
     */
    public TableModel(String[] headers, String[][] data, boolean editable) {
        this.headers = headers;
        this.data = data;
        this.editable = editable;
    }

    public int getColumnCount() {
        return headers.length;
    }

    public int getRowCount() {
        return data.length;
    }

    public String getHeader(int column) {
        return headers[column];
    }

    public String getValue(int row, int column) {
        return data[row][column];
    }

    public void setValue(int row, int column, String value) {
        data[row][column] = value;
    }

    public boolean isEditable() {
        return editable;
    }
}
