/*
 * Lazily creates a single LocationHandler by loading a class from its name string and
 * instantiating it reflectively, then returns the cached instance. Callers get null when the
 * context is null or when loading or instantiation fails.
 */
package com.moengage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.utils.DebugConfig;

public final class ActionManagerHolder {

	private static ActionManagerHolder instance;

	private LocationHandler actionManager;

	public interface LocationHandler {
		void onInitialize(Context context);

		void onIntent(Context context, Intent intent);

		void onEvent(Context context, String intent);
	}

	private ActionManagerHolder() {
	}

	public static ActionManagerHolder getInstance() {
		if (instance == null) {
			instance = new ActionManagerHolder();
		}
		return instance;
	}

	/**
	 * A null context returns null before any loading. A failed load leaves the field null, so each
	 * later call tries the load again.
	 */
	public LocationHandler getActionManager(Context context) {
		if (context == null) {
			return null;
		}
		if (null == actionManager) {
			try {
				actionManager = (LocationHandler) Class
						.forName("com.moengage.c.a").newInstance();
			} catch (ClassNotFoundException e) {
				if (DebugConfig.isDebugEnabled()) {
					Log.e(MoEHelper.TAG,
							"Location Handler class Not Found Exception");
				}

			} catch (Exception e) {
				if (DebugConfig.isDebugEnabled()) {
					Log.e(MoEHelper.TAG, "Exception", e);
				}
			}
		}
		return actionManager;
	}
}
