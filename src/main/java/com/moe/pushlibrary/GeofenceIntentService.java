/*
 * Background service that hands each incoming intent, on its worker thread, to the location
 * handler from ActionManagerHolder, and does nothing when no handler is returned.
 */
package com.moe.pushlibrary;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.moe.pushlibrary.utils.DebugConfig;

public class GeofenceIntentService extends IntentService  {

	private static final boolean debugEnabled = DebugConfig.isDebugEnabled();

	public GeofenceIntentService() {
		super("geo-fence-transitions-service");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any Throwable, such as a class missing at run time, is caught so the service does not
		// crash; it is logged only when debug is enabled.
		try {
			final com.moengage.ActionManagerHolder.LocationHandler locationHandler = com.moengage.ActionManagerHolder
					.getInstance().getActionManager(getApplicationContext());
			if (locationHandler != null) {
				locationHandler.onIntent(getApplicationContext(), intent);
			}
		} catch (Throwable e) {
			if (debugEnabled) {
				Log.e(MoEHelper.TAG, "Class definition not found");
			}
		}
	}
}
