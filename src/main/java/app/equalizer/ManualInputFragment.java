/*
 * Collects hearing thresholds at six frequencies for each ear and turns them into left and right
 * hearing profiles. An ear toggle sets leftEarSelected; refreshFields copies that ear's
 * FrequencyThresholds into the six fields, and the per-field watchers copy edits back into the
 * same set through this fragment. The reset button swaps in new threshold sets for both ears, and
 * the save button builds six points per ear, inserts averaged midpoints, passes both lists to
 * Constants.Companion, then opens HearingGraphResultActivity and finishes the host activity. Every
 * view lookup goes through findCachedView, which needs the fragment's view to exist.
 */
package app.equalizer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.audio.tone.IntPair;
import app.model.FrequencyThresholds;
import app.rating.ArrayUtils;
import app.rating.Constants;
import app.util.ViewUtils;
import app.viewids.ViewIds;

import com.main.amihear.R;
import com.main.amihear.ui.activities.HearingGraphResultActivity;
import com.sha.kamel.multitogglebutton.MultiToggleButton;
import com.sha.kamel.multitogglebutton.ToggleButton;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Fragment for manual hearing threshold input.
 */
public final class ManualInputFragment extends Fragment {
    /**
     * Created on first lookup by findCachedView and cleared in onDestroyView, so views from an
     * earlier layout are not handed out again.
     */
    public HashMap viewCache;
    /** Maximum allowed dB value. */
    public final int maxDb;

    /** Left ear threshold levels. */
    public FrequencyThresholds leftLevels = new FrequencyThresholds();

    /** Right ear threshold levels. */
    public FrequencyThresholds rightLevels = new FrequencyThresholds();

    /** True if left ear is currently selected. */
    public boolean leftEarSelected = true;

    /** Initializes constant maximum dB. */
    public ManualInputFragment() {
        // Read by the field watchers, which replace any larger reading with
        // Constants.DEFAULT_MAX_TEXT.
        maxDb = app.rating.Constants.DEFAULT_MAX;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // Throws at once if inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_manual_input, container, false);
    }

    /** Refresh visible EditText fields based on selected ear. */
    public final void refreshFields() {
        // Needs the view: findCachedView returns null without it and setText would then throw.
        // Once the watchers are attached, each setText also fires the field's watcher, which
        // stores the shown value back into the same ear's set and may normalize the text first.
        EditText db125 = (EditText) findCachedView(ViewIds.db125);
        db125.setText(String.valueOf(leftEarSelected
                ? leftLevels.threshold125
                : rightLevels.threshold125));
        ViewUtils.setCursorToEnd(
                (EditText) findCachedView(ViewIds.db125), "db125", db125
        );
        EditText db500 = (EditText) findCachedView(ViewIds.db500);
        db500.setText(String.valueOf(leftEarSelected
                ? leftLevels.threshold500
                : rightLevels.threshold500));
        ViewUtils.setCursorToEnd(
                (EditText) findCachedView(ViewIds.db500), "db500", db500
        );
        EditText db1000 = (EditText) findCachedView(ViewIds.db1000);
        db1000.setText(String.valueOf(leftEarSelected
                ? leftLevels.threshold1000
                : rightLevels.threshold1000));
        ViewUtils.setCursorToEnd(
                (EditText) findCachedView(ViewIds.db1000), "db1000", db1000
        );

        EditText db2000 = (EditText) findCachedView(ViewIds.db2000);
        db2000.setText(String.valueOf(leftEarSelected
                ? leftLevels.threshold2000
                : rightLevels.threshold2000));
        ViewUtils.setCursorToEnd(
                (EditText) findCachedView(ViewIds.db2000), "db2000", db2000
        );

        EditText db4000 = (EditText) findCachedView(ViewIds.db4000);
        db4000.setText(String.valueOf(leftEarSelected
                ? leftLevels.threshold4000
                : rightLevels.threshold4000));
        ViewUtils.setCursorToEnd(
                (EditText) findCachedView(ViewIds.db4000), "db4000", db4000
        );

        EditText db8000 = (EditText) findCachedView(ViewIds.db8000);
        db8000.setText(String.valueOf(leftEarSelected
                ? leftLevels.threshold8000
                : rightLevels.threshold8000));
        ViewUtils.setCursorToEnd(
                (EditText) findCachedView(ViewIds.db8000), "db8000", db8000
        );

    }

