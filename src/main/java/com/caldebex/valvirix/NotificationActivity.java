/*
 * Shows a push notification payload read from the "com.parse.Data" extra, a JSON object whose
 * "title" and "alert" fill an alert dialog. OK, back, or an empty alert each restart StartActivity
 * as the root of a new task.
 */
package com.CaldeBex.Valvirix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.caldebex.valvirix.ui.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends Activity {
    void navigateToSplash(){
        Intent intent = new Intent(this, StartActivity.class);
        // CLEAR_TASK together with NEW_TASK drops this activity's task, so StartActivity opens
        // with no back stack behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
    protected void showAlertDialog(String title, String message) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this).setMessage(message).setTitle(title).setCancelable(true);

        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                navigateToSplash();
            }
        });

        dialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        navigateToSplash();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        String notificationData = getIntent().getExtras().getString("com.parse.Data");
        try {
            JSONObject data = new JSONObject(notificationData);
            String title = data.optString("title");
            String message = data.optString("alert");
            // optString yields an empty string for a missing "alert", so a payload without a
            // message goes straight to StartActivity.
            if(message.isEmpty()){
                Intent intent = new Intent(this, StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }else {
                showAlertDialog(title,message);
            }
        } catch (JSONException e) {
            // On malformed JSON the trace is printed and the activity stays on its layout with no
            // dialog and no redirect.
            e.printStackTrace();
        }
    }


}
