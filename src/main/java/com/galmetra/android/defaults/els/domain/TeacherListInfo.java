package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;

/**
 * One lecturer of a course, as listed in ElsCourseInfo.getTeacherList(). Serializable because
 * ElsCourseInfo, which holds the list, is passed between screens as a Serializable.
 */
public class TeacherListInfo implements Serializable {
}
