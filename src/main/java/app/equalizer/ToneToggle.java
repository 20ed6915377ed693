/*
 * Starts, pauses and resumes the hearing-test tone for StartTestFragment, reading its
 * toneController, toneIndex, currentEar and currentDb at call time. HearingButtonsPrompt calls
 * toggleTone once its prompt closes, and invoke lets this class also be passed as a one-argument
 * Kotlin function. Every step re-reads owner.toneController and skips itself when it is null, so a
 * missing generator still updates the views but plays nothing. The step views' visibility goes
 * through the HearingVisibilityUpdater given at construction.
 */
package app.equalizer;

import android.media.AudioTrack;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.audio.tone.FrequencyGenerator;
import app.rating.Constants;
import app.viewids.ViewIds;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback taking one boolean. True resumes a paused tone or starts a fresh one. False pauses the
 * tone and shows the hearing test image layout.
 */
public final class ToneToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final StartTestFragment owner;
    /**
     * Receives VISIBLE when a tone starts or resumes, and INVISIBLE when it pauses.
     */
    public final HearingVisibilityUpdater visibilityUpdater;

    public ToneToggle(StartTestFragment owner, HearingVisibilityUpdater visibilityUpdater) {
        super(1);
        this.owner = owner;
        this.visibilityUpdater = visibilityUpdater;
    }

    @Override
    public Unit invoke(Boolean p1) {
        this.toggleTone(p1.booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * A paused tone is resumed in place, keeping the results gathered so far. Any other state,
     * including a null toneController, falls through to a fresh start that clears both result
     * lists at the first tone of ear 1 only.
     */
    public final void toggleTone(boolean shouldPlay) {
        FrequencyGenerator generator;
        // With true the tone resumes if paused, otherwise a fresh start follows. With false the
        // tone is paused without any check of its current state.
        if (shouldPlay) {
            generator = this.owner.toneController;
            if (generator != null) {
                AudioTrack audioTrack = generator.audioTrack;
                int playState;
                // A missing AudioTrack counts as stopped, so it leads to a fresh start rather than
                // a resume.
                if (audioTrack == null) {
                    playState = AudioTrack.PLAYSTATE_STOPPED;
                } else {
                    Integer rawPlayState = audioTrack.getPlayState();
                    Intrinsics.checkNotNull(rawPlayState);
                    playState = rawPlayState;
                }
                // Only PAUSED resumes. STOPPED, PLAYING or any other state restarts from the table
                // values.
                if (playState == AudioTrack.PLAYSTATE_PAUSED) {
                    // The step views are shown again before the tone resumes.
                    this.visibilityUpdater.applyVisibility(View.VISIBLE);
                    FrequencyGenerator pausedGenerator = this.owner.toneController;
                    if (pausedGenerator != null) {
                        // Resuming keeps the generator's frequency, gain and channel, since the
                        // return below skips the whole setup.
                        pausedGenerator.togglePlayback();
                    }

                    // currentEar 1 shows the left earphone animation. Any other value shows the
                    // right one.
                    if (this.owner.currentEar == 1) {
                        // The view must exist, because a null lookup throws in the check below.
                        ImageView leftAnim = (ImageView) this.owner.findCachedView(ViewIds.earphoneLeftAnim);
                        Intrinsics.checkNotNullExpressionValue(leftAnim, "earphoneLeftAnim");
                        leftAnim.setVisibility(View.VISIBLE);
                        return;
                    }
                    ImageView rightAnim = (ImageView) this.owner.findCachedView(ViewIds.earphoneRightAnim);
                    Intrinsics.checkNotNullExpressionValue(rightAnim, "earphoneRightAnim");
                    rightAnim.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // A fresh start reveals the testing layout and the step views before any tone plays.
            RelativeLayout testingLayout = (RelativeLayout) this.owner.findCachedView(ViewIds.testingLayout);
            Intrinsics.checkNotNullExpressionValue(testingLayout, "testingLayout");
            testingLayout.setVisibility(View.VISIBLE);
            this.visibilityUpdater.applyVisibility(View.VISIBLE);
            // Tone colors are reset only at the first tone of ear 1.
            if (this.owner.toneIndex == 0 && this.owner.currentEar == 1) {
                this.owner.resetToneColors();
            }

            this.owner.updateEarphoneView();
            // A fresh start always plays the entry at the current toneIndex, whatever played
            // before. For example, index 0 gives frequencyValues[0].
            generator = this.owner.toneController;
            if (generator != null) {
                // The assignment sits inside the condition. frequency takes the table entry at
                // toneIndex, and only an entry of 8000 is lowered to 7500. toneIndex must be a
                // valid index into frequencyValues.
                if ((int) (generator.frequency = Constants.frequencyValues[this.owner.toneIndex].intValue()) == 8000) {
                    generator.frequency = 7500;
                }
            }

            // Decibels are set before play(). ear is assigned after play() but before start().
            generator = this.owner.toneController;
            if (generator != null) {
                // currentDb is copied only on a fresh start, so a changed level reaches the
                // generator on the next fresh start but not on a resume.
                generator.gainDb = this.owner.currentDb;
            }

            generator = this.owner.toneController;
            if (generator != null) {
                generator.play();
            }

            generator = this.owner.toneController;
            if (generator != null) {
                generator.channelMode = this.owner.currentEar;
            }

            generator = this.owner.toneController;
            if (generator != null) {
                generator.start();
            }
        } else {
            // Hides the step views and shows the image layout. togglePlayback here is what lets
            // the true branch later find the tone paused.
            this.visibilityUpdater.applyVisibility(View.INVISIBLE);
            RelativeLayout imageLayout = (RelativeLayout) this.owner.findCachedView(ViewIds.hearingTestImageLayout);
            Intrinsics.checkNotNullExpressionValue(imageLayout, "hearingTestImageLayout");
            imageLayout.setVisibility(View.VISIBLE);
            generator = this.owner.toneController;
            if (generator != null) {
                generator.togglePlayback();
            }
        }

    }
}
