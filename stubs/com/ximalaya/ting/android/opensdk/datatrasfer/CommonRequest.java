/*
 * Stand-in for the Ximalaya open SDK's requests (com.ximalaya.ting.android.opensdk.datatrasfer),
 * which no registry serves. The SDK asks Ximalaya's open platform; this stand-in asks the server
 * that the setting "ximalaya.url" names (a system property; by default the stand-in backend on this
 * machine), with the caller's parameters as the query, and turns the JSON reply into the models
 * with Gson. A reply other than 200 is an error with that status and the reply's text. The answer
 * comes back on the main thread, as the SDK's does. The stand-in backend asks for no app key.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedAlbumColumnDetail;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedSearchList;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class CommonRequest {

    private static final CommonRequest INSTANCE = new CommonRequest();

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    /**
     * This does nothing in this stub, unlike the Ximalaya SDK, which must be initialised with the
     * app secret before its requests can be made.
     */
    public void init(Context context, String appSecret) {
    }

    public void setAppkey(String appKey) {
    }

    public void setPackid(String packId) {
    }

    /** An album's tracks, a page at a time ("album_id", "count", "page", "sort"). */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        request("tracks/album", params, TrackList.class, callBack);
    }

    /** Albums by their ids ("ids", comma-separated). */
    public static void getBatch(Map<String, String> params, IDataCallBack<BatchAlbumList> callBack) {
        request("albums/batch", params, BatchAlbumList.class, callBack);
    }

    /** Tracks by their ids ("ids", comma-separated). */
    public static void getBatchTracks(Map<String, String> params, IDataCallBack<BatchTrackList> callBack) {
        request("tracks/batch", params, BatchTrackList.class, callBack);
    }

    /** The albums of a column ("id", "count", "dimensions"). */
    public static void getCustomizedAlbumColumDetail(Map<String, String> params,
            IDataCallBack<CustomizedAlbumColumnDetail> callBack) {
        request("columns/detail", params, CustomizedAlbumColumnDetail.class, callBack);
    }

    /** Tracks and albums whose title holds the query ("q"). */
    public static void searchCustomizedTrackOrAlbum(Map<String, String> params,
            IDataCallBack<CustomizedSearchList> callBack) {
        request("search/customized", params, CustomizedSearchList.class, callBack);
    }

    private static <T> void request(String path, Map<String, String> params, Class<T> type,
            IDataCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                StringBuilder url = new StringBuilder(System.getProperty("ximalaya.url", "http://127.0.0.1:8080/ximalaya"))
                        .append('/').append(path).append('?');
                for (Map.Entry<String, String> param : params.entrySet()) {
                    url.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8")).append('&');
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                int status = connection.getResponseCode();
                InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                }
                String text = body.toString("UTF-8");
                if (status == 200) {
                    T result = new Gson().fromJson(text, type);
                    main.post(() -> callBack.onSuccess(result));
                } else {
                    main.post(() -> callBack.onError(status, text));
                }
            } catch (Exception e) {
                main.post(() -> callBack.onError(-1, String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
