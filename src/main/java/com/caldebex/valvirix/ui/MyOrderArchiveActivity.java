/*
 * Shows the user's archived orders and lets them download an invoice for each order. onCreate sets
 * up the binding and toolbar, then initViewModel creates MyOrderArchiveViewModel with this
 * activity as its ViewCallbacks and with AppPreferences. The view model drives the screen back
 * through those callbacks: snackbar messages, loading and content states, the toolbar refresh
 * indicator, an empty view, and showArchive with the loaded data. Row actions reach
 * downloadInvoice through ArchiveInvoiceListener, which forwards to the view model only when
 * checkStoragePermission returns true. Each read of mBinding, mViewModel and mAdapter is checked
 * and throws UninitializedPropertyAccessException if that field is still unset, so callbacks must
 * not arrive before the field has been assigned.
 */
package com.caldebex.valvirix.ui;

import viewmodel.MyOrderArchiveViewModel;

import base.BaseActivity3;
import base.FontUtils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.obretia.valvirix.base.model.ArchiveData;
import com.obretia.valvirix.base.model.ArchiveInvoiceDetails;

import kotlin.jvm.internal.Intrinsics;

import com.caldebex.valvirix.R;

import adapters.ArchiveInvoiceListener;
import adapters.MyOrderArchiveAdapter;

import bindings.MyOrderArchiveBinding;

import utils.AppPreferences;
import utils.NetworkUtils;

