/*
 * Holds shared numeric settings, frequency tables and two mutable hearing profiles, plus a Helpers
 * companion. Helpers converts sizes to pixels and looks up a gain for a frequency in a profile
 * list.
 */
package app.rating;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.ArrayList;

import app.audio.tone.IntPair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Constants {
    public static final Helpers Companion = new Helpers(null);
    public static final String CONTACT_EMAIL = "info@support.example";
    public static final int MAX_STEP_LIMIT = 15;
    public static final int RATING_THRESHOLD = 4;
    public static final int SAMPLE_COUNT = 8;
    /**
     * Seconds before the survey prompt's close button appears.
     */
    public static final int SURVEY_COUNTDOWN_SECONDS = 5;
    /**
     * Not final, so any code can change it at runtime, unlike the constants around it.
     */
    public static int DEFAULT_PROFILE_INDEX = 1;
    public static final int MAX_VOLUME = 100;
    public static final int MIN_LEVEL = 30;
    /**
     * Has the same length and order as frequencyLabels (11 entries each), so index i in both names
     * one frequency; for example, index 5 pairs 1500 with "1.5k".
     */
    public static final Integer[] frequencyValues = {
            125,
            250,
            500,
            750,
            1000,
            1500,
            2000,
            3000,
            4000,
            6000,
            8000
    };
    public static final String[] frequencyLabels = {"125", "250", "500", "750", "1k", "1.5k", "2k", "3k", "4k", "6k", "8k"};
    /**
     * Eleven steps from 0 to 100 in tens, matching MAX_VOLUME at the top.
     */
    public static final Integer[] volumeSteps = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
    public static final int DEFAULT_MIN = 20;
    public static final int DEFAULT_MAX = 60;
    public static final String DEFAULT_MAX_TEXT = "60";
    public static final int DEFAULT_VOLUME_BOOST = 20;
    public static final int HIGH_LEVEL = 80;
    public static final int LOW_LEVEL = 5;
    public static final int MAX_HEARING_TESTS = 5;
    public static final int MIN_GAIN = 30;
    public static final int MAX_GAIN = 5;
    public static final int DEFAULT_MODE = 1;
    /**
     * Evaluates to 0.3.
     */
    public static final float UNSELECTED_ALPHA = 30.0f / 100.0f;
    public static final boolean ENABLED = true;
    public static final double DEFAULT_VOLUME_SHARE = 0.8;
    /**
     * Static and replaced only by reference through the Helpers setters, so every reader shares
     * whichever list was set last.
     */
    public static ArrayList<IntPair> profileLeft = new ArrayList<>();
    public static ArrayList<IntPair> profileRight = new ArrayList<>();
    public static int retryCount = 0;
    /**
     * Sixteen entries and a different grid from frequencyValues, including 65, 2500 and 3500, so
     * indexes do not line up between the two arrays.
     */
    public static final Integer[] LEFT_FREQUENCY_VALUES = new Integer[]{65, 125, 250, 500, 750, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 5000, 6000, 7000, 8000};


    public static final class Helpers {
        public Helpers(DefaultConstructorMarker marker) {
        }

        /**
         * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times the display density;
         * for example, 8 dp on a density of 2.0 gives 16 px.
         */
        public final float dpToPx(float dp, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            return TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
        }


        /**
         * Unit 2 is COMPLEX_UNIT_SP, which also applies the user's font scale. Unboxing a null sp
         * throws before any conversion.
         */
        public final float spToPx(Float sp, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            float value = sp.floatValue();
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            return TypedValue.applyDimension(2, value, resources.getDisplayMetrics());
        }

        /**
         * Scans the list in order and returns the second value of the first pair whose first value
         * equals frequency, so a duplicate frequency later in the list is ignored.
         */
        public final int getGainForFrequency(int frequency, ArrayList<IntPair> profileHearing) {
            Intrinsics.checkNotNullParameter(profileHearing, "profileHearing");
            for (IntPair pair : profileHearing) {
                if (pair.first == frequency) {
                    return pair.second;
                }
            }
            // default when the frequency is not in the profile
            return 40;
        }


        public final void setProfileLeft(ArrayList<IntPair> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            Constants.profileLeft = list;
        }

        public final void setProfileRight(ArrayList<IntPair> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            Constants.profileRight = list;
        }
    }

}
