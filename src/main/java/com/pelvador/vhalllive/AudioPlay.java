/*
 * Plays raw PCM through a streaming AudioTrack on the music stream. init creates and starts the
 * track, play writes buffers only while the ready flag is set, and destroy clears that flag before
 * stopping and releasing the track.
 */
package com.pelvador.vhalllive;

import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioPlay {
	
	public final static int AUDIO_FRAME_SIZE= 4096;
	
	private AudioTrack 	mAudioTrack;
	private AtomicBoolean isInitOk = new AtomicBoolean(false) ;  
	
	
	public void init(int sampleRate,int channelConfig,int audioFormat)
	{
		mAudioTrack=null;	
		int bufferSize=AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		// A negative error result from getMinBufferSize, or any size below 4096, is raised to 4096
		// bytes.
		if(AUDIO_FRAME_SIZE>bufferSize){
			bufferSize=AUDIO_FRAME_SIZE;
		}
		
		mAudioTrack= new AudioTrack(AudioManager.STREAM_MUSIC,sampleRate,channelConfig,audioFormat,bufferSize,AudioTrack.MODE_STREAM);
		mAudioTrack.play();
		isInitOk.set(true);
	}
	public boolean isInitOK(){
		return isInitOk.get();
	}
	/**
	 * play and destroy are both synchronized, so a write never overlaps the release of the track.
	 */
	public synchronized void play(byte[] audioBuffer,int length){
		if(isInitOk.get()){			
			mAudioTrack.write(audioBuffer, 0, length);
		}		
	}

	
	
	public synchronized void destroy()
	{
		isInitOk.set(false);	
		if(mAudioTrack!=null){

			mAudioTrack.stop();
			mAudioTrack.release();		
			mAudioTrack=null;
		}
        
	}
	
	

}
