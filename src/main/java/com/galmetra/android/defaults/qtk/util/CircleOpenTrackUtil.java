/*
 * Opens a single track that was shared from a circle. enterQtkPlayActivity fetches the track with
 * the Ximalaya SDK batch-track request, and a track that is not both paid and non-free is queued
 * on QtkPlayService and opened in QtkPlayActivity. A track that is both paid and non-free goes to
 * isChargeTrack, which asks QtkService for the album's discounted price. A price of -1 leads to
 * getChargeTrackInfo, and any other value opens QtkAlbumDetailActivity with a toast.
 * getChargeTrackInfo loads the track's play data from QtkService, then addAlbumInfo fetches the
 * album from the SDK, merges both into a Track and starts playback the same way. Each step runs
 * inside the previous step's callback, so the chain runs strictly in order and uses the captured
 * Context when each callback fires.
 */
package com.galmetra.android.defaults.qtk.util;

import android.content.Context;
import android.content.Intent;

import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.ui.QtkAlbumDetailActivity;
import com.galmetra.android.defaults.qtk.ui.QtkPlayActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class CircleOpenTrackUtil {
	public static void enterQtkPlayActivity(String trackId, Context context) {
		LogUtil.debug("----------->", trackId);
		// The single id is wrapped in a list so the loop below can build the comma-separated "ids"
		// value that the batch request expects; with one id the result is just that id, e.g.
		// "123".
		List<String> trackIds = new ArrayList<String>(1);
		trackIds.add(trackId);

		StringBuilder sb = new StringBuilder();
		if (trackIds.size() > 0) {
			for (int i = 0; i < trackIds.size(); i++) {
				sb.append(trackIds.get(i));
				// A comma follows every id except the last, so ["1","2"] would become "1,2".
				if (i < trackIds.size() - 1) {
					sb.append(",");
				}
			}
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", sb.toString());
		CommonRequest.getBatchTracks(params, new IDataCallBack<BatchTrackList>() {

			@Override
			public void onSuccess(BatchTrackList object) {
				// A null response shows a short toast and does not navigate.
				if (object != null) {
					List<Track> tracks = object.getTracks();
					LogUtil.debug("------------>", String.valueOf(tracks.size()));

					if (ListUtil.isNotEmptyList(tracks)) {
						Track track = tracks.get(0);
						// Only a track that is paid and not marked free takes the charge path; for
						// example, paid=true with free=true still plays directly.
						if (track.isPaid() && !track.isFree()) {
							//收费声音
							isChargeTrack(track, context);
						} else {
							//免费声音
							// 喜马拉雅播放
							ArrayList<Track> datas = new ArrayList<Track>();
							datas.addAll(tracks);
							// Playback starts on the service before the screen opens, and the same
							// list and position 0 also go into the Intent extras under "TrackList"
							// and "pos".
							QtkPlayService.getInstance().playList(datas, 0);

							Intent intent = new Intent();
							intent.setClass(context, QtkPlayActivity.class);
							intent.putExtra("FROMPAGE", "circle");
							intent.putExtra("pos", 0);
							intent.putParcelableArrayListExtra("TrackList", datas);
							context.startActivity(intent);
						}
					}
				} else {
					ActivityUtils.showShortToast(context, "数据源错误");
				}
			}

			@Override
			public void onError(int code, String message) {
				// SDK errors show their message directly as a toast.
				ActivityUtils.showShortToast(context, message);
			}
		});
	}

	/**
	 * Decides what to do with a paid track from the album's discounted price, which QtkService
	 * returns; the observer captures track and context and uses them when the price arrives.
	 */
	private static void isChargeTrack(Track track, Context context) {
		QtkService qtkService = ServiceManager.getService(QtkService.class);
		Observable observable = qtkService.findDiscountedPriceByAlbumId(track.getAlbum().getAlbumId());
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<Double>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Double price) {
				// Only a price of exactly -1 moves on to getChargeTrackInfo; null or any other
				// value, e.g. 0 or 9.9, opens the album detail screen and shows a toast.
				if (null != price && price.doubleValue() == -1) {
					//全收费
					getChargeTrackInfo(track, context);
				} else {
					Intent intent = new Intent();
					intent.putExtra("FROMPAGE", "circle");
					intent.putExtra("album_id", String.valueOf(track.getAlbum().getAlbumId()));
					intent.putExtra("dimension", "");
					intent.setClass(context, QtkAlbumDetailActivity.class);
					context.startActivity(intent);

					ActivityUtils.showShortToast(context, "您暂无播放权限哦");
				}
			}
		});
	}

	/**
	 * Loads the full track info, including its play data, from QtkService by the track's data id,
	 * then passes it to addAlbumInfo with the album id of the original track.
	 */
	public static void getChargeTrackInfo(Track track, Context context) {
		QtkService qtkService = ServiceManager.getService(QtkService.class);
		Observable observable = qtkService.loadTrackInfoByTrackId(track.getDataId(), true);
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<OpenTrackInfo>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(OpenTrackInfo openTrackInfo) {
				addAlbumInfo(track.getAlbum().getAlbumId(), openTrackInfo, context);
			}
		});
	}

	/**
	 * Builds a playable Track from backend track info plus SDK album data: the album is fetched by
	 * id, and its title, covers, recommend source and update time are copied into a
	 * SubordinatedAlbum. That album is then attached to the converted Track.
	 */
	private static void addAlbumInfo(long albumId, OpenTrackInfo openTrackInfo, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", String.valueOf(albumId));
		CommonRequest.getBatch(params, new IDataCallBack<BatchAlbumList>() {

			@Override
			public void onSuccess(BatchAlbumList object) {
				if (object != null) {
					List<Album> albums = object.getAlbums();
					if (ListUtil.isNotEmptyList(albums)) {
						Album album = albums.get(0);
						if (album != null) {
							//如果获取到喜马拉雅专辑，则拼装SubordinatedAlbum。
							SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
							// The album id comes from the parameter, not from the fetched album.
							subordinatedAlbum.setAlbumId(albumId);
							subordinatedAlbum.setAlbumTitle(album.getAlbumTitle());
							subordinatedAlbum.setCoverUrlLarge(album.getCoverUrlLarge());
							subordinatedAlbum.setCoverUrlMiddle(album.getCoverUrlMiddle());
							subordinatedAlbum.setCoverUrlSmall(album.getCoverUrlSmall());
							subordinatedAlbum.setRecSrc(album.getRecommentSrc());
							subordinatedAlbum.setUptoDateTime(album.getUpdatedAt());


							//拼装Track
							Track track = OpenTrackInfoToTrackUtil.openTrackInfoToTrack(openTrackInfo);
							// OpenTrackInfoToTrackUtil does not set an album, so it is attached
							// here before playback.
							track.setAlbum(subordinatedAlbum);

							ArrayList<Track> datas = new ArrayList<Track>();
							datas.add(track);
							// Same start-up sequence as the free path: play a one-item list from
							// index 0, then open QtkPlayActivity with that list in the extras.
							QtkPlayService.getInstance().playList(datas, 0);
							Intent intent = new Intent();
							intent.setClass(context, QtkPlayActivity.class);
							intent.putExtra("FROMPAGE", "circle");
							intent.putExtra("pos", 0);
							intent.putParcelableArrayListExtra("TrackList", datas);
							context.startActivity(intent);
						}
					}
				}
			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}
}
