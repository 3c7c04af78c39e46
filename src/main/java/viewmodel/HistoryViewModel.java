/*
 * Loads a member's consultation history in pages, and each page takes two requests: the online
 * consultations for pageIndex, then the in-clinic ones for the same index. Each response is only
 * published to a LiveData. Rows are added when onPrimaryHistoryAvailable or
 * onSecondaryHistoryAvailable is called with that data, and they go into one shared historyList
 * that the HistoryView is told about. The loading flag, pageIndex, totalCount and onlineCount are
 * shared between the request code and the scroll listener. The listener asks for a new page only
 * when none is pending and online rows remain. init must run first, since every path calls the
 * stored view.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import api.ConsultationApi;
import models.ConsultationHistory;
import models.FamilyMemberItem;
import models.PrimaryHistoryData;
import models.SecondaryHistoryData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.WebEngageHelper;
import utils.AppPreferences;

/**
 * The member's consultations, a page at a time: the online ones first, then the in-clinic ones;
 * scrolling to the end asks for the next page.
 */
public class HistoryViewModel extends AndroidViewModel {

    /** Load the history from its first page. */
    public static final int ACTION_LOAD = 3006;

    /** What the history screen shows. */
    public interface HistoryView {
        void setContentVisible(boolean visible);

        void setProgressVisible(boolean visible);

        void showSnackBar(String message);

        void refreshHistory();

        void showLoading();

        void hideLoading();

        void onEmptyAction();

        Context getContext();

        void showEmptyState();

        void showRetryState();

        /**
         * Called once, when historyList first holds rows, with the view model's own list. Later
         * pages reach notifyHistoryAppended with that same whole list, not just the new rows.
         */
        void showHistoryResults(List<ConsultationHistory> historyResults);

        void notifyHistoryAppended(List<ConsultationHistory> list);

        void navigateToConsultationHome();

        void openHistoryDetail(ConsultationHistory consultationHistory);

        void showFamilyDialog(String header);

        void closeScreen();
    }

    private final MutableLiveData<PrimaryHistoryData> primaryHistoryLiveData = new MutableLiveData<>();
    private final MutableLiveData<SecondaryHistoryData> secondaryHistoryLiveData = new MutableLiveData<>();
    /**
     * Rows in arrival order: page 1 online, page 1 in-clinic, page 2 online, and so on. This class
     * only appends to it.
     */
    private final ArrayList<ConsultationHistory> historyList = new ArrayList<>();

    private HistoryView view;
    private WebEngageHelper webEngageHelper;
    private ConsultationApi api;
    /**
     * Counts from 1 and is sent to both endpoints. The scroll listener raises it before a request
     * and failed() lowers it again, so a failed page is asked for again on the next scroll.
     */
    private int pageIndex = 1;
    /**
     * The server's total for the online endpoint. onlineCount counts only online rows received, so
     * in-clinic rows never count toward ending the paging.
     */
    private int totalCount;
    private int onlineCount;
    private boolean loading;

    public HistoryViewModel(@NonNull Application application) {
        super(application);
    }

    private ConsultationApi api() {
        if (api == null) {
            api = ApiClient.createFor("Consultation_base_url", ConsultationApi.class);
        }
        return api;
    }

    public void init(HistoryView view, WebEngageHelper webEngageHelper) {
        this.view = view;
        this.webEngageHelper = webEngageHelper;
        initiateApiCall(ACTION_LOAD);
    }

    public void resetState() {
        // With totalCount at 0, onlineCount < totalCount is false, so scrolling asks for nothing
        // until the next online page sets it again. pageIndex, onlineCount and the list are kept
        // as they are.
        totalCount = 0;
        loading = false;
    }

