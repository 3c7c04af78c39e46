/*
 * Carries out actions named by short strings from notifications and in-app messages, each driven
 * by a JSON payload. It can dismiss the in-app view, open a screen or URI, track an event, share
 * text, open the dialer, copy to the clipboard, store user attributes, show an in-app, or schedule
 * reminders. performAction first maps the name to an index, then the index to a private handler.
 * Unknown names go to the optional ActionHandler and make it return false. performAction sets the
 * shared context field on every call, and applyExitAnimation reads that field later in the same
 * call. The inexact reminder path sets the static laterSelected flag.
 */
package com.moengage;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.delight.pushlibrary.R;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.MoEWorker;
import com.moe.pushlibrary.PropertiesBuilder;
import com.moe.pushlibrary.fragments.LaterDialogFragment;
import com.moe.pushlibrary.models.InAppMessage;
import com.moe.pushlibrary.utils.DebugConfig;
import com.moengage.inapp.InAppManager;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionManager {

	/**
	 * Read once when the class loads, so later changes to the debug setting do not affect this
	 * class.
	 */
	private final static boolean debugEnabled = DebugConfig.isDebugEnabled();

	Context context;

	/**
	 * Set to true by handleActionRemindInexact; nothing in this class sets it back to false.
	 */
	public static boolean laterSelected = false;

	/**
	 * Returns -1 when the key is absent. The value is read as a string and trimmed, so " 3 " gives
	 * 3. Non-numeric text throws NumberFormatException, which performAction catches.
	 */
	private int parseIntOrDefault(JSONObject actionObj, String key)
			throws JSONException {
		int inputValue = -1;
		if (actionObj.has(key)) {
			String strInputValue = actionObj.getString(key);
			inputValue = Integer.parseInt(strInputValue.trim());
		}
		return inputValue;
	}

	/**
	 * Receives every action name performAction does not recognise; performAction ignores the
	 * boolean it returns.
	 */
	public interface ActionHandler {
		boolean handleCustomAction(Context context, String action,
				JSONObject actionObj, View view, InAppMessage inAppMessage);
	}

	private ActionHandler actionHandler;

	private static ActionManager instance;

	private ActionManager() {

	}

	/**
	 * Lazy singleton with no synchronisation; it is created on the first call.
	 */
	public static ActionManager getInstance() {
		if (instance == null) {
			instance = new ActionManager();
		}
		return instance;
	}

	/**
	 * Returns false only for unrecognised names. It returns true for recognised ones even if their
	 * handler threw, because the catch below logs the exception and falls through.
	 */
	public boolean performAction(Activity activity, String action,
			JSONObject actionObj, View inAppView, InAppMessage inAppMessage) {

		context = activity.getApplicationContext();

		try {
			int actionType = -1;
			// A null action makes the string switch throw NullPointerException, which the catch
			// logs, and the method then returns true.
			switch (action) {
			case "m_dismiss":
				actionType = 0;
				break;
			case "m_nav":
				actionType = 1;
				break;
			case "m_track":
				actionType = 2;
				break;
			case "m_share":
				actionType = 3;
				break;
			case "m_call":
				actionType = 4;
				break;
			case "m_copy":
				actionType = 5;
				break;
			case "m_set":
				actionType = 6;
				break;
			case "m_inapp":
				actionType = 7;
				break;
			case "m_remind_exact":
				actionType = 8;
				break;
			case "m_remind_inexact":
				actionType = 9;
				break;
			}

			switch (actionType) {
			case 0:
				handleActionDismiss(inAppView, inAppMessage);
				break;

			case 1:
				handleActionNavigation(activity, actionObj);
				break;

			case 2:
				handleActionTrackEvent(activity, actionObj, inAppMessage);
				break;

			case 3:
				handleActionShare(activity, actionObj);
				break;

			case 4:
				handleActionCall(activity, actionObj);
				break;

			case 5:
				handleActionCopy(activity, actionObj);
				break;

			case 6:
				handleActionSet(activity, actionObj, inAppView);
				break;

			case 7:
				// This action ignores actionObj and the views entirely.
				MoEHelper.getInstance(activity).getInAppController().showInApp();
				break;

			case 8:
				handleActionRemindExact(activity, actionObj);
				break;

			case 9:
				handleActionRemindInexact(activity, actionObj);
				break;

			default:
				if (actionHandler != null) {
					actionHandler.handleCustomAction(activity, action,
							actionObj, inAppView, inAppMessage);
				} else {
					if (debugEnabled) {
						Log.e(MoEHelper.TAG, "Not a valid action" + action);
					}
				}
				// False is returned even when a custom handler dealt with the action.
				return false;
			}
		} catch (Exception e) {
			if (debugEnabled)
				Log.e(MoEHelper.TAG,
						"ActionManager : exception occurred while performing notification/in-app action,"
								+ e.getMessage());
		}
		return true;
	}

	/**
	 * Example: {"set":"age","value_type":"int","value":30} stores age = 30. An unrecognised
	 * value_type such as "float" stores nothing in the typed branch. Without value_type the value
	 * is stored as a string. The valueOf block runs independently afterwards, so it can set the
	 * same attribute again and its value is the last one written.
	 */
	private void handleActionSet(Activity activity, JSONObject actionObj,
			View inAppView) throws JSONException {
		String prefName = null;
		if (actionObj.has("set")) {
			prefName = actionObj.getString("set");
		}

		if (actionObj.has("value_type")
				&& actionObj.has("value")
				&& !TextUtils.isEmpty(prefName)) {

			switch (actionObj.getString("value_type")) {

			case "int":
				MoEHelper.getInstance(activity).setUserAttribute(prefName,
						actionObj.getInt("value"));
				break;

			case "String":
				MoEHelper.getInstance(activity).setUserAttribute(prefName,
						actionObj.getString("value"));
				break;

			case "long":
				MoEHelper.getInstance(activity).setUserAttribute(prefName,
						actionObj.getLong("value"));
				break;

			case "boolean":
				MoEHelper.getInstance(activity).setUserAttribute(prefName,
						actionObj.getBoolean("value"));
				break;

			case "double":
				MoEHelper.getInstance(activity).setUserAttribute(prefName,
						actionObj.getDouble("value"));
				break;

			}

		} else if (actionObj.has("value")
				&& !TextUtils.isEmpty(prefName)) {
			MoEHelper.getInstance(activity).setUserAttribute(prefName,
					actionObj.getString("value"));
		}

		if (actionObj.has("valueOf")) {
			int id = actionObj.getInt("valueOf");
			// widget views are registered with their id offset by 2000
			View foundView = inAppView.getRootView().findViewById(
					id + 2000);
			if (foundView != null) {

				if (foundView instanceof RatingBar) {
					// The rating is truncated toward zero, so 3.5 stars is stored as 3.
					int ratingChosen = (int) ((RatingBar) foundView)
							.getRating();
					if (!TextUtils.isEmpty(prefName)) {
						MoEHelper.getInstance(activity).setUserAttribute(prefName, ratingChosen);
					}
				} else if (foundView instanceof EditText) {
					String text = ((EditText) foundView).getText().toString();
					// Empty input is skipped, so an untouched text field never overwrites the
					// attribute.
					if (!TextUtils.isEmpty(prefName)
							&& !TextUtils.isEmpty(text)) {
						MoEHelper.getInstance(activity).setUserAttribute(prefName, text);
					}
				}

			}
		}
	}

	private void handleActionCopy(Activity activity, JSONObject actionObj)
			throws JSONException {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$handleActionCopy");
		}
		// The "msg" value is passed as the title for the copied text, and defaults to empty;
		// nothing is copied when "value" is missing.
		String richTextTitle = "";
		if (actionObj.has("msg")) {
			richTextTitle = actionObj.getString("msg");
		}
		if (actionObj.has("value")) {
			String textToCopy = actionObj.getString("value");
			DebugConfig.copyToClipboard(activity, textToCopy, richTextTitle);
		}
	}

	private void handleActionTrackEvent(Activity activity,
			JSONObject actionObj, InAppMessage inAppMessage)
			throws JSONException {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$handleActionTrackEvent");
		}
		if (actionObj.has("track")) {
			String gcmCampaignId = "";
			String track = actionObj.getString("track");

			// Campaign id precedence: the payload's campaign_id, then the in-app message's rule
			// campaign id, then an empty string.
			if (actionObj.has("campaign_id")) {
				gcmCampaignId = actionObj
						.getString("campaign_id");
			} else if (inAppMessage != null) {
				gcmCampaignId = inAppMessage.rules.campaignId;
			}

			PropertiesBuilder builder = new PropertiesBuilder();
			builder.putAttribute("gcm_campaign_id", gcmCampaignId);
			// IN_APP_CLICKED needs an "id" key; if it is missing, getInt throws JSONException, no
			// event is tracked, and performAction logs the exception.
			if (track.equals("IN_APP_CLICKED")) {
				builder.putAttribute("widget_id",
						actionObj.getInt("id"));
			}
			if (actionObj.has("valueOf")) {
				builder.putAttribute("valueOf",
						actionObj.getString("valueOf"));
			}
			MoEHelper.getInstance(activity).trackEvent(track, builder.build());
		}
	}

	/**
	 * At most one container is removed, trying id 10001 before 20002, and only when an in-app
	 * message is given. onInAppClosed is called in every case, even for a null message.
	 */
	private void handleActionDismiss(View inAppView, InAppMessage inAppMessage) {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$handleActionDismiss");
		}
		if (inAppMessage != null) {
			// the in-app is hosted in one of two container views
			View htmlLayout = inAppView.getRootView().findViewById(
					10001);
			if (htmlLayout != null) {
				// The exit animation is attached before the view is detached from its parent;
				// setFillAfter keeps the animation's final frame applied.
				applyExitAnimation(htmlLayout, inAppMessage);
				((ViewGroup) htmlLayout.getParent()).removeView(htmlLayout);
			} else {
				View layout = inAppView.getRootView().findViewById(
						20002);
				if (layout != null) {
					applyExitAnimation(layout, inAppMessage);
					((ViewGroup) layout.getParent()).removeView(layout);
				}
			}
		}
		InAppManager.getInstance().onInAppClosed();
	}

	private void applyExitAnimation(View layout, InAppMessage inAppMessage) {
		// An exitAnimation of 0 means none is set. Otherwise it is an animation resource loaded
		// through the context field, which performAction fills before any handler runs.
		if (inAppMessage.rules.exitAnimation != 0) {
			Animation animation = AnimationUtils.loadAnimation(context,
					inAppMessage.rules.exitAnimation);
			animation.setFillAfter(true);
			layout.setAnimation(animation);
		}
	}

	private void handleActionRemindExact(Activity activity, JSONObject actionObj)
			throws JSONException {

		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$onActionPerformed() : action_remind_exact ");
		}

		// Reuses the extras of the intent that launched the current activity. It strips the action
		// keys, marks the extras with DEAL_WITH_NOTIFICATION and re_notify, and hands them to
		// MoEWorker when the alarm fires.
		Intent intent = activity.getIntent();

		if (intent == null) {
			if (debugEnabled) {
				Log.d(MoEHelper.TAG,
						"ActionManager$onActionPerformed() : action_remind_exact : Intent is null");
			}
			return;
		}

		Bundle extras = intent.getExtras();

		if (extras == null) {
			if (debugEnabled) {
				Log.d(MoEHelper.TAG,
						"ActionManager$onActionPerformed() : action_remind_exact : Extras is null");
			}
			return;
		}

		extras.remove("action_tag");
		extras.remove("action_payload");
		extras.putString("DEAL_WITH_NOTIFICATION",
				"DEAL_WITH_NOTIFICATION");
		extras.putBoolean("re_notify", true);

		Intent extraIntent = new Intent(activity, MoEWorker.class);
		extraIntent.putExtras(extras);

		// The request code is the current time truncated to an int, so calls in different
		// milliseconds create separate PendingIntents instead of updating a single one.
		PendingIntent pendingIntent = PendingIntent.getService(activity,
				(int) System.currentTimeMillis(), extraIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// A missing "value" gives -1, and any result of 0 or less schedules no alarm. Calendar.add
		// rolls past midnight, so "2" at 23:00 fires at 01:00 the next day.
		int hours = parseIntOrDefault(actionObj, "value");

		if (hours > 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.HOUR_OF_DAY, hours);
			long timestamp = calendar.getTimeInMillis();
			AlarmManager alarmManager = (AlarmManager) activity
					.getSystemService(Activity.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, timestamp, pendingIntent);

			if (debugEnabled) {
				Log.d(MoEHelper.TAG,
						"ActionManager$onActionPerformed() : action_remind_exact : : Reminder set at :"
								+ calendar.getTime());
			}
		}
	}

	public static boolean isLaterSelected() {
		return laterSelected;
	}

	private void handleActionRemindInexact(Activity activity,
			JSONObject actionObj) throws JSONException {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$onActionPerformed() : action_remind_inexact ");
		}

		Intent intent = activity.getIntent();
		if (intent == null) {
			if (debugEnabled) {
				Log.d(MoEHelper.TAG,
						"ActionManager$onActionPerformed() : action_remind_inexact : Intent is null");
			}
			return;
		}
		Bundle extras = intent.getExtras();
		if (extras == null) {
			if (debugEnabled) {
				Log.d(MoEHelper.TAG,
						"ActionManager$onActionPerformed() : action_remind_inexact : Extras is null");
			}
			return;
		}

		// The flag is set before the dialog is built, so it stays true even if showing the dialog
		// fails below.
		laterSelected = true;

		extras.remove("action_tag");
		extras.remove("action_payload");

		int snoozeInterval = parseIntOrDefault(actionObj,
				"value_snooze"), remindInToday = parseIntOrDefault(
				actionObj, "value_today"), remindInTomorrow = parseIntOrDefault(
				actionObj, "value_tomorrow");

		Calendar calendar = Calendar.getInstance();
		int currHour = calendar.get(Calendar.HOUR_OF_DAY);

		// Example: at hour 20 a value_today of 5 gives 25, which is at least 24, so the dialog
		// receives -1, the same value as a missing key.
		if (currHour + remindInToday >= 24) {
			remindInToday = -1;
		}

		extras.putInt("value_snooze", snoozeInterval);
		extras.putInt("value_today", remindInToday);
		extras.putInt("value_tomorrow", remindInTomorrow);

		LaterDialogFragment laterFragment = new LaterDialogFragment();
		laterFragment.setArguments(extras);
		// The activity must be a FragmentActivity. Any other activity throws ClassCastException,
		// which performAction catches, and no dialog is shown.
		laterFragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
				"laterDialog");
	}

	private void handleActionShare(Activity activity, JSONObject actionObj)
			throws JSONException {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$handleActionShare");
		}
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// Without "content" no chooser is opened.
		if (actionObj.has("content")) {
			String textToShare = actionObj.getString("content");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
			activity.startActivity(Intent.createChooser(sendIntent,
					"Share via"));
		}
	}

	private void handleActionCall(Activity activity, JSONObject actionObj)
			throws JSONException {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$handleActionCall");
		}
		if (actionObj.has("value")) {
			String phoneNumber = actionObj.getString("value");
			// A number that fails the global-number check gets a toast instead. A valid one opens
			// the dialer pre-filled through a tel: URI, without placing the call.
			if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phoneNumber));
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity,
						R.string.invalid_number,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	private void handleActionNavigation(Activity activity, JSONObject actionObj)
			throws ClassNotFoundException, JSONException {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "ActionManager$handleActionNavigation");
		}
		// "screen" takes precedence over "uri". It must be a fully qualified class name: an
		// unknown name throws ClassNotFoundException, which performAction catches. Any "extras"
		// object is converted to a Bundle for the started activity.
		if (actionObj.has("screen")) {
			String screen = actionObj.getString("screen");
			JSONObject extras = null;
			if (actionObj.has("extras")) {
				extras = actionObj.getJSONObject("extras");
			}
			Intent intent = new Intent(activity, Class.forName(screen));
			if (extras != null) {
				intent.putExtras(DebugConfig.jsonToBundle(extras));
			}
			activity.startActivity(intent);
		} else if (actionObj.has("uri")) {
			Uri.Builder builder = Uri.parse(
					actionObj.getString("uri")).buildUpon();
			activity.startActivity(new Intent(Intent.ACTION_VIEW, builder
					.build()));
		}
	}
}
