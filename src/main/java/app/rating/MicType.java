/*
 * Two microphone kinds, each tied to a one-letter code. The static block fills codeMap from
 * values(), so a code such as "E" maps back to EARPHONE_MIC.
 */
package app.rating;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MicType {

    PHONE_MIC("P"),
    EARPHONE_MIC("E");

    public static final Companion Companion = new Companion(null);


    /**
     * Sized to the number of constants; it is filled only by the static block below.
     */
    public static Map<String, MicType> codeMap = new HashMap<>(MicType.values().length);
    public final String code;


    static {
        MicType[] arrayOfMicType = MicType.values();
        int length = arrayOfMicType.length;
        for (int i = 0; i < length; i++) {
            MicType type = arrayOfMicType[i];
            codeMap.put(type.code, type);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    MicType(final String code) {
        this.code = code;
    }

}
