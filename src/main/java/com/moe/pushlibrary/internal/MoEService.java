/*
 * Runs the SDK's background work as a bound service. Clients talk to it through the Messenger
 * returned by onBind, and ServiceHandler passes each Message to dispatchTask. dispatchTask picks a
 * TaskRunner.Callback by msg.what and starts a TaskRunner with that callback, msg.obj as input and
 * the application context. The callbacks track events, sync interaction data, register the device,
 * sync geo fences and fetch, build and show in-apps. They share the serverSyncInProgress and
 * inAppCheckInProgress guards and the static gaidCheckPending flag, which an activity start reads
 * and resetActivityState sets again once no activity is counted.
 */
package com.moe.pushlibrary.internal;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.utils.DebugConfig;
import com.moe.pushlibrary.models.Event;
import com.moe.pushlibrary.models.GeoLocation;
import com.moe.pushlibrary.models.InAppMessage;
import com.moe.pushlibrary.providers.ProviderContracts;
import com.moengage.ActionManagerHolder;
import com.moengage.InAppViewFactory;
import com.moengage.config.MoEPreferences;
import com.moengage.inapp.InAppManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The <code>Service</code> that runs the SDK's tasks in the background.
 */
public class MoEService extends Service {
	/**
	 * Read once when the class loads, so a later change to the debug setting is not seen; it gates
	 * most of the Log.d calls below.
	 */
	private static boolean debugEnabled = DebugConfig.isDebugEnabled();

	// The Variables
	private String currentActivityName = null;
	static int activityCount = 0;
	/**
	 * Static, so every instance of the service shares it. activityStartTask refreshes the GAID and
	 * install referrer only while this is true; trackGaidChanges clears it and resetActivityState
	 * sets it again.
	 */
	static boolean gaidCheckPending = true;
	/**
	 * Set by case 5 before serverSyncTask starts and cleared by that task or resetActivityState;
	 * while true a second case 5 is refused and a case 11 without arg1 == 1 is skipped.
	 */
	private boolean serverSyncInProgress = false;
	/**
	 * Set by case 11 and cleared in the onPostExecute of inAppFetchTask and orientationChangeTask,
	 * so overlapping general in-app checks are skipped unless forced.
	 */
	private boolean inAppCheckInProgress = false;

	// The Task Handlers
	/**
	 * A {@link Messenger} that can receive messages from clients of the
	 * {@link MoEService}.
	 */
	final Messenger messenger = new Messenger(new ServiceHandler(this));

