/*
 * Acts as the application's entry point and screen navigator. The constructor installs setup,
 * loads an optional theme resource, and creates the schedule controller and the main menu;
 * startApp then shows that menu. Each other screen is built on its first request and cached in a
 * field, so later requests reuse the same instance and its state. Forms get this MIDlet so they
 * can call back into these show methods, and three of them also get the main menu form.
 */
package talveza.walter.copa;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.AboutForm;
import unnamed.AppSetup;
import unnamed.CalendarForm;
import unnamed.FinalsForm;
import unnamed.GameResources;
import unnamed.MainMenuForm;
import unnamed.StandingsForm;
import unnamed.TeamPickerForm;
import unnamed.ThemeManager;

public class Copa2010MIDlet extends MIDlet {

	private MainMenuForm mainForm;
	private CalendarForm calendarForm;
	private StandingsForm groupsForm;
	private TeamPickerForm teamsForm;
	private FinalsForm finalsForm;
	private AboutForm aboutForm;
	private GameResources resources;
	private WorldCupSchedule controller;

	public Copa2010MIDlet() {
		AppSetup.install(this);

		resources = null;
		// If loading fails, the stack trace is printed and resources stays null, so getResources
		// can return null and no theme is set.
		try {
			resources = GameResources.load("/tema.res");
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (resources != null)
			ThemeManager.getInstance().setTheme(
					resources.getString("TemaCopa"));

		controller = new WorldCupSchedule(this);
		mainForm = new MainMenuForm(this);
	}

	protected void startApp() {
		showMainForm();
	}

	protected void pauseApp() {
	}

	/**
	 * unconditional is ignored; shutdown is always signalled.
	 */
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		notifyDestroyed();
	}

	public void showMainForm() {
		mainForm.show();
	}

	public void showCalendarioForm() {
		if (calendarForm == null)
			calendarForm = new CalendarForm(this);
		calendarForm.show();
	}

	public void showTeamsForm() {
		if (teamsForm == null)
			teamsForm = new TeamPickerForm(controller.getTeams(), this, mainForm);
		teamsForm.show();
	}

	public void showGroupsForm() {
		if (groupsForm == null)
			groupsForm = new StandingsForm(controller.getGroups(), this, mainForm);
		groupsForm.show();
	}

	public void showFinalsForm() {
		if (finalsForm == null)
			finalsForm = new FinalsForm(this, mainForm);
		finalsForm.show();
	}

	public void showAboutForm() {
		if (aboutForm == null)
			aboutForm = new AboutForm(this);
		aboutForm.show();
	}

	public void exit() {
		// The checked exception from destroyApp is swallowed, so exit returns normally.
		try {
			destroyApp(true);
		} catch (MIDletStateChangeException e) {
		}
	}

	public GameResources getResources() {
		return resources;
	}

	public WorldCupSchedule getController() {
		return controller;
	}
}
