/*
 * Starts a screen from an incoming intent. onCreate reads two flags from the saved state,
 * defaulting both to true, and handleIntent sends the intent's data address to openDeepLink, or
 * else passes the whole intent to the subclass's onIntentReceived. openDeepLink turns the address
 * into an intent, navigates from the application context, and then finishes this activity.
 */
package com.bririria.android.valvirix.navigation.urischeme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import deeplink.DeepLinkUtils;
import deeplink.NavigationUtils;

public abstract class UriSchemeHandler extends AppCompatActivity {

    private void openDeepLink(Uri uri) {
        try {
            // finish runs only after navigate returns, so a failed conversion or navigation leaves
            // this activity open and only prints the exception.
            NavigationUtils.navigate(DeepLinkUtils.toIntent(uri), UriSchemeHandler.this.getApplicationContext(), false, true);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleIntent(boolean onNewTask, boolean isFromDeepLink) {
        if (isFromDeepLink)
            openDeepLink(getIntent().getData());
        else
            onIntentReceived(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A fresh launch has no saved state, so both flags stay true and the intent's data is
        // opened as a deep link.
        boolean onNewTask = true;
        boolean isFromDeepLink = true;

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("ON_NEW_TASK"))
                onNewTask = savedInstanceState.getBoolean("ON_NEW_TASK");
            if (savedInstanceState.containsKey("isFromDeepLink"))
                isFromDeepLink = savedInstanceState.getBoolean("isFromDeepLink");
        }

        // handleIntent runs after super.onCreate, so the activity is created before it navigates
        // or finishes.
        super.onCreate(savedInstanceState);
        handleIntent(onNewTask, isFromDeepLink);
    }

    protected abstract void onIntentReceived(Intent intent);
}
