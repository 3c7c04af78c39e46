/* Stand-in for the MoEngage push library's in-app message (the library's in-app engine is not served by any registry): the campaign rules, type, alignment and built view that the service and actions read. */
package com.moe.pushlibrary.models;

import android.view.View;

public class InAppMessage {

    public enum TYPE {
        GENERAL,
        SELF_HANDLED
    }

    public Rules rules = new Rules();
    public View theComposedView;
    public String alignType = "center";

    public String getAlignType() {
        return alignType;
    }

    public static class Rules {
        public String campaignId;
        public int exitAnimation;
    }
}
