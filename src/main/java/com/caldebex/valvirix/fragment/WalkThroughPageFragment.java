/*
 * Shows one walkthrough page, filling a title view and a text view from two parallel arrays
 * indexed by the position stored in the fragment's arguments.
 */
package com.CaldeBex.Valvirix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.CaldeBex.Valvirix.R;

/** A page of the walkthrough: its title and text, by its position. */
public class WalkThroughPageFragment extends Fragment {

    private static final String[] TITLES = {"Order medicines", "Upload your prescription", "Delivered to your door"};
    private static final String[] TEXTS = {
            "Find your medicines and wellness products in one place.",
            "Snap your prescription and our pharmacists do the rest.",
            "Track your order until it reaches you."};

    public WalkThroughPageFragment() {
    }

    /**
     * The position goes into the arguments so it survives when the framework recreates the
     * fragment through the no-argument constructor.
     */
    public WalkThroughPageFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walk_page, container, false);
        // Missing arguments mean page 0, and positions past the end stick to the last page:
        // position 5 gives min(5, 2) = 2.
        int position = Math.min(getArguments() == null ? 0 : getArguments().getInt("position"), TITLES.length - 1);
        ((TextView) view.findViewById(R.id.txt_walk_title)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.txt_walk_text)).setText(TEXTS[position]);
        return view;
    }
}
