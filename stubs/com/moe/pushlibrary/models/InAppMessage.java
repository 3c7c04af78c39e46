/* Stand-in for the MoEngage push library's in-app message (the library's in-app engine is not served by any registry): the campaign rules its actions read. */
package com.moe.pushlibrary.models;

public class InAppMessage {

    public Rules rules = new Rules();

    public static class Rules {
        public String campaignId;
        public int exitAnimation;
    }
}
