/*
 * Builds the JSON parameter strings for publishing and watching a live stream. It keeps one lazily
 * created PushParam and one WatchParam for all callers. For publishing, getParamStr first runs
 * deviceFilter, which looks up the device model in a built-in per-device table of allowed
 * resolutions and frame rates. It may lower pixel_type and frame_rate, and if so refreshes the
 * width and height before serializing. The enums here give the int codes written into those
 * strings, and readTextFile loads a raw resource as text.
 */
package com.pelvador.vhalllive;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播参数配置类
 */
public class LiveParam implements Constants {

	private static final String TAG = "LiveParam";

	/**
	 * Appends a newline after each line, so the result ends with one even if the resource does
	 * not; a read error returns null instead of partial text.
	 */
	public static String readTextFile(Context context, int resid){
		InputStream inputStream =  context.getResources().openRawResource(resid);
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
	    StringBuilder result = new StringBuilder();
	    String temp;
	    try{
	            while( (temp = br.readLine() ) != null){
	            	result.append(temp).append("\n");
	            }
	    }catch(Exception ex){
	    	ex.printStackTrace();
	        return null;
	    }
	    return result.toString();
	}

    /**
     * Keyed by device model, then by "480p", "720p" and "1080p", each saying whether 10, 15 and 25
     * fps are allowed; deviceFilter parses it again on every call.
     */
    private static String blacklist = "{\n" +
            "  \"MI 4LTE\" : {\n" +
            "    \"1080p\" : {\n" +
            "      \"10fps\" : false,\n" +
            "      \"15fps\" : false,\n" +
            "      \"25fps\" : false\n" +
            "    },\n" +
            "    \"480p\" : {\n" +
            "      \"10fps\" : true,\n" +
            "      \"15fps\" : true,\n" +
            "      \"25fps\" : false\n" +
            "    },\n" +
            "    \"720p\" : {\n" +
            "      \"10fps\" : true,\n" +
            "      \"15fps\" : false,\n" +
            "      \"25fps\" : false\n" +
            "    }\n" +
            "  },\n" +
            "  \"HUAWEI P7-L07\" : {\n" +
            "    \"1080p\" : {\n" +
            "      \"10fps\" : false,\n" +
            "      \"15fps\" : false,\n" +
            "      \"25fps\" : false\n" +
            "    },\n" +
            "    \"480p\" : {\n" +
            "      \"10fps\" : true,\n" +
            "      \"15fps\" : true,\n" +
            "      \"25fps\" : false\n" +
            "    },\n" +
            "    \"720p\" : {\n" +
            "      \"10fps\" : false,\n" +
            "      \"15fps\" : false,\n" +
            "      \"25fps\" : false\n" +
            "    }\n" +
            "  }\n" +
            "}";


	/**
	 * Written as "platform" into both the push and the watch parameter strings.
	 */
	private static final int platform = 1;
	
	/**
	 * Build.MODEL is both the lookup key into blacklist and the "device_type" value sent in both
	 * parameter strings.
	 */
	private static String device_type = Build.MODEL;
	private static String device_identifier = "";
	
	/**
	 * Created on first get and then shared by every caller, so a setting changed through one
	 * reference is seen through all.
	 */
	private static PushParam push_param = null;
	private static WatchParam warch_param = null;
	
	public static PushParam getPushParam(){
		if(push_param == null){
			push_param = new PushParam();
		}
		return push_param;
	}
	
	public static WatchParam getWarchParam(){
		if(warch_param == null){
			warch_param = new WatchParam();
		}
		return warch_param;
	}
	

	/**
	 * Obtained only through getWarchParam, since the constructor is private.
	 */
	public static class WatchParam{
		public int watch_timeout = 5000;  /*连接超时毫秒数*/
		public int watch_reconnect_times = 3;/*重连次数*/
		public int buffer_time = 6;/*buffer时长*/
		/**
		 * Held as the int code of VideoDecoderMode and written out unchanged by getParamStr.
		 */
		private int video_decoder_mode = VideoDecoderMode.kVideoDecoderModeSoftware.getValue();/*解码模式 软解硬解*/
		public LiveFormat live_format = LiveFormat.kLiveFormatRtmp;//直播源包格式  RTMP或FLV
		private WatchParam(){
		}
		
	    public int getVideo_decoder_mode() {
			return video_decoder_mode;
		}

