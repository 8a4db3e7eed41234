/*
 * Looks up album details and track lists through two sources, the Ximalaya SDK and the app's own
 * QtkService. getAlbumDetail asks the SDK's batch endpoint for one album and, when the first album
 * returned is paid, passes its id to getChargeAlbum. getTrackListById asks the SDK for up to 200
 * tracks of a free album, oldest first. getChargeAlbumTrackList asks QtkService for a 200-item
 * page of a paid album's tracks with the same sort. The methods share no state, and each result
 * arrives later in an asynchronous callback.
 */
package com.galmetra.android.defaults.qtk.util;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.mc.comp.listview.Page;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class CircleOpenAlbumUtil {
	//根据专辑id确定专辑是否收费
	private void getAlbumDetail(String albumId){
		Map<String, String> params = new HashMap<String, String>();
		// The batch endpoint takes the key "ids"; only one id is sent here, so only albums.get(0)
		// is read below.
		params.put("ids", albumId);
		CommonRequest.getBatch(params, new IDataCallBack<BatchAlbumList>() {

			@Override
			public void onSuccess(BatchAlbumList object) {
				if(object != null){
					List<Album> albums = object.getAlbums();
					// Guards against a null or empty album list before element 0 is read; a free
					// album falls through and nothing happens.
					if(ListUtil.isNotEmptyList(albums)){
						Album album = albums.get(0);
						if(album.isPaid()){
							//收费专辑
							getChargeAlbum(album.getId());
						}
					}
				}
			}

			@Override
			public void onError(int code, String message) {
			}
		});
	}
	
	//免费专辑：查看专辑内声音列表
	public void getTrackListById(long albumId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("album_id", String.valueOf(albumId));
		// Asks for up to 200 tracks in a single request, sorted by time ascending.
		params.put("count", "200");
		params.put("sort", "time_asc");
		CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {

			@Override
			public void onSuccess(TrackList object) {
			}

			@Override
			public void onError(int code, String message) {
				new AppErrorInfo().setCause(message);
			}
		});
	}

	//收费专辑。查看专辑内声音列表
	public void getChargeAlbumTrackList(long albumId){
		Map<String, Object> map = new HashMap<>();
		map.put("albumId", albumId);
		map.put("sort", "time_asc");

		Page<OpenTrackInfo> page = new Page<OpenTrackInfo>();
		// The page size of 200 matches the count used for free albums; the album id and sort go to
		// the service as direct arguments.
		page.setPageSize(200);
		QtkService qtkService = ServiceManager.getService(QtkService.class);
		Observable observable =  qtkService.listTrackInfoByAlbumId(page, albumId, "time_asc");
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<Page<OpenTrackInfo>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Page<OpenTrackInfo> openTrackInfoPage) {

			}
		});
	}

	public static void getAlbum(String albumId){
	}

	public void getChargeAlbum(long albumId) {
	}

}
