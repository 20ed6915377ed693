package app.bluetooth;

import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.main.amihear.R;
import com.main.amihear.services.AudioEffectService;

import kotlin.jvm.internal.Ref;

// Waits for Bluetooth SCO to come up, polling every 400 ms while retries are left.
public final class BluetoothScoRetryTask implements Runnable {
    public final AudioEffectService service;
    public final Ref.IntRef retryCounter;
    public final Handler handler;

    public BluetoothScoRetryTask(AudioEffectService service, Ref.IntRef retryCounter, Handler handler) {
        this.service = service;
        this.retryCounter = retryCounter;
        this.handler = handler;
    }

    @Override
    public void run() {
        AudioManager audioManager = this.service.getAudioManager();
        // Effects start only while the counter is above zero. With SCO on but the counter at 0, the run
        // still falls through to the error branch.
        if (audioManager.isBluetoothScoOn() && this.retryCounter.element > 0) {
            this.service.startEffects();
        } else {
            int retriesLeft = this.retryCounter.element;
            if (retriesLeft <= 0) {
                Toast toast = Toast.makeText(this.service.getApplicationContext(), this.service.getString(R.string.errorBTConnectMsg), Toast.LENGTH_LONG);
                toast.show();

                try {
                    AudioEffectService.Companion.stopEffectService(this.service);
                } catch (Exception e) {
                    // Concatenating "" gives Log.e a string even when the message is null.
                    Log.e("AudioEffectService", e.getMessage() + "");
                }

            } else {
                // Each poll uses up one count. A starting count of 5 allows about 5 × 400 ms = 2 s of
                // waiting before the error toast.
                --this.retryCounter.element;
                this.handler.postDelayed(this, 400L);
            }
        }
    }
}
