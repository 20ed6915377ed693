/*
 * Sign-up counterpart of the login error mapping. A null error runs the success callback, and a
 * known Parse error code becomes a string resource shown through ViewUtils.showMessage.
 */
package app.ui.listener.login;

import android.content.Context;

import app.util.ViewUtils;
import com.main.amihear.R;
import com.parse.ParseException;
import com.parse.SignUpCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// handle a sign up error
public final class SignUpErrorCallback implements SignUpCallback {
    public final Function0<Unit> successCallback;
    public final Context context;

    public SignUpErrorCallback(Function0<Unit> function0, Context context) {
        this.successCallback = function0;
        this.context = context;
    }

    @Override // com.parse.SignUpCallback
    public void done(ParseException e) {
        int messageId;
        if (e == null) {
            this.successCallback.invoke();
            return;
        }
        // Example: code 202 picks usernameTaken and code 100 picks noInternetConnection. Any other
        // code reaches the default branch, which returns without showing a message.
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
        // The context is passed twice, and the last argument is 0 for every known code.
        ViewUtils.showMessage(this.context, messageId, this.context, 0);
    }
}
