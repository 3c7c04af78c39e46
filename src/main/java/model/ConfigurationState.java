package model;

/** The pincode the in-clinic home shows its specialities for, with the place it belongs to. */
public class ConfigurationState {

    /** A pincode and its place. */
    public static class PincodeInfo {
        private final long pincode;
        private final String city;
        private final String state;

        public PincodeInfo(long pincode, String city, String state) {
            this.pincode = pincode;
            this.city = city;
            this.state = state;
        }

        public long getPincode() {
            return pincode;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }
    }

    private final PincodeInfo pincodeInfo;

    public ConfigurationState(PincodeInfo pincodeInfo) {
        this.pincodeInfo = pincodeInfo;
    }

    public PincodeInfo getPincodeInfo() {
        return pincodeInfo;
    }
}
