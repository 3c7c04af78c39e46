/*
 * Empty class with no members; only this module can construct it.
 */
package com.obretia.valvirix.consultation.view

class ChatActivityV2PlaceholderM internal constructor()
