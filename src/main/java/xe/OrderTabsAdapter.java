package xe;

import androidx.fragment.app.FragmentManager;

import adapter.TabPagerAdapter;

/** The orders screen's tabs (OrderTab), one page each, in the order they are added. */
public class OrderTabsAdapter extends TabPagerAdapter {

    public OrderTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
