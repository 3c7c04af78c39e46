package com.caldebex.valvirix.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obretia.valvirix.base.model.MstarBanner;

import java.util.List;

/**
 * Assumes a two-column grid: span 2 fills the row, and every other item takes one column.
 */
public final class BannerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final List<? extends MstarBanner> banners;

    BannerSpanSizeLookup(List<? extends MstarBanner> banners) {
        this.banners = banners;
    }

    // When banners are present, the first item spans the full row.
    @Override
    public int getSpanSize(int i) {
        return i == 0 && banners != null && !banners.isEmpty() ? 2 : 1;
    }
}
