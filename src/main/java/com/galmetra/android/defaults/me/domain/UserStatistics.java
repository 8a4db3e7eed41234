/*
 * Read-only holder of the user's statistics with getters only. Every field is a wrapper, so any of
 * them may be null.
 */
package com.galmetra.android.defaults.me.domain;

/**
 * The user's statistics (user/getUserStatisticsNew.do). A statistic the server does not send
 * stays null, and the old me tab hides it.
 */
public class UserStatistics {

    private Integer levelNumber;
    /**
     * Scores, periods, time and credits are Double, while level and coins are whole Integer
     * counts.
     */
    private Double studyScore;
    private Double finishPeriod;
    private Double learnTime;
    private Double creditCanUse;
    private Double creditTotal;
    private Integer coinAmount;

    public Integer getLevelNumber() {
        return levelNumber;
    }

    public Double getStudyScore() {
        return studyScore;
    }

    public Double getFinishPeriod() {
        return finishPeriod;
    }

    public Double getLearnTime() {
        return learnTime;
    }

    public Double getCreditCanUse() {
        return creditCanUse;
    }

    public Double getCreditTotal() {
        return creditTotal;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }
}
