/*
 * Drives FrequencyGenerator under Robolectric. fillSamples must write a 1000 Hz tone at full scale
 * into pcmBuffer. play must start an AudioTrack heard only on the right, and release must drop the
 * track.
 */
package app.audio.tone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
// MainApp starts the native audio engine; these classes need only a context.
@Config(application = Application.class)
public class FrequencyGeneratorTest {

    @Test
    public void playsTheToneOfItsFrequencyInTheChosenEar() {
        FrequencyGenerator generator = new FrequencyGenerator(RuntimeEnvironment.getApplication());
        generator.frequency = 1000;
        generator.gainDb = 60;
        generator.channelMode = 2;
        generator.fillSamples();

        // One second of 16-bit little-endian PCM holds 1000 rising zero crossings at 1000 Hz.
        int crossings = 0;
        int peak = 0;
        short previous = 0;
        for (int i = 0; i < generator.sampleRate; i++) {
            // The low byte is masked so its sign doesn't spread, and the high byte carries the
            // sign; bytes 0x18, 0xFC give 0xFC18, which is -1000.
            short sample = (short) ((generator.pcmBuffer[2 * i] & 0xff) | (generator.pcmBuffer[2 * i + 1] << 8));
            if (previous < 0 && sample >= 0) {
                crossings++;
            }
            peak = Math.max(peak, sample);
            previous = sample;
        }
        // previous starts at 0, so the first sample never counts; together with the phase at the
        // second's edges, this is why one crossing either way is allowed.
        assertTrue("crossings " + crossings, Math.abs(crossings - 1000) <= 1);
        // 60 dB is full scale.
        assertTrue("peak " + peak, peak > 32000);

        generator.play();
        AudioTrack track = generator.audioTrack;
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
        // Channel mode 2 is the right ear: the left side is silent.
        assertEquals(0f, (float) ReflectionHelpers.getField(track, "mLeftVolume"), 0f);
        assertEquals(1f, (float) ReflectionHelpers.getField(track, "mRightVolume"), 0f);

        generator.release();
        assertNull(generator.audioTrack);
    }
}
