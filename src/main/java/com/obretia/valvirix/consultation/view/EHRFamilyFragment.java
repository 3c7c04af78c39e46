/*
 * A bottom sheet listing family members in a vertical RecyclerView, with a header, a close button
 * and an optional action button. The member list, listener, flag and header come only from the
 * main constructor. After a system re-creation, when state exists but no listener, the sheet
 * dismisses itself. The action button and a member tap each dismiss the sheet and notify the
 * EHRFamilyListener, in different orders.
 */
package com.obretia.valvirix.consultation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.BaseBottomSheetFragment;

import models.FamilyMemberItem;

import java.util.List;

import unnamed.EhrFamilyBinding;
import unnamed.FamilyMemberAdapter;

public final class EHRFamilyFragment extends BaseBottomSheetFragment implements FamilyMemberAdapter.MemberClickListener {

    private EhrFamilyBinding binding;
    private final List<FamilyMemberItem> fnfMemberDetailsList;
    private final EHRFamilyListener listener;
    private final boolean isFromMyConsultation;
    private final String homePopupHeader;

    public EHRFamilyFragment() {
        // Used on re-creation; every field is null or false, which onCreateView detects through
        // the listener.
        this(null, null, false, null);
    }

    public EHRFamilyFragment(List<FamilyMemberItem> fnfMemberDetailsList, EHRFamilyListener listener,
                             boolean isFromMyConsultation, String homePopupHeader) {
        this.fnfMemberDetailsList = fnfMemberDetailsList;
        this.listener = listener;
        this.isFromMyConsultation = isFromMyConsultation;
        this.homePopupHeader = homePopupHeader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EhrFamilyBinding familyBinding = EhrFamilyBinding.inflate(inflater, container, false);
        this.binding = familyBinding;
        // The root is still returned so the framework receives a view while the dismissal is
        // pending.
        if (savedInstanceState != null && this.listener == null) {
            // Recreated by the system without its members and listener, so there is nothing to show.
            dismissAllowingStateLoss();
            return this.binding.getRoot();
        }
        setupViews();
        View root = this.binding.getRoot();
        return root;
    }

    private final void setupViews() {
        this.binding.headerText.setText(this.homePopupHeader);
        // The action button is hidden when the sheet is
        // opened from my consultation.
        this.binding.actionButton.setVisibility(this.isFromMyConsultation ? View.GONE : View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.binding.memberList.setLayoutManager(linearLayoutManager);
        FragmentActivity activity = getActivity();
        // The adapter is left null when the fragment has no activity yet, leaving the list empty.
        FamilyMemberAdapter memberAdapter = activity == null ? null : new FamilyMemberAdapter(activity, this.fnfMemberDetailsList, this);
        this.binding.memberList.setAdapter(memberAdapter);
        // The lambdas pass the fragment explicitly because the click handlers are static.
        EHRFamilyFragment fragment = this;
        this.binding.closeButton.setOnClickListener(view -> onCloseClick(fragment, view));
        this.binding.actionButton.setOnClickListener(view -> onActionClick(fragment, view));
    }

    private static final void onCloseClick(EHRFamilyFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
    }

    private static final void onActionClick(EHRFamilyFragment fragment, View view) {
        // The action path dismisses first and then calls onItemSelected; onMemberClick calls
        // onClosed before dismissing.
        fragment.dismissAllowingStateLoss();
        fragment.listener.onItemSelected();
    }

    @Override
    public void onMemberClick() {
        this.listener.onClosed();
        dismissAllowingStateLoss();
    }

    public interface EHRFamilyListener {
        void onClosed();

        void onItemSelected();
    }
}
