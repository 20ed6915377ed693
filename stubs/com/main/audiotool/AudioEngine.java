// Stand-in for the native audio engine: keeps what it is given, answers from it, records silence to a WAV file and plays recordings back by the clock.
package com.main.audiotool;

import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public final class AudioEngine {
    private static final int WAV_RATE = 8000; // mono, 16 bit
    private static final long MAX_RECORDING_MS = 60_000;
    private static final Properties settings = new Properties();
    private static final Map<String, Object> state = new TreeMap<>();
    private static short[] inputIds = new short[0];
    private static String recordingPath;
    private static boolean recordMode;
    private static boolean running;
    private static long recordingStart = -1;
    private static String playbackPath;
    private static long playbackFrom;
    private static long playbackStart = -1;

    static {
        try (InputStream in = AudioEngine.class.getResourceAsStream("audioengine.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private AudioEngine() {
    }

    // --- engine set-up, stream and recording

    /** Creates the engine afresh. */
    public static void ababs() {
        state.clear();
        inputIds = new short[0];
        recordingPath = null;
        recordMode = false;
        running = false;
        recordingStart = -1;
        state.put("created", true);
    }

    public static void setDefaultStreamValues(int sampleRate, int framesPerBuffer) {
        state.put("sampleRate", sampleRate);
        state.put("framesPerBuffer", framesPerBuffer);
    }

    /** AAudio exists from Android 8.1 on. */
    public static boolean acacerb() {
        return Build.VERSION.SDK_INT >= 27;
    }

    /** 0: AAudio, otherwise OpenSL ES. */
    public static void acidacr(int api) {
        state.put("audioApi", api == 0 ? "AAudio" : "OpenSL ES");
    }

    public static void camercam(boolean record) {
        recordMode = record;
        state.put("recordMode", record);
    }

    public static void deuter(String path) {
        recordingPath = path;
        state.put("recordingPath", path);
    }

    /** Starts or stops the stream; in record mode the stream is recorded to the path last given. */
    public static void acracu(boolean start) {
        if (start && !running && recordMode && recordingPath != null) {
            recordingStart = SystemClock.uptimeMillis();
            writeSilence(new File(recordingPath), 0);
        } else if (!start && recordingStart >= 0) {
            flushRecording();
            recordingStart = -1;
        }
        running = start;
        state.put("running", start);
    }

    /** Length of a WAV recording in ms, -1 when the file can't be read as one. */
    public static long emeemul(String path) {
        if (recordingStart >= 0 && path.equals(recordingPath)) {
            flushRecording();
        }
        byte[] header = new byte[44];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(header) != header.length || !"RIFF".equals(new String(header, 0, 4, StandardCharsets.US_ASCII))) {
                return -1;
            }
        } catch (IOException e) {
            return -1;
        }
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        return (b.getInt(40) & 0xffffffffL) * 1000 / b.getInt(28);
    }

    /** Input devices: parallel ids and types, count of them. */
    public static void carbcar(short[] ids, short[] types, short count) {
        inputIds = Arrays.copyOf(ids, count);
        state.put("inputIds", inputIds);
        state.put("inputTypes", Arrays.copyOf(types, count));
    }

    /** The input the engine opens: the first one given, -1 without any. */
    public static int adipaer() {
        return inputIds.length == 0 ? -1 : inputIds[0];
    }

    // --- live hearing aid

    public static void amorambi(short[] profile) {
        state.put("profile", profile.clone());
    }

    public static void bacbar(boolean on, short level) {
        state.put("noiseReduction", on);
        state.put("noiseLevel", level);
    }

    /** 0 indoor, 1 outdoor, 2 TV. */
    public static void candcap(int mode) {
        state.put("mode", mode);
    }

    public static void beatbell(boolean on) {
        state.put("beatbell", on);
    }

    public static void basibath(boolean on) {
        state.put("basibath", on);
    }

    public static void biblbio(short left, short right) {
        state.put("volume", new short[]{left, right});
    }

    public static void blennbon(short left, short right) {
        state.put("fineTune", new short[]{left, right});
    }

    public static void cancint(short percent) {
        state.put("hardwareVolume", percent);
    }

    // --- equalizer

    /** 0: hearing-test profile, 1: basic 3 bands, 2: advanced 16 bands. */
    public static void borbtann(int eqMode) {
        state.put("eqMode", eqMode);
    }

    public static void calccall(short bass, short middle, short treble) {
        state.put("eq3", new short[]{bass, middle, treble});
    }

    /** Left bands, 4 zeros, right bands, 4 zeros. */
    public static void caedcid(short[] bands) {
        state.put("eq16", bands.clone());
    }

    public static void caccad(short selector, short band, short value) {
        short[] bands = (short[]) state.get("eq16Selector" + selector);
        if (bands == null) {
            bands = new short[16];
            state.put("eq16Selector" + selector, bands);
        }
        bands[band] = value;
    }

    // --- recording player

    public static void geogel(short[] profile) {
        state.put("playerProfile", profile.clone());
    }

    public static void gestger(boolean on, short level) {
        state.put("playerNoiseReduction", on);
        state.put("playerNoiseLevel", level);
    }

    public static void homhor(short mode) {
        state.put("playerMode", mode);
    }

    public static void glacigli(boolean on) {
        state.put("glacigli", on);
    }

    public static void glabrgen(boolean on) {
        state.put("glabrgen", on);
    }

    public static void halhaur(short left, short right) {
        state.put("playerVolume", new short[]{left, right});
    }

    public static void helihemi(short left, short right) {
        state.put("playerFineTune", new short[]{left, right});
    }

    public static void habhaem(boolean slow) {
        state.put("slowPlay", slow);
    }

    /** Plays a recording from the given ms on, through the player settings above. */
    public static void startPlayback(String path, long fromMs) {
        playbackPath = path;
        playbackFrom = fromMs;
        playbackStart = SystemClock.uptimeMillis();
        state.put("playback", path);
    }

    /** Stops playback; returns the ms it reached, 0 once it has reached the end. */
    public static long stopPlayback() {
        long reached = playbackStart < 0 ? 0 : playbackFrom + SystemClock.uptimeMillis() - playbackStart;
        playbackStart = -1;
        state.remove("playback");
        return playbackPath != null && reached < emeemul(playbackPath) ? reached : 0;
    }

    // --- information

    public static int dactyl() {
        return Integer.parseInt(settings.getProperty("version_code"));
    }

    public static String damnde() {
        return settings.getProperty("version_name");
    }

    public static String damnddam() {
        Object error = state.get("error");
        return error != null ? "error: " + error : running ? "running" : state.containsKey("created") ? "idle" : "not created";
    }

    /** Everything the engine was given, one "key: value" a line. */
    public static String debdeca() {
        StringBuilder text = new StringBuilder("AudioEngine stand-in");
        for (Map.Entry<String, Object> e : state.entrySet()) {
            Object v = e.getValue();
            text.append('\n').append(e.getKey()).append(": ").append(v instanceof short[] ? Arrays.toString((short[]) v) : v);
        }
        return text.toString();
    }

    /** Backend configuration. */
    public static HashMap<String, String> decimdel() {
        return settingsWithPrefix("back4app_");
    }

    /** Mail account. */
    public static HashMap<String, String> densdent() {
        return settingsWithPrefix("smtp_");
    }

    private static HashMap<String, String> settingsWithPrefix(String prefix) {
        HashMap<String, String> map = new HashMap<>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                map.put(key, settings.getProperty(key));
            }
        }
        return map;
    }

    private static void flushRecording() {
        File file = new File(recordingPath);
        if (file.exists()) { // a file deleted while recording stays deleted
            writeSilence(file, Math.min(SystemClock.uptimeMillis() - recordingStart, MAX_RECORDING_MS));
        }
    }

    private static void writeSilence(File file, long ms) {
        int dataSize = (int) (ms * WAV_RATE / 1000) * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(WAV_RATE).putInt(WAV_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            state.put("error", e.toString());
        }
    }
}
