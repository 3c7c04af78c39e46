// Stand-in for the WebEngage SDK's user gender (the system attribute that User.setGender sets).
package com.webengage.sdk.android.utils;

public enum Gender {
    MALE, FEMALE, OTHER
}
