/*
 * Walks the rating prompt and the survey invite from their triggers to the end screens, checking
 * when each appears, what the dialogs and question screens keep, and what is saved and mailed.
 * Before each trigger, put sets counters in the app's preferences so they land on an interval; the
 * trigger is a HomeFragment service stop for the rating or a MainActivity launch for the survey.
 * next follows each started intent into a new activity, and pickAccount supplies the end screen's
 * address. saved and mail then read back the stored row and the sent message.
 */
package com.main.amihear.ui.activities.survey;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import app.equalizer.HomeFragment;
import app.rating.Constants;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.amihear.main.MainApp;
import com.main.amihear.ui.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import javax.mail.Message;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingAndSurveyTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getPreferences();

    @Before
    public void start() {
        // commit, unlike apply, writes before returning, so this flag and put's counters are in
        // place before any activity reads them.
        prefs.edit().putBoolean(app.getString(R.string.firstTimeOpenApp), false).commit();
        // The queue is static and outlives each test, so mail() would otherwise read an older
        // message.
        MailCatcher.sent.clear();
    }

    private void put(int key, int value) {
        prefs.edit().putInt(app.getString(key), value).commit();
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Found by the tag in R.string.home. If it is absent, every onServiceStopped call below fails
     * with NullPointerException.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.home));
    }

    /**
     * Runs only tasks already due, without moving the clock.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Object screen, int id, String text) {
        View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        ((TextView) view).setText(text);
    }

    /**
     * Checks which screen was started, then builds it from that very intent so its extras pass on.
     * If nothing was started, the intent is null and getComponent throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * ShadowDialog keeps every dialog shown in the test, dismissed or not, so this count never
     * drops.
     */
    private static int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    /** The end screens take the address from the account picker only. */
    private static void pickAccount(Activity end, String name) {
        // The click must start the picker. Its result carries the chosen name under
        // KEY_ACCOUNT_NAME, and null stands for no choice.
        click(end.findViewById(R.id.emailEditTxtLayout));
        Intent picker = shadowOf(end).getNextStartedActivity();
        shadowOf(end).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
        shadowOf(getMainLooper()).idle();
    }

    /** The last object of the class saved on the Parse stand-in. */
    private JSONObject saved(String className) throws Exception {
        // Each class name holds an array of rows in parse-store.json, and the last one is taken as
        // the newest save. An empty array throws JSONException.
        JSONObject store = new JSONObject(new String(Files.readAllBytes(new File(app.getFilesDir(), "parse-store.json").toPath())));
        JSONArray rows = store.getJSONArray(className);
        return rows.getJSONObject(rows.length() - 1);
    }

    /**
     * Waits up to ten seconds for the mail. If none comes, poll gives null and the recipient check
     * throws.
     */
    private static Message mail() throws Exception {
        Message message = MailCatcher.sent.poll(10, TimeUnit.SECONDS);
        assertEquals("contact@vendor.example", message.getAllRecipients()[0].toString());
        assertEquals("Received a survey", message.getSubject());
        return message;
    }

    /**
     * Equality on the flags means CLEAR_TOP is the only one set. The intent is returned so a test
     * can deliver it to a running MainActivity.
     */
    private static Intent assertBackToMain(Activity from, String snackbar) {
        Intent back = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertEquals(snackbar, back.getStringExtra("SnackbarMsg"));
        return back;
    }

    @Test
    public void lowRatingAfterFifteenthStopIsSavedAndMailed() throws Exception {
        // One stop short: the stop below makes MAX_STEP_LIMIT, the count the row reports as
        // HOW_OFTEN_PRESS_LIVE_TALK.
        put(R.string.liveTalk_press_count, Constants.MAX_STEP_LIMIT - 1);
        // Level 3 is reported as FINE_TUNING_LEVEL_LEFT here and as FINE_TUNING_LEVEL_RIGHT in the
        // survey.
        put(R.string.mono_fine_tune, 3);
        MainActivity main = main();
        home(main).onServiceStopped();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 opens two follow-up dialogs, why and how to improve, which share one field
        // id. A rating at RATING_THRESHOLD instead ends at the prompt.
        click(prompt.findViewById(R.id.confirm));
        Dialog why = ShadowDialog.getLatestDialog();
        type(why, R.id.lowRatingResponseEditTxt, "Too quiet");
        click(why.findViewById(R.id.confirmFeedbackBtn));
        Dialog improve = ShadowDialog.getLatestDialog();
        type(improve, R.id.lowRatingResponseEditTxt, "Louder");
        click(improve.findViewById(R.id.confirmFeedbackBtn));
        RatingQuestionEnd end = next(main, RatingQuestionEnd.class);
        pickAccount(end, "ann@example.com");
        click(end.findViewById(R.id.confirmFeedbackBtn));

        JSONObject row = saved("RatingResult");
        assertEquals(2.0, row.getDouble("RATING_GIVEN"), 0);
        assertEquals("Too quiet", row.getString("Q_WHY_RATING"));
        assertEquals("Louder", row.getString("Q_HOW_IMPROVE"));
        assertEquals("ann@example.com", row.getString("EMAIL"));
        assertEquals(Constants.MAX_STEP_LIMIT, row.getInt("HOW_OFTEN_PRESS_LIVE_TALK"));
        assertEquals(3, row.getInt("FINE_TUNING_LEVEL_LEFT"));
        // Address, rating as a float and both answers, separated by blank lines.
        assertEquals("Email: ann@example.com Rating: 2.0\n\n WhyLowRating: Too quiet\n\n Improve: Louder", mail().getContent());
        assertBackToMain(end, "Thank you for your feedback.");
    }

    @Test
    public void surveyOnEighthOpenIsSavedAndMailed() throws Exception {
        put(R.string.open_app_count, Constants.SAMPLE_COUNT);
        put(R.string.mono_fine_tune, 3);
        // With open_app_count at SAMPLE_COUNT this launch shows the invite. The controller is kept
        // so the back intent can reach this same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.startSurveyBtn));
        SurveyQuestion1 q1 = next(main, SurveyQuestion1.class);
        // The first choice is stored as Conversations.
        click(((RadioGroup) q1.findViewById(R.id.surveyChoices)).getChildAt(0));
        click(q1.findViewById(R.id.nextSurveyBtn));
        SurveyQuestion2 q2 = next(q1, SurveyQuestion2.class);
        type(q2, R.id.responseEditTxt, "I hear my kids");
        click(q2.findViewById(R.id.nextSurveyBtn));
        SurveyQuestion3 q3 = next(q2, SurveyQuestion3.class);
        type(q3, R.id.responseEditTxt, "Longer battery");
        click(q3.findViewById(R.id.nextSurveyBtn));
        SurveyQuestionEnd end = next(q3, SurveyQuestionEnd.class);
        pickAccount(end, "ann@example.com");
        click(end.findViewById(R.id.confirmSurveyBtn));

        JSONObject row = saved("Survey");
        assertEquals("Conversations", row.getString("Q_WHAT_YOU_USE_AMIHEAR_FOR"));
        assertEquals("I hear my kids", row.getString("Q_AMIHEAR_MAIN_BENEFIT"));
        assertEquals("Longer battery", row.getString("Q_AMIHEAR_IMPROVE"));
        assertEquals("ann@example.com", row.getString("EMAIL"));
        assertEquals(3, row.getInt("FINE_TUNING_LEVEL_RIGHT"));
        assertEquals("Email: ann@example.com\n\n What you use app for: Conversations\n\n Main Benefit: I hear my kids"
                + "\n\n Improve: Longer battery", mail().getContent());
        assertTrue(prefs.getBoolean(app.getString(R.string.pSurveyTaken), false));
        // onNewIntent on the running MainActivity turns SnackbarMsg into the Material snackbar
        // read below.
        controller.newIntent(assertBackToMain(end, "Thank you, your answers were received."));
        shadowOf(getMainLooper()).idle();
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Thank you, your answers were received.", snackbar.getText().toString());
    }

    @Test
    public void ratingPromptComesEveryFifteenthStopUntilRated() {
        HomeFragment home = home(main());
        // Set after main() because the count is checked at each stop. The first stop brings it to
        // MAX_STEP_LIMIT - 1 with no dialog; the next brings it to MAX_STEP_LIMIT with the prompt.
        put(R.string.liveTalk_press_count, Constants.MAX_STEP_LIMIT - 2);
        home.onServiceStopped();
        assertEquals(0, dialogs());
        home.onServiceStopped();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(Constants.RATING_THRESHOLD);
        click(prompt.findViewById(R.id.confirm));
        // A rating at the threshold closes the prompt, opens nothing further and is kept in
        // pRating.
        assertFalse(prompt.isShowing());
        assertEquals(1, dialogs());
        assertEquals(Constants.RATING_THRESHOLD, prefs.getFloat(app.getString(R.string.pRating), 0), 0);
        // This stop lands on the next interval, 2 * MAX_STEP_LIMIT, yet the stored rating keeps
        // the prompt away.
        put(R.string.liveTalk_press_count, 2 * Constants.MAX_STEP_LIMIT - 1);
        home.onServiceStopped();
        assertEquals(1, dialogs());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void noRatingPromptInBrazil() {
        put(R.string.liveTalk_press_count, Constants.MAX_STEP_LIMIT - 1);
        // Under the pt-rBR qualifier, even the stop that reaches MAX_STEP_LIMIT shows nothing.
        home(main()).onServiceStopped();
        assertEquals(0, dialogs());
    }

    @Test
    public void feedbackLeftUnfinishedAsksAgainAtTheNextInterval() {
        MainActivity main = main();
        put(R.string.liveTalk_press_count, Constants.MAX_STEP_LIMIT - 1);
        home(main).onServiceStopped();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(2);
        click(prompt.findViewById(R.id.confirm));
        Dialog why = ShadowDialog.getLatestDialog();
        // Confirm waits for an answer.
        assertFalse(why.findViewById(R.id.confirmFeedbackBtn).isEnabled());
        type(why, R.id.lowRatingResponseEditTxt, "Too quiet");
        click(why.findViewById(R.id.confirmFeedbackBtn));
        // Going back from the second dialog reopens the first with its answer kept.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.backLowRating2));
        why = ShadowDialog.getLatestDialog();
        assertEquals("Too quiet", ((TextView) why.findViewById(R.id.lowRatingResponseEditTxt)).getText().toString());
        // Cancelled while unfinished: the next interval starts over at the rating bar, and no end
        // screen is opened.
        why.cancel();
        shadowOf(getMainLooper()).idle();
        put(R.string.liveTalk_press_count, 2 * Constants.MAX_STEP_LIMIT - 1);
        home(main).onServiceStopped();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void endScreensRefuseAnEmptyEmailAndExitSendsWithoutThanks() throws Exception {
        RatingQuestionEnd rating = Robolectric.buildActivity(RatingQuestionEnd.class).setup().get();
        // Built without an intent and given no account, so the address stays empty.
        pickAccount(rating, null);
        click(rating.findViewById(R.id.confirmFeedbackBtn));
        assertEquals(app.getString(R.string.EnterValidEmail), ((TextView) rating.findViewById(R.id.emailTxtView)).getError().toString());
        assertNull(shadowOf(rating).getNextStartedActivity());
        // Exit still saves and mails with the empty address, which leaves two spaces after Email:.
        // It then returns to MainActivity without a snackbar message.
        click(rating.findViewById(R.id.exitSurveyBtnEnd));
        assertEquals("", saved("RatingResult").getString("EMAIL"));
        assertTrue(mail().getContent().toString().startsWith("Email:  Rating:"));
        assertBackToMain(rating, null);

        SurveyQuestionEnd survey = Robolectric.buildActivity(SurveyQuestionEnd.class).setup().get();
        pickAccount(survey, null);
        click(survey.findViewById(R.id.confirmSurveyBtn));
        assertEquals(app.getString(R.string.EnterValidEmail), ((TextView) survey.findViewById(R.id.emailTxtView)).getError().toString());
        assertNull(shadowOf(survey).getNextStartedActivity());
        click(survey.findViewById(R.id.exitSurveyBtnEnd));
        assertEquals("", saved("Survey").getString("EMAIL"));
        mail();
        assertBackToMain(survey, null);
        // Exiting the survey without confirming leaves it untaken.
        assertFalse(prefs.getBoolean(app.getString(R.string.pSurveyTaken), false));
    }

    @Test
    public void surveyPromptWaitsForEveryEighthOpenOnlineAndClosesAfterTheCountdown() {
        assertEquals(2, prefs.getInt(app.getString(R.string.open_app_count), 0));
        main();
        // At 2 * SAMPLE_COUNT, a survey already taken keeps the invite away.
        put(R.string.open_app_count, 2 * Constants.SAMPLE_COUNT);
        prefs.edit().putBoolean(app.getString(R.string.pSurveyTaken), true).commit();
        main();
        prefs.edit().putBoolean(app.getString(R.string.pSurveyTaken), false).commit();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the launch shows no invite; restoring the saved NetworkInfo
        // brings it back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main();
        // All three launches so far count here, since dialogs() never drops a dialog.
        assertEquals(0, dialogs());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main();
        Dialog invite = ShadowDialog.getLatestDialog();
        View close = invite.findViewById(R.id.exitSurveyBtn);
        // The close button starts hidden, and the countdown text disappears after
        // SURVEY_COUNTDOWN_SECONDS of looper time.
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Constants.SURVEY_COUNTDOWN_SECONDS));
        assertEquals(View.INVISIBLE, invite.findViewById(R.id.surveyCountdown).getVisibility());
        click(close);
        assertFalse(invite.isShowing());
    }

    @Test
    public void questionsHoldNextUntilAnswered() {
        SurveyQuestion1 q1 = Robolectric.buildActivity(SurveyQuestion1.class).setup().get();
        RadioGroup choices = q1.findViewById(R.id.surveyChoices);
        // The last choice is the free-text one: it reveals otherEditTxt and holds Next until text
        // arrives. That text goes to preferences as it is typed.
        click(choices.getChildAt(choices.getChildCount() - 1));
        assertEquals(View.VISIBLE, q1.findViewById(R.id.otherEditTxt).getVisibility());
        assertFalse(q1.findViewById(R.id.nextSurveyBtn).isEnabled());
        type(q1, R.id.otherEditTxt, "Lectures");
        assertTrue(q1.findViewById(R.id.nextSurveyBtn).isEnabled());
        assertEquals("Lectures", prefs.getString(app.getString(R.string.pSurveyWhatDoYouUseAmiHearForAnswer), ""));

        SurveyQuestion2 q2 = Robolectric.buildActivity(SurveyQuestion2.class).setup().get();
        assertFalse(q2.findViewById(R.id.nextSurveyBtn).isEnabled());
        type(q2, R.id.responseEditTxt, "Clear voices");
        // A fresh q2 shows the earlier answer with Next enabled, so answers outlive the screen.
        q2 = Robolectric.buildActivity(SurveyQuestion2.class).setup().get();
        assertEquals("Clear voices", ((TextView) q2.findViewById(R.id.responseEditTxt)).getText().toString());
        assertTrue(q2.findViewById(R.id.nextSurveyBtn).isEnabled());
    }
}
