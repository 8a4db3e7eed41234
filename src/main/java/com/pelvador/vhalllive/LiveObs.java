/*
 * Relays live events, raw audio and video, and H.264 frames to one LiveCallback, and runs a
 * hardware H.264 decoder on request. onHWDecodeVideo creates a VideoDecoder from the first frame's
 * size and feeds it frames. getHWDecodeVideo pulls a decoded frame into the static videoInfo,
 * which all instances share. onEvent closes the decoder on the decoder init and destroy events, so
 * the next frame builds a new one. With no callback set, events and data are dropped and
 * onRawAudio returns -1.
 */
package com.pelvador.vhalllive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播事件/数据回调基类
 */
public class LiveObs {
	private static final String TAG = "LiveObs";
	public static final int OK_PublishConnect = 0;
    public static final int ERROR_PublishConnect = 1;
    public static final int OK_WatchConnect = 2;
    public static final int ERROR_WatchConnect = 3;
    public static final int StartBuffering = 4;
    public static final int StopBuffering = 5;
    public static final int ERROR_Param = 6;
	public static final int ERROR_Recv = 7;
	public static final int ERROR_Send = 8;
	public static final int INFO_Speed_Upload = 9;
	public static final int INFO_Speed_Download = 10;
	public static final int INFO_NetWork_Status = 11;
	public static final int INFO_Decoded_Video = 12;
	public static final int INFO_Decoded_Audio = 13;
	public static final int Upload_Network_Exception = 14;
	public static final int Upload_Network_OK = 15;
	public static final int CDN_Start_Switch = 16;
	public static final int Recv_Stream_Type = 17;
	public static final int VIDEO_QUEUE_FULL = 18;
	public static final int AUDIO_QUEUE_FULL = 19;
	public static final int VIDEO_ENCODE_BUSY = 20;
	public static final int VIDEO_ENCODE_OK = 21;
	
	/**
	 * Connection failed, the SDK is reconnecting the streaming server
	 */
	public static final int RECONNECTING = 22;
	
    public static final int AUDIO_RECORD_INIT_ERROR = 101;
    public static final int HWDecoder_Video_Init = 101;
	public static final int HWDecoder_Video_Destory = 102;

	/**
	 * Null until set by the constructor or setCallback; every relay method checks it first.
	 */
	private LiveCallback mObserver = null;
	
    public static class DecodeVideoInfo{
    	public byte[] data;
        public int mediaFormat;
    	public int size;
    	public long ts;
    	public int width;
    	public int height;
    }
    private VideoDecoder mVideoDecoder = null;
    /**
     * Static, so every LiveObs writes decoded frames into this one object; onHWDecodeVideo creates
     * it and getHWDecodeVideo fills and returns it.
     */
    public static DecodeVideoInfo videoInfo = null;
	
	public LiveObs(){
		
	}
	
	public LiveObs(LiveCallback observer){
		mObserver = observer;
	}
	
	public void setCallback(LiveCallback observer){
		mObserver = observer;
	}
	
	/**
	 * The two decoder events close any current decoder; every event, these two included, is then
	 * passed to the callback.
	 */
	public void onEvent(int type, String msg){
		  if(type == HWDecoder_Video_Init){		
				LogManager.i(TAG,"HWDecoder_Video_Init------------>"+msg);
			try {
				// For the init event the decoder is closed only if msg parses as JSON; a bad msg
				// throws before the close and leaves the old decoder in place.
				JSONObject obj=new JSONObject(msg);
				if(mVideoDecoder!=null)
				{
					//close mvideodecoder
					LogManager.i(TAG,"HWDecoder_Video_Init will close");
					mVideoDecoder.close();
					mVideoDecoder=null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}		
			
			  
			  
		  }else if(type == HWDecoder_Video_Destory){
			  LogManager.i(TAG,"HWDecoder_Video_Destory------------>"+msg);
			  	if(mVideoDecoder!=null){	
				mVideoDecoder.close();
				mVideoDecoder = null;
			  }
		  }
		if(mObserver != null){
			mObserver.notifyEvent(type, msg);
		}
	}
	
	public void onRawVideo(byte[] data, int size, int w, int h)
	{
		if(mObserver != null){
			mObserver.notifyVideoData(data);
		}
	}

	/**
	 * Returns the callback's own result, or -1 when no callback is set.
	 */
	public int onRawAudio(byte[] data, int size)
	{
		if(mObserver != null){
			return mObserver.notifyAudioData(data, size);
		}
		return -1;
	}
	
	public void onH264Video(byte[] data, int size, int type)
	{
		if(mObserver != null){
			mObserver.onH264Video(data, size,type);
		}
	}
	/**
	 * 硬解码一帧 H.264 数据，首次调用时创建解码器
	 * data: H.264帧数据
	 * ts: 时间戳
	 * 解码成功返回 1，否则返回 0
	 * */
	public int onHWDecodeVideo(byte[] data, int size, int width, int height, long ts)
	{
		if (videoInfo == null) {
			videoInfo = new DecodeVideoInfo();
		}
		LogManager.d(TAG,"onHWDecodeVideo.");
		int ret = 0;
		// The decoder takes its size from the first frame after creation or a close; later frames
		// of another size reuse it until an init or destroy event closes it.
		if(mVideoDecoder==null){
			mVideoDecoder = new VideoDecoder(width, height);
			ret = mVideoDecoder.init();
			// The init result is only logged: the decoder is kept either way and ret is replaced
			// below by the Decode result, so the method returns 1 or 0.
			if (ret != 0) {
				LogManager.d(TAG,"decoder init failed.");
			}
			else{
				LogManager.i(TAG,"VideoDecoder Init success" );
			}
		}
		if(mVideoDecoder!=null){
			if(mVideoDecoder.Decode(data,ts)){
				ret = 1;
			}else{
				ret = 0;
			}
		}
		return ret;
		
	}

	
	/**
	 * Returns the shared videoInfo, so each successful call overwrites the frame an earlier call
	 * returned. It returns null when no decoder exists yet or GetDecodeVideoFrame returns a
	 * negative value.
	 */
	public Object getHWDecodeVideo(){	
		if(mVideoDecoder!=null){
			int ret = mVideoDecoder.GetDecodeVideoFrame(videoInfo);
			if(ret >= 0) {				
				LogManager.d(TAG,"getHWDecodeVideo successed.");				
				return videoInfo;	
			} 
			else {
				LogManager.d(TAG,"getHWDecodeVideo failed.");
				return null;
			}
		}
		LogManager.d(TAG,"getHWDecodeVideo failed.");
		return null;
		
	}
	
	
	/**
	 * Receiver for everything LiveObs relays; notifyAudioData's return value becomes onRawAudio's
	 * result.
	 */
	public interface LiveCallback
	{
		public void notifyEvent(int type, String msg);
		public void notifyVideoData(byte[] data);
		public int notifyAudioData(byte[] data, int size);
		public void onH264Video(byte[] data, int size, int type);
	}
}
