package unnamed;

/**
 * An action sent to the ActionHandlers of a component. A handler that consumes it keeps it
 * from the handlers after it.
 */
public final class Event {
    private final Object source;
    private boolean consumed;


    /**
     * @param source the component or command that sends the event
     */
    public Event(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /**
     * Keeps the event from the handlers that have not received it yet
     */
    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
