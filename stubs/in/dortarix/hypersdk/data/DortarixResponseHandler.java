/*
 * Stand-in for the Dortarix HyperSDK's response handler (payment gateway SDK, not served by any
 * registry): the handle the SDK passes with an event, through which the app may answer it.
 */
package in.dortarix.hypersdk.data;

import org.json.JSONObject;

public interface DortarixResponseHandler {
    void onResponse(JSONObject response);
}
