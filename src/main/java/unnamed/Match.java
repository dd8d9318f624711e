package unnamed;

import java.util.Date;

import talveza.walter.copa.WorldCupSchedule;

/**
 * A match of the cup. A null score means the match was not played yet.
 */
public final class Match {
    private int id;
    private Team homeTeam, awayTeam;
    private String city, stage;
    private Date date;
    private boolean knockout;
    private Integer homeScore, awayScore;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setHomeTeam(Team team) {
        homeTeam = team;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public void setAwayTeam(Team team) {
        awayTeam = team;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setKnockout(boolean knockout) {
        this.knockout = knockout;
    }

    public boolean isKnockout() {
        return knockout;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }

    public void setHomeScore(Integer score) {
        homeScore = score;
    }

    public Integer getHomeScore() {
        return homeScore;
    }

    public void setAwayScore(Integer score) {
        awayScore = score;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    /**
     * @return the team that scored more, or WorldCupSchedule.unknownTeam while the match is not
     * played or drawn
     */
    public Team getWinner() {
        return decided() ? (homeScore.intValue() > awayScore.intValue() ? homeTeam : awayTeam) : WorldCupSchedule.unknownTeam;
    }

    /**
     * @return the team that scored less, or WorldCupSchedule.unknownTeam while the match is not
     * played or drawn
     */
    public Team getLoser() {
        return decided() ? (homeScore.intValue() > awayScore.intValue() ? awayTeam : homeTeam) : WorldCupSchedule.unknownTeam;
    }

    private boolean decided() {
        return homeScore != null && awayScore != null && homeScore.intValue() != awayScore.intValue();
    }
}
