package models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** One lab the cart's tests can be booked at: the lab, how it was picked, its tests and price. */
public class LabSelection {

    @SerializedName("labInfo")
    private LabInfo labInfo;
    @SerializedName("selection")
    private Selection selection;
    @SerializedName("tests")
    private List<TestItem> tests;
    @SerializedName("price")
    private String price;

    public LabInfo getLabInfo() {
        return labInfo;
    }

    public Selection getSelection() {
        return selection;
    }

    public List<TestItem> getTests() {
        return tests != null ? tests : new ArrayList<>();
    }

    public String getPrice() {
        return price;
    }

    public static class LabInfo {
        @SerializedName("labId")
        private Integer labId;
        @SerializedName("labName")
        private String labName;
        @SerializedName("pincode")
        private String pincode;

        public Integer getLabId() {
            return labId;
        }

        public String getLabName() {
            return labName;
        }

        public String getPincode() {
            return pincode;
        }
    }

    /** Why the lab is listed (for example recommended or nearest), for analytics. */
    public static class Selection {
        @SerializedName("selectionId")
        private String selectionId;
        @SerializedName("selectionType")
        private String selectionType;

        public String getSelectionId() {
            return selectionId;
        }

        public String getSelectionType() {
            return selectionType;
        }
    }
}
