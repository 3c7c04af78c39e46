/*
 * Lists the user's push notifications in reverse order and opens a notification's action URI
 * through AppUriSchemeHandler. NotificationViewModel supplies the list as observable data and
 * drives the toolbar progress through showProgress and dismiss. The adapter calls back into
 * openUri.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.AppUriSchemeHandler;
import com.obretia.valvirix.base.BaseViewModelActivity;
import com.obretia.valvirix.base.model.CustomPushNotificationResponse;

import viewmodel.NotificationViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.NotificationAdapter;

import databinding.MyNotificationsBinding;

public class MyNotificationActivity extends BaseViewModelActivity<NotificationViewModel> implements NotificationAdapter.NotificationItemListener, NotificationViewModel.NotificationCallbacks {

    private NotificationViewModel mViewModel;
    private NotificationAdapter adapter;
    private MyNotificationsBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createViewModel must run before the observe call below, because it is what assigns
        // mViewModel.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_notifications);
        mBinding.setViewModel(createViewModel());
        setupViews();
        mBinding.setListener(this);
        mViewModel.getNotifications().observe(this, list -> showNotifications(list));
    }

    private void setupViews() {
        setupToolbar(mBinding.toolbarLayout.toolbar);
        setToolbarTitle(mBinding.toolbarLayout.toolbarTitle, getString(R.string.text_my_notifications));
        // The toolbar progress starts out visible until the view model calls dismiss.
        mBinding.toolbarLayout.toolbarProgress.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list shows only the empty view. A copy of the list is reversed, so its last
     * entry appears first.
     */
    private void showNotifications(List<CustomPushNotificationResponse> list) {
        mBinding.notificationLayout.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
        mBinding.emptyView.setVisibility(list == null || list.size() <= 0 ? View.VISIBLE : View.GONE);
        if (list != null && list.size() > 0) {
            list = new ArrayList<>(list);
            Collections.reverse(list);
        }
        // A new layout manager and adapter are built on every emission, replacing the previous
        // adapter; a null list is still passed to the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new NotificationAdapter(this, list);
        mBinding.notificationList.setLayoutManager(layoutManager);
        mBinding.notificationList.setAdapter(adapter);


    }

    @Override
    public void openUri(Uri actionUri) {
        // The URI is handed to AppUriSchemeHandler as intent data rather than opened here.
        Intent intent = new Intent(this, AppUriSchemeHandler.class);
        intent.setData(actionUri);
        startActivity(intent);
    }

    protected NotificationViewModel createViewModel() {
        mViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        mViewModel.setCallbacks(this);
        return mViewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        // showProgress passes false and dismiss passes true; what that flag means is defined by
        // toggleProgress.
        toggleProgress(false, mBinding.toolbarLayout.toolbarProgress);
    }

    @Override
    public void dismiss() {
        toggleProgress(true, mBinding.toolbarLayout.toolbarProgress);
    }
}
