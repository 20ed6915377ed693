/*
 * Overrides AudioManager.getProperty so the output sample rate reads "48000" and the frames per
 * buffer read "192". Every other key returns null.
 */
package com.main.amihear;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/** The output properties a device reports and Robolectric leaves null; MainApp.onCreate reads them. */
@Implements(AudioManager.class)
public class ShadowDeviceAudioManager extends ShadowAudioManager {
    @Implementation
    protected String getProperty(String key) {
        if (AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key)) {
            return "48000";
        }
        return AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER.equals(key) ? "192" : null;
    }
}
