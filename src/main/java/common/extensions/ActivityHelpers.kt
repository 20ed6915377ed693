/*
 * Helpers for the login and purchase flow. openLogin hands the startBilling wish to LoginActivity
 * as an extra, and openBilling turns it into the preference that PaywallActivity.onResume acts on.
 * The Google sign-in helpers look up or create the Parse user and pass onSuccess on to the Parse
 * callbacks.
 */
package common.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.TextView
import app.ui.listener.login.GoogleAccountLookupCallback
import app.ui.listener.login.SignUpErrorCallback
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.TextChangeAnimatorParams
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.main.amihear.R
import com.main.amihear.ui.activities.login.LoginActivity
import com.parse.ParseUser

/**
 * Stores the startBilling flag that the login screens clear on back, so the screen that sent the
 * user to log in starts the purchase when it comes back.
 */
fun openBilling(activity: Activity, startBilling: Boolean) {
    // This is the preferences file and key that PaywallActivity.onResume reads; apply() updates
    // the in-memory value at once and writes to disk later.
    activity.getSharedPreferences(activity.getString(R.string.app_mode), Context.MODE_PRIVATE).edit()
        .putBoolean(activity.getString(R.string.startBilling), startBilling).apply()
}

/** Opens the login screen, handing on whether billing starts after the login. */
fun openLogin(activity: Activity, startBilling: Boolean) {
    // The extra's key is the same startBilling string that the preference uses.
    activity.startActivity(Intent(activity, LoginActivity::class.java)
        .putExtra(activity.getString(R.string.startBilling), startBilling))
}

/**
 * Takes the Google account from the sign-in result and looks up the user with its email:
 * GoogleAccountLookupCallback logs that user in, or signs the account up when there is none.
 */
fun handleSignInResult(activity: Activity, tag: String, data: Intent?, onSuccess: () -> Unit) {
    try {
        // getResult throws ApiException when sign-in failed or was cancelled, so the query below
        // runs only with a signed-in account.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        // findInBackground runs the email query off the calling thread and hands the matches to
        // the callback.
        ParseUser.getQuery().whereEqualTo("email", account.email)
            .findInBackground(GoogleAccountLookupCallback<ParseUser>(activity, account, onSuccess))
    } catch (e: ApiException) {
        // On failure only the status code is logged, and onSuccess is not called.
        Log.w(tag, "signInResult:failed code=" + e.statusCode)
    }
}

/** Signs up a new user from a Google account: the email is the username, the account id the password. */
fun signUpGoogleUser(context: Context, account: GoogleSignInAccount, onSuccess: () -> Unit) {
    val user = ParseUser()
    user.put("username", account.email ?: "")
    user.put("email", account.email ?: "")
    user.put("password", account.id ?: "")
    // The display name is stored under the profile-name key taken from resources.
    user.put(context.getString(R.string.ParseProfileName), account.displayName ?: "")
    user.signUpInBackground(SignUpErrorCallback(onSuccess, context))
}

/**
 * Both wrappers only forward the config lambda to the progressbutton library's TextView
 * extensions.
 */
fun applyTextAnimation(button: TextView, config: TextChangeAnimatorParams.() -> Unit) = button.attachTextChangeAnimator(config)

fun showButtonProgress(button: TextView, config: ProgressParams.() -> Unit) = button.showProgress(config)
