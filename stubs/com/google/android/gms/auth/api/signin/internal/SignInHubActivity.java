// Stand-in for Google Sign-In's account picker (play-services-auth is not served): it picks the
// one plain test account at once and answers with it, as the picker does once an account is chosen.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashSet;

public class SignInHubActivity extends Activity {

    /** The test account's e-mail address; its ID token names it for the store's server. */
    public static final String TEST_ACCOUNT = "valvirix.tester@gmail.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignInAccount.zab("100000000000000000001", "id-token-" + TEST_ACCOUNT,
                TEST_ACCOUNT, "Valvirix Tester", "Valvirix", "Tester", null, System.currentTimeMillis() / 1000 + 3600, "100000000000000000001", new HashSet<>());
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        finish();
    }
}
