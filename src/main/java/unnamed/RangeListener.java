package unnamed;

/**
 * Receives the moves of a selection, such as a switch between tabs.
 */
public interface RangeListener {
    /**
     * @param begin the index selected before
     * @param end the index selected now
     */
    void rangeChanged(int begin, int end);
}
