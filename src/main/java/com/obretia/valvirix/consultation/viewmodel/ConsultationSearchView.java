/*
 * Callbacks a search screen implements so its view model can get a Context and drive the loader,
 * network, no-result, success, failure and pincode-banner states.
 */
package com.obretia.valvirix.consultation.viewmodel;

import android.content.Context;

/** What the consultation search screen does for its view model. */
public interface ConsultationSearchView {

    Context getContext();

    void showLoader();

    void dismissLoader();

    void updateNetworkView(boolean isConnected);

    void showNoResultView();

    void onApiSuccess();

    void onApiFailure();

    void onCurrentLocationRequested();

    void showDefaultPinCode(String defaultPinCode);

    void updatePincodeBanner(boolean isPincodeUpdated);
}
