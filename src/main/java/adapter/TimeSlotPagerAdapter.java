package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obretia.valvirix.diagnostic.model.WeekTabView;

import java.util.ArrayList;
import java.util.List;

/** The time slot screen's days, one page each, with the day's date as the tab's title. */
public class TimeSlotPagerAdapter extends FragmentStatePagerAdapter {

    private final List<WeekTabView> tabs = new ArrayList<>();

    public TimeSlotPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addTab(WeekTabView tab) {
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
