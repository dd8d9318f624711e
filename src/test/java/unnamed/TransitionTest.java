/*
 * Checks screen transitions by painting their frames into an off-screen image and sampling one row
 * of pixels, and checks that a scaled tile map keeps only rows it has data for. Both frames() and
 * slideEnd() call setComponents and then update before polling isFinished(); frames() paints each
 * frame, while slideEnd() only reads state at the end. The tests compare the sampled strings, or
 * the reflected progress values. Phone.start runs once before all tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransitionTest {
    /**
     * A WIDTH of 176 sampled every 8 pixels gives 22 columns per frame, so a fully green frame is
     * 22 'g' characters; GREEN is compared with alpha masked off.
     */
    private static final int WIDTH = 176, HEIGHT = 100, GREEN = 0x66cc66;

    @BeforeClass
    public static void start() {
        Phone.start(true);
    }

    private static Component box(String color) {
        Panel panel = new Panel();
        panel.getFace().setLayer(new Layer(color));
        panel.setBounds(0, 0, WIDTH, HEIGHT);
        return panel;
    }

    /** Runs a transition from a yellow box to a green one; for each frame, the green columns of a row */
    private static List<String> frames(Effect transition) throws InterruptedException {
        transition.setComponents(box("barra"), box("destaque"));
        transition.update();
        List<String> frames = new ArrayList<>();
        // Frames are collected only while isFinished() returns true; the 15 ms sleep lets time
        // pass between paints so later frames show more of the slide.
        while (transition.isFinished()) {
            Image frame = Image.create(WIDTH, HEIGHT, 0xffffffff);
            transition.paint(frame.getGraphics());
            int[] row = frame.getPixels();
            StringBuilder columns = new StringBuilder();
            for (int x = 0; x < WIDTH; x += 8) {
                // Samples row HEIGHT / 2 = 50, at pixel index 50 * 176 + x, and marks each eighth
                // column 'g' when its RGB equals GREEN.
                columns.append((row[HEIGHT / 2 * WIDTH + x] & 0xffffff) == GREEN ? 'g' : '.');
            }
            frames.add(columns.toString());
            Thread.sleep(15);
        }
        return frames;
    }

    @Test
    public void slideBringsTheDestinationInFromOneSideAndItsFlippedCopyFromTheOther() throws Exception {
        ScreenTransition slide = ScreenTransition.create(0, true, 200, false);
        List<String> frames = frames(slide);
        // More than three frames, a last frame that is entirely green and a middle frame with
        // green only on the left show the destination entering from the left.
        assertTrue(frames.size() > 3);
        assertEquals("gggggggggggggggggggggg", frames.get(frames.size() - 1));
        String middle = frames.get(frames.size() / 2);
        assertTrue(middle, middle.matches("g+\\.+"));

        // The copy made with true must give the mirrored pattern: green only on the right in the
        // middle frame, then full green.
        frames = frames(slide.copy(true));
        middle = frames.get(frames.size() / 2);
        assertTrue(middle, middle.matches("\\.+g+"));
        assertEquals("gggggggggggggggggggggg", frames.get(frames.size() - 1));

        ScreenTransition none = ScreenTransition.createNone();
        none.setComponents(box("barra"), box("destaque"));
        none.update();
        // createNone reports false at once, so there are no frames to step through, and painting
        // leaves every pixel of the white image white.
        assertFalse(none.isFinished());
        Image frame = Image.create(WIDTH, HEIGHT, 0xffffffff);
        none.paint(frame.getGraphics());
        for (int pixel : frame.getPixels()) {
            assertEquals(0xffffff, pixel & 0xffffff);
        }

        // A backward vertical slide away from a page leaves out the overlay that it keeps
        assertEquals(slideEnd(null), slideEnd(box("barra")));
    }

    @Test
    public void scaledTileMapSamplesTheStoredRowsAndLeavesOutTheOthers() {
        Vector lines = new Vector();
        Vector chars = new Vector();
        lines.addElement(0);
        chars.addElement(new byte[] { 0, 1, 2, 3, 4, 5 });
        lines.addElement(2);
        chars.addElement(new byte[] { 10, 11, 12, 13, 14, 15 });
        TileMap map = new TileMap(1, null, lines, chars, false);

        // The expected blocks show that row 0 takes bytes 1, 3 and 5 of stored row 0 and row 2
        // takes 11, 13 and 15 of stored row 2; rows 1 and 3 have no stored source row and stay
        // null.
        TileMap scaled = new TileMap(2, null, map, 0x20000, 0x10000, 3, 4);
        assertEquals("[1, 3, 5]", java.util.Arrays.toString(TileMap.getBlock(scaled, 0)));
        assertNull(TileMap.getBlock(scaled, 1));
        assertEquals("[11, 13, 15]", java.util.Arrays.toString(TileMap.getBlock(scaled, 2)));
        assertNull(TileMap.getBlock(scaled, 3));

        // No sampled row is stored
        assertNull(TileMap.getBlock(new TileMap(3, null, map, 0x10000, 0x30000, 3, 1), 0));
    }

    /** Where a backward vertical slide away from a page whose item has the given overlay ends */
    private static int slideEnd(Component overlay) throws Exception {
        Page page = new Page("Grupo A");
        // An anonymous Panel overrides getOverlay so the same page can be built with or without an
        // overlay.
        page.getBody().addItem(new Panel() {
            public Component getOverlay() {
                return overlay;
            }
        });
        page.setBounds(0, 0, WIDTH, HEIGHT);
        page.doLayout();
        ScreenTransition slide = ScreenTransition.create(1, false, 200, true);
        slide.setComponents(page, box("destaque"));
        slide.update();
        // Waits for the slide to end without painting; only the end state matters here.
        while (slide.isFinished()) {
            Thread.sleep(15);
        }
        // progress is private, so reflection reads where the slide stopped; the test expects the
        // same value with and without an overlay.
        Field progress = ScreenTransition.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getInt(slide);
    }
}
