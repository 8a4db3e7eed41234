/*
 * Builds a multipart request from a local path and a compress flag, and sends it through the
 * Retrofit FileUploadService obtained from ServiceManager. The response passes through
 * RxJavaUtil's shared transformer for thread scheduling and error handling. Callers receive a cold
 * Observable, so nothing is sent until it is subscribed.
 */
package com.galmetra.android.defaults.app.utils;

import com.galmetra.android.defaults.app.business.domain.FileUploadResult;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Uploads a local file to the server's file store.
 */
public class FileUploadUtil {

    /**
     * Uploads the file as multipart form data (part "file") and emits the stored file's
     * information, whose storedFileId refers to it in later requests. Server errors (response
     * code other than success) are emitted as errors, as for the other services.
     *
     * @param filePath local path of the file
     * @param compress sent to the server as the "compress" form field: whether the stored image
     *                 may be compressed
     */
    public static Observable<FileUploadResult> uploadFileAndGetResult(String filePath, boolean compress) {
        File file = new File(filePath);
        // The content type is guessed from the file name's extension only. For example,
        // "photo.jpg" gives "image/jpeg", while an unknown or missing extension gives null and
        // falls back to application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        // The file is not read here. The body reads it when the request is written, so a missing
        // or unreadable file surfaces as an error from the Observable, not from this method.
        RequestBody fileBody = RequestBody.create(
                MediaType.parse(mimeType != null ? mimeType : "application/octet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // Sent as the text "true" or "false".
        RequestBody compressBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(compress));
        Observable<ResponseModel<FileUploadResult>> upload =
                ServiceManager.getService(FileUploadService.class).uploadFile(filePart, compressBody);
        return upload.compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    public interface FileUploadService {
        @Multipart
        @POST("fs/upload.do")
        Observable<ResponseModel<FileUploadResult>> uploadFile(@Part MultipartBody.Part file,
                                                               @Part("compress") RequestBody compress);
    }
}
