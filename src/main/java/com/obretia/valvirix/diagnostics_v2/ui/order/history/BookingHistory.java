/*
 * Shows one family member's booking history, lets the user switch to another member through a
 * family dialog, and opens an order's details when an entry is tapped. onCreate stores the
 * binding, sets up the toolbar and the change-member button, then observes two LiveData values
 * from the lazily created view model: the history list and a member-loaded flag. Loaded pages go
 * to setHistoryList, which builds the adapter and scroll listener on first use and afterwards
 * hands each page to the adapter. Choosing a member in the dialog runs updateProfile, which
 * rebinds the member header and reloads from page 1. The binding must be set in onCreate before
 * any other method reads it.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.history;

import adapter.HistoryAdapter;

import base.FontUtils;

import com.caldebex.valvirix.R;

import bindings.BookingHistoryBinding;

import model.HistoryItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.FNFMember;
import com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails.OrderDetailsActivity;

import com.obretia.valvirix.base.BaseActivity;
import base.ToolbarHelper;

import viewmodel.BookingViewModel;

import family.FamilyDialog;

import java.util.ArrayList;

import image.ImageLoader;

public final class BookingHistory extends BaseActivity {
    /**
     * Set once in onCreate. Every read below throws an uninitialized-property exception if it is
     * still null.
     */
    private BookingHistoryBinding binding;
    /**
     * The view model is built on the first getValue call. NONE mode does no locking, so it relies
     * on being read from a single thread. ViewModelInitializer gets no qualifier, extras producer
     * or parameters.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null, null));

    /**
     * Stays null until setHistoryList first receives a result that is not an empty first page.
     * setHistoryList uses that null to tell first setup apart from later updates.
     */
    private HistoryAdapter bookingHistoryAdapter;

    /**
     * Click handler for the change-member button. It passes the view model's current member id to
     * the dialog as its selected id.
     */
    private static final void onChangeMemberClick(BookingHistory bookingHistory, View view) {
        Intrinsics.checkNotNullParameter(bookingHistory, "this$0");
        bookingHistory.showFamilyDialog(bookingHistory.getViewModel().getMemberId());
    }

    /**
     * Static bridge that lets ProfileUpdateCallback reach the private updateProfile.
     */
    public static final void updateProfile(BookingHistory bookingHistory) {
        bookingHistory.updateProfile();
    }

    /**
     * Fills the member header from the view model's selected member and does nothing when no
     * member is selected. The avatar comes from the member's file URL when there is one. Otherwise
     * the gender is matched case-insensitively, so "Female" picks the woman icon. A non-empty
     * gender other than male, female or others leaves the image unchanged.
     */
    private final void bindMember() {
        FNFMember member = getViewModel().getSelectedMember();
        if (member == null) {
            return;
        }
        // The id is stored before the views are filled, so later loads and the family dialog use
        // this member.
        getViewModel().setMemberId(member.getId());
        BookingHistoryBinding bindingRef = this.binding;
        BookingHistoryBinding bindingTarget = null;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        bindingRef.memberName.setText(member.getName());
        BookingHistoryBinding bindingRef2 = this.binding;
        if (bindingRef2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef2 = null;
        }
        bindingRef2.memberRelation.setText(member.getRelationship());
        String gender = member.getGender();
        // A stored file URL takes priority over every gender icon.
        if (!TextUtils.isEmpty(member.getFileURL())) {
            // FontUtils.buildImageUrl turns the stored file URL into the address handed to
            // ImageLoader.
            String imageUrl = FontUtils.buildImageUrl(member.getFileURL());
            BookingHistoryBinding b3 = this.binding;
            if (b3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bindingTarget = b3;
            }
            ImageLoader.loadImage(this, imageUrl, bindingTarget.memberImage, R.drawable.ic_prescription_illustration, true);
        } else if (StringsKt.equals(gender, "male", true)) {
            BookingHistoryBinding b2 = this.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bindingTarget = b2;
            }
            bindingTarget.memberImage.setImageResource(R.drawable.ic_man_icon);
        } else if (StringsKt.equals(gender, "female", true)) {
            BookingHistoryBinding b4 = this.binding;
            if (b4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bindingTarget = b4;
            }
            bindingTarget.memberImage.setImageResource(R.drawable.ic_woman_icon);
        } else if (StringsKt.equals(gender, "others", true)) {
            BookingHistoryBinding b5 = this.binding;
            if (b5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bindingTarget = b5;
            }
            bindingTarget.memberImage.setImageResource(R.drawable.ic_other_gender);
        } else if (TextUtils.isEmpty(gender)) {
            BookingHistoryBinding b6 = this.binding;
            if (b6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                bindingTarget = b6;
            }
            bindingTarget.memberImage.setImageResource(R.drawable.ic_unspec_nodata_icon);
        }
    }

    /**
     * The first call creates the view model through the lazy delegate, and later calls return the
     * same instance.
     */
    private final BookingViewModel getViewModel() {
        return (BookingViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Starts the order details screen with the tapped order id under the ORDER_ID extra. The
     * adapter receives this method wrapped in OrderDetailRedirect.
     */
    private final void redirectOrderDetailScreen(String orderId) {
        startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("ORDER_ID", orderId));
    }

    @SuppressLint({"CommitTransaction"})
    private final void showFamilyDialog(String selectedId) {
        // With no family members the change-member button has no effect.
        if (getViewModel().hasFamilyMembers()) {
            // ProfileUpdateCallback lets the dialog run updateProfile on this activity after a
            // member is chosen.
            FamilyDialog familyDialog = new FamilyDialog(getViewModel().getFamilyMembers(), false, selectedId, new ProfileUpdateCallback(this));
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state. The cost is that the transaction can be lost if the activity is later
            // restored.
            getSupportFragmentManager().beginTransaction().add(familyDialog, "EHRFamilyDialogue").commitAllowingStateLoss();
        }
    }

    /**
     * Restarts paging for the newly bound member. The page is reset to 1 and refreshing is set to
     * true before loading, so the next result reaches the adapter with the refreshing flag on. The
     * history observer clears that flag once the list has been applied.
     */
    private final void updateProfile() {
        bindMember();
        getViewModel().setPage(1);
        getViewModel().setRefreshing(true);
        getViewModel().loadBookingHistory();
    }

    /**
     * Toggles only the network error view and leaves the list and the other views as they are.
     */
    @Override
    public void showNetworkError(boolean show) {
        BookingHistoryBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }

        bindingRef.errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showApiError(boolean show) {
        BookingHistoryBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        bindingRef.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The first call sets up the list. Each later call passes the view model's refreshing flag
     * with the new items, and the adapter decides how to merge them.
     */
    public final void setHistoryList(ArrayList<HistoryItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "historyList");
        HistoryAdapter bookingHistoryAdapter2 = this.bookingHistoryAdapter;
        BookingHistoryBinding bindingRef = null;
        if (bookingHistoryAdapter2 != null) {
            if (bookingHistoryAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bookingHistoryAdapter");
                bookingHistoryAdapter2 = null;
            }
            bookingHistoryAdapter2.updateItems(getViewModel().isRefreshing(), arrayList);
            return;
        }
        // First page: set up the list with a vertical layout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        BookingHistoryBinding bindingRef2 = this.binding;
        if (bindingRef2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef2 = null;
        }
        bindingRef2.bookingList.setLayoutManager(linearLayoutManager);
        // The adapter starts with the first page and a callback that opens order details for a
        // tapped order id.
        this.bookingHistoryAdapter = new HistoryAdapter(arrayList, new OrderDetailRedirect(this));
        BookingHistoryBinding bindingRef3 = this.binding;
        if (bindingRef3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef3 = null;
        }
        RecyclerView recyclerView = bindingRef3.bookingList;
        HistoryAdapter bookingHistoryAdapter3 = this.bookingHistoryAdapter;
        if (bookingHistoryAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookingHistoryAdapter");
            bookingHistoryAdapter3 = null;
        }
        recyclerView.setAdapter(bookingHistoryAdapter3);
        BookingHistoryBinding bindingRef4 = this.binding;
        if (bindingRef4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            bindingRef = bindingRef4;
        }
        // The scroll listener is added only in this branch, which runs only while the adapter is
        // null. Adding it on every page would stack duplicate listeners on the RecyclerView.
        bindingRef.bookingList.addOnScrollListener(getViewModel().getScrollListener());
    }

    @Override
    protected void loadData() {
        // BaseActivity override that hands reloading to the view model.
        getViewModel().reload();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated and attached in one step. The binding is stored before any view
        // is touched, because every later step reads it.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.booking_history);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        BookingHistoryBinding bindingRef = (BookingHistoryBinding) contentView;
        this.binding = bindingRef;
        BookingHistoryBinding bindingRef2 = null;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        Toolbar toolbar = bindingRef.toolbar;
        String title = getString(R.string.booking_history);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        ToolbarHelper.setupToolbar(this, toolbar, title, null);
        BookingHistoryBinding bindingRef3 = this.binding;
        if (bindingRef3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef3 = null;
        }
        BookingHistory history = this;
        // The click goes through a static helper that takes the activity explicitly.
        bindingRef3.changeMember.setOnClickListener(view -> onChangeMemberClick(history, view));
        BookingViewModel viewModel = getViewModel();
        BookingHistoryBinding bindingRef4 = this.binding;
        if (bindingRef4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            bindingRef2 = bindingRef4;
        }
        ProgressBar progressBar = bindingRef2.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // Passes the view model and the progress bar to BaseActivity's shared observer setup.
        BaseActivity.observeViewModel(this, viewModel, progressBar);
        MutableLiveData historyData = getViewModel().getHistoryList();
        // Shows the empty state on an empty first page, otherwise fills the list
        final class HistoryListObserver extends Lambda implements Function1 {
            public final void onHistoryLoaded(ArrayList<HistoryItem> historyList) {
                Intrinsics.checkNotNullParameter(historyList, "historyList");
                // Reads which page this result belongs to. Only an empty page 1 counts as having
                // no bookings. An empty page 3, for example, still goes through setHistoryList and
                // leaves the rows already shown.
                int page = BookingHistory.viewModelOf(BookingHistory.this).getPage();
                HistoryAdapter adapterRef = null;
                BookingHistoryBinding bindingRef = null;
                if (page == 1 && historyList.isEmpty()) {
                    BookingHistoryBinding bindingRef1 = BookingHistory.getBinding(BookingHistory.this);
                    if (bindingRef1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        bindingRef1 = null;
                    }
                    bindingRef1.noBookingsView.setVisibility(View.VISIBLE);
                    // Removes rows left from a previous member so the no-bookings view is not
                    // shown above stale entries. This is skipped when no adapter exists yet.
                    if (BookingHistory.getBookingHistoryAdapter(BookingHistory.this) != null) {
                        HistoryAdapter adapterRef1 = BookingHistory.getBookingHistoryAdapter(BookingHistory.this);
                        if (adapterRef1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bookingHistoryAdapter");
                        } else {
                            adapterRef = adapterRef1;
                        }
                        adapterRef.clearItems();
                    }
                } else {
                    BookingHistoryBinding bindingRef1 = BookingHistory.getBinding(BookingHistory.this);
                    if (bindingRef1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        bindingRef = bindingRef1;
                    }
                    bindingRef.noBookingsView.setVisibility(View.GONE);
                    BookingHistory.this.setHistoryList(historyList);
                    // Refreshing is cleared only after the list is applied, so setHistoryList
                    // still sees the flag for this result. On the empty first-page branch the flag
                    // is left unchanged.
                    BookingHistory.viewModelOf(BookingHistory.this).setRefreshing(false);
                }
            }

            @Override
            public Object invoke(Object historyList) {
                // Kotlin entry point. It casts the LiveData value to a list and returns Unit, as
                // Function1 requires.
                onHistoryLoaded((ArrayList) historyList);
                return Unit.INSTANCE;
            }

            HistoryListObserver() {
                super(1);
            }
        }
        // With this activity as the lifecycle owner, LiveData delivers values only while the
        // activity is active and drops the observer when it is destroyed.
        historyData.observe(this, new FunctionObserver(new HistoryListObserver()));
        MutableLiveData memberData = getViewModel().getMemberLoaded();
        // Once the member is known, shows the switcher and binds the member
        final class MemberLoadedObserver extends Lambda implements Function1 {
            public final void onMemberLoaded(Boolean loaded) {
                // A null value throws here, so the flag must always be set to true or false.
                Intrinsics.checkNotNull(loaded);
                if (loaded) {
                    BookingHistoryBinding bindingRef = BookingHistory.getBinding(BookingHistory.this);
                    if (bindingRef == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        bindingRef = null;
                    }
                    bindingRef.changeMember.setVisibility(View.VISIBLE);
                    BookingHistory.bindMemberDetails(BookingHistory.this);
                    // Resetting the flag to false means each true value binds the header once. The
                    // false value also reaches this observer but does nothing.
                    BookingHistory.viewModelOf(BookingHistory.this).getMemberLoaded().setValue(Boolean.FALSE);
                }
            }

            @Override
            public Object invoke(Object loaded) {
                onMemberLoaded((Boolean) loaded);
                return Unit.INSTANCE;
            }

            MemberLoadedObserver() {
                super(1);
            }
        }
        memberData.observe(this, new FunctionObserver(new MemberLoadedObserver()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar home button closes the screen, and the event is still passed on to the
        // superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * These static accessors let the observer classes and function references reach private
     * members. They return the raw fields, so callers still check binding and adapter for null
     * themselves.
     */
    public static final BookingHistoryBinding getBinding(BookingHistory bookingHistory) {
        return bookingHistory.binding;
    }

    public static final HistoryAdapter getBookingHistoryAdapter(BookingHistory bookingHistory) {
        return bookingHistory.bookingHistoryAdapter;
    }

    public static final void bindMemberDetails(BookingHistory bookingHistory) {
        bookingHistory.bindMember();
    }

    public static final BookingViewModel viewModelOf(BookingHistory bookingHistory) {
        return bookingHistory.getViewModel();
    }

    public static final void openOrderDetailsFrom(BookingHistory bookingHistory, String orderId) {
        bookingHistory.redirectOrderDetailScreen(orderId);
    }
}
