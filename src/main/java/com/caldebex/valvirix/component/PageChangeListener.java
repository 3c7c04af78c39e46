/*
 * Marker type that lets code in this package accept ViewPager page-change listeners.
 */
package com.CaldeBex.Valvirix.component;

import androidx.viewpager.widget.ViewPager;

interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
