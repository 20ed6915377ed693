/*
 * Synthesizes a sine tone at `frequency` Hz into a 16-bit PCM byte buffer and loops it through a
 * static-mode AudioTrack, optionally on only the left or right side. start() stops playback and
 * refills the samples from frequency and gainDb. It then calls play(), which builds the track if
 * needed, writes the buffer, loops all of it and starts it. release() frees the track and clears
 * audioTrack, and the `playing` flag shared by play, stop and release keeps them from starting or
 * stopping twice.
 */
package app.audio.tone;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;
import android.widget.Toast;

import com.main.amihear.R;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyGenerator {
    public final String tag = "FrequencyGenerator";
    public int frequency;
    public final int durationSeconds = 5;
    public int sampleRate = 44100;
    /**
     * The arrays are sized once from the initial sampleRate: 5 × 44100 = 220500 samples and 441000
     * bytes; changing sampleRate later does not resize them.
     */
    public final int bufferSize = durationSeconds * sampleRate;
    public final double[] samples = new double[bufferSize];
    public final byte[] pcmBuffer = new byte[bufferSize * 2];
    public AudioTrack audioTrack;
    /**
     * 1 plays only the left side and 2 only the right; any other value leaves the volumes as they
     * were.
     */
    public int channelMode = 1;
    public boolean playing;
    public Context context;
    public int gainDb;

    public FrequencyGenerator(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        context = ctx;
    }

    // Precompute the samples
    public final void fillSamples() {
        // Converts decibels to a linear factor scaled down by 1000: gainDb 0 gives 0.001, 20 gives
        // 0.01, and 60 gives 1.0, the full 16-bit range.
        double amp = Math.pow(10.0d, ((double) gainDb) / 20) * 0.001d;
        for (int i = 0; i < bufferSize; i++) {
            // Equals sin(2π·frequency·i/sampleRate); because the buffer spans a whole 5 seconds
            // and frequency is an int, it holds exactly 5·frequency cycles, so the loop joins
            // without a phase jump. A frequency of 0 divides to infinity and yields silence.
            samples[i] = Math.sin((((double) i) * (Math.PI * 2)) / (((double) sampleRate) / frequency));
            samples[i] = samples[i] * amp;
        }
        // Fill the buffer
        int pos = 0;
        for (double sample : samples) {
            short val = (short) ((int) (32767 * sample));
            // Low byte first, then the upper 8 bits, giving little-endian 16-bit samples.
            pcmBuffer[pos++] = (byte) (val & 255);
            pcmBuffer[pos++] = (byte) ((val & 65280) >>> 8);
        }
    }

    public final void setVolume(float left, float right) {
        try {
            AudioTrack track = this.audioTrack;
            Intrinsics.checkNotNull(track);
            track.setStereoVolume(left, right);
        } catch (Exception e) {
            Toast.makeText(context, "Error playing audio", Toast.LENGTH_SHORT).show();
        }
    }

    public final void togglePlayback() {
        // A stopped or missing track is left untouched.
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            AudioTrack track = audioTrack;
            Intrinsics.checkNotNull(track);
            track.pause();
        } else {
            AudioTrack current = audioTrack;
            if (current != null && current.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                AudioTrack track = audioTrack;
                if (track != null) {
                    track.play();
                }
            }
        }

    }

    public final void play() {
        AudioAttributes attributes;
        AudioFormat format = null;
        // A track is built only when none exists or the previous one did not initialize; its
        // buffer size equals pcmBuffer in bytes so static mode holds the whole tone.
        if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            attributes = (new AudioAttributes.Builder()).setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
            format = (new android.media.AudioFormat.Builder()).setChannelMask(2).setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate).build();
            audioTrack = new AudioTrack(attributes, format, pcmBuffer.length, AudioTrack.MODE_STATIC, AudioManager.AUDIO_SESSION_ID_GENERATE);
            final StringBuilder message = (new StringBuilder()).append("init audioTrack ").append(audioTrack);
            message.toString();
        }
        if(this.channelMode == 1) {
            this.setVolume(1.0f, 0.0f);
        } else if (this.channelMode == 2) {
            this.setVolume(0.0f, 1.0f);
        }

        AudioTrack track = this.audioTrack;
        Intrinsics.checkNotNull(track);
        // In static mode the data must be in the track before play(); every call rewrites the full
        // buffer.
        track.write(pcmBuffer, 0, pcmBuffer.length);

        track = this.audioTrack;

        try {
            Intrinsics.checkNotNull(track);
            // A loop count of -1 repeats the region until the track is stopped. The mono track
            // holds one frame per 2 bytes.
            track.setLoopPoints(0, pcmBuffer.length / 2, -1);
            // When already playing, the fresh data and loop take effect without a second play()
            // call.
            if (playing) {
                return;
            }

            track = this.audioTrack;
            Intrinsics.checkNotNull(track);
            track.play();
            playing = true;
        } catch (Exception e) {
            Toast.makeText(this.context, context.getString(R.string.errorPlayingAudio) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Regenerates the samples at the current frequency and gainDb and plays them from the start.
    public final void start() {
        // stop() clears `playing`, so play() goes on to call track.play() instead of returning
        // early.
        stop();
        fillSamples();
        play();
    }

    public final void stop() {
        if (playing) {
            audioTrack.stop();
            playing = false;
        }
    }

    public final void release() {
        if(playing) {
            AudioTrack track = audioTrack;
            Intrinsics.checkNotNull(track);
            track.stop();
            playing = false;
        }

        try {
            String tag =  "releaseAudioTrack " + audioTrack;
            if(audioTrack != null) {
                audioTrack.release();
            }
        } catch (Exception e) {
            Log.e(this.tag, Intrinsics.stringPlus(e.getMessage(), ""));
        }
        // Clearing the field makes the next play() build a new track.
        this.audioTrack = null;
    }
}
