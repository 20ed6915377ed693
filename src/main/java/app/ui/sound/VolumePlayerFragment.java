/*
 * Holds a combined seek-bar pair for both channels and a separate left/right set, and keeps them,
 * SharedPreferences and AudioEngine in agreement. onViewCreated opens the preferences and wires
 * the mode buttons. onResume attaches a listener to each of the six bars, loads the stored values
 * into bars and engine, then applies the stored mode. setBalanceMode re-sends the active mode's
 * values last. The listeners share prefs and the cached views from findView with this class.
 */
package app.ui.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.viewids.ViewIds;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.main.amihear.R;

import java.util.HashMap;

public final class VolumePlayerFragment extends Fragment {
    /**
     * Maps a boxed view id to its View under the root; onDestroyView clears it so a recreated view
     * tree is looked up again.
     */
    public HashMap viewCache;

    /**
     * Null until onViewCreated runs; every listener and load path reads through it.
     */
    public SharedPreferences prefs;

    /**
     * The six int fields hold what onResume or setBalanceMode last loaded; listeners write only
     * prefs, so these do not follow a bar while it is dragged.
     */
    public int monoVolumeBoost;

    public int leftVolumeBoost;

    public int rightVolumeBoost;

    public int monoFineTune;

    public int leftFineTune;

    public int rightFineTune;

    public final String tag = "VolumePlayerFragment";

    // Entry point for the left/right toggle buttons.
    public static final void applyBalanceMode(VolumePlayerFragment fragment, boolean isBalancingMode) {
        fragment.setBalanceMode(isBalancingMode);
    }

