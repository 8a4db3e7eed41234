/*
 * Read-only holder of one leaderboard's id, name and status; all three are strings with no
 * setters, set only when the response is parsed.
 */
package com.galmetra.android.defaults.home.domain;

/**
 * One of the company's leaderboards (active, study, coins), in the order the server gives them.
 */
public class RankList {

    private String rankId;
    private String rankName;
    private String rankStatus;

    public String getRankId() {
        return rankId;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRankStatus() {
        return rankStatus;
    }
}
