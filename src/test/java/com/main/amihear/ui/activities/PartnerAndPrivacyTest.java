/*
 * Checks the partner code screen and the privacy screen under Robolectric. A partner deep link
 * resolves to the code screen, and a known code sets SelectedTitle, opens the paywall and finishes
 * the screen. An unknown code shows a toast and leaves the screen open for another try. The
 * privacy screen shows its label text in a scrollable text view.
 */
package com.main.amihear.ui.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import app.rating.SelectedTitle;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartnerAndPrivacyTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linkedPartnerCodeIsAcceptedAndSetsTitle() {
        // The manifest's intent filter must route this link to PartnerCodeActivity, which the
        // resolveActivity check confirms.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("amihear://partner?code=AMIFRIEND"));
        assertEquals(PartnerCodeActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PartnerCodeActivity activity = Robolectric.buildActivity(PartnerCodeActivity.class, link).setup().get();
        // Nothing is typed: the code comes from the link's code query parameter.
        activity.findViewById(R.id.partnerCodeEnterBtn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("PARTNER", SelectedTitle.currentTitle);
        // The title is set to PARTNER and the code itself is kept as lastTitle.
        assertEquals("AMIFRIEND", SelectedTitle.lastTitle);
        // The paywall is checked by class name, as a string.
        assertEquals("com.main.amihear.ui.activities.PaywallActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownPartnerCodeIsRefused() {
        PartnerCodeActivity activity = Robolectric.buildActivity(PartnerCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.partnerCode)).setText("NOSUCHCODE");
        activity.findViewById(R.id.partnerCodeEnterBtn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("This partner code is not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals("", SelectedTitle.currentTitle);
        // The enter button stays enabled and the screen stays open, so another code can be tried.
        assertTrue(activity.findViewById(R.id.partnerCodeEnterBtn).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyTextShowsAndScrolls() {
        TextView text = Robolectric.buildActivity(PrivacyActivity.class).setup().get().findViewById(R.id.privacyTxtView2);
        assertEquals(context.getString(R.string.label_privacy), text.getText().toString());
        // A ScrollingMovementMethod lets the long text scroll inside its view.
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
    }
}
