package com.obretia.valvirix.diagnostic.model;

import androidx.fragment.app.Fragment;

/** One day's tab of the time slot pager: the tab's title and the fragment that lists its slots. */
public class WeekTabView {
    private final String title;
    private final Fragment fragment;

    public WeekTabView(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