    public ArrayList<ConsultationHistory> getHistoryList() {
        return historyList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** Asks for the current page of the member's online consultations. */
    public void initiateApiCall(int action) {
        loading = true;
        if (pageIndex == 1) {
            view.setProgressVisible(true);
        } else {
            view.showLoading();
        }
        // Only the online half is asked for here. An error status or a null body is treated like a
        // network failure.
        api().getOnlineHistory(0, pageIndex).enqueue(new Callback<PrimaryHistoryData>() {
            @Override
            public void onResponse(@NonNull Call<PrimaryHistoryData> call, @NonNull Response<PrimaryHistoryData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    primaryHistoryLiveData.setValue(response.body());
                } else {
                    failed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PrimaryHistoryData> call, @NonNull Throwable t) {
                failed();
            }
        });
    }

    private void failed() {
        loading = false;
        // Undoes the scroll listener's increment. A failed page 3 leaves pageIndex at 2, and the
        // next qualifying scroll raises it to 3 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        view.setProgressVisible(false);
        view.hideLoading();
        // The retry state replaces the screen only when nothing has been shown yet. Otherwise the
        // rows stay and only the snackbar reports the failure.
        if (historyList.isEmpty()) {
            view.showRetryState();
        }
        view.showSnackBar(getApplication().getString(R.string.text_consultation_not_available));
    }

    /** The online consultations of a page; the in-clinic ones of that page are asked for next. */
    public void onPrimaryHistoryAvailable(PrimaryHistoryData data) {
        // A missing count becomes 0, which stops further paging.
        totalCount = data.getTotalCount() != null ? data.getTotalCount() : 0;
        List<ConsultationHistory> page = data.getResult() != null ? data.getResult() : new ArrayList<>();
        // Page 1 restarts the count and later pages add to it. With 10 rows per page, pages 1 and
        // 2 give 10, then 20, so with totalCount 25 a third page may still be asked for.
        onlineCount = (pageIndex == 1 ? 0 : onlineCount) + page.size();
        // Shown before the in-clinic request, with loading left true so that no scroll starts
        // another page in between.
        addPage(page, false);
        api().getInClinicHistory(0, pageIndex).enqueue(new Callback<SecondaryHistoryData>() {
            @Override
            public void onResponse(@NonNull Call<SecondaryHistoryData> call, @NonNull Response<SecondaryHistoryData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    secondaryHistoryLiveData.setValue(response.body());
                } else {
                    // An in-clinic error adds nothing. Loading ends and the empty state may show,
                    // but there is no snackbar and pageIndex is not lowered.
                    addPage(new ArrayList<>(), true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SecondaryHistoryData> call, @NonNull Throwable t) {
                addPage(new ArrayList<>(), true);
            }
        });
    }

    public void onSecondaryHistoryAvailable(SecondaryHistoryData data) {
        addPage(data.getResult() != null ? data.getResult() : new ArrayList<>(), true);
    }

    /** The empty state shows only once the in-clinic page is in too and neither held a row. */
    private void addPage(List<ConsultationHistory> page, boolean inClinic) {
        // The online half keeps loading set, and only the in-clinic half clears it, which ends the
        // page.
        loading = !inClinic;
        view.setProgressVisible(false);
        view.hideLoading();
        boolean first = historyList.isEmpty();
        historyList.addAll(page);
        if (historyList.isEmpty()) {
            if (inClinic) {
                view.showEmptyState();
            }
        } else if (first) {
            view.setContentVisible(true);
            view.showHistoryResults(historyList);
        } else if (!page.isEmpty()) {
            view.notifyHistoryAppended(historyList);
        }
    }

    /** Asks for the next page when the last row shows and more are left. */
    public RecyclerView.OnScrollListener getScrollListener(LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls, while no page is pending and online rows remain,
                // once the last row is in view. With 20 rows, a last visible position of 19
                // qualifies. historyList.size() includes in-clinic rows.
                if (!loading && dy > 0 && onlineCount < totalCount
                        && layoutManager.findLastVisibleItemPosition() >= historyList.size() - 1) {
                    pageIndex++;
                    initiateApiCall(ACTION_LOAD);
                }
            }
        };
    }

    /** The family members (EHR users) saved on this device. */
    public List<FamilyMemberItem> getFamilyMembers() {
        String json = AppPreferences.getInstance(getApplication()).getEhrUsersJson();
        // A missing or empty preference gives an empty list, and so does JSON that Gson reads as
        // null.
        List<FamilyMemberItem> members = json == null || json.isEmpty() ? null
                : new Gson().fromJson(json, new TypeToken<List<FamilyMemberItem>>() { }.getType());
        return members != null ? members : new ArrayList<>();
    }

    public boolean hasFamilyMembers() {
        return !getFamilyMembers().isEmpty();
    }

    public MutableLiveData<PrimaryHistoryData> getPrimaryHistoryLiveData() {
        return primaryHistoryLiveData;
    }

    public MutableLiveData<SecondaryHistoryData> getSecondaryHistoryLiveData() {
        return secondaryHistoryLiveData;
    }
}
