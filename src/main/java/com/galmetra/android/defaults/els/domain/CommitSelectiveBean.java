package com.galmetra.android.defaults.els.domain;

/** An item of ElsPostService's commitSelectiveListLast; nothing reads its members. */
public class CommitSelectiveBean {
}
