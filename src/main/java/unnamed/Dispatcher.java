package unnamed;

/**
 * Delivers, on the dispatch thread, the notification that a broadcaster received on another
 * thread. The kind of listeners it holds tells which kind of notification is pending.
 */
final class Dispatcher implements Runnable {
    private final EventBroadcaster broadcaster;

    Dispatcher(EventBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    public void run() {
        Object[] listeners = EventBroadcaster.getPendingArgs(broadcaster);
        Object arg = EventBroadcaster.getPendingArg(broadcaster);
        if (listeners instanceof ActionHandler[]) {
            EventBroadcaster.forwardAt(broadcaster, (ActionHandler[]) listeners, (Event) arg);
        } else if (listeners instanceof PairListener[]) {
            int[] pair = (int[]) arg;
            EventBroadcaster.forwardPair(broadcaster, (PairListener[]) listeners, pair[0], pair[1]);
        } else if (listeners instanceof RangeListener[]) {
            int[] range = (int[]) arg;
            EventBroadcaster.forwardRange(broadcaster, (RangeListener[]) listeners, range[0], range[1]);
        } else if (listeners instanceof ComponentObserver[]) {
            EventBroadcaster.forwardAs(broadcaster, (ComponentObserver[]) listeners, (Component) arg);
        } else if (listeners instanceof Component[]) {
            Object[] text = (Object[]) arg;
            EventBroadcaster.forwardText(broadcaster, (Component[]) listeners, (String) text[0], (Payload) text[1]);
        }
    }
}
