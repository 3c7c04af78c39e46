/*
 * Holds the numeric codes 1 to 3 for the login, register and profile-edit modes.
 */
package com.caldebex.valvirix.grimlock

class ScreenModes {
    companion object {
        var LOGIN = 1
        var REGISTER = 2
        var EDIT_PROFILE = 3
    }
}
