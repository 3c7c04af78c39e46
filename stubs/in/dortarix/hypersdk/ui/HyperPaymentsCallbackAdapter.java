/*
 * Stand-in for the Dortarix HyperSDK's callback adapter (payment gateway SDK, not served by any
 * registry): the app overrides onEvent to receive the SDK's events.
 */
package in.dortarix.hypersdk.ui;

import in.dortarix.hypersdk.data.DortarixResponseHandler;
import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject data, DortarixResponseHandler handler);
}
