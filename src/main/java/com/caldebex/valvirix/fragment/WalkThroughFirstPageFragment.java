package com.CaldeBex.Valvirix.fragment;

/** A page of the walkthrough (see WalkThroughPageFragment). */
public class WalkThroughFirstPageFragment extends WalkThroughPageFragment {

    public WalkThroughFirstPageFragment() {
    }

    public WalkThroughFirstPageFragment(int position) {
        super(position);
    }
}
