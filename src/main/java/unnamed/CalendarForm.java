package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import talveza.walter.copa.Copa2010MIDlet;

/**
 * Form responsible for displaying the days of the cup, from 11/06 to 11/07/2010.
 */
public final class CalendarForm extends Screen implements ActionHandler {
    /** Days from the opening match to the final */
    private static final int DAYS = 31;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    // MIDlet reference
    private Copa2010MIDlet midlet;
    // Input capture
    private ItemList dayList;
    // Widgets
    private Button okButton, backButton;


    /**
     * Default constructor of the form
     * @param midlet the application MIDlet
     */
    public CalendarForm(Copa2010MIDlet midlet) {
        super("Data");
        this.midlet = midlet;

        // One item per day, shown as dd/mm/yyyy
        Vector days = new Vector(DAYS);
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            cal.setTime(dayOf(i));
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH) + 1;
            days.addElement((day < 10 ? "0" : "") + day + (month < 10 ? "/0" : "/") + month + "/2010");
        }
        dayList = new ItemList(days);
        dayList.setListener(this);
        addItem(dayList);

        backButton = new Button("Voltar");
        addCommand(backButton);
        okButton = new Button("Ok");
        addCommand(okButton);
        setListener(this);
    }


    /**
     * @return noon of the given day of the cup, counted from 0 for 11/06/2010
     */
    private static Date dayOf(int index) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 2010);
        cal.set(Calendar.MONTH, Calendar.JUNE);
        cal.set(Calendar.DAY_OF_MONTH, 11);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        return new Date(cal.getTime().getTime() + index * DAY_MILLIS);
    }


    /**
     * Method that processes the responses of the buttons
     * @param event the event that contains information about what button was pressed
     */
    public final void onCommand(Event event) {
        Object source = event.getSource();
        if (source == okButton || source == dayList) {
            // Show the matches of the selected day
            Vector matches = midlet.getController().getMatchesOn(dayOf(dayList.getSelectedIndex()));
            ResultsForm results = new ResultsForm((String) dayList.getSelectedItem(), matches, this, midlet);
            results.show();
        } else if (source == backButton) {
            midlet.showMainForm();
        }
    }
}
