/*
 * Holds one mutable flag, isCountUpdate, which defaults to false.
 */
package com.caldebex.valvirix.notification

data class NotificationCountUpdate(var isCountUpdate:Boolean=false)
