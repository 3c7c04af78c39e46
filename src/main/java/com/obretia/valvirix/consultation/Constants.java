package com.obretia.valvirix.consultation;

/**
 * Names the consultation upload flow passes on: the analytics event and page of the home card's
 * tap, and the source and page the upload screen is opened from.
 */
public final class Constants {

    /** The analytics event of a tap on the consultation upload card. */
    public static final String CONSULTATION_UPLOAD = "Consultation Upload";
    /** The analytics page the home screen reports its events under. */
    public static final String HOME_PAGE = "Home Page";
    /** The upload screen is opened for the current (new) consultation. */
    public static final String CURRENT = "current";
    /** The upload screen is opened from the home screen. */
    public static final String HOME = "home";

    private Constants() {
    }
}