		public void setVideo_decoder_mode(int video_decoder_mode) {
			this.video_decoder_mode = video_decoder_mode;
		}

		/**
		 * Writes the fields as they stand, with no device check; live_format goes out as its int
		 * code, so kLiveFormatRtmp becomes 1.
		 */
		public String getParamStr(){
			JSONObject obj=new JSONObject();
			try {
				obj.put("watch_timeout",watch_timeout);
				obj.put("watch_reconnect_times",watch_reconnect_times);
				obj.put("buffer_time",buffer_time);
				obj.put("video_decoder_mode", video_decoder_mode);
				obj.put("platform",platform);
				obj.put("device_type",LiveParam.device_type);
				obj.put("device_identifier",LiveParam.device_identifier);
				obj.put("live_format", live_format.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}						
			return obj.toString();
		}
	}
	
	/**
	 * Obtained only through getPushParam. Resolution and frame rate can be changed by deviceFilter
	 * each time getParamStr runs.
	 */
	public static class PushParam{
		/**
		 * Result of the last deviceFilter run; 0 until getParamStr has been called.
		 */
		private int mParamState;
		private int frame_rate = 15;/*10 - 25*/
		public int video_width = 640;/*视频宽*/
		public int video_height = 480;/*视频高*/
		public int video_bitrate = 400*1000;/*视频码率bite*/
		public int audio_bitrate = 16000; /*音频码率bite*/
		public int sample_rate = 16000; /*音频采样率*/
		public int channel_num = 1; /*音频声道数 默认1个*/
		private int src_sample_fmt=VHAVSampleFormat.VH_AV_SAMPLE_FMT_S16.getValue();
		public int publish_timeout = 5000;  /*连接超时timeout单位毫秒*/
		public int publish_reconnect_times = 5; /*重连次数times*/
		public int encode_type=VideoEncoderMode.kVideoEncoderModeSoftware.getValue();//软编
		/**
		 * Nonzero swaps width and height in getParamStr, so 640x480 goes out as width 480 and
		 * height 640.
		 */
		public int orientation = 0; //orientation=0 时按横屏分辨率输出宽高，否则宽高互换为竖屏分辨率
		public int live_publish_model=LivePublishModel.kLivePublishModelVideoAndAudio.getValue();//推流模式 推视频帧和音频帧
		public int encode_pix_fmt=EncodePixFmt.kEncodePixFmtYUV420spNV12.getValue();
		private int pixel_type=1;//分辨率
		public int live_format = LiveFormat.kLiveFormatRtmp.getValue();//直播源包格式  RTMP或FLV
		public boolean is_open_noise_suppression=true;//降噪参数
		private PushParam(){
		}
		
		//480p=1   720p=2   1080p=3
		public int getPixel_type() {
			return pixel_type;
		}

		/**
		 * An invalid value such as 7 stores 1. getVideoWidth(7) and getVideoHeight(7) fall to
		 * their defaults, so the size still becomes 640x480. A value of 2 gives 1280x720.
		 */
		public void setPixel_type(int pixel_type) {
			if(pixel_type==1||pixel_type==2||pixel_type==3){
				this.pixel_type = pixel_type;
			} else {
				this.pixel_type = 1;		/* 分辨率不合法时使用默认的 480p */
			}
			// Width and height are set here, and again in getParamStr when deviceFilter lowers
			// pixel_type.
			video_width=getVideoWidth(pixel_type);
			video_height=getVideoHeight(pixel_type);
		}

		public int getFrame_rate() {
			return frame_rate;
		}

		/**
		 * Clamped to 10..25: 30 becomes 25 and 5 becomes 10.
		 */
		public void setFrame_rate(int frame_rate) {
			if(frame_rate<10){
				frame_rate=10;
			}
			if(frame_rate>25){
				frame_rate=25;
			}
			this.frame_rate = frame_rate;
		}

		private int getVideo_width(){
			return video_width;
		}
		
		private int getVideo_height(){
			return video_height;
		}				
		
		public int getParamState(){
			return mParamState;
		}
		
		/**
		 * Lowest and highest allowed frame rate for one resolution; max 0 means no rate is
		 * allowed.
		 */
		private class Section {
			public int min = 0;
			public int max = 0;
		}
		
