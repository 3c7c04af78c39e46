/*
 * Asks LabBookingService for one lab's offer banners as soon as the screen is created, and lists
 * them vertically. The progress bar shows until the answer arrives. The success and failure
 * callbacks both end in showOffers, which hides the progress bar and then either shows the empty
 * text or sets the adapter.
 */
package com.obretia.valvirix.diagnostic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.diagnostic.model.OfferBannerResponse;

import java.util.List;

import adapter.HomeGridAdapter;
import common.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import zf.LabBookingService;

/**
 * The offers of one lab (extra LAB_ID) as banners; a tap opens the banner's page. With no offers,
 * or no answer from the server, it says there are none.
 */
public class DiagnosticLabSpecificOfferActivity extends AppCompatActivity {

    private RecyclerView offerList;
    private TextView emptyText;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_specific_offer);
        offerList = findViewById(R.id.offer_list);
        emptyText = findViewById(R.id.empty_text);
        progressBar = findViewById(R.id.progress_bar);
        offerList.setLayoutManager(new LinearLayoutManager(this));
        // With no LAB_ID extra, getIntExtra gives 0, and 0 is sent to the server as the lab id.
        LabBookingService.getInstance().api().getLabOffers(getIntent().getIntExtra("LAB_ID", 0)).enqueue(new Callback<OfferBannerResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfferBannerResponse> call, @NonNull Response<OfferBannerResponse> response) {
                OfferBannerResponse body = response.body();
                // A non-2xx code, an empty body or a missing result all turn into null, so they
                // look the same as a failure; for example, a 500 answer shows the empty text.
                showOffers(response.isSuccessful() && body != null && body.getOfferBannerResult() != null ? body.getOfferBannerResult().getMstarBanner() : null);
            }

            @Override
            public void onFailure(@NonNull Call<OfferBannerResponse> call, @NonNull Throwable t) {
                // Retrofit calls this for transport errors and for bodies it can't convert; both
                // show the empty text.
                showOffers(null);
            }
        });
    }

    private void showOffers(List<MstarBanner> offers) {
        progressBar.setVisibility(View.GONE);
        // Null and an empty list count the same.
        boolean empty = offers == null || offers.isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The adapter is set only when there are offers, so with none the list stays without an
        // adapter behind the empty text.
        if (!empty) {
            // A tapped banner goes to AppUtils.openBannerUrl with this activity.
            offerList.setAdapter(new HomeGridAdapter(offers, "Lab Offers", banner -> AppUtils.openBannerUrl(this, banner, this), true));
        }
    }
}
