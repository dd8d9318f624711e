package unnamed;

import java.util.Vector;

/**
 * A group of the first stage; its teams are kept in standings order.
 */
public final class Group {
    private String name;
    private Vector teams;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTeams(Vector teams) {
        this.teams = teams;
    }

    public Vector getTeams() {
        return teams;
    }

    /** Lists show a group by its name */
    public String toString() {
        return name;
    }
}
