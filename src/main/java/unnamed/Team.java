package unnamed;

/**
 * A national team of the cup, with its flag and its group stage statistics.
 */
public final class Team {
    private String name;
    private Image flag;
    private int wins, draws, losses, goalsFor, goalsAgainst;


    /**
     * Creates a team
     * @param name the name shown to the user
     * @param flag the flag image, or null when the resources did not load
     */
    public Team(String name, Image flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public Image getFlag() {
        return flag;
    }

    /**
     * Clears the statistics before they are counted again from the results
     */
    public void resetStats() {
        wins = draws = losses = goalsFor = goalsAgainst = 0;
    }

    public void addGoalsScored(int goals) {
        goalsFor += goals;
    }

    public void addGoalsConceded(int goals) {
        goalsAgainst += goals;
    }

    public void addWin() {
        wins++;
    }

    public void addDraw() {
        draws++;
    }

    public void addLoss() {
        losses++;
    }

    /** Three points a win, one a draw */
    public int getPoints() {
        return wins * 3 + draws;
    }

    public int getPlayed() {
        return wins + draws + losses;
    }

    public int getWins() {
        return wins;
    }

    public int getDraws() {
        return draws;
    }

    public int getLosses() {
        return losses;
    }

    public int getGoalDifference() {
        return goalsFor - goalsAgainst;
    }

    public int getGoalsFor() {
        return goalsFor;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    /**
     * Compares the standings of two teams: by points, then goal difference, then goals scored
     * @return positive when this team ranks above the other, negative when below, zero on a tie
     */
    public int compareTo(Team other) {
        if (getPoints() != other.getPoints()) {
            return getPoints() - other.getPoints();
        }
        if (getGoalDifference() != other.getGoalDifference()) {
            return getGoalDifference() - other.getGoalDifference();
        }
        return goalsFor - other.goalsFor;
    }
}
