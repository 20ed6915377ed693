/*
 * Runs a countdown inside an alert dialog. Each tick writes the whole seconds left into the text
 * view. When time runs out, the text is hidden and the image button is shown. Only then does the
 * button get the click listener that dismisses the dialog.
 */
package app.hearing.graph.background;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class CloseCountdownTimer extends CountDownTimer {
    public final TextView countdownText;
    public final ImageButton imgBtn;
    public final AlertDialog dialog;

    /**
     * CountDownTimer reads both durations as milliseconds.
     */
    public CloseCountdownTimer(TextView countdownText, ImageButton imgBtn, AlertDialog dialog, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.countdownText = countdownText;
        this.imgBtn = imgBtn;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        imgBtn.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        // The listener is attached only after the countdown ends, so a tap on the button before
        // that does nothing from this class.
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onTick(long leftTimeInMilliseconds) {
        // Integer division truncates, so 2999 ms left shows "2" and 999 ms left shows "0".
        long seconds = leftTimeInMilliseconds / 1000;
        countdownText.setText(String.valueOf(seconds));
    }
}
