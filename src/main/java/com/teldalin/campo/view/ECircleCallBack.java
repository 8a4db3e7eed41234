/*
 * Declares callbacks for choosing photos, uploading, showing and clearing cached images, fetching
 * thumbnails and company icons, notifying data and launching an activity for a request code.
 */
package com.teldalin.campo.view;

import com.teldalin.campo.jsobject.CacheImgInfo;
import com.teldalin.campo.jsobject.CompanyIconData;
import com.teldalin.campo.jsobject.CompanyThumbnailData;
import com.teldalin.campo.jsobject.ImageInfo;
import com.teldalin.campo.jsobject.UploadCacheImage;

public interface ECircleCallBack {
    /**
     * The plugin argument is typed Object, so an implementation has to cast it to whatever plugin
     * type it expects.
     */
    void callChoicePhoto(ImageInfo imageInfo, Object cordovaplugin);

    void callNotifydata(String data);

    void callIntentAct(int requestCode, Object cordovaplugin);

    void uploadCacheImage(UploadCacheImage UploadCacheImage);

    void getThumbnail(CacheImgInfo CacheImgInfo);

    void clearCacheImg(CacheImgInfo CacheImgInfo);

    void showCacheImage(ImageInfo ImageInfo);

    void getThumbnailByCompany(CompanyThumbnailData CompanyThumbnailData);

    void getCompanyIcon(CompanyIconData CompanyIconData);
}