    /**
     * Shows one layout and hides the other, stores the mode as 1 (balance) or 0 (combined), then
     * pushes that mode's stored values to the engine. A missing boost defaults to Constants.DEFAULT_VOLUME_BOOST
     * and a missing fine-tune to 0.
     */
    public final void setBalanceMode(boolean isBalancingMode) {
        if (isBalancingMode) {
            RelativeLayout main_volume = (RelativeLayout) this.findView(app.viewids.ViewIds.main_volume);
            main_volume.setVisibility(View.GONE);
            RelativeLayout second_volume = (RelativeLayout) this.findView(app.viewids.ViewIds.second_volume);
            second_volume.setVisibility(View.VISIBLE);
            SharedPreferences balancePrefs = this.prefs;
            // onResume reads this key to pick the mode, so the choice survives leaving and
            // resuming the fragment.
            balancePrefs.edit().putInt(this.getString(R.string.recordVolumeBalance), 1).apply();

            SharedPreferences leftVolumePrefs = this.prefs;
            this.leftVolumeBoost = leftVolumePrefs.getInt(this.getString(R.string.record_left_volume_boost), app.rating.Constants.DEFAULT_VOLUME_BOOST);
            SharedPreferences rightVolumePrefs = this.prefs;
            this.rightVolumeBoost = rightVolumePrefs.getInt(this.getString(R.string.record_right_volume_boost), app.rating.Constants.DEFAULT_VOLUME_BOOST);
            // Values must fit in short (-32768..32767) to reach the engine unchanged; 40000 would
            // arrive as -25536.
            com.main.audiotool.AudioEngine.halhaur((short)this.leftVolumeBoost, (short)this.rightVolumeBoost);

            SharedPreferences leftTunePrefs = this.prefs;
            this.leftFineTune = leftTunePrefs.getInt(this.getString(R.string.record_left_fine_tune),  0);
            SharedPreferences rightTunePrefs = this.prefs;
            this.rightFineTune = rightTunePrefs.getInt(this.getString(R.string.record_right_fine_tune),  0);
            com.main.audiotool.AudioEngine.helihemi((short)this.leftFineTune, (short)this.rightFineTune);
        } else {
            RelativeLayout main_volume = (RelativeLayout) this.findView(app.viewids.ViewIds.main_volume);
            main_volume.setVisibility(View.VISIBLE);
            RelativeLayout second_volume = (RelativeLayout) this.findView(app.viewids.ViewIds.second_volume);
            second_volume.setVisibility(View.GONE);
            SharedPreferences monoVolumePrefs = this.prefs;
            this.monoVolumeBoost = monoVolumePrefs.getInt(this.getString(R.string.record_mono_volume_boost), app.rating.Constants.DEFAULT_VOLUME_BOOST);
            // Combined mode sends one value for both channels; a stored 6 gives (6, 6).
            com.main.audiotool.AudioEngine.halhaur((short)this.monoVolumeBoost, (short)this.monoVolumeBoost);

            SharedPreferences monoTunePrefs = this.prefs;
            this.monoFineTune = monoTunePrefs.getInt(this.getString(R.string.record_mono_fine_tune),  0);
            com.main.audiotool.AudioEngine.helihemi((short)this.monoFineTune, (short)this.monoFineTune);

            SharedPreferences balancePrefs = this.prefs;

            balancePrefs.edit().putInt(this.getString(R.string.recordVolumeBalance), 0).apply();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        // New listener objects are made on each resume and given to the bars before their progress
        // is set below.
        super.onResume();
        ((VerticalRangeSeekBar) this.findView(app.viewids.ViewIds.volumeSeekBar)).setOnRangeChangedListener( new MonoVolumeListener( this));
        ((VerticalRangeSeekBar) this.findView(ViewIds.tuningSeekbar)).setOnRangeChangedListener( new MonoTuneListener( this));
        ((VerticalRangeSeekBar) this.findView(ViewIds.volumeSeekBarLeft)).setOnRangeChangedListener( new LeftVolumeListener( this));
        ((VerticalRangeSeekBar) this.findView(ViewIds.volumeSeekBarRight)).setOnRangeChangedListener( new RightVolumeListener( this));
        ((VerticalRangeSeekBar) this.findView(ViewIds.tuningSeekbarLeft)).setOnRangeChangedListener( new LeftTuneListener( this));
        ((VerticalRangeSeekBar) this.findView(ViewIds.tuningSeekbarRight)).setOnRangeChangedListener( new RightTuneListener( this));
        // All six values are loaded whatever the mode, so both layouts show their stored
        // positions.
        SharedPreferences monoVolumePrefs = this.prefs;
        this.monoVolumeBoost = monoVolumePrefs.getInt(this.getString(R.string.record_mono_volume_boost), app.rating.Constants.DEFAULT_VOLUME_BOOST);
        SharedPreferences leftVolumePrefs = this.prefs;
        this.leftVolumeBoost = leftVolumePrefs.getInt(this.getString(R.string.record_left_volume_boost), app.rating.Constants.DEFAULT_VOLUME_BOOST);
        SharedPreferences rightVolumePrefs = this.prefs;
        this.rightVolumeBoost = rightVolumePrefs.getInt(this.getString(R.string.record_right_volume_boost), app.rating.Constants.DEFAULT_VOLUME_BOOST);

        SharedPreferences monoTunePrefs = this.prefs;
        this.monoFineTune = monoTunePrefs.getInt(this.getString(R.string.record_mono_fine_tune), 0);
        SharedPreferences leftTunePrefs = this.prefs;
        this.leftFineTune = leftTunePrefs.getInt(this.getString(R.string.record_left_fine_tune),  0);
        SharedPreferences rightTunePrefs = this.prefs;
        this.rightFineTune = rightTunePrefs.getInt(this.getString(R.string.record_right_fine_tune),  0);




        ((VerticalRangeSeekBar) this.findView(app.viewids.ViewIds.volumeSeekBar)).setProgress((float)this.monoVolumeBoost);
        ((VerticalRangeSeekBar) this.findView(app.viewids.ViewIds.volumeSeekBarLeft)).setProgress((float)this.leftVolumeBoost);
        ((VerticalRangeSeekBar) this.findView(ViewIds.volumeSeekBarRight)).setProgress((float)this.rightVolumeBoost);
        // setBalanceMode below sends the active mode's values again, so in combined mode the mono
        // values are what the engine ends up with.
        com.main.audiotool.AudioEngine.halhaur((short)this.leftVolumeBoost, (short)this.rightVolumeBoost);

        ((VerticalRangeSeekBar) this.findView(app.viewids.ViewIds.tuningSeekbar)).setProgress((float)this.monoFineTune);
        ((VerticalRangeSeekBar) this.findView(app.viewids.ViewIds.tuningSeekbarLeft)).setProgress((float)this.leftFineTune);
        ((VerticalRangeSeekBar) this.findView(ViewIds.tuningSeekbarRight)).setProgress((float)this.rightFineTune);
        com.main.audiotool.AudioEngine.helihemi((short)this.leftFineTune, (short)this.rightFineTune);


        SharedPreferences balancePrefs = this.prefs;
        // Any stored value other than 1, including a missing key read as 0, selects combined mode.
        boolean isBalancingMode = balancePrefs.getInt(this.getString(R.string.recordVolumeBalance), 0) == 1;
        this.setBalanceMode(isBalancingMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_volume, container, false);
        return view;
    }
    /**
     * Opens the preferences file named by app_mode, private to the app, and wires both mode
     * buttons each time the view is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This must run before onResume, which reads prefs.
        this.prefs = this.requireActivity().getSharedPreferences( this.getString(R.string.app_mode), Context.MODE_PRIVATE);


        ((FrameLayout) this.findView(app.viewids.ViewIds.btnLR)).setOnClickListener( new VolumeButtonListener(0,  this));
        ((FrameLayout) this.findView(app.viewids.ViewIds.btnPressedLR)).setOnClickListener( new VolumeButtonListener(1,  this));
    }

    /**
     * Looks the id up under getView() on a cache miss, and returns null when the fragment has no
     * view. A lookup that finds nothing stores null, which reads as a miss, so that id is searched
     * again on the next call.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}
