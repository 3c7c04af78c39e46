package com.CaldeBex.Valvirix.component;

import android.support.v4.view.ViewPager;

/**
 * Adds nothing to the parent interface and is visible only within this package.
 */
interface PageChangeListener extends ViewPager.e_2 {
}