public final class MyOrderArchiveActivity extends BaseActivity3<MyOrderArchiveViewModel> implements ArchiveInvoiceListener, MyOrderArchiveViewModel.ViewCallbacks {
    /**
     * Set only in showArchive, where each call replaces the previous adapter with a new one.
     */
    private MyOrderArchiveAdapter mAdapter;
    private MyOrderArchiveBinding mBinding;
    private MyOrderArchiveViewModel mViewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_my_order_archive);
        // The result of setContentView is checked for null before it is cast to
        // MyOrderArchiveBinding.
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.mBinding = (MyOrderArchiveBinding) contentView;
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        // The toolbar inside the included toolbarLayout becomes the action bar, and the titleView
        // in the same layout then shows text_my_order_archive.
        setSupportActionBar(myOrderArchiveBinding.toolbarLayout.toolbar);
        MyOrderArchiveBinding myOrderArchiveBinding2 = this.mBinding;
        if (myOrderArchiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding2 = null;
        }
        setToolbarTitle(myOrderArchiveBinding2.toolbarLayout.titleView, getString(R.string.text_my_order_archive));
        // The view model is created last, after mBinding is set, because its callbacks write into
        // the binding.
        initViewModel();
    }

    protected MyOrderArchiveViewModel initViewModel() {
        this.mViewModel = new ViewModelProvider(this).get(MyOrderArchiveViewModel.class);
        MyOrderArchiveViewModel myOrderArchiveViewModel = this.mViewModel;
        MyOrderArchiveViewModel myOrderArchiveViewModel2 = null;
        if (myOrderArchiveViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            myOrderArchiveViewModel = null;
        }
        AppPreferences preferences = AppPreferences.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(preferences, "getInstance(...)");
        // init receives this activity as its callbacks before bindBaseViewModel registers the view
        // model with the base class.
        myOrderArchiveViewModel.init(this, preferences);
        MyOrderArchiveViewModel myOrderArchiveViewModel3 = this.mViewModel;
        if (myOrderArchiveViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            myOrderArchiveViewModel3 = null;
        }
        bindBaseViewModel(myOrderArchiveViewModel3);
        MyOrderArchiveViewModel myOrderArchiveViewModel4 = this.mViewModel;
        if (myOrderArchiveViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        } else {
            myOrderArchiveViewModel2 = myOrderArchiveViewModel4;
        }
        // Returns the same instance that is stored in mViewModel.
        return myOrderArchiveViewModel2;
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Messages from the view model go straight to the snackbar; a null message is rejected by
        // the check above.
        showSnackbar(message);
    }

    public final void showSnackbar(String message) {
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        // A duration of 10000 is a custom length in milliseconds, so the snackbar stays for ten
        // seconds instead of using one of the preset lengths.
        Snackbar snackbar = Snackbar.make(myOrderArchiveBinding.contentView, FontUtils.getMessageText(message), 10000);
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
        View view = snackbar.getView();
        Intrinsics.checkNotNullExpressionValue(view, "getView(...)");
        // The snackbar view is restyled after make: a colorDarkBlueGrey background, message text
        // allowed up to five lines so that long messages wrap instead of being cut off, and
        // colorMediumPink action text.
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkBlueGrey));
        ((TextView) view.findViewById(com.google.android.material.R.id.snackbar_text)).setMaxLines(5);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMediumPink));
        snackbar.show();
    }

    @Override
    public void showArchive(ArchiveData archiveData) {
        // archiveData must not be null; the check throws before any view is touched.
        Intrinsics.checkNotNullParameter(archiveData, "archiveData");
        // Each call builds a new adapter for the given data and a new LinearLayoutManager,
        // replacing the previous list outright.
        this.mAdapter = new MyOrderArchiveAdapter(archiveData, this);
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        MyOrderArchiveAdapter myOrderArchiveAdapter = null;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        myOrderArchiveBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyOrderArchiveBinding myOrderArchiveBinding2 = this.mBinding;
        if (myOrderArchiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding2 = null;
        }
        RecyclerView recyclerView = myOrderArchiveBinding2.recyclerView;
        MyOrderArchiveAdapter myOrderArchiveAdapter2 = this.mAdapter;
        if (myOrderArchiveAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        } else {
            myOrderArchiveAdapter = myOrderArchiveAdapter2;
        }
        recyclerView.setAdapter(myOrderArchiveAdapter);
    }

    @Override
    public void setContentState(boolean showContent) {
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        MyOrderArchiveBinding myOrderArchiveBinding2 = null;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        // Content and placeholder are mutually exclusive.
        myOrderArchiveBinding.contentView.setVisibility(showContent ? View.VISIBLE : View.GONE);
        MyOrderArchiveBinding myOrderArchiveBinding3 = this.mBinding;
        if (myOrderArchiveBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            myOrderArchiveBinding2 = myOrderArchiveBinding3;
        }
        myOrderArchiveBinding2.placeholderView.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideRefreshIndicator() {
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        // The refresh indicator is the progressView inside toolbarLayout, toggled through the base
        // setProgressVisible; showRefreshIndicator differs only in passing true.
        setProgressVisible(false, myOrderArchiveBinding.toolbarLayout.progressView);
    }

    @Override
    public void showRefreshIndicator() {
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        setProgressVisible(true, myOrderArchiveBinding.toolbarLayout.progressView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.onOptionsItemSelected(item);
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        // Home goes through the OnBackPressedDispatcher, so any enabled back callbacks run first
        // and the activity's default back handling runs otherwise; other items return false after
        // super has run.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public boolean isNetworkConnected() {
        // Connectivity is checked with this activity as the context.
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        MyOrderArchiveBinding myOrderArchiveBinding2 = null;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        // Loading hides contentView and shows loadingView; placeholderView and emptyView keep
        // their current visibility.
        myOrderArchiveBinding.contentView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        MyOrderArchiveBinding myOrderArchiveBinding3 = this.mBinding;
        if (myOrderArchiveBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            myOrderArchiveBinding2 = myOrderArchiveBinding3;
        }
        myOrderArchiveBinding2.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void downloadInvoice(ArchiveInvoiceDetails order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // When the check returns false, nothing is downloaded on this tap; the view model is
        // called only when permission is already in place or not needed.
        if (checkStoragePermission()) {
            MyOrderArchiveViewModel myOrderArchiveViewModel = this.mViewModel;
            if (myOrderArchiveViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                myOrderArchiveViewModel = null;
            }
            myOrderArchiveViewModel.downloadInvoice(order, this);
        }
    }

    private final boolean checkStoragePermission() {
        // From API 29 the write permission is not requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Below API 29 the check passes only when write access is already granted; otherwise both
        // write and read storage permissions are requested under request code 190, and false is
        // returned.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 190);
        return false;
    }

    @Override
    public void showEmptyView() {
        MyOrderArchiveBinding myOrderArchiveBinding = this.mBinding;
        MyOrderArchiveBinding myOrderArchiveBinding2 = null;
        if (myOrderArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            myOrderArchiveBinding = null;
        }
        // The empty state hides contentView and shows emptyView, while placeholderView and
        // loadingView are left as they are.
        myOrderArchiveBinding.contentView.setVisibility(View.GONE);
        MyOrderArchiveBinding myOrderArchiveBinding3 = this.mBinding;
        if (myOrderArchiveBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            myOrderArchiveBinding2 = myOrderArchiveBinding3;
        }
        myOrderArchiveBinding2.emptyView.setVisibility(View.VISIBLE);
    }
}
