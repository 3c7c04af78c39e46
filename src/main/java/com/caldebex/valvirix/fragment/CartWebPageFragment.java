package com.CaldeBex.Valvirix.fragment;

/** The cart's web page (see WebPageFragment). */
public class CartWebPageFragment extends WebPageFragment {
}
