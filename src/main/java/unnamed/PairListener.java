package unnamed;

/**
 * Receives a change of two related values.
 */
public interface PairListener {
    void pairChanged(int first, int second);
}
