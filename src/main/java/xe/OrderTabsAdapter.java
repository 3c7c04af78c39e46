package xe;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.caldebex.valvirix.model.OrderTab;

import java.util.ArrayList;
import java.util.List;

/** The orders screen's tabs, one page each, in the order they are added. */
public class OrderTabsAdapter extends FragmentStatePagerAdapter {

    private final List<OrderTab> tabs = new ArrayList<>();

    public OrderTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addTab(OrderTab tab) {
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
