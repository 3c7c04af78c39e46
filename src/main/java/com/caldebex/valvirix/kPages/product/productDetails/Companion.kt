/*
 * Empty class with an internal constructor, holding no members or state.
 */
package com.caldebex.valvirix.kPages.product.productDetails

class Companion internal constructor()
