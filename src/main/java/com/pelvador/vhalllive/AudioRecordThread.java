/*
 * Captures 16-bit PCM from the microphone on its own thread and passes each read buffer to a
 * registered delegate. While the class-wide mute flag is set, it passes a zero-filled buffer of
 * the same length instead. init must run before start, because run reads the recorder that init
 * creates. stopThread clears the running flag so the loop ends after the current read, and run
 * then stops and releases the recorder.
 */
package com.pelvador.vhalllive;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecordThread extends Thread{
	private final static String TAG = "AudioRecordThread";

	private AtomicBoolean			mIsRunning = new AtomicBoolean(false);
	private AudioRecord				mAudioRecorder;
	private byte []					mBuffer;
	private byte [] 				mMuteBuffer;//a mute buffer
	private int 					mChannelConfig;
	private int						mSampleRate;
	private int 					mAudioFormat;
	/**
	 * Static, so muting applies to every instance at once.
	 */
	private static boolean			openMute=false;

	public static interface AudioDataDelegate
	{
		public void onAudioData(byte []data , int length);
	}
	private AudioDataDelegate dataDelegate = null;

	public void setDataDelegate(AudioDataDelegate delegate){
		dataDelegate = delegate;
	}
	public static boolean getOpenMute(){
		return openMute;
	}
	public static void setOpenMute(boolean isOpen){
		openMute=isOpen;
	}
	public boolean init(int sampleRate ,int channelNum)
	{
		boolean error = true;
		mAudioRecorder	= null;
		mSampleRate = sampleRate;

		// Any channel count other than 1, including 0 or more than 2, falls back to stereo.
		if(channelNum == 1)
		{
			mChannelConfig = (AudioFormat.CHANNEL_IN_MONO);
		}
		else if (channelNum == 2)
		{
			mChannelConfig = (AudioFormat.CHANNEL_IN_STEREO);
		}
		else
		{
			mChannelConfig = (AudioFormat.CHANNEL_IN_STEREO);
		}

		mAudioFormat =AudioFormat.ENCODING_PCM_16BIT;
		
		// The do/while(false) lets each failed step break out with error still true, so init
		// returns false.
		do {
			
			int bufferSize = AudioRecord.getMinBufferSize(mSampleRate,mChannelConfig, mAudioFormat);
			mBuffer = new byte[bufferSize];
			// A new byte array is all zeros, so this is silence of the same length as the capture
			// buffer.
			mMuteBuffer = new byte[bufferSize];
			
			mAudioRecorder = new AudioRecord( MediaRecorder.AudioSource.MIC, mSampleRate, mChannelConfig, mAudioFormat, bufferSize );
			if(mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED)
			{
				mAudioRecorder.startRecording();
			}
			else
			{
				break;
			}
			if(mAudioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
			{
				break;
			}
			error	=	false;
		}while(false);
		return !error;

	}

	public void run()
	{
		int bufferReadSize = -1;
		if(mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED)
		{
			while(mIsRunning.get())
			{
				bufferReadSize = mAudioRecorder.read(mBuffer, 0, mBuffer.length);
				// A negative count is an error code from read; the loop ends and the recorder is
				// released below.
				if(bufferReadSize < 0)
				{
					LogManager.e(TAG, "mAudioRecorder.read error");
					break;
				}
				if(openMute){
					if(dataDelegate != null)
					{
						dataDelegate.onAudioData(mMuteBuffer,bufferReadSize);
					}
				}else{
					if(dataDelegate != null)
					{
						dataDelegate.onAudioData(mBuffer,bufferReadSize);
					}
				}
			}
		}

		try
		{
			mAudioRecorder.stop();
			mAudioRecorder.release();
		}
		catch(IllegalStateException e)
		{

		}
		catch(Exception e)
		{
			
		}
		mAudioRecorder	=	null;
		mBuffer = null;


	}

	/**
	 * The flag is set before the thread begins, so run's loop sees it true. A repeated call while
	 * running returns without calling Thread.start again.
	 */
	public synchronized void start()
	{
		if (!mIsRunning.get()) {
			mIsRunning.set(true);
			super.start();
		}

	}

	public void stopThread()
	{
		mIsRunning.set(false);
	}

}
