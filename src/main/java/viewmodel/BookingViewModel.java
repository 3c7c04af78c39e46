/*
 * Pages through one family member's diagnostic booking history. reload fetches the family, selects
 * the first member when none is selected, raises memberLoaded and then asks for page 1 of the
 * bookings of memberId, which reaches this class only through setMemberId. The scroll listener
 * asks for the next page once the list is scrolled to its end. Both requests share the page
 * counter, the lastPage flag and the loading, network-error and api-error LiveData from
 * BaseViewModel. Each answer replaces historyList with that one page's items.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.FNFMember;
import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import model.HistoryItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The diagnostic booking history of one family member, page by page. The family is loaded first;
 * the member the user picks (the user at first) is the one whose bookings load.
 */
public class BookingViewModel extends BaseViewModel {

    /**
     * Holds only the most recently loaded page's items, copied from the answer; earlier pages are
     * not kept here.
     */
    private final MutableLiveData<ArrayList<HistoryItem>> historyList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> memberLoaded = new MutableLiveData<>(false);
    private final List<FNFMember> familyMembers = new ArrayList<>();
    private String memberId;
    /**
     * A 1-based page number: reload puts it back to 1 and the scroll listener adds one before each
     * further request.
     */
    private int page = 1;
    private boolean refreshing;
    /**
     * Becomes true when a page comes back null or empty, which stops the scroll listener from
     * asking for more; only setPage makes it false again.
     */
    private boolean lastPage;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // All conditions must hold: a downward scroll, a layout manager, pages left, and no
            // request in flight. With 10 items the last is at position 9, so the next page is
            // asked for once position 9 is visible (9 >= 10 - 1).
            if (dy > 0 && manager != null && !lastPage && !Boolean.TRUE.equals(getLoading().getValue())
                    && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                // loadBookingHistory sets loading to true before queuing its request, so further
                // scroll events are ignored until the answer arrives.
                page++;
                loadBookingHistory();
            }
        }
    };

    public BookingViewModel(@NonNull Application application) {
        super(application);
    }

    /** From the start: the family, then the first page of the selected member's bookings. */
    public void reload() {
        // Starting over resets the page and clears both error flags before the family request, so
        // an earlier error does not stay on screen.
        page = 1;
        refreshing = true;
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        getLoading().setValue(true);
        DiagnosticsApi.create().getFamilyMembers().enqueue(new Callback<DiagnosticsApi.FamilyMembersResponse>() {
            @Override
            public void onResponse(Call<DiagnosticsApi.FamilyMembersResponse> call, Response<DiagnosticsApi.FamilyMembersResponse> response) {
                getLoading().setValue(false);
                // An empty family is treated like a refused answer, which is why get(0) below
                // always finds a member.
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null
                        || response.body().getResult().isEmpty()) {
                    getApiError().setValue(true);
                    return;
                }
                // The list is cleared and refilled in place, so anyone holding the list from
                // getFamilyMembers sees the new members.
                familyMembers.clear();
                familyMembers.addAll(response.body().getResult());
                // A selection flag already set on the new members is kept; only when none is set
                // does the first member become selected.
                if (getSelectedMember() == null) {
                    familyMembers.get(0).setSelected(true);
                }
                // The screen binds the member (and so sets memberId) before the bookings load.
                memberLoaded.setValue(true);
                loadBookingHistory();
            }

            @Override
            public void onFailure(Call<DiagnosticsApi.FamilyMembersResponse> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }

    public void loadBookingHistory() {
        getLoading().setValue(true);
        final int requested = page;
        DiagnosticsApi.create().getBookingHistory(memberId, requested).enqueue(new Callback<DiagnosticsApi.BookingHistoryResponse>() {
            @Override
            public void onResponse(Call<DiagnosticsApi.BookingHistoryResponse> call, Response<DiagnosticsApi.BookingHistoryResponse> response) {
                getLoading().setValue(false);
                if (!response.isSuccessful() || response.body() == null) {
                    getApiError().setValue(true);
                    return;
                }
                List<HistoryItem> items = response.body().getResult();
                // An empty page marks the end: if page 3 comes back empty, lastPage becomes true
                // and scrolling asks for no page 4.
                lastPage = items == null || items.isEmpty();
                // A null result is published as an empty list, so observers always receive a list.
                historyList.setValue(items == null ? new ArrayList<>() : new ArrayList<>(items));
            }

            @Override
            public void onFailure(Call<DiagnosticsApi.BookingHistoryResponse> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }

    @Override
    public void retry() {
        reload();
    }

    public MutableLiveData<ArrayList<HistoryItem>> getHistoryList() {
        return historyList;
    }

    public MutableLiveData<Boolean> getMemberLoaded() {
        return memberLoaded;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Returns the first member whose flag is set, or null when none is, including before the
     * family has loaded.
     */
    public FNFMember getSelectedMember() {
        for (FNFMember member : familyMembers) {
            if (member.isSelected()) {
                return member;
            }
        }
        return null;
    }

    public boolean hasFamilyMembers() {
        return !familyMembers.isEmpty();
    }

    /**
     * Returns the list itself, not a copy, so changes made through it affect getSelectedMember and
     * hasFamilyMembers.
     */
    public List<FNFMember> getFamilyMembers() {
        return familyMembers;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        // Setting a page also clears lastPage, so the scroll listener can ask for pages again
        // after it had reached the end.
        this.page = page;
        lastPage = false;
    }

    public boolean isRefreshing() {
        // reload sets this to true; only setRefreshing sets it back.
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
