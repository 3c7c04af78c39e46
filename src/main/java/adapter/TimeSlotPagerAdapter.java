package adapter;

import androidx.fragment.app.FragmentManager;

import com.obretia.valvirix.diagnostic.model.WeekTabView;

import model.TabItem;

/** The time slot screen's days, one page each, with the day's date as the tab's title. */
public class TimeSlotPagerAdapter extends TabPagerAdapter {

    public TimeSlotPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addTab(WeekTabView tab) {
        addTab(new TabItem(tab.getTitle(), tab.getFragment()));
    }
}
