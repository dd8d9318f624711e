package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import talveza.walter.copa.Copa2010MIDlet;

/**
 * Starts the MIDlet in MicroEmulator, in-process, and presses its keys.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7, STAR = 42, KEY1 = 49, KEY2 = 50;

    private Phone() {
    }

    /**
     * Ends the MIDlet running, if any, and starts a new one
     * @param memory true for an empty record store in memory, false for the one on file
     */
    static Copa2010MIDlet start(boolean memory) {
        if (MIDletBridge.getCurrentMIDlet() != null) {
            MIDletBridge.getCurrentMIDlet().notifyDestroyed();
        }
        String midlet = Copa2010MIDlet.class.getName();
        Headless.main(memory ? new String[] { "--rms", "memory", "--appclassloader", "system", midlet }
                : new String[] { "--rms", "file", "--appclassloader", "system", midlet });
        return (Copa2010MIDlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Presses keys, then waits until the dispatch thread has handled them */
    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            AppSetup.getInstance().keyPressed(key);
        }
        CountDownLatch done = new CountDownLatch(1);
        AppSetup.getInstance().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Presses a key a number of times */
    static void repeat(int times, int key) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            press(key);
        }
    }

    static Screen screen() {
        return AppSetup.getInstance().getCurrent();
    }

    static String title() {
        return ((TextLabel) screen().getHeader()).getText();
    }

    /** The selected item of a screen whose first item is a list */
    static Object selected() {
        return ((ItemList) screen().getChild(0)).getSelectedItem();
    }

    /** The table of the results screen shown */
    static TableModel results() {
        assertTrue(screen() instanceof ResultsForm);
        return ((Table) screen().getChild(1)).getModel();
    }
}
