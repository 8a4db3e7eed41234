/*
 * Mutable answer of the course access check, with three independent fields that each have a getter
 * and a setter.
 */
package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;

/**
 * The server's answer whether the user may open a course: the permission, the course's standard
 * and the protocol its web page is served over.
 */
public class ElsCourseVerification implements Serializable {

    /**
     * Boolean rather than boolean, so null means the answer did not say; a caller testing it must
     * check for null before unboxing.
     */
    private Boolean hasAuth;
    private String courseStandard;
    private String resourceProtocol;

    public Boolean getHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(Boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    public String getCourseStandard() {
        return courseStandard;
    }

    public void setCourseStandard(String courseStandard) {
        this.courseStandard = courseStandard;
    }

    public String getResourceProtocol() {
        return resourceProtocol;
    }

    public void setResourceProtocol(String resourceProtocol) {
        this.resourceProtocol = resourceProtocol;
    }
}
