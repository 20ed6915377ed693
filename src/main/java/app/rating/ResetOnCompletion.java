/*
 * Completion callback for the demo player. It stops and resets DemoPlayer.player rather than the
 * player passed in, returning it to idle so playDemo can load the next clip without stopping it
 * first.
 */
package app.rating;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class ResetOnCompletion implements MediaPlayer.OnCompletionListener {



    public static final ResetOnCompletion INSTANCE = new ResetOnCompletion();



    @Override

    public final void onCompletion(MediaPlayer mp) {

        MediaPlayer mediaPlayer = DemoPlayer.player;

        Intrinsics.checkNotNull(mediaPlayer);



        mediaPlayer.stop();



        mediaPlayer = DemoPlayer.player;

        Intrinsics.checkNotNull(mediaPlayer);



        mediaPlayer.reset();

    }

}
