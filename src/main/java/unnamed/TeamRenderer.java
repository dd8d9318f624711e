package unnamed;

/**
 * Paints a team as its flag followed by its name.
 */
public final class TeamRenderer implements ItemRenderer {
    /** Room kept for a flag, and between the flag and the name */
    private static final int FLAG_HEIGHT = 12, GAP = 4;

    public int getHeight() {
        return Math.max(FLAG_HEIGHT, Component.font().getHeight()) + GAP;
    }

    public void paint(Graphics g, Object item, int width, int height) {
        Team team = (Team) item;
        int x = GAP / 2;
        if (team.getFlag() != null) {
            g.drawImage(team.getFlag(), x, (height - team.getFlag().getHeight()) / 2);
            x += team.getFlag().getWidth() + GAP;
        }
        g.drawString(team.getName(), x, (height - Component.font().getHeight()) / 2);
    }
}
