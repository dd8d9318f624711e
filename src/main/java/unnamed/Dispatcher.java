package unnamed;

import java.util.Vector;

/**
 * Delivers, on the dispatch thread, the notification that a broadcaster received on another
 * thread. The kind of listeners it holds tells which kind of notification is pending.
 */
final class Dispatcher implements Runnable {
    private final EventBroadcaster broadcaster;
    /** The listeners and argument of each notification not yet delivered, oldest first */
    private final Vector pending = new Vector();

    Dispatcher(EventBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    /**
     * Keeps the broadcaster's pending notification until a run delivers it
     */
    void hold() {
        pending.addElement(new Object[] { EventBroadcaster.getPendingListeners(broadcaster), EventBroadcaster.getPendingArg(broadcaster) });
    }

    public void run() {
        Object[] next = (Object[]) pending.elementAt(0);
        pending.removeElementAt(0);
        Object[] listeners = (Object[]) next[0];
        Object arg = next[1];
        if (listeners instanceof ActionHandler[]) {
            EventBroadcaster.forwardAction(broadcaster, (ActionHandler[]) listeners, (Event) arg);
        } else if (listeners instanceof PairListener[]) {
            int[] pair = (int[]) arg;
            EventBroadcaster.forwardPair(broadcaster, (PairListener[]) listeners, pair[0], pair[1]);
        } else if (listeners instanceof RangeListener[]) {
            int[] range = (int[]) arg;
            EventBroadcaster.forwardRange(broadcaster, (RangeListener[]) listeners, range[0], range[1]);
        } else if (listeners instanceof ComponentObserver[]) {
            EventBroadcaster.forwardComponent(broadcaster, (ComponentObserver[]) listeners, (Component) arg);
        } else if (listeners instanceof Component[]) {
            Object[] text = (Object[]) arg;
            EventBroadcaster.forwardText(broadcaster, (Component[]) listeners, (String) text[0], (Payload) text[1]);
        }
    }
}
