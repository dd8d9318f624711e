package unnamed;

import talveza.walter.copa.Copa2010MIDlet;

/**
 * Form responsible for telling what the application is.
 */
public final class AboutForm extends Screen implements ActionHandler {
    // MIDlet reference
    private Copa2010MIDlet midlet;
    // Widgets
    private Button backButton;


    /**
     * Default constructor of the form
     * @param midlet the application MIDlet
     */
    public AboutForm(Copa2010MIDlet midlet) {
        super("Sobre");
        this.midlet = midlet;

        TextLabel text = new TextLabel("Copa do Mundo 2010\n\nA tabela da Copa da\nÁfrica do Sul: os jogos\npor data, por seleção e\npor grupo, a classificação\ndos grupos e as finais.\nDigite os placares e a\ntabela se atualiza:\nnúmeros no teclado, *\napaga o placar.");
        text.setPadding(4);
        addItem(text);

        backButton = new Button("Voltar");
        addCommand(backButton);
        setListener(this);
    }


    /**
     * Method that processes the responses of the buttons
     * @param event the event that contains information about what button was pressed
     */
    public final void onCommand(Event event) {
        if (event.getSource() == backButton) {
            midlet.showMainForm();
        }
    }
}
