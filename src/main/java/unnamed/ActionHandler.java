package unnamed;

/**
 * Receives the actions of components: an item chosen, a command pressed.
 */
public interface ActionHandler {
    /**
     * @param event the action; its source is the component or command that sent it
     */
    void onCommand(Event event);
}
