/*
 * Plays short sound effects from one static SoundPool of up to eight streams. getInstance must run
 * first: it keeps the application context that play needs and, on its first call only, queues
 * seven raw sounds for loading.
 */
package com.zalredor.saidthetree.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zalredor.saidthetree.R;

public class SoundPlayer {

    private static SoundPlayer instance;
    private static Context context;
    private static SoundPool soundPool;
    static {
        soundPool = new SoundPool(8, AudioManager.STREAM_SYSTEM, 0);
    }

    public static SoundPlayer getInstance(Context context){
        if (instance==null){
            instance = new SoundPlayer();
            SoundPlayer.context = context.getApplicationContext();
            // load is asynchronous and the sound IDs it returns are discarded here; play on a
            // sound that has not finished loading returns 0.
            soundPool.load(SoundPlayer.context, R.raw.start_reading,1);
            soundPool.load(SoundPlayer.context, R.raw.three_count_time,1);
            soundPool.load(SoundPlayer.context, R.raw.answer_right,1);
            soundPool.load(SoundPlayer.context, R.raw.answer_wrong,1);
            soundPool.load(SoundPlayer.context, R.raw.victory_song,1);
            soundPool.load(SoundPlayer.context, R.raw.ready_go,1);
            soundPool.load(SoundPlayer.context, R.raw.one_second,1);
        }
        return instance;
    }

    public static int play(int id){
        AudioManager am =(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Volume is the music stream's current level over its maximum, so 6 of 15 gives 0.4 on
        // both channels; the call uses priority 1, no loop and normal rate.
        float volumnRatio = volumnCurrent / audioMaxVolume;
        //返回音频流id
        return soundPool.play(id, volumnRatio, volumnRatio, 1, 0, 1.0f);
    }

    /**
     * Takes the stream ID that play returned, not a sound ID.
     */
    public static void stop(int stream) {
        if (soundPool!=null) {
            soundPool.stop(stream);
        }
    }
}
