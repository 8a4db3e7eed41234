/*
 * Read-only holder of one ranking row; rank and mark are primitives, so absent values read as 0
 * and 0.0.
 */
package com.galmetra.android.defaults.exam.domain;

/**
 * One line of an exam's ranking.
 */
public class ExamRankInfo {

    private int rank;
    private String userName;
    private double mark;

    public int getRank() {
        return rank;
    }

    public String getUserName() {
        return userName;
    }

    public double getMark() {
        return mark;
    }
}
