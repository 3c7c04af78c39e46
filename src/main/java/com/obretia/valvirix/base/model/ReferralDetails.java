/*
 * Holds the referral code and its sharing texts, filled by Gson from snake_case keys and read
 * through getters only.
 */
package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/** The customer's referral code and the texts its invitation is shared with. */
public class ReferralDetails {
    /**
     * Null if the JSON lacks referral_code; the code and the texts are separate fields, and
     * nothing here puts the code into them.
     */
    @SerializedName("referral_code")
    private String referralCode;
    @SerializedName("email_subject")
    private String emailSubject;
    @SerializedName("email_text")
    private String emailText;
    @SerializedName("share_text")
    private String shareText;

    public String getReferralCode() {
        return referralCode;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public String getEmailText() {
        return emailText;
    }

    public String getShareText() {
        return shareText;
    }
}