    @Override
    public void onViewCreated(View view,
                  Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        // Selects the first item so the toggle shows the left ear; a toggle with no children
        // throws IndexOutOfBoundsException reporting its child count.
        MultiToggleButton earSide = (MultiToggleButton) findCachedView(ViewIds.earSide);
        ToggleButton toggle = earSide;
        View leftConditionButton = earSide.getChildAt(0);
        if (leftConditionButton == null) {
            throw new IndexOutOfBoundsException("Index: " + 0 + ", Size: " + earSide.getChildCount());
        }

        toggle.setItemSelected(leftConditionButton, true);
        ((MultiToggleButton) findCachedView(ViewIds.earSide)).setOnItemSelectedListener
                (new ToggleButton.OnItemSelectedListener() {
                    @Override
                    public final void onSelected(ToggleButton toggleButton, View item, int buttonIndex, String label, boolean selected) {
                        // Any index other than 0 means the right ear; refreshFields then loads
                        // that ear's stored values into the fields.
                        leftEarSelected = buttonIndex == 0;
                        refreshFields();
                    }
                });

        ((Button) findCachedView(ViewIds.defaultManualSetting)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The watchers reach the sets through this fragment, so after the swap
                        // they write into the new objects, and refreshFields shows their initial
                        // values.
                        leftLevels = new FrequencyThresholds();
                        rightLevels = new FrequencyThresholds();
                        refreshFields();
                    }
                }
        );

        ((Button) findCachedView(ViewIds.saveManualSetting)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Each call yields six points, 125 to 8000 Hz, in the fixed order the
                        // midpoint loop below relies on.
                        ArrayList<IntPair> leftLocalHearing = buildFrequencyPoints(
                                ManualInputFragment.this,
                                leftLevels);
                        ArrayList<IntPair> rightLocalHearing = buildFrequencyPoints(
                                ManualInputFragment.this,
                                rightLevels);
                        StringBuilder builder = new StringBuilder();
                        builder.append("leftLocalHearing: ");
                        ArrayList<Integer> leftThresholds = new ArrayList<>(ArrayUtils.sizeOrDefault(leftLocalHearing, 10));
                        for (IntPair pair : leftLocalHearing) {
                            leftThresholds.add(pair.second);
                        }
                        builder.append(leftThresholds).toString();
                        Constants.Helpers helpers = Constants.Companion;
                        Intrinsics.checkNotNullParameter(leftLocalHearing, "arr");
                        // Insert the midpoint between each pair of neighbouring points.
                        ArrayList pointList = new ArrayList(leftLocalHearing);
                        // With six points size is 5, so five midpoints are added for eleven points
                        // in all. Neighbours are read from leftLocalHearing, which the inserts
                        // never touch. Index 2i+1 allows for earlier inserts: at i=0 the midpoint
                        // lands at 1, between 125 and 500 Hz; then 500 sits at 2 and 1000 at 3, so
                        // at i=1 inserting at 3 falls between them.
                        int size = leftLocalHearing.size() - 1;
                        for (int i = 0; i < size; i++) {
                            IntPair leftMidpoint = new IntPair();
                            // Index 2i+1 is also the midpoint's final position, so its frequency
                            // comes from that slot of Constants.frequencyValues.
                            leftMidpoint.first = Constants.frequencyValues[(i * 2) + 1];
                            // Integer division truncates toward zero: 20 and 25 give 22, and -5
                            // and 0 give -2.
                            leftMidpoint.second = (leftLocalHearing.get(i).second + leftLocalHearing.get(i + 1).second) / 2;
                            pointList.add((i * 2) + 1, leftMidpoint);

                        }
                        // The eleven-point left list goes to Constants.Companion; the right list
                        // follows the same path below.
                        helpers.setProfileLeft(pointList);
                        Constants.Helpers helpers2 = Constants.Companion;
                        Intrinsics.checkNotNullParameter(rightLocalHearing, "arr");
                        // Same midpoint insertion for the right ear, built from its own copy of
                        // the six points.
                        ArrayList rightPointList = new ArrayList(rightLocalHearing);
                        int rightSize = rightLocalHearing.size() - 1;
                        for (int rightIndex = 0; rightIndex < rightSize; rightIndex++) {
                            IntPair rightMidpoint = new IntPair();
                            rightMidpoint.first = Constants.frequencyValues[(rightIndex * 2) + 1];
                            rightMidpoint.second = (rightLocalHearing.get(rightIndex).second + rightLocalHearing.get(rightIndex + 1).second) / 2;
                            rightPointList.add((rightIndex * 2) + 1, rightMidpoint);

                        }
                        helpers2.setProfileRight(rightPointList);
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("leftInterpolatedHearing: ");
                        Iterable iterable = Constants.profileLeft;
                        ArrayList interpolatedThresholds = new ArrayList(ArrayUtils.sizeOrDefault(iterable, 10));
                        Iterator pairIterator = iterable.iterator();
                        while (pairIterator.hasNext()) {
                            interpolatedThresholds.add(Integer.valueOf(((IntPair) pairIterator.next()).second));
                        }
                        builder2.append(interpolatedThresholds).toString();
                        // The result screen gets the newHearingTest string as profileName and
                        // isSaveAble true; finishing the host activity afterwards keeps Back from
                        // returning to this input screen.
                        Intent intent = new Intent(ManualInputFragment.this.requireActivity(), HearingGraphResultActivity.class);
                        intent.putExtra("profileName", ManualInputFragment.this.requireContext().getString(R.string.newHearingTest));
                        intent.putExtra("isSaveAble", true);
                        ManualInputFragment.this.startActivity(intent);
                        ManualInputFragment.this.requireActivity().finish();
                    }
                }
        );

        ((EditText) findCachedView(ViewIds.db125)).addTextChangedListener(new Db125Watcher(this));
        ((EditText) findCachedView(ViewIds.db500)).addTextChangedListener(new Db500Watcher(this));
        ((EditText) findCachedView(ViewIds.db1000)).addTextChangedListener(new Db1000Watcher(this));
        ((EditText) findCachedView(ViewIds.db2000)).addTextChangedListener(new Db2000Watcher(this));
        ((EditText) findCachedView(ViewIds.db4000)).addTextChangedListener(new Db4000Watcher(this));
        ((EditText) findCachedView(ViewIds.db8000)).addTextChangedListener(new Db8000Watcher(this));

        // Runs after the watchers are attached, so each field's setText also passes through its
        // watcher and is stored into the selected ear's set.
        refreshFields();
    }

    /** Release references. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            // The map is kept but emptied, so lookups for a new view call findViewById again.
            hashMap.clear();
        }
    }

    /**
     * Returns null while getView() is null. A null lookup result is stored, but any
     * null from the cache triggers a fresh findViewById, so it is looked up again on the next
     * call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    // Builds the (frequency, threshold) points of one ear
    public static final ArrayList buildFrequencyPoints(
            ManualInputFragment manualInputFragment,
            FrequencyThresholds frequencyThresholds) {
        // Always six points in ascending frequency order, each pairing a frequency in Hz with that
        // ear's threshold.
        ArrayList pointList = new ArrayList();
        pointList.add(new IntPair(125, frequencyThresholds.threshold125));
        pointList.add(new IntPair(500, frequencyThresholds.threshold500));
        pointList.add(new IntPair(1000, frequencyThresholds.threshold1000));
        pointList.add(new IntPair(2000, frequencyThresholds.threshold2000));
        pointList.add(new IntPair(4000, frequencyThresholds.threshold4000));
        pointList.add(new IntPair(8000, frequencyThresholds.threshold8000));
        return pointList;
    }
}
