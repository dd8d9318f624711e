package unnamed;

/**
 * A full-screen component: a header with the title on top, a footer with the soft-key commands
 * at the bottom, and the body with the items between them.
 */
public class Page extends Component {
    private final TextLabel header;
    private final Panel footer = new Panel();
    private final Panel body = new Panel();


    /**
     * @param title the text of the header; an empty one leaves the header out
     */
    Page(String title) {
        header = new TextLabel(title);
        header.setStyle(4);
        header.setPadding(2);
        header.getFace().setLayer(new Layer("barra"));
        footer.setLayout(new GridLayout(1, 2));
        footer.getFace().setLayer(new Layer("barra"));
        header.parent = this;
        footer.parent = this;
        body.parent = this;
        getFace().setLayer(new Layer("fundo"));
    }

    public Component getHeader() {
        return header;
    }

    public Panel getFooter() {
        return footer;
    }

    public Panel getBody() {
        return body;
    }

    /**
     * @return the number of items in the body
     */
    public int getChildCount() {
        return body.getChildCount();
    }

    public Component getChild(int index) {
        return body.getChild(index);
    }

    void doLayout() {
        int headerHeight = header.getPreferredHeight();
        int footerHeight = footer.getPreferredHeight();
        header.setBounds(0, 0, getWidth(), headerHeight);
        footer.setBounds(0, getHeight() - footerHeight, getWidth(), footerHeight);
        body.setBounds(0, headerHeight, getWidth(), getHeight() - headerHeight - footerHeight);
        footer.doLayout();
        body.doLayout();
    }

    void paintContent(Graphics g, boolean backdrop) {
        body.paint(g, backdrop);
        header.paint(g, backdrop);
        footer.paint(g, backdrop);
    }
}
