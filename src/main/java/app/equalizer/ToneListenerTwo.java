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
public final class ToneListenerTwo extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final StartTestFragment owner;
    public final HearingVisibilityUpdater toneListenerOne;

    public ToneListenerTwo(StartTestFragment owner, HearingVisibilityUpdater toneListenerOne) {
        super(1);
        this.owner = owner;
        this.toneListenerOne = toneListenerOne;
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
    public final void toggleTone(boolean gotPrompt) {
        FrequencyGenerator localFrequencyGenerator;
        if (gotPrompt) {
            localFrequencyGenerator = this.owner.toneController;
            if (localFrequencyGenerator != null) {
                AudioTrack audioTrack = localFrequencyGenerator.audioTrack;
                int playState;
                // A missing AudioTrack counts as stopped, so it leads to a fresh start rather than
                // a resume.
                if (audioTrack == null) {
                    playState = AudioTrack.PLAYSTATE_STOPPED;
                } else {
                    Integer localInteger = audioTrack.getPlayState();
                    Intrinsics.checkNotNull(localInteger);
                    playState = localInteger;
                }
                if (playState == AudioTrack.PLAYSTATE_PAUSED) {
                    String tag = this.owner.tag;
                    this.toneListenerOne.applyVisibility(View.VISIBLE);
                    FrequencyGenerator localFrequencyGenerator1 = this.owner.toneController;
                    if (localFrequencyGenerator1 != null) {
                        localFrequencyGenerator1.togglePlayback();
                    }

                    // currentEar 1 shows the left earphone animation. Any other value shows the
                    // right one.
                    if (this.owner.currentEar == 1) {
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

            String tag = this.owner.tag;
            RelativeLayout testingLayout = (RelativeLayout) this.owner.findCachedView(ViewIds.testingLayout);
            Intrinsics.checkNotNullExpressionValue(testingLayout, "testingLayout");
            testingLayout.setVisibility(View.VISIBLE);
            this.toneListenerOne.applyVisibility(View.VISIBLE);
            // Tone colors are reset only at the first tone of ear 1.
            if (this.owner.toneIndex == 0 && this.owner.currentEar == 1) {
                this.owner.resetToneColors();
            }

            this.owner.updateEarphoneView();
            localFrequencyGenerator = this.owner.toneController;
            if (localFrequencyGenerator != null) {
                Constants.Helpers companion = Constants.Companion;
                // The assignment sits inside the condition. frequency takes the table entry at
                // toneIndex, and only an entry of 8000 is lowered to 7500. toneIndex must be a
                // valid index into frequencyValues.
                if ((int) (localFrequencyGenerator.frequency = Constants.frequencyValues[this.owner.toneIndex].intValue()) == 8000) {
                    localFrequencyGenerator.frequency = 7500;
                }
            }

            // Decibels are set before play(). ear is assigned after play() but before start().
            localFrequencyGenerator = this.owner.toneController;
            if (localFrequencyGenerator != null) {
                localFrequencyGenerator.gainDb = this.owner.currentDb;
            }

            localFrequencyGenerator = this.owner.toneController;
            if (localFrequencyGenerator != null) {
                localFrequencyGenerator.play();
            }

            localFrequencyGenerator = this.owner.toneController;
            if (localFrequencyGenerator != null) {
                localFrequencyGenerator.channelMode = this.owner.currentEar;
            }

            localFrequencyGenerator = this.owner.toneController;
            if (localFrequencyGenerator != null) {
                localFrequencyGenerator.start();
            }
        } else {
            // Hides the step views and shows the image layout. togglePlayback here is what lets
            // the true branch later find the tone paused.
            String tag = this.owner.tag;
            this.toneListenerOne.applyVisibility(View.INVISIBLE);
            RelativeLayout imageLayout = (RelativeLayout) this.owner.findCachedView(ViewIds.hearingTestImageLayout);
            Intrinsics.checkNotNullExpressionValue(imageLayout, "hearingTestImageLayout");
            imageLayout.setVisibility(View.VISIBLE);
            localFrequencyGenerator = this.owner.toneController;
            if (localFrequencyGenerator != null) {
                localFrequencyGenerator.togglePlayback();
            }
        }

    }
}
