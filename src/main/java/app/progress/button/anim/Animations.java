/*
 * Wraps the progress-button binding in one static call for Java, tying a TextView's progress state
 * to a lifecycle owner.
 */
package app.progress.button.anim;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.github.razir.progressbutton.ProgressButtonHolderKt;

public final class Animations {

    /**
     * Lets the button keep its progress drawable and text animations until owner is destroyed.
     */
    public static void bindProgress(LifecycleOwner owner, TextView button) {
        ProgressButtonHolderKt.bindProgressButton(owner, button);
    }
}
