/*
 * Mirrors the tracking reply's nesting: four nested objects, each a static inner class read by
 * Gson from its key, with the lab's address and the report's lab sharing the NamedAddress shape.
 * Any level is null when its key is absent, so a chain such as getTrackStatus().getTrackDetails()
 * needs a null check at each step.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A diagnostic booking as its tracking screen shows it: its steps, lab, slot and report. */
public class TrackOrderData {

    @SerializedName("trackStatus")
    private TrackStatus trackStatus;
    @SerializedName("labDetails")
    private LabDetails labDetails;
    @SerializedName("slotInfo")
    private SlotInfo slotInfo;
    @SerializedName("testReport")
    private Report testReport;

    public TrackStatus getTrackStatus() {
        return trackStatus;
    }

    public LabDetails getLabDetails() {
        return labDetails;
    }

    public SlotInfo getSlotInfo() {
        return slotInfo;
    }

    public Report getTestReport() {
        return testReport;
    }

    /** The heading of the booking's state, and its steps. */
    public static class TrackStatus {
        @SerializedName("title")
        private String title;
        /**
         * Kept in the reply's order; nothing here sorts the steps or checks that completed ones
         * come first.
         */
        @SerializedName("trackDetails")
        private List<TrackDetail> trackDetails;

        public String getTitle() {
            return title;
        }

        public List<TrackDetail> getTrackDetails() {
            return trackDetails;
        }
    }

    /**
     * Wraps only the lab's address object, so the lab's name is read through
     * getLabAddress().getName().
     */
    public static class LabDetails {
        @SerializedName("labAddress")
        private NamedAddress labAddress;

        public NamedAddress getLabAddress() {
            return labAddress;
        }
    }

    /** A lab's name and address. */
    public static class NamedAddress {
        @SerializedName("name")
        private String name;
        @SerializedName("address")
        private String address;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * The slot time is one string as sent, not parsed into a date or time.
     */
    public static class SlotInfo {
        @SerializedName("slotTime")
        private String slotTime;

        public String getSlotTime() {
            return slotTime;
        }
    }

    /** The booking's report, and the lab that writes it. */
    public static class Report {
        @SerializedName("title")
        private String title;
        /**
         * Uses the same NamedAddress type as LabDetails, read from its own "labInfo" object.
         */
        @SerializedName("labInfo")
        private NamedAddress labInfo;

        public String getTitle() {
            return title;
        }

        public NamedAddress getLabInfo() {
            return labInfo;
        }
    }
}
