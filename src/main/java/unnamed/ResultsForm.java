package unnamed;

import java.util.Calendar;
import java.util.Vector;

import talveza.walter.copa.Copa2010MIDlet;
import talveza.walter.copa.WorldCupSchedule;

/**
 * Form responsible for displaying matches and taking their scores. The table holds a row per
 * match, with the score cells between the teams; the label above it tells the date, time, stage
 * and city of the match under the cursor.
 */
public final class ResultsForm extends Screen implements ActionHandler, RangeListener {
    // MIDlet reference
    private Copa2010MIDlet midlet;
    // Parent screen
    private Screen parent;
    // The matches shown, one per table row
    private Vector matches;
    // Widgets
    private TextLabel detailsField;
    private Table resultsTable;
    private Button backButton;

    private static final String[] columnHeaders = { "Casa", "", "", "Fora" };


    /**
     * Default constructor of the form
     * @param title the screen title
     * @param matches the matches to be shown
     * @param parent the screen Voltar returns to
     * @param midlet the application MIDlet
     */
    public ResultsForm(String title, Vector matches, Screen parent, Copa2010MIDlet midlet) {
        super(title);
        this.midlet = midlet;
        this.parent = parent;
        this.matches = matches;

        // The details of the match under the cursor
        detailsField = new TextLabel("");
        detailsField.setPadding(2);
        addItem(detailsField);

        // A row per match; the score cells are the editable ones
        TableModel model = new TableModel(columnHeaders, new String[matches.size()][4], true);
        fillTable(model);
        resultsTable = new Table(model);
        resultsTable.setListener((ActionHandler) this);
        resultsTable.setListener((RangeListener) this);
        addItem(resultsTable);

        backButton = new Button("Voltar");
        addCommand(backButton);
        setListener((ActionHandler) this);

        rangeChanged(0, 0);
    }


    /**
     * Writes the teams and scores of every match into the table
     */
    private void fillTable(TableModel model) {
        for (int i = 0; i < matches.size(); i++) {
            Match match = (Match) matches.elementAt(i);
            model.setValue(i, 0, match.getHomeTeam().getName());
            model.setValue(i, 1, (match.getHomeScore() == null) ? "" : match.getHomeScore().toString());
            model.setValue(i, 2, (match.getAwayScore() == null) ? "" : match.getAwayScore().toString());
            model.setValue(i, 3, match.getAwayTeam().getName());
        }
    }


    /**
     * Method that processes the score changes and the buttons
     * @param event the event whose source is the table or the button
     */
    public final void onCommand(Event event) {
        Object source = event.getSource();
        if (source == resultsTable) {
            storeScore(resultsTable.getSelectedRow());
        } else if (source == backButton) {
            parent.show();
        }
    }


    /**
     * Sets the scores typed in a row on its match, saves them and updates the standings and the
     * knockout rounds. An empty cell is a score not played.
     */
    private void storeScore(int row) {
        Match match = (Match) matches.elementAt(row);
        TableModel model = resultsTable.getModel();
        match.setHomeScore(toScore(model.getValue(row, 1)));
        match.setAwayScore(toScore(model.getValue(row, 2)));

        WorldCupSchedule controller = midlet.getController();
        try {
            controller.getMatchStore().saveResult(match);
        } catch (Exception e) {
            // The score stays set for this run even when it could not be saved.
            e.printStackTrace();
        }
        if (!match.isKnockout()) {
            controller.updateGroupStandings(match.getHomeTeam());
        }
        controller.applyResults();

        // Knockout matches may now have other teams
        fillTable(model);
        repaint();
    }


    private static Integer toScore(String text) {
        return (text.length() == 0) ? null : Integer.valueOf(text);
    }


    /**
     * Called by the table when the cursor moves; shows the details of the new row's match
     * @param begin the row left
     * @param end the row under the cursor
     */
    public final void rangeChanged(int begin, int end) {
        if (end < matches.size()) {
            Match match = (Match) matches.elementAt(end);
            Calendar cal = Calendar.getInstance();
            cal.setTime(match.getDate());
            detailsField.setText(twoDigits(cal.get(Calendar.DAY_OF_MONTH)) + "/" + twoDigits(cal.get(Calendar.MONTH) + 1) + " "
                    + twoDigits(cal.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(cal.get(Calendar.MINUTE)) + " - "
                    + match.getStage() + "\n" + match.getCity());
        }
    }


    private static String twoDigits(int value) {
        return (value < 10) ? "0" + value : String.valueOf(value);
    }
}
