package unnamed;

import java.util.Vector;

import talveza.walter.copa.Copa2010MIDlet;

/**
 * Form responsible for displaying the available teams of the cup.
 */
public final class TeamPickerForm extends Screen implements ActionHandler {
    // MIDlet reference
    private Copa2010MIDlet midlet;
    // Parent screen
    private Screen parent;
    // Input capture
    private ItemList teamList;
    // Widgets
    private Button okButton, backButton;


    /**
     * Default constructor of the form
     * @param midlet the MIDlet to be visualized
     * @param parent the parent screen
     */
    public TeamPickerForm(Vector teams, Copa2010MIDlet midlet, Screen parent) {
        // Sets the MIDlet an parent form
        this.midlet = midlet;
        this.parent = parent;

        // Create the team list and sets its listener
        teamList = new ItemList(teams);
        teamList.getFace().setSelectionMode(0);
        teamList.setCyclic(true);
        // Selecting a list item sends an event with the list as its source, which onCommand treats
        // like the Ok button.
        teamList.setListener(this);
        teamList.setWidth(getWidth());
        // Items are drawn by TeamRenderer instead of the default renderer.
        teamList.setRenderer(new TeamRenderer());
        
        // Add it to the form
        addItem(teamList);

        // Adds commands
        backButton = new Button("Voltar");
        addCommand(backButton);
        
        okButton = new Button("Ok");
        // Opens the matches of the selected team, the same action as selecting it in the list.
        addCommand(okButton);

        // Scuta as requisições
        setListener(this);
    }
    

    /**
     * Method that processes the responses of the buttons
     * @param event the event that contains information about what button was pressed
     */
    public final void onCommand(Event event) {
        // Fetch the object
        Object source = event.getSource();

        // Check if accept or lista
        if (source == okButton || source == teamList) {
            // Fetch the selected team
            Team team = (Team) teamList.getSelectedItem();
            
            // Fetch the matches of the team
            Vector matches = midlet.getController().getMatchesFor(team);
            
            // Create and show the results form
            ResultsForm results = new ResultsForm(team.getName(), matches, this, midlet);
            // This form is passed as the results form's parent, so going back from the results
            // returns here.
            results.show();
            
        } else if (source == backButton) {
            // Back
            parent.show();
        }
    }
}
