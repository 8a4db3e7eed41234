/*
 * Read-only reward answer with three boxed Doubles, any of which can be null; ElsScoPlayerModel
 * receives one but ignores its values.
 */
package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;

/**
 * What finishing a course on the phone earned: its score, the transferred amount and the coins.
 */
public class OpenPhoneCourseStudyRecord implements Serializable {

    private Double score;
    private Double transAmount;
    private Double coinAmount;

    public Double getScore() {
        return score;
    }

    public Double getTransAmount() {
        return transAmount;
    }

    public Double getCoinAmount() {
        return coinAmount;
    }
}
