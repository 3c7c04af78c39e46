package com.CaldeBex.Valvirix.fragment;

/** A page of the walkthrough (see WalkThroughPageFragment). */
public class WalkThroughSecondPageFragment extends WalkThroughPageFragment {

    public WalkThroughSecondPageFragment() {
    }

    public WalkThroughSecondPageFragment(int position) {
        super(position);
    }
}
