package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * Holds the theme the screens paint with. A theme is a text of named colours,
 * such as "fundo=FFFFFF;texto=000000"; names it leaves out keep their default.
 */
public final class ThemeManager {
    /** Colours used while no theme sets them: background, text, bars and highlight */
    private static final String DEFAULT_THEME = "fundo=FFFFFF;texto=000000;barra=CCCCCC;destaque=3366CC";
    private static ThemeManager instance;
    /** The theme last set */
    private String theme = "";
    /** Colours read from the theme, built on first use */
    private Hashtable colors;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);


    /**
     * @return the theme manager shared by the whole application
     */
    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }


    /**
     * Sets the theme the screens paint with
     * @param theme the colours, as name=RRGGBB pairs separated by semicolons
     */
    public void setTheme(String theme) {
        this.theme = (theme == null) ? "" : theme;
        colors = null;
    }


    /**
     * Drops the colours read so far, so the next paint reads them again from the theme
     */
    public void reset() {
        colors = null;
    }


    /**
     * @param name the colour's name in the theme
     * @return the colour as 0xRRGGBB, black for a name no theme gives
     */
    public int getColor(String name) {
        Hashtable table = colors;
        if (table == null) {
            table = new Hashtable();
            read(DEFAULT_THEME, table);
            read(theme, table);
            colors = table;
        }
        Integer color = (Integer) table.get(name);
        return (color == null) ? 0 : color.intValue();
    }


    /**
     * @return the font of every text on the screens
     */
    public Font getFont() {
        return font;
    }


    private static void read(String text, Hashtable table) {
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(';', start);
            if (end < 0) {
                end = text.length();
            }
            int equals = text.indexOf('=', start);
            if (equals > start && equals < end) {
                table.put(text.substring(start, equals).trim(), new Integer(Integer.parseInt(text.substring(equals + 1, end).trim(), 16)));
            }
            start = end + 1;
        }
    }
}
