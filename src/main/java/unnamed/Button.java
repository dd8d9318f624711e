package unnamed;

/**
 * A command of a screen, shown in its footer and sent by a soft key.
 */
public class Button extends TextLabel {
    public Button(String text) {
        super(text);
        setPadding(2);
    }
}
