/*
 * Describes one page redirect: module id and name, target URL, title bar options, callback id,
 * transflag, an H5 flag, an int share flag, a client tag and a first-page flag. The nested Builder
 * collects the same values, and build copies each into a new instance through the setters. The
 * bundle stays mutable afterward, and none of its accessors checks anything, so unset strings stay
 * null, booleans false and the share flag 0.
 */
package com.teldalin.campo.redirect;

public class RedirectBundle {
    private String moduleID;
    private String moduleName;
    private String mRedirectUrl;
    private boolean mIsHideTitle;
    private boolean mIsShowCloseIcon;
    private String mCallbackId;
    private String mTitle;
    private String mTransflag;
    private boolean mIsH5Redirect;
    /**
     * Plain int with no range check; 0 when never set.
     */
    private int mShareFlag;
    private String mClientTag;
    /**
     * Named without the m prefix, unlike the others; Builder keeps the same value as mIsFirstPage
     * and build copies it through setFirstPage.
     */
    private boolean isFirstPage;

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public void setRedirectUrl(String mRedirectUrl) {
        this.mRedirectUrl = mRedirectUrl;
    }

    public boolean isHideTitle() {
        return mIsHideTitle;
    }

    public void setHideTitle(boolean mIsHideTitle) {
        this.mIsHideTitle = mIsHideTitle;
    }

    public String getCallbackId() {
        return mCallbackId;
    }

    public void setCallbackId(String mCallbackId) {
        this.mCallbackId = mCallbackId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTransflag() {
        return mTransflag;
    }

    public void setTransflag(String mTransflag) {
        this.mTransflag = mTransflag;
    }


    public boolean isH5Redirect() {
        return mIsH5Redirect;
    }

    public void setH5Redirect(boolean mIsH5Redirect) {
        this.mIsH5Redirect = mIsH5Redirect;
    }

    public int getShareFlag() {
        return mShareFlag;
    }

    public void setShareFlag(int mShareFlag) {
        this.mShareFlag = mShareFlag;
    }

    public boolean isShowCloseIcon() {
        return mIsShowCloseIcon;
    }


    public void setShowCloseIcon(boolean mIsShowCloseIcon) {
        this.mIsShowCloseIcon = mIsShowCloseIcon;
    }

    public String getClientTag() {
        return mClientTag;
    }

    public void setClientTag(String mClientTag) {
        this.mClientTag = mClientTag;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    /**
     * Prints all twelve fields by their internal names, strings quoted and booleans and the share
     * flag bare, which keeps a logged bundle easy to compare with its fields.
     */
    @Override
    public String toString() {
        return "RedirectBundle{" +
                "moduleID='" + moduleID + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", mRedirectUrl='" + mRedirectUrl + '\'' +
                ", mIsHideTitle=" + mIsHideTitle +
                ", mCallbackId='" + mCallbackId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mTransflag='" + mTransflag + '\'' +
                ", mIsH5Redirect=" + mIsH5Redirect +
                ", mShareFlag=" + mShareFlag +
                ", mIsShowCloseIcon=" + mIsShowCloseIcon +
                ", mClientTag='" + mClientTag + '\'' +
                ", isFirstPage=" + isFirstPage +
                '}';
    }

    /**
     * Fluent builder: each setter stores one value and returns this so calls chain, and nothing
     * reaches a RedirectBundle until build. Example: new
     * Builder("m1").setRedirectUrl(url).setHideTitle(true).build() gives a bundle with module id
     * "m1", that URL, hideTitle true, every other boolean false, share flag 0 and the other
     * strings null.
     */
    public static class Builder {
        private String moduleID;
        private String moduleName;
        private String mRedirectUrl;
        private boolean mIsHideTitle;
        private boolean mIsShowCloseIcon;
        private String mCallbackId;
        private String mTitle;
        private String mTransflag;
        private boolean mIsH5Redirect;
        private int mShareFlag;
        private String mClientTag;
        private boolean mIsFirstPage;

        /**
         * The module id is taken up front; null is stored without a check, and setModuleID can
         * replace it later.
         */
        public Builder(String moduleId) {
            this.moduleID = moduleId;
        }

        public Builder setModuleID(String moduleID) {
            this.moduleID = moduleID;
            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder setRedirectUrl(String redirectUrl) {
            this.mRedirectUrl = redirectUrl;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.mIsHideTitle = hideTitle;
            return this;
        }

        public Builder setCallbackId(String callbackId) {
            this.mCallbackId = callbackId;
            return this;
        }


        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setTransflag(String transflag) {
            this.mTransflag = transflag;
            return this;
        }

        public Builder setH5Redirect(boolean h5Redirect) {
            this.mIsH5Redirect = h5Redirect;
            return this;
        }

        public Builder setShareFlag(int shareFlag) {
            this.mShareFlag = shareFlag;
            return this;
        }

        public Builder setShowCloseIcon(boolean showCloseIcon) {
            this.mIsShowCloseIcon = showCloseIcon;
            return this;
        }

        /**
         * The parameter has the same name as the field, so the this. qualifier is what makes the
         * assignment reach the field.
         */
        public Builder setClientTag(String mClientTag) {
            this.mClientTag = mClientTag;
            return this;
        }

        public Builder setFirstPage(boolean isFirstPage) {
            this.mIsFirstPage = isFirstPage;
            return this;
        }

        /**
         * Makes a fresh bundle on each call and copies every builder field into it, so one Builder
         * can produce several independent bundles, and later builder changes don't touch bundles
         * already built.
         */
        public RedirectBundle build() {
            RedirectBundle bundle = new RedirectBundle();
            bundle.setModuleID(moduleID);
            bundle.setModuleName(moduleName);
            bundle.setCallbackId(mCallbackId);
            bundle.setH5Redirect(mIsH5Redirect);
            bundle.setHideTitle(mIsHideTitle);
            bundle.setShareFlag(mShareFlag);
            bundle.setShowCloseIcon(mIsShowCloseIcon);
            bundle.setTransflag(mTransflag);
            bundle.setRedirectUrl(mRedirectUrl);
            bundle.setTitle(mTitle);
            bundle.setClientTag(mClientTag);
            bundle.setFirstPage(mIsFirstPage);

            return bundle;
        }


    }
}
