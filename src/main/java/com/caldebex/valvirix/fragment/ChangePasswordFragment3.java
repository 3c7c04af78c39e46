package com.CaldeBex.Valvirix.fragment;

/** A step of the older screens that goes one step back on back (BaseFragment.onRefresh). */
public class ChangePasswordFragment3 extends BaseFragment {
}
