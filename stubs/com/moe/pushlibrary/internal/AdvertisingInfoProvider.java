/* Stand-in for the MoEngage push library's advertising-id holder (the library's core is not served by any registry). */
package com.moe.pushlibrary.internal;

public final class AdvertisingInfoProvider {

    private AdvertisingInfoProvider() {
    }

    public static final class AdvertisingInfo {
        private final String id;
        private final int limitAdTracking;

        public AdvertisingInfo(String id, int limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public int getLimitAdTracking() {
            return limitAdTracking;
        }
    }
}
