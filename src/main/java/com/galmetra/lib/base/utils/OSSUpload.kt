/*
 * Wraps the app's file upload for callers that work with object keys. The upload runs as an RxJava
 * 1 Observable, subscribed on the io scheduler and observed on the Android main thread, and its
 * result is handed to a plain (success, value) callback. The OSSObjectKeyModule overload only
 * unwraps the key and delegates.
 */
package com.galmetra.lib.base.utils

import com.galmetra.android.defaults.app.utils.FileUploadUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Uploads a local file to the app's own file service (FileUploadUtil, the upload the rest of the
 * app uses), off the main thread, and reports on the main thread.
 *
 * The service stores the file under an id of its own choosing, so dir only names the intended
 * place; no cloud storage SDK or credentials are available to honour it.
 *
 * @param filePath absolute path of the file
 * @param dir intended object key, e.g. "log/{corpCode}/{userId}/android_log.zip"
 * @param fileUrl called with (true, stored file id) or (false, error message)
 */
fun ossUploadFile(filePath: String, dir: String, fileUrl: (success: Boolean, url: String?) -> Unit) {
    // On success the callback gets the stored file id; on failure it gets the throwable's message,
    // which can be null. It runs on the main thread, so it may touch views directly.
    FileUploadUtil.uploadFileAndGetResult(filePath, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                fileUrl(true, result.storedFileId)
            }, { error ->
                fileUrl(false, error.message)
            })
}

/**
 * Same as above, with the object key built by OSSObjectKeyModule.
 */
fun ossUploadFile(filePath: String, objectKey: OSSObjectKeyModule, callback: (success: Boolean, url: String?) -> Unit) {
    ossUploadFile(filePath, dir = objectKey.objectKey, fileUrl = callback)
}
