/*
 * Records mono 16-bit PCM from the default audio source at 8000 Hz and tells a listener whenever a
 * sample reaches the amplitude limit. listen() starts recording and schedules a one-shot timer
 * task that, after 200 ms, reads buffers in a loop while isListening holds, posting each hit
 * through the handler. stop() ends the loop and cancels the timer; release() then frees the
 * recorder.
 */
package com.selvoro.particle.virtualcandle;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class Voice {

	/**
	 * Built with the object, so callbacks run on the looper thread that constructed this Voice.
	 */
	private Handler handler = new Handler ();

    public static final int AUDIO_FREQUENCY_IN = 8000;

    public static final int CHANNEL_CONFIGURATION = AudioFormat.CHANNEL_CONFIGURATION_MONO;

    public static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Compared directly with signed samples (maximum 32767), so only positive peaks at or above it
     * count.
     */
    public static final int AMPLITUDE_LIMIT = 20000;

    private AudioRecord audioRecord;

    private int buffersizebytes;
    
    /**
     * volatile so the timer thread's loop sees the false that stop() writes from another thread.
     */
    protected volatile boolean isListening;
    
    private Timer[] timer = new Timer[1];
    
    private OnVoiceListener onVoiceListener;
    
	public void listen () {

	    buffersizebytes =  AudioRecord.getMinBufferSize (
	    		AUDIO_FREQUENCY_IN,
                CHANNEL_CONFIGURATION,
                AUDIO_ENCODING);

	    audioRecord = new AudioRecord(
	            MediaRecorder.AudioSource.DEFAULT, 
	            AUDIO_FREQUENCY_IN, 
	            CHANNEL_CONFIGURATION, 
	    		AUDIO_ENCODING, 
	            buffersizebytes);

	    // If the recorder does not initialize, nothing is scheduled and no callback ever fires.
	    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {

	        // set the listening mode
	        audioRecord.startRecording();
	        isListening = true;
	  
	        // the task starts after 200 milliseconds and runs only once
	        timer[0] = new Timer();
	        
	        // the task
	        timer[0].schedule(new TimerTask() {

				@Override
				public void run() {
					
			        // initialize the info on the start of the record
	                int bufferReadResult;
	                short[] buffer = new short[buffersizebytes];
	                // This first read's data is never checked.
	                audioRecord.read(buffer, 0, buffersizebytes);
	                
					// as long as the flag does not turn back to false
			        while (isListening) {
			        	bufferReadResult = audioRecord.read(buffer, 0, buffersizebytes);
			        	
		                for (int i = 0; i < bufferReadResult; i++) {
		                    // Each qualifying sample posts its own callback, so one loud buffer
		                    // can fire OnLimitReached many times.
		                    if (buffer[i] >= AMPLITUDE_LIMIT) {

		                    	handler.post(new Runnable() {
									@Override
									public void run() {
										onVoiceListener.OnLimitReached();
									}
								});
							}		                		                    	
		                }
			        }
						
				}        	
	        }, 200);
	        
	    }	
	}



	public void stop () {

        // ends the reading loop
        isListening = false;

        if (audioRecord != null)
        	try {
        		audioRecord.stop();
        	}
        	// thrown if the recording has not really started yet
        	catch(IllegalStateException ignoredException) { }

        // cancel() does not interrupt a running task; the loop ends through the flag.
        for (Timer t : timer)
          if (t != null)
            t.cancel();
    
	}
	
	public void release () {

        if (audioRecord != null)
        	audioRecord.release();
    
	}	
	
	public interface OnVoiceListener {
		void OnLimitReached ();
	}
	
	public void setOnVoiceListener (OnVoiceListener onVoiceListener) {
		this.onVoiceListener = onVoiceListener;
	}

}
