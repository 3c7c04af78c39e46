package com.caldebex.valvirix.screens.home.dynamicPageWebview

/** The value block of a JPG transaction status request. */
class Value
