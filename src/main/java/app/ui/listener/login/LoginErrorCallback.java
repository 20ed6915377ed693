/*
 * Turns a Parse login error code into a string resource and shows it through
 * ViewUtils.showMessage.
 */
package app.ui.listener.login;

import android.content.Context;

import app.util.ViewUtils;
import com.main.amihear.R;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// handles the login result: runs the success callback or shows a message for known error codes
public final class LoginErrorCallback implements LogInCallback {
    public final Function0<Unit> successCallback;
    public final Context context;

    public LoginErrorCallback(Function0<Unit> function0, Context context) {
        this.successCallback = function0;
        this.context = context;
    }

    @Override // com.parse.LogInCallback
    public void done(ParseUser user, ParseException e) {
        int messageId;
        // A null error means the login worked; the success callback runs and nothing is shown.
        if (e == null) {
            this.successCallback.invoke();
            return;
        }
        // Example: code 101 picks invalidCredentials and 202 picks usernameTaken. Codes other than
        // 100, 101 and 200 to 202 go to the default branch, which returns before showMessage, so
        // they show nothing.
        switch (e.getCode()) {
            case 100:
                messageId = R.string.noInternetConnection;
                break;
            case 101:
                messageId = R.string.invalidCredentials;
                break;
            case 200:
                messageId = R.string.missingUsername;
                break;
            case 201:
                messageId = R.string.missingPassword;
                break;
            case 202:
                messageId = R.string.usernameTaken;
                break;
            default:
                e.getLocalizedMessage();
                return;
        }
        ViewUtils.showMessage(this.context, messageId, this.context, 0);
    }
}
