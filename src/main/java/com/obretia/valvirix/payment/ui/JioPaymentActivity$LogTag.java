/*
 * Empty class whose class name is used as the tag when payment errors are logged.
 */
package com.obretia.valvirix.payment.ui;

public final class JioPaymentActivity$LogTag {
    JioPaymentActivity$LogTag() {
    }
}
