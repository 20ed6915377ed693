/*
 * Handles the three buttons of the hearing test screen, with kind choosing the action and every
 * step acting on StartTestFragment fields. Raising and lowering work only while the restart toggle
 * is checked. Each moves currentDb by 5 within 0 and Constants.DEFAULT_MAX, sets the tone to the
 * new level and replays it, and records the level in lastUpDb or lastDownDb. A step at a bound, or
 * one made after the other direction was recorded, calls finishFrequency instead. Stopping
 * releases the tone, resets the test and its views and unchecks the toggle.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.viewids.ViewIds;
import app.audio.tone.FrequencyGenerator;
import app.rating.Constants;
import app.equalizer.StartTestFragment;

import com.main.amihear.R;

import kotlin.jvm.internal.Intrinsics;

public final class DbTestClickListener implements View.OnClickListener {
    // 0: stop the test, 1: raise the level, 2: lower the level
    public final int kind;
    /**
     * Held as Object and cast to StartTestFragment at each use, so a host of another type fails
     * with ClassCastException only when a button is clicked.
     */
    public final Object fragment;

    public DbTestClickListener(int action, Object hostFragment) {
        this.kind = action;
        this.fragment = hostFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.kind;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    ToggleButton restartToggle = (ToggleButton) ((StartTestFragment) this.fragment).findCachedView(ViewIds.restartTesting);
                    Intrinsics.checkExpressionValueIsNotNull(restartToggle, "restartTesting");
                    // While the restart toggle is unchecked the click does nothing, so the level
                    // can change only during a running test.
                    if (restartToggle.isChecked()) {
                        StartTestFragment testFragment = (StartTestFragment) this.fragment;
                        int currentLevel = testFragment.currentDb;
                        // Level 0 is the floor, so lowering from it ends the frequency without
                        // writing lastDownDb.
                        if (currentLevel == 0) {
                            StartTestFragment.finishFrequency(testFragment);
                        } else {
                            testFragment.lastDownDb = currentLevel;
                            // A lastUpDb of 0 counts as no raise recorded. Any other value means a
                            // raise was recorded, so lowering now ends the frequency instead of
                            // stepping down.
                            if (testFragment.lastUpDb != 0) {
                                StartTestFragment.finishFrequency(testFragment);
                            } else {
                                // currentDb briefly holds the unclamped value before the clamp.
                                // For example, 3 - 5 = -2 is stored and then replaced by 0.
                                int lowered = currentLevel - 5;
                                testFragment.currentDb = lowered;
                                testFragment.currentDb = lowered < 0 ? 0 : lowered;
                                ((StartTestFragment) this.fragment).updateLevel();
                                // gainDb is set first, and then the tone is stopped and played
                                // again, so the replayed tone uses the new level. A null
                                // toneController skips each of these steps.
                                FrequencyGenerator toneToTune = testFragment.toneController;
                                if (toneToTune != null) {
                                    toneToTune.gainDb = testFragment.currentDb;
                                }
                                FrequencyGenerator toneToStop = ((StartTestFragment) this.fragment).toneController;
                                if (toneToStop != null) {
                                    toneToStop.stop();
                                }
                                FrequencyGenerator toneToPlay = ((StartTestFragment) this.fragment).toneController;
                                if (toneToPlay != null) {
                                    toneToPlay.play();
                                }
                            }
                        }
                        // The label is refreshed after every branch, including finishFrequency,
                        // and shows whatever currentDb holds by then.
                        TextView levelLabel = (TextView) ((StartTestFragment) this.fragment).findCachedView(ViewIds.currentDBtxtView);
                        Intrinsics.checkExpressionValueIsNotNull(levelLabel, "currentDBtxtView");
                        levelLabel.setText(((StartTestFragment) this.fragment).requireContext().getString(R.string.currDb, String.valueOf(((StartTestFragment) this.fragment).currentDb)));
                        return;
                    }
                    return;
                }
                // throw null raises a NullPointerException for any kind other than 0, 1 or 2.
                throw null;
            }
            ToggleButton restartToggle = (ToggleButton) ((StartTestFragment) this.fragment).findCachedView(ViewIds.restartTesting);
            Intrinsics.checkExpressionValueIsNotNull(restartToggle, "restartTesting");
            if (restartToggle.isChecked()) {
                StartTestFragment testFragment = (StartTestFragment) this.fragment;
                int currentLevel = testFragment.currentDb;
                // Raising at Constants.DEFAULT_MAX finishes the frequency. Otherwise the level is
                // recorded in lastUpDb.
                if (currentLevel == Constants.DEFAULT_MAX) {
                    StartTestFragment.finishFrequency(testFragment);
                } else {
                    // lastUpDb is written before the check below, so this level stays recorded
                    // even when the frequency is finished here.
                    testFragment.lastUpDb = currentLevel;
                    int lastDown = testFragment.lastDownDb;
                    // A lastDownDb other than Constants.DEFAULT_MAX means a lower was recorded.
                    // currentDb falls back to that level before finishFrequency runs, so the label
                    // then shows it.
                    if (lastDown != Constants.DEFAULT_MAX) {
                        testFragment.currentDb = lastDown;
                        StartTestFragment.finishFrequency(testFragment);
                    } else {
                        int raised = currentLevel + 5;
                        testFragment.currentDb = raised;
                        // The clamp keeps currentDb at most Constants.DEFAULT_MAX. A level within
                        // 5 of it, such as DEFAULT_MAX - 2, steps to DEFAULT_MAX + 3 and is cut to
                        // DEFAULT_MAX.
                        if (raised > Constants.DEFAULT_MAX) {
                            raised = Constants.DEFAULT_MAX;
                        }
                        testFragment.currentDb = raised;
                        ((StartTestFragment) this.fragment).updateLevel();
                        FrequencyGenerator toneToTune = testFragment.toneController;
                        if (toneToTune != null) {
                            toneToTune.gainDb = testFragment.currentDb;
                        }
                        FrequencyGenerator toneToStop = ((StartTestFragment) this.fragment).toneController;
                        if (toneToStop != null) {
                            toneToStop.stop();
                        }
                        FrequencyGenerator toneToPlay = ((StartTestFragment) this.fragment).toneController;
                        if (toneToPlay != null) {
                            toneToPlay.play();
                        }
                    }
                }
                TextView levelLabel = (TextView) ((StartTestFragment) this.fragment).findCachedView(ViewIds.currentDBtxtView);
                Intrinsics.checkExpressionValueIsNotNull(levelLabel, "currentDBtxtView");
                levelLabel.setText(((StartTestFragment) this.fragment).requireContext().getString(R.string.currDb, String.valueOf(((StartTestFragment) this.fragment).currentDb)));
                return;
            }
            return;
        }
        // Stopping needs no checked toggle. It releases the tone first, then resets the test state
        // and views, and finally unchecks the toggle so the raise and lower buttons do nothing
        // until it is checked again.
        FrequencyGenerator toneToRelease = ((StartTestFragment) this.fragment).toneController;
        if (toneToRelease != null) {
            toneToRelease.release();
        }
        ((StartTestFragment) this.fragment).resetTest();
        ((StartTestFragment) this.fragment).resetViews();
        ToggleButton restartToggle = (ToggleButton) ((StartTestFragment) this.fragment).findCachedView(ViewIds.restartTesting);
        Intrinsics.checkExpressionValueIsNotNull(restartToggle, "restartTesting");
        restartToggle.setChecked(false);
    }
}
