package com.obretia.valvirix.consultation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ConsultationApi
import com.google.gson.Gson
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.consultation.model.ConsultationSearchResult
import repository.AddressRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppPreferences
import utils.NetworkUtils

/**
 * The consultation search: asks the consultation server for the symptoms and specialities that
 * match the query, and keeps the banner's pincode and place for the in-clinic search.
 */
class ConsultationSearchViewModel : ViewModel() {

    private val result = MutableLiveData<ConsultationSearchResult>()
    val searchResult: LiveData<ConsultationSearchResult> get() = result
    private lateinit var preferences: AppPreferences
    private lateinit var view: ConsultationSearchView
    private val addressRepository = AddressRepository()
    private var searchQuery = ""
    private var pincode = ""
    private var city = ""
    private var state = ""

    fun init(preferences: AppPreferences, view: ConsultationSearchView) {
        this.preferences = preferences
        this.view = view
    }

    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    fun setPincode(pincode: String) {
        this.pincode = pincode
    }

    /** Without a connection the no-network view shows and nothing is asked; retry asks again. */
    fun search() {
        val connected = NetworkUtils.isConnected(view.getContext())
        view.updateNetworkView(connected)
        if (!connected) return
        view.showLoader()
        ApiClient.createFor("Consultation_base_url", ConsultationApi::class.java).searchConsultation(searchQuery)
            .enqueue(object : Callback<ConsultationApi.ConsultationSearchResponse> {
                override fun onResponse(call: Call<ConsultationApi.ConsultationSearchResponse>, response: Response<ConsultationApi.ConsultationSearchResponse>) {
                    view.dismissLoader()
                    val found = response.body()?.result
                    if (!response.isSuccessful || found == null) {
                        view.onApiFailure()
                    } else {
                        result.value = found
                        view.onApiSuccess()
                    }
                }

                override fun onFailure(call: Call<ConsultationApi.ConsultationSearchResponse>, t: Throwable) {
                    view.dismissLoader()
                    view.onApiFailure()
                }
            })
    }

    fun retry() = search()

    /** Without the device's location the banner keeps its saved pincode. */
    fun onLocationUnavailable() = view.updatePincodeBanner(false)

    /** Shows the pincode, then keeps the city and state the address server gives for it as the banner's place. */
    fun fetchPincodeDetails(pincode: String) {
        view.showDefaultPinCode(pincode)
        addressRepository.getCityStateFromPinCode(pincode, { place ->
            val city = place.district ?: ""
            val state = place.state_name ?: ""
            preferences.setSelectedPincodeAddressInfoForBanner(Gson().toJson(mapOf("city" to city, "state" to state)))
            setPincodeAddress(pincode, city, state)
            view.updatePincodeBanner(false)
        }) {
            view.dismissLoader()
            view.onApiFailure()
        }
    }

    fun setPincodeAddress(pincode: String, city: String, state: String) {
        this.pincode = pincode
        this.city = city
        this.state = state
    }

    /** The device's place (JSON of its city and state) becomes the banner's. */
    fun setLocationAddress(address: String) = preferences.setSelectedPincodeAddressInfoForBanner(address)

    /** The device's pincode becomes the banner's. */
    fun setLocationPincode(pincode: String) {
        preferences.setSelectedPincodeForBanner(pincode)
        view.updatePincodeBanner(true)
    }
}
