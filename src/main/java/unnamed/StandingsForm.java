package unnamed;

import java.util.Vector;

import talveza.walter.copa.Copa2010MIDlet;

/**
 * Form responsible for displaying the available groups of the cup.
 */
public final class StandingsForm extends Screen implements RangeListener, ActionHandler {
    // MIDlet reference
    private Copa2010MIDlet midlet;
    // Parent screen
    private Screen parent;
    // Input capture
    private ItemList groupList;
    // Tabs
    private TabContainer tabs;
    // Widgets
    private Button matchesButton, backButton;
    private TextLabel titleField;
    private Table standingsTable;
    
    // Common attributes
    private static final String[] columnHeaders = { "Seleções", "PG", "J", "V", "E", "D", "SG", "GP", "GC" };
    
    /**
     * Four rows by nine columns, one column per header. It is static, so every instance starts
     * from the same grid, and its row count caps how many teams a group can show.
     */
    private static final String[][] tableData = { 
            { "", "", "", "", "", "", "", "", "" }, 
            { "", "", "", "", "", "", "", "", "" }, 
            { "", "", "", "", "", "", "", "", "" }, 
            { "", "", "", "", "", "", "", "", "" }, 
    };


    /**
     * Default constructor of the form
     * @param midlet the MIDlet to be visualized
     * @param parent the parent screen
     */
    public StandingsForm(Vector groups, Copa2010MIDlet midlet, Screen parent) {
        // Sets the MIDlet an parent form
        this.midlet = midlet;
        this.parent = parent;

        /**
         * Group list tab
         */
        // Create the tab container
        tabs = new TabContainer();

        // Create the group list and sets its width
        groupList = new ItemList(groups);
        // The list takes the full width of the form.
        groupList.setWidth(getWidth());
        
        // Listens to the list events
        groupList.setListener((ActionHandler) this);

        /**
         * Standings tab
         */
        // Create the title field
        titleField = new TextLabel("Fulano");
        // Creates the standing table
        standingsTable = new Table(new TableModel(columnHeaders, tableData, false));
        // Standings are display only; rangeChanged alone writes the cells.
        standingsTable.setEditable(false);
        
        // Add the container of the title field and static table
        Panel panel = new Panel();
        AxisLayout layout = new AxisLayout(2);
        panel.setLayout(layout);

        // Add the field to the container and sets its default style
        titleField.setStyle(4);
        // Added before the table, so the group name sits above it in the panel.
        panel.addItem(titleField);
        
        // Add the standings table to the container
        panel.addItem(standingsTable);

        // Add groups and standings to the tabs
        tabs.addTab("Grupos", groupList);
        // Tab order matters: rangeChanged treats index 1 as the standings tab.
        tabs.addTab("Classificação", panel);
        // Tab switches arrive through rangeChanged.
        tabs.setListener((RangeListener) this);
                
        // Add all the widgets to the form
        addItem(tabs);

        // Adds commands
        backButton = new Button("Voltar");
        addCommand(backButton);
        
        matchesButton = new Button("Jogos");
        // Opens the results of the selected group, the same action as selecting it in the list.
        addCommand(matchesButton);

        // Scuta as requisições
        setListener((ActionHandler) this);
    }
    

    /**
     * Method that processes the responses of the buttons
     * @param event the event that contains information about what button was pressed
     */
    public final void onCommand(Event event) {
        // Fetch the object
        Object source = event.getSource();

        // Check if accept or lista
        if (source == matchesButton || source == groupList) {
            // Fetch the selected group
            Group group = (Group) groupList.getSelectedItem();
            
            // Fetch the matches of the group
            Vector matches = midlet.getController().getMatchesOf(group);
            
            // Create and show the results form
            ResultsForm results = new ResultsForm(group.getName(), matches, this, midlet);
            // This form is passed as the results form's parent.
            results.show();
            
        } else if (source == backButton) {
            // Back
            parent.show();
        }
    }


    /**
     * Called by the tab container; fills the standings table when
     * the second tab is selected
     * @param begin the first index
     * @param end the second index
     */
    public final void rangeChanged(int begin, int end) {
        // Check if the standings tab is selected
        if (end == 1) {
            // Fetch the selected group
            Group group = (Group) groupList.getSelectedItem();
            // Assumes a group is selected; with no selection this call throws
            // NullPointerException.
            titleField.setText(group.getName());
            
            // Fetch the data of the selected group and add it to the table
            String[][] data = new String[tableData.length][columnHeaders.length];
            // The data array has room for four teams only; a fifth team throws
            // ArrayIndexOutOfBoundsException.
            Vector teams = group.getTeams();
            
            // Fetches teams data
            for (int i = 0; i < teams.size(); i++) {
                // Fetch the team
                Team team = (Team) teams.elementAt(i);
                
                // Fetch the team data
                data[i][0] = team.getName();
                // Numbers are turned into text by concatenation, e.g. 7 points becomes "7".
                data[i][1] = team.getPoints() + "";
                data[i][2] = team.getPlayed() + "";
                data[i][3] = team.getWins() + "";
                data[i][4] = team.getDraws() + "";
                data[i][5] = team.getLosses() + "";
                data[i][6] = team.getGoalDifference() + "";
                data[i][7] = team.getGoalsFor() + "";
                data[i][8] = team.getGoalsAgainst() + "";
            }
                       
            final int cols = columnHeaders.length;
            // Only the rows for this group's teams are written. With fewer than four teams, the
            // remaining rows keep whatever the previous group left there.
            final int rows = group.getTeams().size();
            
            // Update model
            for (int i = 0; i < cols; i++) {
                for (int j = 0; j < rows; j++) {
                    // Arguments are row, then column.
                    standingsTable.getModel().setValue(j, i, data[j][i]);
                }
            }
            
            // Force the render of the whole screen
            repaint();
        }
    }
}
