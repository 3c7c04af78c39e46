/*
 * Shows one tab of offers that is rebuilt from a JSON string kept in the fragment's arguments
 * together with the tab title. onCreateView inflates the binding first and then initialises
 * OfferTabViewModel with the activity, the JSON, the binding and this fragment as listener. When
 * an offer is tapped, an offer with a non-empty sub-list opens another OfferActivity in its
 * single-tab mode, and any other offer opens its details screen as JSON.
 */
package com.caldebex.valvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.CaldeBex.Valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.MstarValvirixOffer;

import viewmodel.OfferTabViewModel;

import databinding.FragmentOfferTabBinding;

public class OfferTabFragment extends BaseViewModelFragment<OfferTabViewModel> implements OfferTabViewModel.Listener {



    private FragmentOfferTabBinding binding;
    private OfferTabViewModel viewModel;



    /**
     * The JSON and title are kept in arguments, so a fragment recreated by the pager still has
     * them.
     */
    public static OfferTabFragment newInstance(String pageTitle, String offerListJson) {
        OfferTabFragment fragment = new OfferTabFragment();
        Bundle args = new Bundle();
        args.putString("OFFER_PARTICULAR_LIST", offerListJson);
        args.putString("OFFER_PAGE_TITLE", pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_tab, container, false);
        // binding has to be assigned before initViewModel, because it is passed to the view model.
        viewModel = initViewModel();
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onOfferClick(MstarValvirixOffer clickedOffer) {
        Intent intent;
        if(clickedOffer != null && clickedOffer.getOfferList() != null && !clickedOffer.getOfferList().isEmpty()) {   // offer with a sub-list opens it as its own offer page
            intent = new Intent(getActivity(), OfferActivity.class);
            // OfferActivity sees OFFER_LIST and builds one tab from this JSON, titled with this
            // tab's title.
            intent.putExtra("OFFER_LIST", new Gson().toJson(clickedOffer.getOfferList()) );
            intent.putExtra("OFFER_PAGE_TITLE", getArguments().getString("OFFER_PAGE_TITLE"));
        } else {    // offer details from the offer object directly
            intent = new Intent(getActivity(), ViewOfferDetailsActivity.class);
            // A null offer also reaches this branch, and Gson writes it as the string "null".
            intent.putExtra("OFFER_DETAILS",new Gson().toJson(clickedOffer) );
        }

        startActivity(intent);

    }

    protected OfferTabViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(OfferTabViewModel.class);
        // The arguments set in newInstance are read here. A fragment created without them would
        // fail at this call.
        viewModel.initialize(getActivity(),getArguments().getString("OFFER_PARTICULAR_LIST"), binding,this);
        return viewModel;
    }
}
