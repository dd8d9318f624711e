package unnamed;

/**
 * Data that travels with a text event to the components that receive it.
 */
public interface Payload {
}
