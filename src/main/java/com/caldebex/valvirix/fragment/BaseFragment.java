package com.CaldeBex.Valvirix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.CaldeBex.Valvirix.R;
import com.CaldeBex.Valvirix.activity.BaseActivity;

/** The older screens' fragments: navigation helpers and the back step of a hosted page. */
public class BaseFragment extends Fragment {

    /** Whether the hosting screen is the one named, as "class " + its class name. */
    protected boolean isActivityNamed(String name) {
        return getActivity() != null && getActivity().getClass().toString().equalsIgnoreCase(name);
    }

    protected void navigateTo(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** The page on top of the host's back stack. */
    protected Fragment getBackStackFragment() {
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getCurrentFragment() : null;
    }

    /** Back on a hosted page: one step back, or the host closes when this is its first page. */
    public void onRefresh() {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    /** The signed-in user's stored details (the sign-in screens write them). */
    protected SharedPreferences userPreferences() {
        return requireActivity().getSharedPreferences("userdetail_preferences", 0);
    }

    /** A page of a title and a text. */
    protected View textPage(LayoutInflater inflater, ViewGroup container, String title, String text) {
        View view = inflater.inflate(R.layout.fragment_older_page, container, false);
        ((TextView) view.findViewById(R.id.txt_page_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_page_text)).setText(text);
        return view;
    }
}
