/*
 * Handles a Parse query for users linked to a Google account. When the query fails or finds no
 * users, it signs the account up through signUpGoogleUser. When it finds users, it logs in as the
 * first one, using that user's username and the Google account id as the password.
 * LoginErrorCallback handles that outcome. The same success callback is passed down either path.
 */
package app.ui.listener.login;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.List;

import common.extensions.ActivityHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// logs in the user found for the Google account, otherwise passes the account on
public final class GoogleAccountLookupCallback<T extends ParseObject> implements FindCallback<T> {
    public final Context context;
    public final GoogleSignInAccount account;
    public final Function0<Unit> successCallback;

    public GoogleAccountLookupCallback(Context context2, GoogleSignInAccount googleSignInAccount, Function0<Unit> function0) {
        this.context = context2;
        this.account = googleSignInAccount;
        this.successCallback = function0;
    }

    @Override // com.parse.FindCallback
    public void done(List<T> objects, ParseException exception) {
        List list = (List) objects;
        if (exception == null) {
            // When exception is null the list is used directly, so it must not be null then; an
            // empty list leads to sign-up.
            if (list.size() == 0) {
                ActivityHelpersKt.signUpGoogleUser(this.context, this.account, this.successCallback);
            } else {
                Context context2 = this.context;
                // Only the first match is used when several are returned, and it is cast to
                // ParseUser, so the query must be over users.
                Object first = list.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "objects[0]");
                ParseUser parseUser = (ParseUser) first;
                GoogleSignInAccount googleSignInAccount = this.account;
                Function0<Unit> callback = this.successCallback;
                Intrinsics.checkNotNullParameter(context2, "ctx");
                Intrinsics.checkNotNullParameter(parseUser, "parseUser");
                Intrinsics.checkNotNullParameter(googleSignInAccount, "acct");
                Intrinsics.checkNotNullParameter(callback, "successCallback");
                // It logs in with the found username and the account id. LoginErrorCallback
                // then runs the success callback or reports the error.
                ParseUser.logInInBackground(parseUser.getUsername(), String.valueOf(googleSignInAccount.getId()), new LoginErrorCallback(callback, context2));
            }
        } else {
            // A failed lookup is treated the same as no match and goes straight to sign-up.
            ActivityHelpersKt.signUpGoogleUser(this.context, this.account, this.successCallback);
        }
    }
}
