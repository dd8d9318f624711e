package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's host: one full-screen canvas on the MIDlet's display that paints the current
 * screen, and the dispatch thread on which key presses and events are handled.
 */
public final class AppSetup extends Canvas implements Runnable {
    /** Key codes of the left and right soft keys */
    static final int SOFT1 = -6, SOFT2 = -7;
    private static AppSetup instance;
    private final MIDlet midlet;
    private final Thread thread = new Thread(this);
    /** Work waiting for the dispatch thread */
    private final Vector queue = new Vector();
    /** Held while work runs and while the screen paints, so a paint never sees half a change */
    private final Object lock = new Object();
    private Screen current;


    private AppSetup(MIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }


    /**
     * Puts the toolkit's canvas on the MIDlet's display and starts the dispatch thread
     * @param midlet the application
     */
    public static void install(MIDlet midlet) {
        instance = new AppSetup(midlet);
        Display.getDisplay(midlet).setCurrent(instance);
        instance.thread.start();
    }


    /**
     * @return the toolkit installed last
     */
    public static AppSetup getInstance() {
        return instance;
    }


    /**
     * @return true on the thread that handles keys and events
     */
    public boolean isDispatchThread() {
        return Thread.currentThread() == thread;
    }


    /**
     * Runs work on the dispatch thread, after the work already waiting
     */
    public void post(Runnable work) {
        synchronized (queue) {
            queue.addElement(work);
            queue.notify();
        }
    }


    /**
     * Runs work on the dispatch thread once the repaints asked for so far are done
     */
    public void schedule(final Runnable work) {
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                post(work);
            }
        });
    }


    /**
     * The dispatch thread: runs the queued work, one piece at a time
     */
    public void run() {
        while (true) {
            Runnable work;
            synchronized (queue) {
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                work = (Runnable) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            synchronized (lock) {
                work.run();
            }
        }
    }


    /**
     * Makes a screen the one shown and given the keys
     */
    void setCurrent(Screen screen) {
        current = screen;
        repaint();
    }


    /**
     * @return the screen shown
     */
    Screen getCurrent() {
        return current;
    }


    protected void paint(javax.microedition.lcdui.Graphics g) {
        synchronized (lock) {
            if (current != null) {
                current.paint(new Graphics(g), false);
            }
        }
    }


    protected void keyPressed(final int keyCode) {
        post(new Runnable() {
            public void run() {
                if (current != null) {
                    current.keyPressed(keyCode);
                }
            }
        });
    }
}
