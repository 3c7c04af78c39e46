/* Stand-in for the MoEngage push library's debug switch under its config package (the library's core is not served by any registry); it reads the same setting as utils.DebugConfig. */
package com.moe.pushlibrary.config;

public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isDebugEnabled() {
        return com.moe.pushlibrary.utils.DebugConfig.isDebugEnabled();
    }
}
