/*
 * Wraps one instance of the native live library, which is either a publisher or a player. The
 * constructor creates the native instance and stores the index it returns. Each public instance
 * method passes that index to a private native method of the same name. DestoryVinnyLive releases
 * the instance and resets the index, and finalize calls it when the object is collected. Static
 * natives for pixel-format conversion and rotation work without an instance.
 */
package com.pelvador.vhalllive;

/**
 * 底层so 调用接口类
 */
public class NativeLive {
	
	/**
	 * Stays -1 when creation fails or after DestoryVinnyLive; the wrappers still pass it to the
	 * native calls.
	 */
	private int index = -1;
	
	private NativeLive() {}
	
	/**
	 * livetype takes a LiveCreateType code. A negative result is logged and leaves index at -1.
	 */
	public NativeLive(int livetype) {
		int ret = CreateVinnyLive(livetype);
		if(ret >= 0){
			index = ret;
			LogManager.d("CreateVinnyLive(livetype) index:"+index);
		}else{
			LogManager.e("CreateVinnyLive(livetype) Error Code:"+ret);
		}
	}
	
	/**
	 * Runs DestoryVinnyLive on collection. If it was already called explicitly, the native destroy
	 * is called again with index -1.
	 */
	@Override
	protected void finalize() throws Throwable {
		DestoryVinnyLive();
		super.finalize();
	}
	
	/**
	 * Each public wrapper from here on only adds this instance's index to the native call and
	 * returns its result unchanged.
	 */
	public int AddPushObs(Object obj){
		return AddPushObs(obj, index);
	}

	public int AddPlayerObs(Object obj){
		return AddPlayerObs(obj, index);
	}
	
	public int SetParam(String param, int paramtype){
		return SetParam(param, paramtype, index);
	}

	public int SetMonitorLogParam(String param){
		return SetMonitorLogParam(param, index);
	}
	
	public int StartPublish(String url ){
		return StartPublish(url, index);
	}

	public int StopPublish(){
		return StopPublish(index);
	}

	public int StartRecv(String urls){
		return StartRecv(urls, index);
	}
	
	public int StopRecv(){
		return StopRecv(index);
	}
	
	public int PushVideoData(byte[] data, int size){
		return PushVideoData(data, size, index);
	}

	public int PushAudioData(byte[] data, int size){
		return PushAudioData(data, size, index);
	}

	public int PushH264Data(byte[] data, int size, int ts){
		return PushH264Data(data, size, ts, index);
	}

	public int PushAACData(byte[] data, int size){
		return PushAACData(data, size, index);
	}

	public int PushH264DataTs(byte[] data, int size, int ts, long timestamp){
		return PushH264DataTs(data, size, ts, timestamp, index);
	}
	
	public int PushAACDataTs(byte[] data, int size, int ts, long timestamp) {
		return PushAACDataTs(data, size, ts, timestamp, index);
	}
	
	/**
	 * Resetting index makes later calls on this object pass -1 rather than the released index.
	 */
	public void DestoryVinnyLive(){
		DestoryVinnyLive(index);
		index = -1;
	}
	
	public int GetRealityBufferTime(){
		return GetRealityBufferTime(index);
	}
	
	public int SetVolumeAmplificateSize(float value){
		return SetVolumeAmplificateSize(value, index);
	}
	
	static {
        // Both libraries load once, when the class is first initialized; if either cannot be
        // found, System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("ffmpeg");
		System.loadLibrary("PelvadorLiveApi");
	}
	
	/**
	 * The static natives need no created instance and no index.
	 */
	public static native void EnableDebug(boolean flag);
	
	public static native String GetVersion();

	public static native void YUV420spRotate90(byte[] src, byte[] dst, int srcWidth, int srcHeight, int yuvType);

	public static native void YUV420spToRBGA(byte[] src, byte[] dst, int width, int height);

	public static native void SwapNV212SemiPlanar(byte[] src, byte[] dst, int srcWidth, int srcHeight);

	public static native void SwapNV212YuvPlanar(byte[] src, byte[] dst, int srcWidth, int srcHeight);

	public static native void SwapYV122SemiPlanar(byte[] src, byte[] dst, int srcWidth, int srcHeight);

	public static native void SwapYV122YuvPlanar(byte[] src, byte[] dst, int srcWidth, int srcHeight);

	public static native void ConvertABGRPlaneToData(byte[] src, byte[] dst, int width, int height, int lsize, int psize);

	public static native void ConvertARGB8888ToYUV420SP(byte[] src, byte[] dst, int width, int height);

	public static native void ConvertABGR8888ToYUV420SP(byte[] src, byte[] dst, int width, int height);

	public static native void ConvertRGBA8888ToYUV420SP(byte[] src, byte[] dst, int width, int height);

	public static native void RGBARotate(byte[] src, byte[] dst, int srcWidth, int srcHeight);
	

	/**
	 * Returns the new instance's index when it is zero or more, and an error code when negative.
	 */
	private native int CreateVinnyLive(int livetype);

	private native int AddPushObs(Object obj, int index);

	private native int AddPlayerObs(Object obj, int index);
	
	private native int SetParam(String param, int paramtype, int index);

	private native int SetMonitorLogParam(String param, int index);

	private native int StartPublish(String url, int index);

	private native int StopPublish(int index);

	private native int StartRecv(String urls, int index);
	
	private native int StopRecv(int index);
	
	private native int PushVideoData(byte[] data, int size, int index);

	private native int PushAudioData(byte[] data, int size, int index);

	private native int PushH264Data(byte[] data, int size, int ts, int index);

	private native int PushAACData(byte[] data, int size, int index);

	private native int PushH264DataTs(byte[] data, int size, int ts, long timestamp, int index);
	
	private native int PushAACDataTs(byte[] data, int size, int ts, long timestamp, int index);

	private native void DestoryVinnyLive(int index);	
	
	private native int GetRealityBufferTime(int index);	

	private native int SetVolumeAmplificateSize(float value, int index);
	
	/**
	 * Its getValue code is what the NativeLive constructor passes to CreateVinnyLive.
	 */
	public enum LiveCreateType {
	    /** "用于创建 VinnyPublishLive so 接口实例" */
		kLivePublish(0), 

	    /** "用于创建 VinnyPlayerLive so 接口实例" */
		kLivePlayer(1);

		private int _value;
		private LiveCreateType(int value){
		  _value = value;
		}
		public int getValue(){
		  return _value;
		}
	}
}
