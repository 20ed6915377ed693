/*
 * Checks the AudioDevicesKt helpers against device lists set on Robolectric's ShadowAudioManager.
 * The headset checks read the output devices, and isMicTypeAvailable reads the input devices. Each
 * step sets a new list and then queries, so the helpers see only what the latest set call put
 * there.
 */
package app.hearing.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioSystem;

import app.rating.MicType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioDevicesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAudioManager audio = shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    /** The builder makes outputs only; an input is the same port with an input's internal type. */
    private static AudioDeviceInfo input(int internalType) {
        // TYPE_UNKNOWN is only a starting value; the port's internal type written next decides
        // what the device reports.
        AudioDeviceInfo info = device(AudioDeviceInfo.TYPE_UNKNOWN);
        // mPort and mType are private platform fields, so they are set by reflection; an
        // AudioSystem DEVICE_IN_ constant written here is what makes the port an input.
        ReflectionHelpers.setField(ReflectionHelpers.getField(info, "mPort"), "mType", internalType);
        return info;
    }

    @Test
    public void headsetChecksReadTheOutputs() {
        audio.setOutputDevices(Collections.singletonList(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)));
        assertFalse(AudioDevicesKt.isWiredHeadsetConnected(context));
        assertFalse(AudioDevicesKt.isBluetoothHeadsetConnected(context));

        // Wired headphones count as a wired headset but not as a Bluetooth one.
        audio.setOutputDevices(Collections.singletonList(device(AudioDeviceInfo.TYPE_WIRED_HEADPHONES)));
        assertTrue(AudioDevicesKt.isWiredHeadsetConnected(context));
        assertFalse(AudioDevicesKt.isBluetoothHeadsetConnected(context));

        // An A2DP output counts as a Bluetooth headset and not as a wired one.
        audio.setOutputDevices(Collections.singletonList(device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)));
        assertFalse(AudioDevicesKt.isWiredHeadsetConnected(context));
        assertTrue(AudioDevicesKt.isBluetoothHeadsetConnected(context));
    }

    @Test
    public void theEarphoneMicNeedsAHeadsetInput() {
        // The built-in mic alone makes PHONE_MIC available but not EARPHONE_MIC.
        audio.setInputDevices(Collections.singletonList(input(AudioSystem.DEVICE_IN_BUILTIN_MIC)));
        assertTrue(AudioDevicesKt.isMicTypeAvailable(context, MicType.PHONE_MIC));
        assertFalse(AudioDevicesKt.isMicTypeAvailable(context, MicType.EARPHONE_MIC));

        // Adding a wired headset input makes EARPHONE_MIC available, while the built-in mic stays
        // in the list.
        audio.setInputDevices(Arrays.asList(input(AudioSystem.DEVICE_IN_BUILTIN_MIC), input(AudioSystem.DEVICE_IN_WIRED_HEADSET)));
        assertTrue(AudioDevicesKt.isMicTypeAvailable(context, MicType.EARPHONE_MIC));
        // deviceTypeName gives the constant's name without its TYPE_ prefix, so TYPE_WIRED_HEADSET
        // becomes "WIRED_HEADSET".
        assertEquals("WIRED_HEADSET", AudioDevicesKt.deviceTypeName(AudioDeviceInfo.TYPE_WIRED_HEADSET));
    }
}

