package hg;

import com.google.gson.annotations.SerializedName;

/** The diagnostics server's user data: the customer and the address samples are collected from. */
public class UserDataResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /** The same answer's data, under the name the test description reads it by. */
    public Data getResult() {
        return data;
    }

    public static class Data {
        @SerializedName("customer")
        private Customer customer;

        public Customer getCustomer() {
            return customer;
        }

        /** The same customer, under the lab selection's name. */
        public Customer getCustomerDetails() {
            return customer;
        }
    }

    public static class Customer {
        @SerializedName("address")
        private Address address;

        public Address getAddress() {
            return address;
        }
    }

    public static class Address {
        @SerializedName("pinCode")
        private String pinCode;

        public String getPinCode() {
            return pinCode;
        }
    }
}
