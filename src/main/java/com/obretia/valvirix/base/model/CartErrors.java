package com.obretia.valvirix.base.model;

/**
 * Why the diagnostics cart has to be cleared before more can be added: the tests are for another
 * pin code, a COVID test can't share the cart, or the delivery pin code was changed.
 */
public enum CartErrors {
    DIFFERENT_PIN_CODE,
    COVID_TEST,
    PIN_CODE_CHANGED
}