	/**
	 * Clears the in-app state and then drops serverSyncInProgress, so a new sync can start once
	 * the clear has returned.
	 */
	TaskRunner.Callback<Void, Void> serverSyncTask = new TaskRunner.Callback<Void, Void>() {
		@Override
		public Void doInBackground(Context context, Void nothing) {
			InAppManager.getInstance().clearInAppState(context);
			MoEService.this.serverSyncInProgress = false;

			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Fetches a GENERAL in-app and builds its view for the activity InAppManager reports as
	 * current; onPostExecute shows that view and clears inAppCheckInProgress even when nothing was
	 * found.
	 */
	TaskRunner.Callback<Void, InAppMessage> inAppFetchTask = new TaskRunner.Callback<Void, InAppMessage>() {
		@Override
		public InAppMessage doInBackground(final Context context, final Void nothing) {
			if (debugEnabled) {
				Log.d(MoEHelper.TAG, "InAppManager: fetchOrShowInApps: InAppMessage checking for inapps");
			}

			//Get in-app to be shown
			InAppMessage inAppMessage = InAppManager.getInstance().getInAppMessage(null, InAppMessage.TYPE.GENERAL, context);
			if (inAppMessage != null) {
				inAppMessage.theComposedView = InAppViewFactory.getInstance(context).buildView(InAppManager.getInstance().getCurrentActivity(),
						inAppMessage);
			}

			return inAppMessage;
		}

		@Override
		public void onPostExecute(final Context context, final InAppMessage inAppMessage) {

			//Show in-app
			if (inAppMessage != null) {
				InAppManager.getInstance().showInApp(inAppMessage.theComposedView, inAppMessage, false);
			}

			MoEService.this.inAppCheckInProgress = false;
		}
	};

	/**
	 * Fetches a SELF_HANDLED in-app; onPostExecute hands it to showSelfHandled only when a
	 * DisplayCondition is registered and its shouldShow accepts the message. It does not touch
	 * inAppCheckInProgress.
	 */
	TaskRunner.Callback<Void, InAppMessage> selfHandledInAppTask = new TaskRunner.Callback<Void, InAppMessage>() {
		@Override
		public InAppMessage doInBackground(final Context context, final Void nothing) {
			//Get the self-handled mInApp
			InAppMessage inAppMessage = InAppManager.getInstance().getInAppMessage(null, InAppMessage.TYPE.SELF_HANDLED, context);
			return inAppMessage;
		}

		@Override
		public void onPostExecute(final Context context, final InAppMessage inAppMessage) {
			//Show self-handled mInApp
			InAppManager.DisplayCondition displayCondition = InAppManager.getInstance().getDisplayCondition();
			if (inAppMessage != null && displayCondition != null && displayCondition.shouldShow(inAppMessage)) {
				InAppManager.getInstance().showSelfHandled(context, inAppMessage);
			}
		}
	};

	/**
	 * Stores the event. It is started for case 3, with the Event from msg.obj as input.
	 */
	TaskRunner.Callback<Event, Void> trackEventTask = new TaskRunner.Callback<Event, Void>() {
		@Override
		public Void doInBackground(Context context, Event eventDetail) {
			// Add the event data to the event table
			EventStore.getInstance(context).addEvent(eventDetail, context);
			// When the event's details contain the unique-id attribute key, interaction data is
			// sent at once by calling interactionSyncTask.doInBackground inline. Its
			// onPostExecute, which cancels the scheduled sync on success, is not run on this path.
			if (eventDetail.details.contains("USER_ATTRIBUTE_UNIQUE_ID")) {
				interactionSyncTask.doInBackground(context, null);
			}
			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Logs an activity-start event when a name is given, then, if the GAID check is still pending,
	 * refreshes the GAID, tracks changes to it and forwards any stored install referrer.
	 */
	TaskRunner.Callback<String, Void> activityStartTask = new TaskRunner.Callback<String, Void>() {
		@Override
		public Void doInBackground(Context context, String activityName) {
			if (!TextUtils.isEmpty(activityName)) {
				MoEService.this.trackActivityState("EVENT_ACTION_ACTIVITY_START", activityName, context);
			}

			if (gaidCheckPending) {
				EventStore.getInstance(context).refreshGaid(context);
				MoEService.this.trackGaidChanges(context);

				// A non-empty referrer is stored as the INSTALL_REFERRER_MOE user attribute and
				// then cleared through DebugConfig, so the next start or sync finds it empty.
				String referrer = DebugConfig.getInstallReferrer(context);
				if (!TextUtils.isEmpty(referrer)) {
					MoEService.this.setUserAttribute("INSTALL_REFERRER_MOE", referrer, context);
					DebugConfig.clearInstallReferrer(context);
				}
			} else {
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:callbackActivityStart--> No Need to check GAID");
				}
			}

			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Logs the activity-stop event for the given name, even when the name is null or empty.
	 */
	TaskRunner.Callback<String, Void> activityStopTask = new TaskRunner.Callback<String, Void>() {
		@Override
		public Void doInBackground(Context context, String activityName) {
			MoEService.this.trackActivityState("EVENT_ACTION_ACTIVITY_STOP", activityName, context);
			// Only when MoEHelper reports zero activities: interaction data is sent inline, the
			// scheduled sync is cancelled and the service state is reset. Resetting makes the next
			// activity start run the GAID check again.
			if (MoEHelper.getActivityCount() == 0) {
				MoEService.this.interactionSyncTask.doInBackground(context, null);
				MoEController.cancelDataSync(context);
				MoEService.this.resetActivityState();
			}
			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Forwards any stored install referrer as a user attribute before sending, so it goes out in
	 * the same upload, and returns the result of MoEController.sendInteractionData.
	 */
	TaskRunner.Callback<Void, Boolean> interactionSyncTask = new TaskRunner.Callback<Void, Boolean>() {
		@Override
		public Boolean doInBackground(Context context, Void nothing) {

			String source = DebugConfig.getInstallReferrer(context);
			if (!TextUtils.isEmpty(source)) {
				MoEService.this.setUserAttribute("INSTALL_REFERRER_MOE", source, context);
				DebugConfig.clearInstallReferrer(context);
			}
			return MoEController.sendInteractionData(context);
		}

		@Override
		public void onPostExecute(Context context, Boolean success) {
			// Only a TRUE result cancels the scheduled data sync; FALSE or null leaves it in
			// place.
			if (success != null && success == Boolean.TRUE) {
				MoEController.cancelDataSync(context);
			}
		}
	};

	/**
	 * Marks a notification as clicked in EventStore. nId comes from case 9 and must not be null,
	 * because it is unboxed with longValue.
	 */
	TaskRunner.Callback<Long, Void> notificationClickTask = new TaskRunner.Callback<Long, Void>() {
		@Override
		public Void doInBackground(Context context, Long nId) {
			EventStore.getInstance(context).markNotificationClicked(nId.longValue(), context);
			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Calls PushSender.addDevice; on success it records the device as registered and sets
	 * registration state 1, then returns true.
	 */
	TaskRunner.Callback<Void, Boolean> deviceAddTask = new TaskRunner.Callback<Void, Boolean>() {
		@Override
		public Boolean doInBackground(Context context, Void nothing) {
			if (PushSender.addDevice(context)) {
				MoEPreferences.getInstance().setDeviceRegistered(context, true);
				StateUtils.setRegistrationState(context, 1);
				return true;
			}

			return false;
		}

		@Override
		public void onPostExecute(Context context, Boolean result) {
			// A false or null result records the device as not registered, so a failed add never
			// leaves the flag set to true.
			if (result == null || result == Boolean.FALSE) {
				MoEPreferences.getInstance().setDeviceRegistered(context, false);
			}
		}
	};

	/**
	 * Initializes the location action manager if preferences say it is not yet initialized, then
	 * syncs geo fences from the stored URL if that sync is not yet done.
	 */
	TaskRunner.Callback<GeoLocation, Void> geoFenceTask = new TaskRunner.Callback<GeoLocation, Void>() {
		@Override
		public Void doInBackground(Context context, GeoLocation location) {
			if(!MoEPreferences.getInstance().isActionManagerInitialized()) {
				ActionManagerHolder.LocationHandler actionManager = ActionManagerHolder.getInstance().getActionManager(context);
				if (actionManager != null) {
					actionManager.onInitialize(context);
				}
			}

			if(!MoEPreferences.getInstance().isGeoFenceSyncDone()) {
				PushSender.syncGeoFences(context, MoEPreferences.getInstance().getGeoFenceSyncUrl(MoEService.this.getApplicationContext()));
			}
			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * details must be a JSON object holding gcm_campaign_id and _id. Only a JSONException is
	 * caught and logged, and the steps after the failing read do not run.
	 */
	TaskRunner.Callback<String, Void> inboxItemClickTask = new TaskRunner.Callback<String, Void>() {
		@Override
		public Void doInBackground(Context context, String details) {


			try {
				JSONObject messageConfig = new JSONObject(details);
				JSONObject campaignDetails = new JSONObject();
				// Only the campaign id is copied into the tracked click event.
				campaignDetails.put("gcm_campaign_id", messageConfig.getString("gcm_campaign_id"));

				//Track Inbox_Item_Clicked event
				MoEService.this.trackEvent("EVENT_ACTION_INBOX_LIST_ITEM_CLICK", campaignDetails, context);

				//Mark inbox message as clicked in database
				String messageId = messageConfig.getString("_id");
				// _id is a string that must parse as a long, for example "42", and the same text
				// is reused as the provider row id below.
				EventStore.getInstance(context).markInboxItemClicked(Long.parseLong(messageId), context);


				//Update the message status in provider
				final ContentValues values = new ContentValues();
				values.put("msgclicked", Integer.valueOf(1));

				// Updates one row, the messages URI with the id appended, for example .../42,
				// setting msgclicked to 1 with no extra selection.
				context.getContentResolver().update(ProviderContracts.MessagesTable.getInstance(context)
						.buildUpon().appendPath(messageId).build(), values, null, null);
			} catch (JSONException e) {
				Log.e(MoEHelper.TAG,"MoEService: callbackInboxItemClicked --> Could not read from payload", e);
			}

			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Asks PushSender for an in-app linked to the triggering event.
	 */
	TaskRunner.Callback<Event, InAppMessage> autoTriggerTask = new TaskRunner.Callback<Event, InAppMessage>() {
		@Override
		public InAppMessage doInBackground(Context context, Event event) {

			//Get In-App
			InAppMessage inApp = PushSender.fetchAutoTriggerInApp(context, event);
			if (inApp != null) {
				//Fetch the self-handled In-App
				if(inApp.getAlignType().equals("self_handled")) {
					//Show self-handled mInApp
					InAppManager.DisplayCondition displayCondition = InAppManager.getInstance().getDisplayCondition();
					if (inApp != null && displayCondition != null && displayCondition.shouldShow(inApp)) {
						InAppManager.getInstance().showSelfHandled(context, inApp);
					}
					return null;
				}
				else {
					//Build view for different mInApp
					inApp.theComposedView = InAppViewFactory.getInstance(context).buildView(InAppManager.getInstance().getCurrentActivity(),
							inApp);
				}
			}

			return inApp;
		}

		@Override
		public void onPostExecute(Context context, InAppMessage inAppMessage) {
			if (inAppMessage != null) {
				InAppManager.getInstance().showInApp(inAppMessage.theComposedView, inAppMessage, false);
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:callbackAutoTriggerEvent--> Sending in app to Controller for showing");
				}
			}
		}
	};

	/**
	 * Saves the show time for the campaign, marks it shown and refreshes InAppManager's in-app
	 * list. This runs for case 4 and expects inAppMessage.rules to be set.
	 */
	TaskRunner.Callback<InAppMessage, Void> inAppShownTask = new TaskRunner.Callback<InAppMessage, Void>() {
		@Override
		public Void doInBackground(Context context, InAppMessage inAppMessage) {
			//Save last shown mInApp
			EventStore.getInstance(context).saveInAppShown(inAppMessage.rules.campaignId, System.currentTimeMillis());
			//Remove inApp from list
			EventStore.getInstance(context).markInAppShown(inAppMessage.rules.campaignId);
			InAppManager.getInstance().refreshInApps(context);
			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Records a click for the message's campaign id. This runs for case 14.
	 */
	TaskRunner.Callback<InAppMessage, Void> inAppClickTask = new TaskRunner.Callback<InAppMessage, Void>() {
		@Override
		public Void doInBackground(Context context, InAppMessage inAppMessage) {
			//Save in-app clicked
			EventStore.getInstance(context).saveInAppClicked(inAppMessage.rules.campaignId);
			return null;
		}

		@Override
		public void onPostExecute(Context context, Void nothing) {
		}
	};

	/**
	 * Resolves an in-app from the detail string through InAppManager and builds its view;
	 * onPostExecute shows it only when one was found.
	 */
	TaskRunner.Callback<String, InAppMessage> linkedInAppTask = new TaskRunner.Callback<String, InAppMessage>() {
		@Override
		public InAppMessage doInBackground(Context context, String inAppDetail) {
			InAppMessage inAppMessage = InAppManager.getInstance().getLinkedInApp(context, inAppDetail);
			if(inAppMessage != null)
			inAppMessage.theComposedView = InAppViewFactory.getInstance(context)
					.buildView(InAppManager.getInstance().getCurrentActivity(), inAppMessage);
			return inAppMessage;
		}

		@Override
		public void onPostExecute(Context context, InAppMessage inAppMessage) {
			if (inAppMessage != null) InAppManager.getInstance().showInApp(inAppMessage.theComposedView, inAppMessage, false);
		}
	};

	/**
	 * Rebuilds the view of an in-app that is already known for the current activity; onPostExecute
	 * passes true to showInApp, unlike the other show paths, and clears inAppCheckInProgress.
	 */
	TaskRunner.Callback<InAppMessage, InAppMessage> orientationChangeTask = new TaskRunner.Callback<InAppMessage, InAppMessage>() {
		@Override
		public InAppMessage doInBackground(Context context, InAppMessage inAppMessage) {
			if (debugEnabled) {
				Log.d(MoEHelper.TAG, "InAppManager: callbackShowInApp: show inapp on orientation change");
			}

			if(inAppMessage != null)
			inAppMessage.theComposedView = InAppViewFactory.getInstance(context)
					.buildView(InAppManager.getInstance().getCurrentActivity(), inAppMessage);
			return inAppMessage;
		}

		@Override
		public void onPostExecute(Context context, InAppMessage inAppMessage) {
			if (inAppMessage != null) InAppManager.getInstance().showInApp(inAppMessage.theComposedView, inAppMessage, true);
			MoEService.this.inAppCheckInProgress = false;
		}
	};

	// TaskHandler
    /**
     * Handler class for <code>MoEService</code>
     */
    private static class ServiceHandler extends Handler {
        /**
         * A weak reference, so a Handler kept alive by queued messages does not hold the service.
         */
        private final WeakReference<MoEService> serviceRef;

        public ServiceHandler(MoEService service) {
            this.serviceRef = new WeakReference<MoEService>(service);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {
            // If the service has been collected, the message is dropped without any work being
            // done.
            MoEService service = serviceRef.get();
			if (service != null) {
				service.dispatchTask(msg);
			}
        }
    }

    /**
     * Each case starts at most two TaskRunners; msg.obj must be of the type that case casts to, or
     * the cast fails before any task starts.
     */
    private void dispatchTask(Message msg) {
		switch (msg.what) {
			case 3:
				Event event = (Event) msg.obj;
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# track event: " + event.details);
				}
				new TaskRunner<>(trackEventTask, event, getApplicationContext()).execute();
				break;
			case 2:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# device ADD: " + msg.what);
				}
				new TaskRunner<>(deviceAddTask, null, getApplicationContext()).execute();
				break;
			case 4:

				InAppMessage inApp = (InAppMessage) msg.obj;
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# in app shown: " + inApp.rules.campaignId);
				}
				new TaskRunner<>(inAppShownTask, inApp, getApplicationContext()).execute();
				break;
			case 14:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# Inapp message clicked");
				}
				InAppMessage inAppMessage = (InAppMessage) msg.obj;
				new TaskRunner<>(inAppClickTask, inAppMessage, getApplicationContext()).execute();
				break;
			case 5:
				// Refuses a new sync while one is running, and logs this as an error rather than a
				// debug line.
				if (serverSyncInProgress) {
					Log.e(MoEHelper.TAG, "MoEService:TASK# Server sync is already in progress");
					break;
				}
				serverSyncInProgress = true;
				if (debugEnabled) {
					Log.d(MoEHelper.TAG,
							"MoEService:TASK# sync in app messages event & get geo fences wifh required");
				}
				new TaskRunner<>(serverSyncTask, null, getApplicationContext()).execute();

				// get geo fences if we have permission
				if (DebugConfig.hasPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {
					if (debugEnabled) {
						Log.d(MoEHelper.TAG, "MoEService:TASK# has fine location permission ");
					}

					new TaskRunner<>(geoFenceTask, null, getApplicationContext()).execute();
				} else {
					if (debugEnabled) {
						Log.d(MoEHelper.TAG, "MoEService: serversync -> no fine location permission");
					}
				}
				break;
			case 6:
				Event trigger = (Event) msg.obj;
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# autro trigger event: " + trigger.details);
				}
				new TaskRunner<>(autoTriggerTask, trigger, getApplicationContext()).execute();
				break;
			case 7:
				// Kept as the latest started activity until resetActivityState sets it to null.
				currentActivityName = (String) msg.obj;
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# performing task related to activity start"
							+ " mCount: " + MoEHelper.getActivityCount() + " mCurrentActivityName: "
							+ currentActivityName);
				}
				new TaskRunner<>(activityStartTask, currentActivityName, getApplicationContext()).execute();
				break;
			case 8:
				String stoppedActivity = (String) msg.obj;
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# activity stopped," + " mCount: "
							+ MoEHelper.getActivityCount() + " stoppedActivity: " + stoppedActivity);
				}
				new TaskRunner<>(activityStopTask, stoppedActivity, getApplicationContext()).execute();
				break;

			case 9:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# perfomring task related to notification clicked");
				}
				// msg.obj is a decimal string, for example "17" becomes 17L; any other text throws
				// before the task starts.
				Long nId = Long.parseLong((String) msg.obj);
				new TaskRunner<>(notificationClickTask, nId, getApplicationContext()).execute();
				break;
			case 10:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# Sending interaction data because the controller asked me to");
				}
				new TaskRunner<>(interactionSyncTask, null, getApplicationContext()).execute();
				break;
			case 11:
				// Without arg1 == 1 the check is skipped while either flag is set. For example,
				// arg1 = 0 with a server sync running breaks out, while arg1 = 1 goes ahead
				// anyway.
				if (true != (msg.arg1 == 1) && (inAppCheckInProgress || serverSyncInProgress)) {
					break;
				}
				// When in-apps are disabled the flag is left as it was; otherwise the general and
				// self-handled fetches are started one after the other.
				if (InAppManager.getInstance().isInAppEnabled()) {
					inAppCheckInProgress = true;
					if (debugEnabled) {
						Log.d(MoEHelper.TAG, "MoEService:TASK# Checking in app messages to show");
					}

					//Check for GENERAL in-apps
					new TaskRunner<>(inAppFetchTask, null, getApplicationContext()).execute();
					//Check for SELF-HANDLED in-apps
					new TaskRunner<>(selfHandledInAppTask, null, getApplicationContext()).execute();
				}
				break;
			case 12:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# Get geo fences for the supplied geo location");
				}
				GeoLocation location = (GeoLocation) msg.obj;
				new TaskRunner<>(geoFenceTask, location, getApplicationContext()).execute();
				break;
			case 15:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService:TASK# Ubox item clicked");
				}
				String details = (String) msg.obj;
				new TaskRunner<>(inboxItemClickTask, details, getApplicationContext()).execute();
				break;
			case 16:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService : TASK# Show Linked in-app");
				}
				String inAppDetail = (String) msg.obj;
				new TaskRunner<>(linkedInAppTask, inAppDetail, getApplicationContext()).execute();
				break;
			case 17:
				if (debugEnabled) {
					Log.d(MoEHelper.TAG, "MoEService : TASK# Show in-app on orientation change");
				}
				// Reuses the local declared in case 14, because case labels share one switch
				// scope.
				inAppMessage = (InAppMessage) msg.obj;
				new TaskRunner<>(orientationChangeTask, inAppMessage, getApplicationContext()).execute();
				break;
			// Unknown what values are only logged, and the log is not gated by debugEnabled.
			default:
				Log.d(MoEHelper.TAG, "Unknown messages");
		}
	}

	/**
	 * Helper method to track a user attribute event.
	 *
	 * @param attributeName
	 *            The name of the attribute.
	 * @param attributeValue
	 *            The value {@link String} of the attribute.
	 * @param context
	 *            The {@link Context} associated with the event.
	 */
	private void setUserAttribute(String attributeName, String attributeValue, Context context) {
		// Wraps one name/value pair as an EVENT_ACTION_USER_ATTRIBUTE event; a JSONException is
		// logged and nothing is stored.
		JSONObject eventDetails = new JSONObject();
		try {
			eventDetails.put(attributeName, attributeValue);
			trackEvent("EVENT_ACTION_USER_ATTRIBUTE", eventDetails, context);
		} catch (JSONException exception) {
			Log.e(MoEHelper.TAG, "MoEService:setUserAttribute", exception);
		}
	}

	/**
	 * Helper method to track an event.
	 *
	 * @param eventName
	 *            The name of the event.
	 * @param eventDetails
	 *            The detail {@link JSONObject} associated with the event.
	 * @param context
	 *            The {@link Context} associated with the event.
	 */
	private void trackEvent(String eventName, JSONObject eventDetails, Context context) {
		// Writes straight to EventStore, not through trackEventTask, so no inline interaction sync
		// follows.
		Event event = new Event(eventName, eventDetails);
		EventStore.getInstance(context).addEvent(event, context);
	}

	/**
	 * Resets the variables to undefined states. To be called whenever all
	 * activities are closed.
	 */
	private void resetActivityState() {
		// Clearing serverSyncInProgress here lets the first sync after all activities close start
		// even if the previous one never finished.
		currentActivityName = null;
		gaidCheckPending = true;
		serverSyncInProgress = false;
	}

	/**
	 * Tracks the state of the <code>Activity</code> i.e if start or stop.
	 *
	 * @param stateType
	 *            The event action for the activity start or stop.
	 * @param activityName
	 *            Name {@link String} value of the <code>Activity</code>.
	 * @param context
	 *            The {@link Context} of the <code>Activity</code>.
	 */
	private void trackActivityState(String stateType, String activityName, Context context) {
		// Stores the name under ACTIVITY_NAME with the given start or stop action.
		JSONObject eventDetails = new JSONObject();

		try {
			eventDetails.put("ACTIVITY_NAME", activityName);
			trackEvent(stateType, eventDetails, context);
		} catch (JSONException exception) {
			Log.e(MoEHelper.TAG, "MoEService:trackActivityStates", exception);
		}
	}

	/**
	 * Tracks if <code>Google Advertising Identifier(GAID)</code> has changed and
	 * also track if the limit ad tracking flag has changed.
	 *
	 * @param context
	 *            The {@link Context} to use.
	 */
	private void trackGaidChanges(Context context) {
		// Cleared first, then set again on each path that finds nothing new. It stays false only
		// when the GAID and the LAT flag both changed, or when the user opted out.
		gaidCheckPending = false;
		String oldGaid;
		int oldGaidLoggedIn;

		MoEPreferences prefs = MoEPreferences.getInstance();
		if (prefs.isGaidOptedOut()) {
			if (debugEnabled) {
				Log.e(MoEHelper.TAG, "Opted out of GAID Collection");
			}
			return;
		}
		oldGaid = prefs.getGaid(context);
		oldGaidLoggedIn = prefs.getLatStatus(context);

		AdvertisingInfoProvider.AdvertisingInfo advertisingIdInfo = StateUtils.getAdvertisingInfo(context);
		if (null != advertisingIdInfo) {
			// Check for AAID.
			if (!TextUtils.isEmpty(advertisingIdInfo.getId())
					&& (oldGaid.equals("") || !advertisingIdInfo.getId().equals(oldGaid))) {
				// Update the value on server and on device.
				setUserAttribute("MOE_GAID", advertisingIdInfo.getId(), context);
				prefs.setGaid(context, advertisingIdInfo.getId());
			} else {
				gaidCheckPending = true;
			}

			// Check for LAT(limitAdTracking) flag.
			if (advertisingIdInfo.getLimitAdTracking() != oldGaidLoggedIn) {
				// Update the value on server and on device.
				setUserAttribute("MOE_ISLAT", Integer.toString(advertisingIdInfo.getLimitAdTracking()), context);
				prefs.setLatStatus(context, advertisingIdInfo.getLimitAdTracking());
			} else {
				gaidCheckPending = true;
			}
		} else {
			// With no advertising info the check stays pending for the next activity start.
			gaidCheckPending = true;
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "MoEService:bindService called with mCount=" + MoEHelper.getActivityCount());
		}
		// Clients get the Messenger's binder, and each Message they send reaches dispatchTask
		// through ServiceHandler.
		return messenger.getBinder();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "MoEService: service destroyed");
		}
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		if (debugEnabled) {
			Log.d(MoEHelper.TAG, "MoEService:Unbinding service");
		}
		// Adds only a debug log to the default unbind behaviour.
		return super.onUnbind(intent);
	}
}
