package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Resources of the application, read from a text file on the class path. Each line holds
 * name=value. The value of an image is the path of its PNG file.
 */
public final class GameResources {
    private Hashtable entries = new Hashtable();


    /**
     * Reads a resource file
     * @param name the path of the file on the class path, such as /tema.res
     * @return the resources it holds
     * @throws IOException when the file is missing or can't be read
     */
    public static GameResources load(String name) throws IOException {
        InputStream in = GameResources.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("Recurso não encontrado: " + name);
        }
        GameResources resources = new GameResources();
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        try {
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                if (c == '\n' || c == -1) {
                    resources.add(line.toString().trim());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
        } finally {
            reader.close();
        }
        return resources;
    }


    private void add(String line) {
        int equals = line.indexOf('=');
        if (equals > 0) {
            entries.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
        }
    }


    /**
     * @param name the name of a text resource
     * @return its text, or null when there is none
     */
    public String getString(String name) {
        return (String) entries.get(name);
    }


    /**
     * @param name the name of an image of the theme
     * @return the image, or null when there is none
     */
    public Image getThemeImage(String name) {
        return getResource(name);
    }


    /**
     * @param name the name of an image resource
     * @return the image, or null when there is none or its file can't be read
     */
    public Image getResource(String name) {
        String path = getString(name);
        if (path == null) {
            return null;
        }
        try {
            return Image.load(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
