/*
 * Checks the cup's scheduling logic directly on the controller of a freshly started MIDlet:
 * ranking a group from its scores, seating knockout winners round by round, and keeping saved
 * scores in the match store. Scores are set on the match objects with score, then the controller
 * is asked to recount before the test reads the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import talveza.walter.copa.WorldCupSchedule;

public class ScheduleTest {
    private WorldCupSchedule cup;

    @Before
    public void start() {
        // Runs before each test with an in-memory record store, so no score from another test or
        // run is present.
        cup = Phone.start(true).getController();
    }

    private Group group(int index) {
        return (Group) cup.getGroups().elementAt(index);
    }

    /**
     * Returns the match so it can be saved directly; null scores clear a result.
     */
    private static Match score(Vector matches, int index, Integer home, Integer away) {
        Match match = (Match) matches.elementAt(index);
        match.setHomeScore(home);
        match.setAwayScore(away);
        return match;
    }

    private static String names(Group group) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < group.getTeams().size(); i++) {
            names.append(i == 0 ? "" : ", ").append(((Team) group.getTeams().elementAt(i)).getName());
        }
        return names.toString();
    }

    @Test
    public void standingsRankByPointsThenGoalDifferenceThenGoalsFor() {
        Vector a = cup.getMatchesOf(group(0));
        // Worked ranking: África do Sul 3 points, GD +2; Uruguai 4 points, GD +1; França 4 points,
        // GD +2; México 0. França beats Uruguai on goal difference, and both lead África do Sul on
        // points.
        score(a, 0, 3, 0); // África do Sul 3 x 0 México
        score(a, 1, 1, 1); // Uruguai 1 x 1 França
        score(a, 2, 0, 1); // África do Sul 0 x 1 Uruguai
        score(a, 3, 2, 0); // França 2 x 0 México
        // One call, given one team of the group, is expected to recount and reorder the whole
        // group.
        cup.updateGroupStandings(((Match) a.elementAt(0)).getHomeTeam());
        assertEquals("França, Uruguai, África do Sul, México", names(group(0)));
        Team france = (Team) group(0).getTeams().elementAt(0);
        assertEquals("4 2 1 1 0 2 3 1", france.getPoints() + " " + france.getPlayed() + " " + france.getWins() + " " + france.getDraws()
                + " " + france.getLosses() + " " + france.getGoalDifference() + " " + france.getGoalsFor() + " " + france.getGoalsAgainst());

        Vector b = cup.getMatchesOf(group(1));
        // Coréia do Sul and Argentina both have 3 points and GD +1, so goals for decide, 2 to 1;
        // Grécia and Nigéria both have 0 points and GD -1 and split the same way, 1 to 0.
        score(b, 0, 2, 1); // Coréia do Sul 2 x 1 Grécia
        score(b, 1, 1, 0); // Argentina 1 x 0 Nigéria
        cup.updateGroupStandings(((Match) b.elementAt(0)).getHomeTeam());
        assertEquals("Coréia do Sul, Argentina, Grécia, Nigéria", names(group(1)));

        // Counting again from the scores never adds a match twice
        cup.updateGroupStandings(((Match) b.elementAt(0)).getHomeTeam());
        // Three, not six: a recount starts from cleared statistics.
        assertEquals(3, ((Team) group(1).getTeams().elementAt(0)).getPoints());
    }

    @Test
    public void knockoutRoundsSeatTheWinnersAndLeaveUndecidedSlotsUnknown() {
        // México wins group A alone; Argentina (GD +3) tops group B over Coréia do Sul (GD +1), so
        // match 49 pairs A's winner with B's runner-up.
        score(cup.getMatchesOf(group(0)), 0, 0, 2); // África do Sul 0 x 2 México
        score(cup.getMatchesOf(group(1)), 0, 1, 0); // Coréia do Sul 1 x 0 Grécia
        score(cup.getMatchesOf(group(1)), 1, 3, 0); // Argentina 3 x 0 Nigéria
        cup.updateGroupStandings(((Match) cup.getMatchesOf(group(0)).elementAt(0)).getHomeTeam());
        cup.updateGroupStandings(((Match) cup.getMatchesOf(group(1)).elementAt(0)).getHomeTeam());
        cup.applyResults();
        Vector r16 = cup.getRoundOf16Matches();
        Match m49 = (Match) r16.elementAt(0);
        assertEquals("México x Coréia do Sul", m49.getHomeTeam().getName() + " x " + m49.getAwayTeam().getName());

        Match m57 = (Match) cup.getQuarterFinalMatches().elementAt(0);
        // A draw decides no winner, so the quarter-final slot stays the shared unknown team.
        score(r16, 0, 1, 1);
        cup.applyResults();
        assertSame(WorldCupSchedule.unknownTeam, m57.getHomeTeam());

        score(r16, 0, 2, 1);
        score(r16, 1, 0, 1);
        // This quarter-final is scored before its teams are seated; the one applyResults call is
        // expected to seat it and pass its away winner on to the semi-final.
        score(cup.getQuarterFinalMatches(), 0, 0, 3);
        cup.applyResults();
        assertSame(m49.getHomeTeam(), m57.getHomeTeam());
        assertSame(((Match) r16.elementAt(1)).getAwayTeam(), m57.getAwayTeam());

        Match m61 = (Match) cup.getSemiFinalMatches().elementAt(0);
        assertSame(m57.getAwayTeam(), m61.getHomeTeam());
        assertSame(WorldCupSchedule.unknownTeam, m61.getAwayTeam());

        score(cup.getSemiFinalMatches(), 0, 2, 0);
        cup.applyResults();
        Match third = (Match) cup.getFinalMatches().elementAt(0);
        Match last = (Match) cup.getFinalMatches().elementAt(1);
        assertSame(m61.getHomeTeam(), last.getHomeTeam());
        // The third-place match takes the semi-final's loser: after 2 x 0 that is m61's still
        // unknown away side, and after 0 x 2 it is m61's home team.
        assertSame(WorldCupSchedule.unknownTeam, third.getHomeTeam());
        score(cup.getSemiFinalMatches(), 0, 0, 2);
        cup.applyResults();
        assertSame(m61.getHomeTeam(), third.getHomeTeam());
    }

    @Test
    public void storeKeepsTheLastScoresSavedForEachMatch() throws Exception {
        MatchStore store = cup.getMatchStore();
        Vector saved = new Vector();
        for (int id = 1; id <= 3; id++) {
            Match match = new Match();
            match.setId(id);
            saved.addElement(match);
        }
        store.saveResult(score(saved, 0, 2, 1));
        store.saveResult(score(saved, 1, 0, 0));
        // Saving null scores for match 1 replaces its earlier 2 x 1.
        store.saveResult(score(saved, 0, null, null));

        Vector loaded = new Vector();
        for (int id = 1; id <= 3; id++) {
            Match match = new Match();
            match.setId(id);
            match.setHomeScore(9);
            loaded.addElement(match);
        }
        // Matches are found by id: match 1 gets its cleared home score, match 2 its 0 x 0, and
        // match 3, never saved, keeps the 9 set above.
        store.loadResults(loaded);
        assertNull(((Match) loaded.elementAt(0)).getHomeScore());
        assertEquals(Integer.valueOf(0), ((Match) loaded.elementAt(1)).getAwayScore());
        assertEquals(Integer.valueOf(9), ((Match) loaded.elementAt(2)).getHomeScore());
    }
}
