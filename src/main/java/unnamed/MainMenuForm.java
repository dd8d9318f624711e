package unnamed;

import talveza.walter.copa.Copa2010MIDlet;

/**
 * Form responsible for displaying the main menu of the application.
 */
public final class MainMenuForm extends Screen implements ActionHandler {
    private MenuItem dataButton, teamsButton, groupsButton, finalsButton, aboutButton, exitButton;
    private Copa2010MIDlet midlet;


    /**
     * Default constructor of the form
     * @param midlet the application MIDlet
     */
    public MainMenuForm(Copa2010MIDlet midlet) {
        // Screen title.
        super("Copa do Mundo 2010");
        this.midlet = midlet;

        // Layout with 2 columns and two rows
        GridLayout layout = new GridLayout(2, 2);
        // The six items below are placed in the order they are added.
        setLayout(layout);
        
        // Images to be used in the menu items
        Image normal = midlet.getResources().getThemeImage("jabulani");
        // Every item starts with the normal image and is then given the pressed one, so both
        // images must exist in the theme.
        Image pressed = midlet.getResources().getThemeImage("jabulani2");
        
        // Creates the buttons
        dataButton = new MenuItem("Data", normal);
        // Each item gets the same setup steps; a new item needs all of them to look like the rest.
        dataButton.getFace().setRenderer(null);
        dataButton.setImage(pressed);
        dataButton.setPadding(4);
        dataButton.setAlign(2);
        teamsButton = new MenuItem("Seleção", normal);
        teamsButton.getFace().setRenderer(null);
        teamsButton.setImage(pressed);
        teamsButton.setPadding(4);
        teamsButton.setAlign(2);
        groupsButton = new MenuItem("Grupo", normal);
        groupsButton.getFace().setRenderer(null);
        groupsButton.setImage(pressed);
        groupsButton.setPadding(4);
        groupsButton.setAlign(2);
        finalsButton = new MenuItem("Finais", normal);
        finalsButton.getFace().setRenderer(null);
        finalsButton.setImage(pressed);
        finalsButton.setPadding(4);
        finalsButton.setAlign(2);
        aboutButton = new MenuItem("Sobre", normal);
        aboutButton.getFace().setRenderer(null);
        aboutButton.setImage(pressed);
        aboutButton.setPadding(4);
        aboutButton.setAlign(2);
        exitButton = new MenuItem("Sair", normal);
        exitButton.getFace().setRenderer(null);
        exitButton.setImage(pressed);
        exitButton.setPadding(4);
        exitButton.setAlign(2);

        // Uses the current form as listener of events
        dataButton.setListener(this);
        // Clicks on every item come back to onCommand, which tells them apart by identity.
        groupsButton.setListener(this);
        teamsButton.setListener(this);
        finalsButton.setListener(this);
        aboutButton.setListener(this);
        exitButton.setListener(this);

        // Adds the buttons to the form
        addItem(dataButton);
        // Add order is grid order: data, teams, groups, finals, about, exit.
        addItem(teamsButton);
        addItem(groupsButton);
        addItem(finalsButton);
        addItem(aboutButton);
        addItem(exitButton);
    }


    /**
     * Method that processes the responses of the buttons
     * @param event the event that contains information about what button was pressed
     */
    public final void onCommand(Event event) {
        // Retrieves the object that originated the event
        Object source = event.getSource();

        // Maps to the many buttons
        if (source == dataButton) {
            // Activates the MIDlet's calendar form
            midlet.showCalendarioForm();
        } else if (source == groupsButton) {
            // Activates the MIDlet's group form
            midlet.showGroupsForm();
        } else if (source == teamsButton) {
            // Activates the MIDlet's selecao form
            midlet.showTeamsForm();
        } else if (source == finalsButton) {
            // Activates the MIDlet's final form
            midlet.showFinalsForm();
        } else if (source == aboutButton) {
            // Activates the MIDlet's about form
            midlet.showAboutForm();
        } else if (source == exitButton) {
            // Finishes the application
            midlet.exit();
        }
    }
}
