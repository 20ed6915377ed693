/*
 * Plays a short bundled audio clip chosen by matching a key against localized mode names. It first
 * stops the audio effect service. It then reuses one static MediaPlayer, loads the clip from
 * assets and starts it. ResetOnCompletion returns that player to idle when a clip ends.
 */
package app.rating;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.main.amihear.R;
import com.main.amihear.services.AudioEffectService;

import kotlin.jvm.internal.Intrinsics;

public final class DemoPlayer {



    /**
     * Created on the first call and kept for the life of the process, so later calls reuse it.
     */
    public static MediaPlayer player = null;

    public static final DemoPlayer INSTANCE = new DemoPlayer();



    public final void playDemo(Context ctx, String key) {

        Intrinsics.checkNotNullParameter(ctx, "ctx");

        Intrinsics.checkNotNullParameter(key, "key");

        AudioEffectService.Companion.stopIfRunning(ctx);



        // If the key matches none of the five names, only this folder prefix is left as the path.
        String soundFileName = "mode_demos/";



        if (Intrinsics.areEqual(key, ctx.getString(R.string.NoiseReduction))) {

            soundFileName = "mode_demos/NR_demo.mp3";

        } else if (Intrinsics.areEqual(key, ctx.getString(R.string.Wind))) {

            soundFileName = "mode_demos/WindR_demo.mp3";

        } else if (Intrinsics.areEqual(key, ctx.getString(R.string.AutoComfort))) {

            soundFileName = "mode_demos/AGC_demo.mp3";

        } else if (Intrinsics.areEqual(key, ctx.getString(R.string.SlowPlay))) {

            soundFileName = "mode_demos/SlowPlay_demo.mp3";

        } else if (Intrinsics.areEqual(key, ctx.getString(R.string.VolumeLimiter))) {

            soundFileName = "mode_demos/VolumeLimiter_demo.mp3";

        }



        try {

            if (player == null) {

                player = new MediaPlayer();

                Intrinsics.checkNotNull(player);



                // Installed only when the player is created, so the listener stays attached across
                // reuse.
                player.setOnCompletionListener(ResetOnCompletion.INSTANCE);

            }



            Intrinsics.checkNotNull(player);



            // A finished clip was already reset by ResetOnCompletion. Only a clip still playing
            // needs stop and reset to return the player to the idle state that setDataSource
            // requires.
            if (player.isPlaying()) {

                Intrinsics.checkNotNull(player);



                player.stop();

                Intrinsics.checkNotNull(player);



                player.reset();

            }



            AssetFileDescriptor afd = ctx.getAssets().openFd(soundFileName);

            Intrinsics.checkNotNullExpressionValue(afd, "ctx.assets.openFd(soundFileName)");

            Intrinsics.checkNotNull(player);



            // The descriptor can be closed once setDataSource has taken it, or has failed.
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }

            Intrinsics.checkNotNull(player);



            // Synchronous prepare blocks the calling thread until the clip is ready to start.
            player.prepare();

            Intrinsics.checkNotNull(player);



            player.setLooping(false);

            Intrinsics.checkNotNull(player);



            player.start();



        } catch (Exception e) {

            e.printStackTrace();

        }



    }



}
