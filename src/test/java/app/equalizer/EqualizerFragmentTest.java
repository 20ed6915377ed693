/*
 * End-to-end tests of the equalizer tab in MainActivity. MainScreenTestBase opens the tab as a
 * paid or unpaid user, and FreshProcess.engine reads the string recorded for each engine setting.
 * The tests cover basic and advanced sliders, joining both ears, the paywall gate and reset.
 * restart() shows what survives once the in-memory bands are lost.
 */
package app.equalizer;

import static com.main.amihear.FreshProcess.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.main.amihear.R;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.ui.activities.PaywallActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EqualizerFragmentTest extends MainScreenTestBase {
    private MainActivity openEqTab(boolean paid) throws InterruptedException {
        return open(R.id.eqMenuItem, paid);
    }

    /** The app is closed and opened again; the bands it keeps in memory are gone. */
    private MainActivity restart() throws InterruptedException {
        // The activity is destroyed first and both ears then go back to defaults, so what the
        // reopened tab shows must come from stored state.
        controller.pause().stop().destroy();
        EqualizerFragment.Presets.setLeftBands(EqualizerFragment.Presets.defaultBands());
        EqualizerFragment.Presets.setRightBands(EqualizerFragment.Presets.defaultBands());
        // Reopened unpaid, whatever the test began with.
        return openEqTab(false);
    }

    /** A finger on the slider's top end and off again. */
    private static void slideToTop(View bar) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same spot, at the middle of the width and y 0, the top edge in view
        // coordinates; the tests then expect 100.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 0, 0));
        idle();
    }

    private static RangeSeekBar band(MainActivity activity, int index) {
        RecyclerView bands = activity.findViewById(R.id.eq16RecyclerView);
        // findViewHolderForAdapterPosition is null for a row that isn't laid out, so only rows on
        // screen can be read.
        return bands.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.seekbar16);
    }

    @Test
    public void basicSlidersReachTheEngineAndAreKept() throws Exception {
        MainActivity activity = openEqTab(false);
        slideToTop(activity.findViewById(R.id.bassSeekbar));
        // Bass comes first of the three values, and only bass moved.
        assertEquals("[100, 0, 0]", engine("eq3"));

        activity = restart();
        // Read after restart, so the 100 came from stored state.
        assertEquals(100f, ((RangeSeekBar) activity.findViewById(R.id.bassSeekbar)).getLeftSeekBar().getProgress(), 0f);
        assertEquals(0f, ((RangeSeekBar) activity.findViewById(R.id.middleSeekbar)).getLeftSeekBar().getProgress(), 0f);
    }

    @Test
    public void advancedLeftEarCopiedToBothIsKeptAndSentOnRestart() throws Exception {
        MainActivity activity = openEqTab(true);
        click(activity.findViewById(R.id.ll_EQadvanced));
        assertEquals("2", engine("eqMode"));
        click(activity.findViewById(R.id.useBothLR));
        slideToTop(band(activity, 3));
        // One ear's 16 bands, with band 3 as the fourth value.
        assertEquals("[0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", engine("eq16Selector1"));
        click(activity.findViewById(R.id.useBothLR));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        activity = restart();
        assertEquals(100f, band(activity, 3).getLeftSeekBar().getProgress(), 0f);
        // eq16 holds 40 values with the second ear 20 places after the first, so band 3 appears at
        // 3 and 23: the left band was copied to both ears and kept.
        short[] sent = new short[40];
        sent[3] = 100;
        sent[23] = 100;
        assertEquals(Arrays.toString(sent), engine("eq16"));
    }

    @Test
    public void unpaidAdvancedTabOpensThePaywallAndStaysBasic() throws Exception {
        MainActivity activity = openEqTab(false);
        click(activity.findViewById(R.id.ll_EQadvanced));
        assertEquals(PaywallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With -1 as the default, an absent preference also fails; 0 is the basic selection.
        assertEquals(0, app.getPreferences().getInt(app.getString(R.string.pEQBasicAdvancedSelection), -1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eqLayout).getVisibility());
    }

    @Test
    public void editingOneEarAfterBothWereJoinedLeavesTheOther() throws Exception {
        MainActivity activity = openEqTab(true);
        click(activity.findViewById(R.id.ll_EQadvanced));
        click(activity.findViewById(R.id.useBothLR));
        click(activity.findViewById(R.id.radioRight));
        click(activity.findViewById(R.id.useBothLR));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(activity.findViewById(R.id.useBothLR));
        slideToTop(band(activity, 0));

        // The left map has 100 at the key the slide changed, and the right map keeps 0.
        assertEquals(100, (int) EqualizerFragment.Presets.getLeftBands().get(65));
        assertEquals(0, (int) EqualizerFragment.Presets.getRightBands().get(65));
    }

    @Test
    public void resetZeroesBothEarsInAdvancedMode() throws Exception {
        MainActivity activity = openEqTab(true);
        click(activity.findViewById(R.id.ll_EQadvanced));
        slideToTop(band(activity, 5));
        click(activity.findViewById(R.id.resetEQBtn));

        // Forty zeros, so both ears were cleared, not only the one shown.
        assertEquals(Arrays.toString(new short[40]), engine("eq16"));
        assertEquals(0f, band(activity, 5).getLeftSeekBar().getProgress(), 0f);
        // Every left band is checked, not only band 5.
        assertTrue(EqualizerFragment.Presets.getLeftBands().values().stream().allMatch(v -> v == 0));
    }
}
