/*
 * Drives the MIDlet through its screens in MicroEmulator by pressing keys with Phone and checking
 * what each screen holds: the menu's layout and pressed item, the calendar, team and group lists,
 * the results tables and the finals. Screens are read back through their children, their table
 * models and, for the menu, the pixels painted into an off-screen image. One test uses the record
 * store on file to show that scores survive a restart.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.io.File;
import java.lang.reflect.Field;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.log.Logger;

import talveza.walter.copa.Copa2010MIDlet;

public class ScreensTest {
    /**
     * Set by the log appender when the MIDlet logs notifyDestroyed; volatile so the test thread
     * sees a write made on the thread that logs.
     */
    private static volatile boolean ended;

    @BeforeClass
    public static void watchTheEnd() {
        // The |= keeps the flag true once seen, until the test clears it.
        Logger.addAppender(event -> ended |= "notifyDestroyed".equals(event.getMessage()));
    }

    private static int[] paint(Screen screen) {
        // Painted onto white; the pixels come back row by row, so (x, y) is at y * width + x.
        Image image = Image.create(screen.getWidth(), screen.getHeight(), 0xffffffff);
        screen.paint(image.getGraphics(), false);
        return image.getPixels();
    }

    /** For each menu item, 1 when it is painted with the pressed image, whose yellow no other has */
    private static int[] pressedImages(Screen menu) {
        int[] pixels = paint(menu);
        int[] pressed = new int[menu.getChildCount()];
        for (int i = 0; i < pressed.length; i++) {
            Component item = menu.getChild(i);
            for (int y = item.getOffsetY() + item.getY(); y < item.getOffsetY() + item.getY() + item.getHeight(); y++) {
                for (int x = item.getX(); x < item.getX() + item.getWidth(); x++) {
                    // The mask drops alpha; a single yellow pixel inside the item's rectangle
                    // marks it pressed.
                    pressed[i] |= ((pixels[y * menu.getWidth() + x] & 0xffffff) == 0xffcc00) ? 1 : 0;
                }
            }
        }
        return pressed;
    }

    @Test
    public void menuShowsSixItemsTwoARowWithTheFocusedOnePressed() throws Exception {
        start(true);
        assertTrue(screen() instanceof MainMenuForm);
        assertEquals("Copa do Mundo 2010", title());
        Screen menu = screen();
        assertEquals(6, menu.getChildCount());
        // The header bar has the colour tema.res gives it
        assertEquals(0xffcc00, paint(menu)[menu.getWidth() + 1] & 0xffffff);
        for (int i = 0; i < 6; i++) {
            // Two columns: item i sits at column i % 2 and row i / 2, so item 3 is at half the
            // width, one item height down.
            assertEquals((i % 2) * menu.getWidth() / 2, menu.getChild(i).getX());
            assertEquals((i / 2) * menu.getChild(0).getHeight(), menu.getChild(i).getY());
        }
        assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0 }, pressedImages(menu));
        // From item 0, RIGHT goes to item 1 and DOWN to item 3.
        press(RIGHT, DOWN);
        assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 0 }, pressedImages(menu));
    }

    @Test
    public void eachMenuItemOpensItsScreenVoltarReturnsAndSairEnds() throws Exception {
        start(true);
        press(FIRE);
        assertTrue(screen() instanceof CalendarForm);
        // Voltar keeps the menu's focus, so each step moves from the last item opened: 1 the
        // teams, 2 the groups, 3 the finals, 4 About, and RIGHT from 4 reaches Sair at 5.
        press(SOFT1, RIGHT, FIRE);
        assertTrue(screen() instanceof TeamPickerForm);
        press(SOFT1, LEFT, DOWN, FIRE);
        assertTrue(screen() instanceof StandingsForm);
        press(SOFT1, RIGHT, FIRE);
        assertTrue(screen() instanceof FinalsForm);
        press(SOFT1, DOWN, LEFT, FIRE);
        assertTrue(screen() instanceof AboutForm);
        assertTrue(((TextLabel) screen().getChild(0)).getText().startsWith("Copa do Mundo 2010"));
        press(SOFT1);
        assertTrue(screen() instanceof MainMenuForm);
        ended = false;
        press(RIGHT, FIRE);
        assertTrue(ended);
    }

    @Test
    public void dataListsTheDaysOfTheCupAndOpensEachDaysMatches() throws Exception {
        start(true);
        press(FIRE);
        assertEquals("11/06/2010", selected());
        repeat(4, DOWN);
        press(FIRE);
        assertEquals("15/06/2010", title());
        assertEquals(3, results().getRowCount());
        assertEquals("Nova Zelândia", results().getValue(0, 0));
        // The label shows the selected match: date, time and round, then the city.
        assertEquals("15/06 08:30 - Grupo F\nRustenburg", ((TextLabel) screen().getChild(0)).getText());
        press(DOWN);
        assertEquals("15/06 11:00 - Grupo G\nPort Elizabeth", ((TextLabel) screen().getChild(0)).getText());
        press(SOFT1);
        // The date list keeps its selection on return: 15/06 plus 14 days is 29/06.
        repeat(14, DOWN);
        press(SOFT2);
        assertEquals("29/06 11:00 - Oitavas-de-Final\nPretória", ((TextLabel) screen().getChild(0)).getText());
        press(SOFT1, DOWN, SOFT2);
        assertEquals("30/06/2010", title());
        // A day with no match shows an empty table.
        assertEquals(0, results().getRowCount());
        press(SOFT1);
        // Eleven presses reach 11/07 from 30/06; twenty still leave it there, so this list is
        // expected to stop at its last day rather than wrap.
        repeat(20, DOWN);
        assertEquals("11/07/2010", selected());
        press(SOFT1);
        assertTrue(screen() instanceof MainMenuForm);
    }

    @Test
    public void teamsAreAlphabeticalWrapAroundAndOpenTheirMatches() throws Exception {
        start(true);
        press(RIGHT, FIRE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            names.add(((Team) selected()).getName());
            press(DOWN);
        }
        // After 32 presses the selection is back on the first team: the team list wraps.
        assertEquals("África do Sul", ((Team) selected()).getName());
        assertEquals(32, new HashSet<>(names).size());
        List<String> sorted = new ArrayList<>(names);
        Collator collator = Collator.getInstance(new Locale("pt"));
        // PRIMARY strength ignores accents and case, so África sorts among the A names.
        collator.setStrength(Collator.PRIMARY);
        sorted.sort(collator);
        assertEquals(sorted, names);
        press(UP);
        assertEquals("Uruguai", ((Team) selected()).getName());

        // Six presses from Uruguai wrap to the sixth name from the start, Brasil.
        repeat(6, DOWN);
        press(FIRE);
        assertEquals("Brasil", title());
        TableModel matches = results();
        assertEquals(4, matches.getRowCount());
        for (int row = 0; row < 4; row++) {
            // Brasil plays each listed match, as home team in column 0 or away team in column 3.
            assertTrue(matches.getValue(row, 0).equals("Brasil") || matches.getValue(row, 3).equals("Brasil"));
        }
        press(SOFT1, SOFT2);
        assertEquals("Brasil", title());
    }

    private static TableModel standings() throws Exception {
        // The standings table is a private field of StandingsForm, read by reflection.
        Field table = StandingsForm.class.getDeclaredField("standingsTable");
        table.setAccessible(true);
        return ((Table) table.get(screen())).getModel();
    }

    @Test
    public void groupsShowTheStandingsTableAndTheGroupsMatches() throws Exception {
        start(true);
        press(DOWN, FIRE);
        repeat(6, DOWN);
        press(RIGHT);
        // Columns as the assertions use them: 0 the team, 1 points, 6 goal difference.
        assertEquals(9, standings().getColumnCount());
        assertEquals("Brasil", standings().getValue(0, 0));
        assertEquals("Portugal", standings().getValue(3, 0));
        press(SOFT2);
        assertEquals("Grupo G", title());
        // Four teams each meeting once make six matches.
        assertEquals(6, results().getRowCount());
        press(SOFT1, LEFT, UP, FIRE);
        assertEquals("Grupo F", title());
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or missing path; children go first since a
        // directory must be empty to delete.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }

    private static Group groupG(Copa2010MIDlet midlet) {
        return (Group) midlet.getController().getGroups().elementAt(6);
    }

    @Test
    public void aScoreChangesTheStandingsSurvivesARestartAndClears() throws Exception {
        // Clears MicroEmulator's files so the store on file starts empty.
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        start(false);
        press(RIGHT, FIRE);
        // Five presses from África do Sul reach Brasil, as in the team test.
        repeat(5, DOWN);
        press(FIRE);
        assertEquals("Coréia do Norte", results().getValue(0, 3));
        // Enters 2 for Brasil and 1 for Coréia do Norte in the first listed match.
        press(KEY2, RIGHT, KEY1);
        press(SOFT1, SOFT1, LEFT, DOWN, FIRE);
        repeat(6, DOWN);
        press(RIGHT);
        assertEquals("Brasil", standings().getValue(0, 0));
        assertEquals("3", standings().getValue(0, 1));
        assertEquals("Coréia do Norte", standings().getValue(3, 0));
        // Coréia do Norte lost 1 x 2: goal difference -1.
        assertEquals("-1", standings().getValue(3, 6));

        // A new MIDlet on the same file store must load the score and recount the group.
        Copa2010MIDlet midlet = start(false);
        Team first = (Team) groupG(midlet).getTeams().elementAt(0);
        assertEquals("Brasil 3", first.getName() + " " + first.getPoints());
        Match match = (Match) midlet.getController().getMatchesOf(groupG(midlet)).elementAt(1);
        assertEquals("2 x 1", match.getHomeScore() + " x " + match.getAwayScore());

        press(RIGHT, FIRE);
        repeat(5, DOWN);
        // STAR, RIGHT, STAR is expected to clear both scores, leaving Brasil with no match played.
        press(FIRE, STAR, RIGHT, STAR);
        assertNull(match.getHomeScore());
        assertNull(match.getAwayScore());
        assertEquals(0, first.getPlayed());
    }

    @Test
    public void finalsSeatTheRoundOf16FromTheGroupsAndTheRestAsTheyAreDecided() throws Exception {
        start(true);
        press(RIGHT, DOWN, FIRE, FIRE);
        assertEquals("Oitavas-de-Final", title());
        assertEquals(8, results().getRowCount());
        // With no score entered, the round of 16 already seats teams from the group tables.
        assertEquals("África do Sul x Nigéria", results().getValue(0, 0) + " x " + results().getValue(0, 3));
        press(KEY2, RIGHT, KEY1);
        press(SOFT1, DOWN, FIRE);
        assertEquals("Quartas-de-Final", title());
        // Only the first round-of-16 match is decided, so the other side of this quarter-final is
        // unknown.
        assertEquals("África do Sul x Desconhecido", results().getValue(0, 0) + " x " + results().getValue(0, 3));
        press(SOFT1, DOWN, DOWN, FIRE);
        assertEquals("3º Lugar e Final", title());
        assertEquals(2, results().getRowCount());
        assertEquals("Desconhecido", results().getValue(1, 0));
        press(SOFT1, SOFT1);
        assertTrue(screen() instanceof MainMenuForm);
    }
}
