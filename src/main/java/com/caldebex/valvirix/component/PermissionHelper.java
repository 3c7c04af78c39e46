package com.CaldeBex.Valvirix.component;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one Activity to check and request runtime permissions. Results come back to that Activity
 * under request codes 2, 4, 5 or 6.
 */
public class PermissionHelper
{
    private Activity activity;
    private String[] requiredPermissions = {WRITE_EXTERNAL_STORAGE, CAMERA};
    private List<String> deniedPermissions = new ArrayList<>();

    public PermissionHelper(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Asks for GET_ACCOUNTS under code 4 when the flag is true; otherwise makes no request and
     * shows a long toast pointing to App Settings.
     */
    public void requestAccountsPermission(boolean shouldRequestPermissions)
    {
        if (shouldRequestPermissions)
        {
            ActivityCompat.requestPermissions(activity, new String[]{GET_ACCOUNTS}, 4);
        } else
        {
            Toast.makeText(activity,
                    "Get Accounts permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void requestSmsPermission(boolean shouldRequestPermissions)
    {
        if (shouldRequestPermissions)
        {
            ActivityCompat.requestPermissions(activity, new String[]{RECEIVE_SMS}, 5);
        } else
        {
            Toast.makeText(activity,
                    "Sms Receive permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void requestStoragePermission(boolean shouldRequestPermissions)
    {
        if (shouldRequestPermissions)
        {
            ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, 2);
        } else
        {
            Toast.makeText(activity,
                    "External Storage permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing while the list is empty, so collectMissingPermissions must run first. With the
     * flag set, all recorded permissions are requested together under code 6.
     */
    public void requestDeniedPermissions(boolean shouldRequestPermissions)
    {
        if (deniedPermissions.size() > 0)
        {
            if (shouldRequestPermissions)
            {
                ActivityCompat.requestPermissions(activity,
                        deniedPermissions.toArray(new String[deniedPermissions.size()]),
                        6);
            } else
            {
                Toast.makeText(activity,
                        "Both Camera and External Storage permission needed. Please allow in App Settings for additional functionality.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    // Records every required permission that is not granted yet; returns true when all are granted
    public boolean collectMissingPermissions()
    {
        boolean isValid = true;
        for (String permission : requiredPermissions)
        {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
            {
                // Entries are only appended, never removed, so each call adds any still-missing
                // permission again.
                deniedPermissions.add(permission);
                isValid = false;
            }
        }

        return isValid;
    }

    public boolean hasAccountsPermission()
    {
        return (ContextCompat.checkSelfPermission(activity,
                GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean hasStoragePermission()
    {
        return (ContextCompat.checkSelfPermission(activity,
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean hasSmsPermission()
    {
        return (ContextCompat.checkSelfPermission(activity, RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED);
    }
}
