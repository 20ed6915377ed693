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

/**
 * Raising and lowering act only while the restartTesting toggle is checked; otherwise the click
 * does nothing. Any kind other than 0, 1 or 2 throws a NullPointerException.
 */
public final class DbTestClickListener implements View.OnClickListener {
    // 0: stop the test, 1: raise the level, 2: lower the level
    public final int kind;
    public final Object fragment;

    public DbTestClickListener(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ToggleButton toggleButton = (ToggleButton) ((StartTestFragment) this.fragment).findCachedViewById(ViewIds.restartTesting);
                    Intrinsics.checkExpressionValueIsNotNull(toggleButton, "restartTesting");
                    if (toggleButton.isChecked()) {
                        StartTestFragment startTestFragment = (StartTestFragment) this.fragment;
                        int i2 = startTestFragment.currentDb;
                        // Lowering at 0 finishes the frequency. Otherwise the level is recorded in
                        // lastDownDb, and any nonzero lastUpDb also finishes the frequency at the
                        // current level.
                        if (i2 == 0) {
                            StartTestFragment.finishFrequency(startTestFragment);
                        } else {
                            startTestFragment.lastDownDb = i2;
                            if (startTestFragment.lastUpDb != 0) {
                                StartTestFragment.finishFrequency(startTestFragment);
                            } else {
                                // With no raise recorded, the level steps down by 5 and is clamped
                                // at 0. For example, 3 becomes -2 and is clamped to 0.
                                int i3 = i2 - 5;
                                startTestFragment.currentDb = i3;
                                startTestFragment.currentDb = i3 < 0 ? 0 : i3;
                                ((StartTestFragment) this.fragment).updateLevel();
                                // The gain is written before the tone is stopped and played again.
                                // A null generator is skipped at each step.
                                StartTestFragment startTestFragment2 = (StartTestFragment) this.fragment;
                                FrequencyGenerator frequencyGenerator = startTestFragment2.toneController;
                                if (frequencyGenerator != null) {
                                    frequencyGenerator.gainDb = startTestFragment2.currentDb;
                                }
                                FrequencyGenerator frequencyGenerator2 = ((StartTestFragment) this.fragment).toneController;
                                if (frequencyGenerator2 != null) {
                                    frequencyGenerator2.stop();
                                }
                                FrequencyGenerator frequencyGenerator3 = ((StartTestFragment) this.fragment).toneController;
                                if (frequencyGenerator3 != null) {
                                    frequencyGenerator3.play();
                                }
                            }
                        }
                        // The label is refreshed on every path, including when the frequency
                        // finished.
                        TextView textView = (TextView) ((StartTestFragment) this.fragment).findCachedViewById(ViewIds.currentDBtxtView);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "currentDBtxtView");
                        textView.setText(((StartTestFragment) this.fragment).requireContext().getString(R.string.currDb, String.valueOf(((StartTestFragment) this.fragment).currentDb)));
                        return;
                    }
                    return;
                }
                throw null;
            }
            ToggleButton toggleButton2 = (ToggleButton) ((StartTestFragment) this.fragment).findCachedViewById(ViewIds.restartTesting);
            Intrinsics.checkExpressionValueIsNotNull(toggleButton2, "restartTesting");
            if (toggleButton2.isChecked()) {
                StartTestFragment startTestFragment3 = (StartTestFragment) this.fragment;
                int i4 = startTestFragment3.currentDb;
                Constants.Helpers helpers = Constants.Companion;
                // Raising at Constants.DEFAULT_MAX finishes the frequency. Otherwise the level is
                // recorded in lastUpDb.
                if (i4 == Constants.DEFAULT_MAX) {
                    StartTestFragment.finishFrequency(startTestFragment3);
                } else {
                    startTestFragment3.lastUpDb = i4;
                    int i5 = startTestFragment3.lastDownDb;
                    Constants.Helpers helpers2 = Constants.Companion;
                    // If lastDownDb differs from maxDb, currentDb jumps back to lastDownDb and the
                    // frequency finishes at that level.
                    if (i5 != Constants.DEFAULT_MAX) {
                        startTestFragment3.currentDb = i5;
                        StartTestFragment.finishFrequency(startTestFragment3);
                    } else {
                        // Otherwise the level steps up by 5 and is clamped to maxDb. For example,
                        // maxDb − 2 becomes maxDb + 3 and is clamped to maxDb.
                        int i6 = i4 + 5;
                        startTestFragment3.currentDb = i6;
                        Constants.Helpers helpers3 = Constants.Companion;
                        if (i6 > Constants.DEFAULT_MAX) {
                            Constants.Helpers helpers4 = Constants.Companion;
                            i6 = Constants.DEFAULT_MAX;
                        }
                        startTestFragment3.currentDb = i6;
                        ((StartTestFragment) this.fragment).updateLevel();
                        StartTestFragment startTestFragment4 = (StartTestFragment) this.fragment;
                        FrequencyGenerator frequencyGenerator4 = startTestFragment4.toneController;
                        if (frequencyGenerator4 != null) {
                            frequencyGenerator4.gainDb = startTestFragment4.currentDb;
                        }
                        FrequencyGenerator frequencyGenerator5 = ((StartTestFragment) this.fragment).toneController;
                        if (frequencyGenerator5 != null) {
                            frequencyGenerator5.stop();
                        }
                        FrequencyGenerator frequencyGenerator6 = ((StartTestFragment) this.fragment).toneController;
                        if (frequencyGenerator6 != null) {
                            frequencyGenerator6.play();
                        }
                    }
                }
                TextView textView2 = (TextView) ((StartTestFragment) this.fragment).findCachedViewById(ViewIds.currentDBtxtView);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "currentDBtxtView");
                textView2.setText(((StartTestFragment) this.fragment).requireContext().getString(R.string.currDb, String.valueOf(((StartTestFragment) this.fragment).currentDb)));
                return;
            }
            return;
        }
        // Stopping releases the generator first, then resets the test state and views. The toggle
        // is unchecked last, which turns later raise and lower clicks into no-ops.
        FrequencyGenerator frequencyGenerator7 = ((StartTestFragment) this.fragment).toneController;
        if (frequencyGenerator7 != null) {
            frequencyGenerator7.release();
        }
        ((StartTestFragment) this.fragment).resetTest();
        ((StartTestFragment) this.fragment).resetViews();
        ToggleButton toggleButton3 = (ToggleButton) ((StartTestFragment) this.fragment).findCachedViewById(ViewIds.restartTesting);
        Intrinsics.checkExpressionValueIsNotNull(toggleButton3, "restartTesting");
        toggleButton3.setChecked(false);
    }
}
