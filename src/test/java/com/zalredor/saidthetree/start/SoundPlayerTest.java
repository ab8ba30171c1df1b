/*
 * Plays sound 3 through SoundPlayer and reads the private static soundPool field by reflection.
 * The Robolectric shadow is then asked whether R.raw.answer_right was the resource played, so
 * index 3 must stay matched to that file in the load order.
 */
package com.zalredor.saidthetree.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.utils.SoundPlayer;

import org.junit.Test;

import java.lang.reflect.Field;

/** The sounds loaded at start play by their load order, as the game screens ask for them. */
public class SoundPlayerTest extends AppTestCase {

    @Test
    public void playsTheLoadedRawSounds() throws Exception {
        int stream = SoundPlayer.play(3);
        // Stops the returned stream at once so that it does not keep playing.
        SoundPlayer.stop(stream);
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.answer_right));
    }
}
