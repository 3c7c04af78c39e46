/*
 * Gson fills these classes from the configuration JSON by the @SerializedName keys, nesting a
 * Result that holds one Prescription with the banner's texts and image address. Callers walk
 * getResult().getPrescription() and then read its fields. A key missing from the JSON leaves its
 * object or string null, and leaves active false.
 */
package com.obretia.valvirix.diagnostic.model.config;

import com.google.gson.annotations.SerializedName;

/** The diagnostics home's configuration: the prescription banner and whether it shows. */
public class DiagnosticsConfigurationResponse {

    /**
     * Null when the answer has no "result" key, so callers check it before calling
     * getPrescription.
     */
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("prescription")
        private Prescription prescription;

        public Prescription getPrescription() {
            return prescription;
        }
    }

    public static class Prescription {
        /**
         * A primitive, so a missing or null "active" key reads as false rather than failing.
         */
        @SerializedName("active")
        private boolean active;
        @SerializedName("header")
        private String header;
        @SerializedName("sub")
        private String sub;
        @SerializedName("cta")
        private String cta;
        /**
         * Gson matches keys exactly, so only "imageURL" with this casing fills the field.
         */
        @SerializedName("imageURL")
        private String imageURL;

        public boolean getActive() {
            return active;
        }

        public String getHeader() {
            return header;
        }

        public String getSub() {
            return sub;
        }

        public String getCta() {
            return cta;
        }

        public String getImageURL() {
            return imageURL;
        }
    }
}
