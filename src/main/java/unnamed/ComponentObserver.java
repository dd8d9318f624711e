package unnamed;

/**
 * Is told when a modal component changes.
 */
public interface ComponentObserver {
    void componentChanged(Component component);
}
