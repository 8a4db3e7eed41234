/*
 * Starts and stops an AudioRecordThread at the configured sample rate and channel count, and
 * passes each captured buffer on to the delegate set on the base class.
 */
package com.pelvador.vhalllive;

import com.pelvador.vhalllive.common.AudioCaptureAbstract;

public class VHAudioCapture extends AudioCaptureAbstract implements AudioRecordThread.AudioDataDelegate {
	
	private String TAG = "VHAudioCapture";
	
	private AudioRecordThread	mAudioRecordThread = null;

	@Override
	public void onAudioData(byte[] data, int size) {
		if(mDataDelegate != null){
			mDataDelegate.onAudioData(data, size);
		}
	}

	@Override
	public boolean startAudioCapture() {
		boolean ret = false;
		// A second start while a thread is held returns false. If init fails, the thread object is
		// still kept, so later starts also return false until stopAudioCapture clears it.
		if(mAudioRecordThread == null)
		{
			mAudioRecordThread = new AudioRecordThread();
			mAudioRecordThread.setDataDelegate(this);
			ret = mAudioRecordThread.init(getSampleRate(), getChannelNum());
	        if(ret)
	        {
	        	mAudioRecordThread.start();
	        }
	        else
	        {
	        	LogManager.e(TAG,"音频采集初始化失败！！！");
	        }
		}
		return ret;
	}

	@Override
	public boolean stopAudioCapture() {
		if(mAudioRecordThread != null){
			// Clearing the field lets the next startAudioCapture create a new thread.
			mAudioRecordThread.stopThread();
			mAudioRecordThread = null;
		}
		return true;
	}

}
