/*
 * Stand-in for the MoEngage push library's "remind me later" dialog (the library's core is not
 * served by any registry): offers the snooze, later today and tomorrow choices that its arguments
 * allow (-1 hides one) and sets the reminder through MoEWorker.
 */
package com.moe.pushlibrary.fragments;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.moe.pushlibrary.MoEWorker;

import java.util.ArrayList;
import java.util.List;

public class LaterDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        List<String> labels = new ArrayList<>();
        List<Integer> hours = new ArrayList<>();
        add(labels, hours, args.getInt("value_snooze", -1), "In %d hour(s)");
        add(labels, hours, args.getInt("value_today", -1), "Later today (%d hours)");
        add(labels, hours, args.getInt("value_tomorrow", -1), "Tomorrow (%d hours)");
        return new AlertDialog.Builder(requireContext())
                .setTitle("Remind me")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> remind(args, hours.get(which)))
                .create();
    }

    private static void add(List<String> labels, List<Integer> hours, int value, String label) {
        if (value > 0) {
            labels.add(String.format(label, value));
            hours.add(value);
        }
    }

    private void remind(Bundle args, int hours) {
        Context context = requireContext();
        Intent intent = new Intent(context, MoEWorker.class).putExtras(args).putExtra("re_notify", true);
        PendingIntent pending = PendingIntent.getService(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hours * 3600000L, pending);
    }
}
