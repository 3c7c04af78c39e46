package com.CaldeBex.Valvirix.utilities;

/** The shop's common details, loaded at start (WalkThroughActivity) from common-details.php. */
public final class AppConstants {

    private AppConstants() {
    }

    public static String currencySymbol = "";
    public static String supportPhone = "";
    public static String everydayCategoryId = "";
    public static String healthBeautyCategoryId = "";
    public static String everydayCategoryTitle = "";
    public static String healthBeautyCategoryTitle = "";
    public static String appVersion = "";
    public static String updateMessage = "";
    public static String updateTitle = "";
    /** How many prescriptions one order may carry. */
    public static int prescriptionUploadLimit = 5;
    /** The same limit as the checkout's prescription picker shows it (set with prescriptionUploadLimit). */
    public static int defaultTabIndex = 5;
    public static boolean commonDetailsLoaded = false;
}
