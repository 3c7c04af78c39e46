// Stand-in for the Truecaller sign-in SDK (not served): the profile a user shares.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
}