		/**
		 * optBoolean gives false for a missing key. min is 10 if 10fps is allowed, and max is the
		 * highest allowed of 15 and 25, else min. For example true/true/false gives 10..15,
		 * true/false/false gives 10..10, and all false gives max 0.
		 */
		private Section fpsSection(JSONObject resolutionObj) throws JSONException{
			boolean is10fps = resolutionObj.optBoolean("10fps");
			boolean is15fps = resolutionObj.optBoolean("15fps");
			boolean is25fps = resolutionObj.optBoolean("25fps");
			
			Section section = new Section();

			if(is10fps)section.min = 10;
			if(is15fps)section.max = 15;
			if(is25fps)section.max = 25;
			if(section.max == 0)section.max = section.min;
			
			return section;
		}
		
		/**
		 * mParamState: 0 means unchanged, -1 means frame rate or resolution was lowered, -2 means
		 * even 480p is unsupported. Resolutions step down 1080p to 720p to 480p. Lowering
		 * pixel_type here does not update video_width and video_height; getParamStr does that.
		 */
		private void deviceFilter(){
			// Reset first, so a model that is not in the table, or a resolution that fits, reports
			// 0.
			mParamState = 0;
			
			try {
				JSONObject object = new JSONObject(blacklist);
				// isNull is true for a missing key, so models not in the table keep their settings
				// untouched.
				if(!object.isNull(device_type))
				{
					JSONObject phone = object.getJSONObject(device_type);
					switch (pixel_type) {
					case 1:
					{
						JSONObject obj = phone.getJSONObject("480p");
						Section section = fpsSection(obj);
						// At 480p there is nothing lower to fall back to; -2 leaves pixel_type and
						// frame_rate as they were.
						if(section.max == 0){
							mParamState = -2;
						}
						else if(frame_rate > section.max){
							frame_rate = section.max;
							mParamState = -1;
						}
					}
						break;
					case 2:
					{
						JSONObject obj = phone.getJSONObject("720p");
						Section section = fpsSection(obj);
						if(section.max == 0){
							mParamState = -1;
							pixel_type = 1;

							JSONObject obj_1 = phone.getJSONObject("480p");
							Section section_1 = fpsSection(obj_1);
							if(section_1.max == 0){
								mParamState = -2;
							}
							else if(frame_rate > section_1.max){
								frame_rate = section_1.max;
								mParamState = -1;
							}
						}
						else if(frame_rate > section.max){
							frame_rate = section.max;
							mParamState = -1;
						}
					}
						break;
					case 3:
					{
						JSONObject obj = phone.getJSONObject("1080p");
						Section section = fpsSection(obj);
						// For example, 1080p at 25fps on a model with no 1080p rates and 720p
						// allowing only 10fps drops to pixel_type 2 and frame_rate 10, with state
						// -1.
						if(section.max == 0){
							mParamState = -1;
							pixel_type = 2;

							JSONObject obj_1 = phone.getJSONObject("720p");
							Section section_1 = fpsSection(obj_1);
							if(section_1.max == 0){
								mParamState = -1;
								pixel_type = 1;

								JSONObject obj_2 = phone.getJSONObject("480p");
								Section section_2 = fpsSection(obj_2);
								if(section_2.max == 0){
									mParamState = -2;
								}
								else if(frame_rate > section_2.max){
									frame_rate = section_2.max;
									mParamState = -1;
								}
							}
							else if(frame_rate > section_1.max){
								frame_rate = section_1.max;
								mParamState = -1;
							}
						}
						else if(frame_rate > section.max){
							frame_rate = section.max;
							mParamState = -1;
						}
					}
						break;

					default:
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * deviceFilter changes the stored pixel_type and frame_rate, so the lowered values persist
		 * and later calls start from them.
		 */
		public String getParamStr(){
			
			int requested_pixel_type = pixel_type;
			deviceFilter();
			// Width and height are recomputed only when the filter lowered the resolution, so a
			// video_width or video_height set directly is otherwise kept.
			if(pixel_type != requested_pixel_type){
				video_width=getVideoWidth(pixel_type);
				video_height=getVideoHeight(pixel_type);
			}
			
			JSONObject obj=new JSONObject();
			try {
				  if (orientation == 0) { 				//横屏：宽高按配置输出；竖屏：宽高互换
				    obj.put("width", video_width);
				    obj.put("height", video_height);
				  } else { 
				    obj.put("width", video_height);
				    obj.put("height", video_width);
				  }
				obj.put("frame_rate", frame_rate);
				obj.put("bit_rate", video_bitrate);
				obj.put("sample_rate", sample_rate);
				obj.put("ch_num", channel_num);
				obj.put("audio_bitrate", audio_bitrate);
				obj.put("publish_timeout",publish_timeout);
				obj.put("publish_reconnect_times",publish_reconnect_times);
				obj.put("live_publish_model",live_publish_model);
				obj.put("encode_pix_fmt",encode_pix_fmt);
				obj.put("encode_type", encode_type);
				obj.put("platform",platform);
				obj.put("device_type",LiveParam.device_type);
				obj.put("device_identifier",LiveParam.device_identifier);
				obj.put("live_format", live_format);
				obj.put("is_open_noise_suppression",is_open_noise_suppression);
				obj.put("src_sample_fmt",src_sample_fmt);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			
			return obj.toString();
		}
	}
	
	/**
	 * 1 maps to 640, 2 to 1280 and 3 to 1920; any other value gives 640, matching setPixel_type's
	 * fallback to 1.
	 */
	public static final int getVideoWidth(int pixel_type){
		switch(pixel_type){
		case 1:return 640;
		case 2:return 1280;
		case 3:return 1920;
		}
		return 640;
	}

	/**
	 * 1 maps to 480, 2 to 720 and 3 to 1080; any other value gives 480.
	 */
	public static final int getVideoHeight(int pixel_type){
		switch(pixel_type){
			case 1:return 480;
			case 2:return 720;
			case 3:return 1080;
		}
		return 480;
	}

	/**
	 * Each enum below carries the int code that the parameter strings use, read through getValue.
	 */
	public enum VideoDecoderMode
	{
		  kVideoDecoderModeSoftware(1),
		  kVideoDecoderModeHardware(2);
		  private int _value;

		  private VideoDecoderMode(int value){
			  _value = value;
		  }
		  public int getValue(){
			  return _value;
		  }
	}
	public enum VideoEncoderMode
	{
		  kVideoEncoderModeSoftware(0),
		  kVideoEncoderModeHardware(1); 
		  private int _value;

		  private VideoEncoderMode(int value){
			  _value = value;
		  }
		  public int getValue(){
			  return _value;
		  }
	}

	public enum PelvaDorStreamType { 
		kPelvaDorStreamTypeNone(0),
		kPelvaDorStreamTypeVideoAndAudio(1), 
		kPelvaDorStreamTypeOnlyVideo(2),
		kPelvaDorStreamTypeOnlyAudio(3);
		
		private int _value;
		private PelvaDorStreamType(int value){
			_value = value;
		}
		public int getValue(){
			return _value;
		}
	}

	public enum LivePublishModel { 
		kLivePublishModelNone(0), 
		kLivePublishModelVideoAndAudio(1), 
		kLivePublishModelOnlyVideo(2),
		kLivePublishModelOnlyAudio(3);
		
		private int _value;
		private LivePublishModel(int value){
			_value = value;
		}
		public int getValue(){
			return _value;
		}
	}


	public enum LiveFormat{
		kLiveFormatNone(0),
		kLiveFormatRtmp(1), 
		kLiveFormatFlV(2);
		
		private int _value;
		private LiveFormat(int value){
			_value = value;
		}
		public int getValue(){
			return _value;
		}
	}


	public enum EncodePixFmt
	{
		  kEncodePixFmtYuv420spNV21(0), 
		  kEncodePixFmtYUV420spNV12(1), 
		  kEncodePixFmtYUV420pYV21(2), 
		  kEncodePixFmtYUV420pYV12(3); 
		  
		  private int _value;

		  private EncodePixFmt(int value){
			  _value = value;
		  }
		  public int getValue(){
			  return _value;
		  }
	}

	//采样格式的定义  
	public enum VHAVSampleFormat
	{
		VH_AV_SAMPLE_FMT_NONE(-1),
		VH_AV_SAMPLE_FMT_U8(0),    ///< unsigned 8 bits  
		VH_AV_SAMPLE_FMT_S16(1),   ///< signed 16 bits  
		VH_AV_SAMPLE_FMT_S32(2),   ///< signed 32 bits  
		VH_AV_SAMPLE_FMT_FLT(3),   ///< float  
		VH_AV_SAMPLE_FMT_DBL(4);///< double
		  
		private int _value;
		private VHAVSampleFormat(int value){
		  _value = value;
		}
		public int getValue(){
		  return _value;
		}
	}
}
