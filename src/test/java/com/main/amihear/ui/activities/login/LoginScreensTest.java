/*
 * Drives the login, sign-up and password-reset screens under Robolectric the way a user would:
 * build the activity with setup(), fill fields with type, press a button with click, then check
 * toasts, field errors, the Parse current user and whether the screen finished. Any account a test
 * needs is created with signUp before its screen starts. The main looper is paused, so every step
 * that waits for a posted result has to idle it.
 */
package com.main.amihear.ui.activities.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.parse.ParseUser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private final Context context = RuntimeEnvironment.getApplication();

    /** As on a phone: an activity the manifest doesn't declare can't be started. */
    @Before
    public void checkActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * The Name field set here is what the login greeting shows. Idling the main looper runs what
     * the sign-up posted there before the test goes on.
     */
    private void signUp(String email, String password) {
        ParseUser user = new ParseUser();
        user.put("username", email);
        user.put("email", email);
        user.put("password", password);
        user.put("Name", "Ann");
        user.signUpInBackground(e -> { });
        shadowOf(getMainLooper()).idle();
    }

    /**
     * setText fires the field's TextWatchers at once, so checks tied to typing run before the next
     * step.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Two seconds of main-looper time run the callbacks and delayed tasks the click set off within
     * that span. That puts toasts, errors and finish() in place for the assertions.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void logsInKnownUserAndHandsOnBilling() {
        signUp("ann@example.com", "secret1");
        // The extra's key is the startBilling string, the same string the assertion below reads as
        // a preference key.
        Intent intent = new Intent(context, LoginActivity.class).putExtra(context.getString(R.string.startBilling), true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(activity, R.id.email_Login, "ann@example.com");
        type(activity, R.id.password_Login, "secret1");
        click(activity, R.id.sign_in_button);
        assertEquals("Welcome, Ann", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Mode 0 is MODE_PRIVATE. The default false makes a missing flag fail, so the flag must
        // have been saved and not only passed in.
        assertTrue(activity.getSharedPreferences(activity.getString(R.string.app_mode), 0)
                .getBoolean(activity.getString(R.string.startBilling), false));
    }

    @Test
    public void googleSignInOpensTheDeclaredScreenAndSignsTheAccountUp() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.googleBtn);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // With checkActivities on, the started intent resolves only if the sign-in screen is
        // declared in the merged manifest, as a phone would need.
        ResolveInfo declared = context.getPackageManager().resolveActivity(started.intent, 0);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", declared.activityInfo.name);

        // the account as Play services hands it back, in the library's own JSON form
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\": \"g-4711\", \"email\": \"bob@example.com\","
                + " \"displayName\": \"Bob\", \"expirationTime\": \"4102444800\", \"obfuscatedIdentifier\": \"x\", \"grantedScopes\": []}");
        // The account comes back under the googleSignInAccount extra. Its email and displayName
        // must end up as the Parse user's email and Name.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("bob@example.com", ParseUser.getCurrentUser().getEmail());
        assertEquals("Bob", ParseUser.getCurrentUser().getString("Name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsError() {
        signUp("ann@example.com", "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email_Login, "ann@example.com");
        type(activity, R.id.password_Login, "secret2");
        click(activity, R.id.sign_in_button);
        assertEquals("Login failed: Invalid username/password.", ShadowToast.getTextOfLatestToast());
        assertEquals("Unknown user.", activity.emailField.getError().toString());
        // After a failed login the button must be usable again and the screen open, so the user
        // can retry.
        assertTrue(activity.signInButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signsUpNewUser() {
        // No signUp here: the screen itself must create the account and make it current.
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        type(activity, R.id.name_CA, "Bob");
        type(activity, R.id.email_CA, "bob@example.com");
        type(activity, R.id.password_CA, "secret1");
        click(activity, R.id.create_account_button);
        assertTrue(activity.isFinishing());
        assertEquals("bob@example.com", ParseUser.getCurrentUser().getEmail());
        assertEquals("Bob", ParseUser.getCurrentUser().getString("Name"));
    }

    @Test
    public void refusesShortPassword() {
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        type(activity, R.id.name_CA, "Bob");
        type(activity, R.id.email_CA, "bob@example.com");
        // abcd has 4 characters, one below the 5 to 10 range, so the form stops at the field error
        // and no user is signed up.
        type(activity, R.id.password_CA, "abcd");
        click(activity, R.id.create_account_button);
        assertEquals("5 to 10 characters.", activity.passwordField.getError().toString());
        assertNull(ParseUser.getCurrentUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetsPasswordOfKnownEmail() {
        signUp("ann@example.com", "secret1");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.email_FP, "ann@example.com");
        click(activity, R.id.reset_pwd_btn);
        assertEquals("Check your e-mail to reset the password.", ShadowToast.getTextOfLatestToast());
        // Success hands back to a fresh LoginActivity and closes this screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesEmptyResetField() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // With the field left empty, the click must stop at validation.
        click(activity, R.id.reset_pwd_btn);
        assertEquals("Enter a valid e-mail.", activity.emailField.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast()); // no request is sent
        assertFalse(activity.isFinishing());
    }
}
