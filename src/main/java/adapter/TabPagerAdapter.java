/*
 * Keeps tabs in the order they were added and serves each one's fragment and title by position to
 * a FragmentStatePagerAdapter.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import model.TabItem;

/** The pages of a tabbed pager, each with its tab's title. */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<TabItem> tabs = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed; the others go no further than
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addTab(TabItem tab) {
        // No notify here: tabs added after the pager has read getCount appear only once the caller
        // calls notifyDataSetChanged.
        tabs.add(tab);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
