/*
 * Base for audio capture sources: subclasses start and stop capture and pass PCM buffers to the
 * delegate, while init records sample rate and channel count and fixes bit depth at 16.
 */
package com.pelvador.vhalllive.common;

import com.pelvador.vhalllive.LiveParam;

public abstract class AudioCaptureAbstract {
	public  interface AudioCaptureDelegate
	{
		void onAudioData(byte[] pcmData,int len);
	}
	private  int 					mSampleRate   = 0;
	private  int 					mChannelNum 	= 0;
	private  int 					mBitRate		= 0;
	protected AudioCaptureDelegate mDataDelegate=null;
	public void setDataDelegate(AudioCaptureDelegate datadelegage) {
		mDataDelegate = datadelegage;
	}
	public  int  getSampleRate(){return mSampleRate;};
	public  int  getChannelNum() {return mChannelNum;};
	public  int  getBitRate() { return mBitRate;};

	public abstract boolean startAudioCapture() ;
	public abstract boolean stopAudioCapture();
	/**
	 * 初始化音频配置
	 * @param sampleRate 采样率
	 * @param channalNum 通道数
	 */
	public boolean init(int sampleRate,int channalNum)
	{
		mSampleRate = sampleRate;
		mChannelNum = channalNum;
		mBitRate = 16;  //采样位数默认16
		// Writes the rate and channel count into the shared push parameters, so init must run
		// before pushing starts.
		LiveParam.PushParam param = LiveParam.getPushParam();
		param.channel_num = mChannelNum;
		param.sample_rate = mSampleRate;
		return true;
	}
}
