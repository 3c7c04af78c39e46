package com.caldebex.valvirix.grimlock.model

/** The wallet service's answer for one customer's balance. */
class PoleVaultResponse
