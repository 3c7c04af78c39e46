/*
 * Base for screens that page through image addresses in a ViewPager. Subclasses set pager, adapter
 * and pages, then call selectPage, and the tracked page index picks what is shared.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.image.ImageLoader;

import android.content.Intent;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** A screen paging through images: the page shown, and downloading or sharing them. */
public abstract class BaseDetailActivity extends SdkBaseActivity {
    protected ViewPager pager;
    protected ImagePagerAdapter adapter;
    protected List<String> pages;
    protected int currentIndex;
    private boolean listening;

    protected void selectPage(int index) {
        // Set only when it differs, so calling selectPage again does not reset the pager's
        // adapter.
        if (pager.getAdapter() != adapter) {
            pager.setAdapter(adapter);
        }
        // The flag keeps repeated calls from adding more listeners, each of which would call
        // onPagesChanged.
        if (!listening) {
            listening = true;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    onPagesChanged();
                }
            });
        }
        // Set before setCurrentItem, which may itself call onPageSelected with the same index.
        currentIndex = index;
        pager.setCurrentItem(index);
    }

    /** Called when another page shows. */
    protected void onPagesChanged() {
    }

    protected void downloadImages() {
        if (pages == null) return;
        for (String url : pages) {
            ImageLoader.downloadOnly(this, url);
        }
        // The toast shows whenever pages is non-null, even when the list is empty.
        Toast.makeText(this, R.string.image_downloading, Toast.LENGTH_SHORT).show();
    }

    protected void shareImages() {
        if (pages == null || pages.isEmpty()) return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Shares only the current page's address, as plain text; currentIndex must be inside
        // pages.
        share.putExtra(Intent.EXTRA_TEXT, pages.get(currentIndex));
        startActivity(Intent.createChooser(share, getString(R.string.share_receipt_via)));
    }
}
