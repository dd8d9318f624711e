/*
 * Checks that an EventBroadcaster delivers each kind of notification to its listeners on the
 * application's dispatch thread. Each listener calls hear, which records what it heard, tagged
 * with the thread it ran on, and counts down the latch that await creates before running the
 * notification, so every check waits for an exact number of deliveries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class EventBroadcasterTest {
    /** What the listeners heard, with whether they heard it on the dispatch thread */
    private final List<String> heard = new Vector<>();
    /**
     * Created anew by await before each notification, so hear counts down the latch of the check
     * in progress.
     */
    private CountDownLatch latch;

    @BeforeClass
    public static void start() {
        // Runs once, so both tests share one MIDlet, with an in-memory record store, and its
        // dispatch thread.
        Phone.start(true);
    }

    private void hear(String what) {
        // Called on whichever thread delivers; heard is a Vector, whose methods are synchronized,
        // because the test thread reads it afterwards.
        heard.add(what + (AppSetup.getInstance().isDispatchThread() ? " on dispatch" : " elsewhere"));
        latch.countDown();
    }

    private void await(int count, Runnable notification) throws InterruptedException {
        latch = new CountDownLatch(count);
        notification.run();
        // Fails unless count deliveries arrive within five seconds; deliveries made before this
        // wait begins are still counted by the latch.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private static void onDispatchThread(Runnable work) {
        AppSetup.getInstance().post(work);
    }

    @Test
    public void everyKindFromAnotherThreadArrivesOnTheDispatchThread() throws Exception {
        EventBroadcaster actions = new EventBroadcaster();
        actions.addListener((ActionHandler) event -> hear("action " + event.getSource()));
        await(1, () -> actions.notifyAction(new Event("ok")));

        EventBroadcaster ranges = new EventBroadcaster();
        ranges.addListener((RangeListener) (begin, end) -> hear("range " + begin + " " + end));
        await(1, () -> ranges.notifyRange(2, 5));

        EventBroadcaster pairs = new EventBroadcaster();
        pairs.addListener((PairListener) (first, second) -> hear("pair " + first + " " + second));
        await(1, () -> pairs.notifyPair(3, 7));

        EventBroadcaster texts = new EventBroadcaster();
        texts.addListener(new Component() {
            public void propertyChanged(String text, Payload payload) {
                hear("text " + text);
            }
        });
        await(1, () -> texts.notifyText("novo", null));

        EventBroadcaster changes = new EventBroadcaster();
        changes.addListener((ComponentObserver) component -> hear("modal changed"));
        await(1, () -> changes.notifyComponent(new Component() {
            public boolean isModal() {
                return true;
            }
        }));

        // A pair is expected swapped: notifyPair(3, 7) reaches the listener as 7 then 3.
        assertEquals("[action ok on dispatch, range 2 5 on dispatch, pair 7 3 on dispatch, text novo on dispatch, modal changed on dispatch]",
                heard.toString());

        // Two notifications made before the dispatch thread delivers the first
        heard.clear();
        // Holds the dispatch thread until both ranges are notified, so the second comes while the
        // first is undelivered; both are expected, in order.
        CountDownLatch busy = new CountDownLatch(1);
        onDispatchThread(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
            }
        });
        await(2, () -> {
            ranges.notifyRange(1, 2);
            ranges.notifyRange(3, 4);
            busy.countDown();
        });
        assertEquals("[range 1 2 on dispatch, range 3 4 on dispatch]", heard.toString());
    }

    @Test
    public void onTheDispatchThreadAConsumedEventStopsAndPairsSwap() throws Exception {
        EventBroadcaster actions = new EventBroadcaster();
        actions.addListener((ActionHandler) event -> hear("first"));
        actions.addListener((ActionHandler) event -> {
            event.consume();
            hear("second");
        });
        actions.addListener((ActionHandler) event -> hear("third"));
        EventBroadcaster pairs = new EventBroadcaster();
        pairs.addListener((PairListener) (first, second) -> hear("pair " + first + " " + second));
        EventBroadcaster changes = new EventBroadcaster();
        changes.addListener((ComponentObserver) component -> hear("plain changed"));

        // Notifies from the dispatch thread itself; the latch waits for first, second and the
        // pair, since the second consumes the event so third is not heard, and the plain,
        // non-modal component is expected to reach no listener.
        await(3, () -> onDispatchThread(() -> {
            actions.notifyAction(new Event("ok"));
            changes.notifyComponent(new Component());
            pairs.notifyPair(3, 7);
        }));
        assertEquals("[first on dispatch, second on dispatch, pair 7 3 on dispatch]", heard.toString());
    }
}
