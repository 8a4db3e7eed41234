/*
 * Read-only comment row; createTime is a boxed Long and can be null, so display code must check it
 * before unboxing.
 */
package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;

/**
 * A learner's comment on a course: who wrote it, what and when (millis).
 */
public class ElsCourseCommentReply implements Serializable {

    private String userName;
    private String content;
    private Long createTime;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
