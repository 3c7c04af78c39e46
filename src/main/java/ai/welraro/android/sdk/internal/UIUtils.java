/*
 * Static UI helpers shared by SDK screens: menu text with an inline tinted icon, a custom-layout
 * progress dialog whose message can be changed later, a prompt that sends the user to this app's
 * system settings page, launchers for place search and the location picker, and small view tweaks
 * such as amount text, status bar styling and the soft keyboard. The progress dialog helpers go
 * together: showProgressDialog inflates a layout containing tv_title, and setProgressDialogMessage
 * looks up that same id. The methods keep no state, so callers hold on to any dialog returned and
 * pass it back later.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.BaseUtils3;
import ai.welraro.android.sdk.location.LocationPickerActivity;
import ai.welraro.android.sdk.location.LocationUtils;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.widget.WelraroTextView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.List;

@Keep
public class UIUtils extends BaseUtils3 {

    /**
     * Builds a run of five spaces and puts the icon as an ImageSpan over only the first one, so
     * the other four form a gap before the label appended after them. The icon is tinted to the
     * primary text colour and shrunk by the dp6 dimension in each direction. For example, if dp6
     * resolves to 9px, a 24px icon gets bounds 15px wide.
     */
    public static SpannableStringBuilder createMenuTextWithIcon(Context context, @DrawableRes int icon, @StringRes int content) {
        int textColor = ContextCompat.getColor(context, R.color.welraro_text_color_primary);

        Drawable drawable = ContextCompat.getDrawable(context, icon);
        drawable = UIUtils.tint(drawable, textColor);
        // An ImageSpan draws its drawable within these bounds, so they must be set before the span
        // is used; the int cast drops any fractional pixels.
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() - context.getResources().getDimension(R.dimen.dp6)), (int) (drawable.getIntrinsicHeight() - context.getResources().getDimension(R.dimen.dp6)));

        String input = "     ";

        SpannableStringBuilder SS = new SpannableStringBuilder(input);

        ImageSpan is = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        SS.setSpan(is, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SS.append(context.getString(content));
        return SS;
    }

    /**
     * Dismisses only when the dialog exists, is still showing and the activity is not finishing,
     * so a null dialog from showProgressDialog is accepted. The context is cast to Activity
     * without a check, so callers must pass an Activity.
     */
    public static void dismissProgressDialog(Context context, AlertDialog progressDlg) {
        if (progressDlg != null && progressDlg.isShowing() && !((Activity) context).isFinishing()) {
            progressDlg.dismiss();
        }
    }

    /**
     * Shows a two-button platform dialog with the given message. The positive button opens this
     * app's details page in system settings and the negative button only closes the dialog. A
     * non-null listener then gets true or false after the dismiss, which lets a caller such as a
     * permission flow react to either choice.
     */
    public static void getPermissionSettingWithMessage(final Activity activity, String msg, final AsyncListener<Boolean> responseListener) {
        new android.app.AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton(activity.getResources().getString(R.string.settings_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme URI carrying this app's package name makes the
                        // settings screen open this app's own details page.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        dialogInterface.dismiss();
                        if (responseListener != null)
                            responseListener.onResponse(true);
                    }
                }).setNegativeButton(activity.getResources().getString(R.string.settings_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (responseListener != null)
                    responseListener.onResponse(false);
            }
        }).create().show();
    }

    /**
     * Fills the shared missing-permission message, which takes the permission name twice and the
     * app name once, then hands it to getPermissionSettingWithMessage.
     */
    public static void getPermissionSettings(final Activity context, String permissionName, final AsyncListener<Boolean> responseListener) {
        String msg_do_not_have_permission = context.getString(R.string.msg_do_not_have_permission, permissionName, AndroidUtils.getAppName(), permissionName);
        getPermissionSettingWithMessage(context, msg_do_not_have_permission, responseListener);
    }

    /**
     * Opens full-screen place autocomplete that asks for the name, address and coordinates, biased
     * toward LocationUtils.getLatLngBounds(). The chosen place comes back in the caller's
     * onActivityResult under requestCode. If no activity can handle the intent, the exception is
     * logged and nothing opens.
     */
    public static void openAutoPlaceSuggest(Activity activity, int requestCode) {
        try {
            List<Place.Field> autoFill = Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, autoFill)
                    .setLocationBias(LocationUtils.getLatLngBounds())
                    .build(activity);
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            AnalyticUtils.logException(e);
        }
    }

    /**
     * Shows the same prompt as getPermissionSettings but passes no listener, so the button the
     * user picks is not reported.
     */
    public static void openPermissionSettings(Activity activity, String permissionText) {
        UIUtils.getPermissionSettings(activity, permissionText, null);
    }

    /**
     * The picker's result reaches the caller's onActivityResult under requestCode.
     */
    public static void openPlacePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LocationPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The two int parameters are string resource ids, not amounts. When WelraroUtils.isValueInt
     * accepts the amount, the first format gets (int) amount, so 12.0 shows as 12. Otherwise the
     * second format gets the float itself, for example 12.5.
     */
    public static void setAmount(TextView tvAmount, float amount, int amountWithoutDecimal, int amountWithDecimal) {
        Context context = tvAmount.getContext();
        String amountStr;
        if (WelraroUtils.isValueInt(amount)) {
            amountStr = context.getString(amountWithoutDecimal, (int) amount);
        } else {
            amountStr = context.getString(amountWithDecimal, amount);
        }

        tvAmount.setText(amountStr);
    }

    public static void setBackgroundDrawable(Context context, View view, @DrawableRes int drawable) {
        Drawable backgroundDrawable = ContextCompat.getDrawable(context, drawable);
        view.setBackground(backgroundDrawable);
    }

    /**
     * On API 23 and above, this ORs the light status bar flag into the existing flags, keeping
     * them, and switches the colour to the separator colour. Below API 23 the primary colour
     * stays. The colour is applied only when AndroidUtils.isLollipopOrHigher() is true.
     */
    public static void setLightStatusBar(AppCompatActivity activity) {
        int colorId = R.color.welraro_color_primary;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            colorId = R.color.welraro_line_seperator;
        }

        if (AndroidUtils.isLollipopOrHigher()) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    /**
     * Changes the tv_title text inside a dialog built by showProgressDialog. A null dialog is
     * ignored, which covers the null that showProgressDialog returns for a finishing or
     * non-activity context.
     */
    public static void setProgressDialogMessage(AlertDialog progressDialog, String message) {
        if (progressDialog != null) {
            TextView title = progressDialog.findViewById(R.id.tv_title);
            title.setText(message);
        }
    }

    /**
     * Shows a dialog from the broken-deeplink layout that cannot be cancelled, so only its buttons
     * close it. With hasUpdate, the dismiss button closes the dialog and the update button opens
     * this app's store listing. Without it, the dismiss button is hidden, and the update button is
     * relabelled cancel and only closes the dialog.
     */
    public static void showDeeplinkErrorDialog(final Activity activity, @StringRes int errorMessage, boolean hasUpdate) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.welraro_dialog_broken_deeplink, null);
        TextView errorTextView = (TextView) contentView.findViewById(R.id.error_text);
        errorTextView.setText(errorMessage);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setView(contentView);
        alertDialog.setCancelable(false);

        Button updateButton = (Button) contentView.findViewById(R.id.update_button);
        WelraroTextView dismissButton = (WelraroTextView) contentView.findViewById(R.id.dismiss_button);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        if (hasUpdate) {
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The market scheme is tried first. If no app handles it, the catch opens the
                    // store's web page in a browser instead.
                    final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags open the store in its own task and document and keep it out of
                    // the history.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException exception) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                }
            });
        } else {
            dismissButton.setVisibility(View.GONE);
            updateButton.setText(R.string.cancel);
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows the keyboard with SHOW_FORCED even if requestFocus fails. showKeyboard, by contrast,
     * goes on only when focus is actually gained and uses SHOW_IMPLICIT.
     */
    public static void showForcedKeyboard(View view) {
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void showKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns null without showing anything when the context is not an Activity or is finishing,
     * so callers must handle null, as dismissProgressDialog and setProgressDialogMessage do. The
     * cancelable flag lets the user close the dialog with back.
     */
    public static AlertDialog showProgressDialog(Context context, String message, boolean cancelable) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(message);
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.LocationAlertDialogStyle);
            dialog.setCancelable(cancelable);
            dialog.setView(view);
            AlertDialog progressDlg = dialog.create();
            progressDlg.show();
            return progressDlg;
        }
        return null;
    }

    /**
     * The drawable is wrapped so tinting works on older API levels, and mutated so the tint does
     * not spread to other drawables that share the same resource state. Callers must use the
     * returned drawable, not the argument.
     */
    public static Drawable tint(Drawable d, @ColorInt int color) {
        d = DrawableCompat.wrap(d);
        DrawableCompat.setTint(d.mutate(), color);
        return d;
    }
}
