/*
 * Stores a non-null user schema in dataManager and ignores a null one.
 */
package com.caldebex.valvirix.screens.activity

import com.sdk.application.user.UserSchema

fun MainActivityRepository.applyUser(schema: UserSchema?) {
    if (null != schema) {
        dataManager.setUser(schema)
    }
}
