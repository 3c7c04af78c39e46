package com.caldebex.valvirix.grimlock.model

/** The sign-in module's dynamic home page answer. */
class GrimlockDynamicHomePageResponse
