/*
 * Holds the two bank lists a net-banking choice is offered from, filled by Gson or through the
 * setters, and Serializable so it can travel whole; each Bank is a code and a display name.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The banks a net-banking payment can go through: the popular ones first, then all of them. */
public class NetBankingList implements Serializable {
    /**
     * Starts as an empty list so a reply lacking the key still gives a non-null list, though the
     * setter stores whatever it is given, null included.
     */
    @SerializedName("popularBanks")
    private List<Bank> popularBanks = new ArrayList<>();
    @SerializedName("allBanks")
    private List<Bank> allBanks = new ArrayList<>();

    public List<Bank> getPopularBanks() {
        return popularBanks;
    }

    public void setPopularBanks(List<Bank> popularBanks) {
        this.popularBanks = popularBanks;
    }

    public List<Bank> getAllBanks() {
        return allBanks;
    }

    public void setAllBanks(List<Bank> allBanks) {
        this.allBanks = allBanks;
    }

    public static class Bank implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;

        /**
         * The no-argument constructor lets Gson create a Bank before filling "code" and "name".
         */
        public Bank() {
        }

        public Bank(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
