/*
 * Holds the reward detail layout's views as public final fields, each looked up once in the
 * constructor with findViewById on the root. Screens then reach the views through these fields
 * without searching again. An id the inflated layout lacks leaves its field null.
 */
package com.obretia.valvirix.diagnostics_v2.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_diag_reward_detail, written by hand: its views by id. */
public class ActivityDiagRewardDetailBinding extends LayoutBinding {
    public final Toolbar toolBar;
    public final ProgressBar progressBar;
    public final View coordinateLayoutTop;
    public final View rewardDetailNetworkErrorView;
    public final View rewardDetailApiErrorView;
    public final TextView txtReward;
    public final TextView txtValidity2;
    public final TextView tvCouponCode;
    public final TextView tvExpires;
    public final TextView tvShowHide;
    public final TextView tvCopy;
    public final RecyclerView rvProducts;

    public ActivityDiagRewardDetailBinding(DataBindingComponent component, View root) {
        // The component and root go to LayoutBinding before any lookup.
        super(component, root);
        // findViewById searches root and its descendants. The result is cast to each field's type,
        // so an id that belongs to a view of another class throws ClassCastException here.
        toolBar = root.findViewById(R.id.tool_bar);
        progressBar = root.findViewById(R.id.progress_bar);
        coordinateLayoutTop = root.findViewById(R.id.coordinate_layout_top);
        rewardDetailNetworkErrorView = root.findViewById(R.id.reward_detail_network_error_view);
        rewardDetailApiErrorView = root.findViewById(R.id.reward_detail_api_error_view);
        txtReward = root.findViewById(R.id.txt_reward);
        txtValidity2 = root.findViewById(R.id.txt_validity2);
        tvCouponCode = root.findViewById(R.id.tv_coupon_code);
        tvExpires = root.findViewById(R.id.tv_expires);
        tvShowHide = root.findViewById(R.id.tv_show_hide);
        tvCopy = root.findViewById(R.id.tv_copy);
        rvProducts = root.findViewById(R.id.rv_products);
    }
}
