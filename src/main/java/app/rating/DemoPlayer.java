package app.rating;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.main.amihear.R;
import com.main.amihear.services.AudioEffectService;

import app.collections.Intrinsics;

public final class DemoPlayer {



    public static MediaPlayer player = null;

    public static final DemoPlayer INSTANCE = new DemoPlayer();



    /**
     * Plays the demo clip for the mode named by key from assets. Any exception while opening or
     * starting is only printed, and nothing plays.
     */
    public final void playDemo(Context ctx, String key) {

        Intrinsics.c(ctx, "ctx");

        Intrinsics.c(key, "key");

        AudioEffectService.restartIfRunning(ctx);



        String soundFileName = "mode_demos/";



        if (Intrinsics.a(key, ctx.getString(R.string.NoiseReduction))) {

            soundFileName = "mode_demos/NR_demo.mp3";

        } else if (Intrinsics.a(key, ctx.getString(R.string.Wind))) {

            soundFileName = "mode_demos/WindR_demo.mp3";

        } else if (Intrinsics.a(key, ctx.getString(R.string.AutoComfort))) {

            soundFileName = "mode_demos/AGC_demo.mp3";

        } else if (Intrinsics.a(key, ctx.getString(R.string.SlowPlay))) {

            soundFileName = "mode_demos/SlowPlay_demo.mp3";

        } else if (Intrinsics.a(key, ctx.getString(R.string.VolumeLimiter))) {

            soundFileName = "mode_demos/VolumeLimiter_demo.mp3";

        }



        try {

            // One player is created lazily and then reused; the completion listener is attached
            // only at creation.
            if (player == null) {

                player = new MediaPlayer();

                Intrinsics.a(player);



                player.setOnCompletionListener(ResetOnCompletion.INSTANCE);

            }



            Intrinsics.a(player);



            // A clip still playing is stopped and reset so setDataSource can be called again. A
            // player already reset on completion skips this.
            if (player.isPlaying()) {

                Intrinsics.a(player);



                player.stop();

                Intrinsics.a(player);



                player.reset();

            }



            AssetFileDescriptor afd = ctx.getAssets().openFd(soundFileName);

            Intrinsics.b(afd, "ctx.assets.openFd(soundFileName)");

            Intrinsics.a(player);



            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            // The descriptor can be closed once setDataSource has taken it.
            afd.close();

            Intrinsics.a(player);



            // prepare is synchronous and blocks the calling thread until the clip is ready.
            player.prepare();

            Intrinsics.a(player);



            player.setLooping(false);

            Intrinsics.a(player);



            player.start();



        } catch (Exception e) {

            e.printStackTrace();

        }



    }



}
