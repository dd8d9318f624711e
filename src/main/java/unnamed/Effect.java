package unnamed;

/**
 * An animated change from one component to another. The caller gives it the two components,
 * calls update() once, then paint() as long as isFinished() returns true.
 */
public abstract class Effect {
    private Component from, to;


    /**
     * Gives the effect the component it leaves and the one it brings in
     */
    public void setComponents(Component from, Component to) {
        this.from = from;
        this.to = to;
    }

    public Component getFrom() {
        return from;
    }

    public Component getTo() {
        return to;
    }


    /**
     * Ends the effect and lets go of its components
     */
    public void reset() {
        from = null;
        to = null;
    }


    /**
     * Prepares the effect for the components it was given
     */
    public abstract void update();


    /**
     * @return true while there is a frame to paint
     */
    public abstract boolean isFinished();


    /**
     * Paints the current frame
     */
    public abstract void paint(Graphics g);


    /**
     * @param flip true to run a slide the other way
     * @return a new effect of the same kind
     */
    public abstract Effect copy(boolean flip);
}
