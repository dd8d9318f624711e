package unnamed;

/**
 * Moves a value from one end to the other over a duration, accelerating or decelerating.
 */
public final class Interpolator {
    /** Fixed-point scale of the progress */
    private static final int ONE = 1024;
    private final int from, to, duration;
    private final boolean accelerating;
    private long startTime;


    private Interpolator(int from, int to, int duration, boolean accelerating) {
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.accelerating = accelerating;
    }


    /**
     * @return a motion that starts slowly and speeds up until it reaches to
     * @param duration milliseconds from start() to the end
     */
    public static Interpolator ascending(int from, int to, int duration) {
        return new Interpolator(from, to, duration, true);
    }


    /**
     * @return a motion that starts fast and slows down until it reaches to
     * @param duration milliseconds from start() to the end
     */
    public static Interpolator descending(int from, int to, int duration) {
        return new Interpolator(from, to, duration, false);
    }


    /**
     * Starts the motion now
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }


    /**
     * @return the value at this moment of the motion
     */
    public int getValue() {
        if (isDone()) {
            return to;
        }
        int f = (int) ((System.currentTimeMillis() - startTime) * ONE / duration);
        int eased = accelerating ? f * f / ONE : ONE - (ONE - f) * (ONE - f) / ONE;
        return from + (to - from) * eased / ONE;
    }


    /**
     * @return true once the duration has passed since start()
     */
    public boolean isDone() {
        return System.currentTimeMillis() - startTime >= duration;
    }
}
