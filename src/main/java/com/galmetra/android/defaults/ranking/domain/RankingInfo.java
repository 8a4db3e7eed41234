/*
 * Carries a ranking board's name and its top user, both read-only through getters.
 */
package com.galmetra.android.defaults.ranking.domain;

import com.galmetra.android.defaults.app.mapper.UserInfo;

/**
 * A ranking board: its name and the user at its top.
 */
public class RankingInfo {

    private String rankingName;
    private UserInfo championUser;

    public String getRankingName() {
        return rankingName;
    }

    public UserInfo getChampionUser() {
        return championUser;
    }
}
