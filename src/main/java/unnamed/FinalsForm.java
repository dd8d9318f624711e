package unnamed;

import java.util.Vector;

import talveza.walter.copa.Copa2010MIDlet;
import talveza.walter.copa.WorldCupSchedule;

/**
 * Form responsible for displaying the knockout rounds of the cup.
 */
public final class FinalsForm extends Screen implements ActionHandler {
    // MIDlet reference
    private Copa2010MIDlet midlet;
    // Parent screen
    private Screen parent;
    // Input capture
    private ItemList roundList;
    // Widgets
    private Button okButton, backButton;

    /** The rounds, in the order of the list */
    private static final String[] roundNames = { "Oitavas-de-Final", "Quartas-de-Final", "Semifinais", "3º Lugar e Final" };


    /**
     * Default constructor of the form
     * @param midlet the application MIDlet
     * @param parent the parent screen
     */
    public FinalsForm(Copa2010MIDlet midlet, Screen parent) {
        super("Finais");
        this.midlet = midlet;
        this.parent = parent;

        Vector rounds = new Vector(roundNames.length);
        for (int i = 0; i < roundNames.length; i++) {
            rounds.addElement(roundNames[i]);
        }
        roundList = new ItemList(rounds);
        roundList.setListener(this);
        addItem(roundList);

        backButton = new Button("Voltar");
        addCommand(backButton);
        okButton = new Button("Ok");
        addCommand(okButton);
        setListener(this);
    }


    /**
     * Method that processes the responses of the buttons
     * @param event the event that contains information about what button was pressed
     */
    public final void onCommand(Event event) {
        Object source = event.getSource();
        if (source == okButton || source == roundList) {
            // Fetch the matches of the selected round, seated as the results stand now
            WorldCupSchedule controller = midlet.getController();
            Vector matches;
            switch (roundList.getSelectedIndex()) {
                case 0:
                    matches = controller.getRoundOf16Matches();
                    break;
                case 1:
                    matches = controller.getQuarterFinalMatches();
                    break;
                case 2:
                    matches = controller.getSemiFinalMatches();
                    break;
                default:
                    matches = controller.getFinalMatches();
            }
            ResultsForm results = new ResultsForm((String) roundList.getSelectedItem(), matches, this, midlet);
            results.show();
        } else if (source == backButton) {
            parent.show();
        }
    }
}
