/*
 * Stand-in for Google Places' AutocompleteActivityMode (not served here).
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
