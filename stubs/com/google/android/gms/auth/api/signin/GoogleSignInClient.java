// Stand-in for Google Sign-In (not served): the client whose intent starts the account picker.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
