/*
 * Shows in-clinic doctors for the specialities passed in the intent, with a search box, a pincode
 * bar and a way to locate the user by device location. onCreate reads the specialities, builds
 * InClinicDoctorViewModel with preferences, analytics and the address repository, and observes its
 * LiveData. The view model then drives the screen back through the ViewCallback methods: loading,
 * error, list and no-data states. "Use current location" runs a chain of permission check,
 * location settings check, last known location, fresh location and reverse geocoding, and hands
 * the postal code to the view model; most failure steps end in onLocationUnavailable.
 */
package com.obretia.valvirix.consultation.view

import base.BaseActivity3
import base.FontUtils
import viewmodel.InClinicDoctorViewModel
import model.PincodeAddress
import model.SpecialityData
import router.AppRouter
import com.google.android.gms.common.api.ResolvableApiException
import repository.AddressRepository
import util.ViewUtils
import androidx.activity.result.ActivityResultLauncher
import utils.AppLogger
import utils.AppPreferences
import utils.FireBaseAnalyticsHelper
import util.WebEngageHelper
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.caldebex.valvirix.R
import consultadapter.DoctorListAdapter
import databinding.ActivityInclinicDoctorListBinding
import databinding.RowInClinicDoctorItemBinding
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.InClinicDoctorListData
import com.obretia.valvirix.base.utils.SnackbarUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as the row callback for DoctorListAdapter, the listener for PinCodeSelectionDialog and the
 * ViewCallback through which InClinicDoctorViewModel updates the screen.
 */
class InClinicDoctorListActivity : BaseActivity3<InClinicDoctorViewModel>(), DoctorListAdapter.AdapterCallback,
    PinCodeSelectionDialog.Listener, InClinicDoctorViewModel.ViewCallback {
    private lateinit var mBinding: ActivityInclinicDoctorListBinding
    private var newPincode: Long = 400001
    /**
     * Stays empty unless readSpecialityFromIntent finds the extra, and is passed to the view model
     * once, in setupViewModel.
     */
    private var speciality: ArrayList<String> = ArrayList()
    private lateinit var mPreference: AppPreferences
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires; it receives the outcome of the location settings resolution dialog.
     */
    private var locationResultLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onSettingsActivityResult(result)
    }
    private val fireBaseAnalyticsHelper by inject<FireBaseAnalyticsHelper>()
    private lateinit var viewModel: InClinicDoctorViewModel
    /**
     * Assigned in onResume, which runs before the user can tap anything, so the location calls
     * below find it initialised.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var inClinicDoctorAdapter : DoctorListAdapter

    private val webEngageHelper by inject<WebEngageHelper>()

    private val addressRepository by inject<AddressRepository>()

    /**
     * Must run before updatePincodeBanner, which reads mPreference directly.
     */
    fun initPreference() {
        mPreference = AppPreferences.getInstance(this)
    }

    /**
     * If the extra is absent, casting the null result to ArrayList throws; the exception is logged
     * and speciality keeps its empty list.
     */
    fun readSpecialityFromIntent() {
        try {
            if (intent != null && intent.extras != null) {
                speciality = intent.getStringArrayListExtra("SELECTED_SPECIALITY") as ArrayList<String>
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logException(object {}.javaClass.name, e)
        }
    }

    /**
     * Only the search IME action is consumed (returns true); any other action returns false so the
     * platform handles it. Queries under three characters only show a toast: "ab" is rejected,
     * while "abc" is stored in the view model and fetchDoctors runs.
     */
    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            FontUtils.hideKeyboard(applicationContext, mBinding.searchEditText)
            mBinding.searchEditText.clearFocus()

            val searchText = mBinding.searchEditText.text.toString()
            if (searchText.length < 3) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.search_character_limit_alert),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                viewModel.setSearchText(searchText)
                viewModel.fetchDoctors()
            }
            return true
        }
        return false
    }

    /**
     * Resets the view model's search text to empty before reloading, so loadDoctors does not reuse
     * the last query.
     */
    private fun onClearSearchClick() {
        mBinding.searchEditText.text?.clear()
        mBinding.searchEditText.clearFocus()
        hideNoDataView()

        viewModel.setSearchText("")
        viewModel.loadDoctors()
    }

    /**
     * Reached from the no-data view; it clears the query like onClearSearchClick but leaves focus
     * as it is.
     */
    private fun onShowAllDoctorsClick() {
        mBinding.searchEditText.text?.clear()
        viewModel.setSearchText("")
        hideNoDataView()
        viewModel.loadDoctors()
    }

    /**
     * Gives the view model this activity as its Context.
     */
    override fun getContext(): Context = this


    /**
     * The order matters: the binding must exist before observers and listeners use it,
     * specialities must be read before setupViewModel passes them on, and the view model must
     * exist before setupRecyclerView asks it for a scroll listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_inclinic_doctor_list)
        readSpecialityFromIntent()
        setupToolbar(mBinding.toolbar)
        supportActionBar?.let {
            it.title = getString(R.string.txt_choose_doctor)
        }
        initPreference()
        setupViewModel()
        setupRecyclerView()
        setupListeners()

        updatePincodeBanner(false)
    }

    /**
     * Each observer hands the emitted value back to the view model and, for speciality and
     * city/state, reassigns mBinding.viewModel so the layout re-reads its bound fields. The
     * city/state observer rebinds even when the value is null; the banner observer never rebinds.
     */
    override fun setupViewModel(): InClinicDoctorViewModel{
        viewModel   = ViewModelProvider(this)[InClinicDoctorViewModel::class.java]
        viewModel.init(
            this,
            mPreference = AppPreferences.getInstance(this),
            speciality = speciality,
            webEngageHelper = webEngageHelper,
            addressRepository = addressRepository,
        )
        viewModel.specialityData.observe(this) { it: SpecialityData ->
            viewModel.setSpeciality(it)
            mBinding.viewModel = viewModel
        }

        viewModel.cityStateData.observe(this) { it: PincodeAddress? ->
            if (it != null) {
                viewModel.setCityStateAddress(it)
            }
            mBinding.viewModel = viewModel
        }

        viewModel.bannerData.observe(this) { it: PincodeAddress? ->
            if (it != null) {
                viewModel.setBannerAddress(it)
            }
        }

        return viewModel
    }

    /**
     * Nested scrolling is off so the outer scroll view does the scrolling. The view tree observer
     * reports scroll changes anywhere in the tree, and the listener from the view model is built
     * around nsvParentLayout.
     */
    private fun setupRecyclerView() {
        inClinicDoctorAdapter  =  DoctorListAdapter(this, application, ArrayList(), this)
        val llm = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        mBinding.recyclerView.apply {
            layoutManager = llm
            adapter = inClinicDoctorAdapter
            isNestedScrollingEnabled = false
        }

        mBinding.recyclerView.viewTreeObserver.addOnScrollChangedListener(
            viewModel.createScrollListener(mBinding.nsvParentLayout)
        )
    }

    /**
     * The clear button is visible only while the field has text. findViewById can return null, and
     * then the safe call leaves "show all doctors" with no listener.
     */
    private fun setupListeners() {
        mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s?.toString().isNullOrEmpty()) {
                    mBinding.clearButton.visibility = View.GONE
                } else {
                    mBinding.clearButton.visibility = View.VISIBLE
                }
            }

        })

        mBinding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }

        mBinding.clearButton.setOnClickListener {
            onClearSearchClick()
        }

        mBinding.noDataView.findViewById<TextView>(R.id.show_all_doctors)
            ?.setOnClickListener {
                onShowAllDoctorsClick()
            }
    }

    /**
     * The superclass result is ignored. Only the home/up item is handled and returns true; the
     * analytics event is still logged after finish(), since finish does not stop the method.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        var eventHandled = false
        if (item.itemId == android.R.id.home) {
            finish()
            fireBaseAnalyticsHelper.logEvent("Consultation In-Clinic", "cic_choosedoc_backarrow_clk")
            eventHandled = true
        }

        return eventHandled
    }

    /**
     * The location client is fetched again on every resume. Passing false refreshes the banner
     * text without calling syncPincodeFromPreferences.
     */
    override fun onResume() {
        super.onResume()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        updatePincodeBanner(false)
    }

    /**
     * With permission granted, it goes straight to the settings check; otherwise the answer comes
     * back in onRequestPermissionsResult under request code 209.
     */
    override fun onUseCurrentLocation() {
        if (hasLocationPermission()) {
            checkLocationSettings2()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * The dialog is shown with the screen title and added to supportFragmentManager under a tag
     * taken from a string resource.
     */
    override fun showPinCodeDialog() {
        val pinCodeSelectionDialog = PinCodeSelectionDialog()
        pinCodeSelectionDialog.show(
            this,
            getString(R.string.txt_choose_doctor)
        )
        supportFragmentManager.beginTransaction()
            .add(pinCodeSelectionDialog, getString(R.string.text_pin_code_selection_popup_dialog))
            .commit()
    }

    override fun onPinCodeChanged(defaultPincode: String) {
    }

    override fun onRetry() {
    }

    /**
     * The configured defaultHomePincode wins when it is non-empty; otherwise the pincode string
     * resource is used. For example, a config with defaultHomePincode "" falls back to the
     * resource value. Only IllegalStateException is caught and logged.
     */
    private fun setDefaultAddress(configurationResponse: ConfigurationResponse) {
        try {
            val pincode = configurationResponse.result?.configDetails?.defaultHomePincode
            val defaultPincode = if (configurationResponse.result != null && pincode != null && pincode.isNotEmpty()) {
                pincode
            } else {
                resources?.getString(R.string.text_mumbai_pin_code)
            }

            if (defaultPincode != null) {
                viewModel.updatePincode(defaultPincode)
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            AppLogger.getInstance().logError("InClinic_setDefaultAddress", ex.message,  ex)
        }
    }

    /**
     * The no-data view follows the list size, the result header is hidden either way, and the
     * adapter gets the list even when it is empty.
     */
    override fun onDoctorsLoaded(doctorList: ArrayList<InClinicDoctorListData>) {
        if (doctorList.isEmpty()) {
            showNoDataView()
        } else {
            hideNoDataView()
        }
        mBinding.resultHeader.visibility = View.GONE

        inClinicDoctorAdapter.setDoctors(doctorList)
    }

    /**
     * Picks one of three paths from the stored banner values: with no stored pincode, it applies
     * the config default; with a pincode but no address info, it passes the pincode to
     * updatePincode; with both, it parses the address and loads doctors for that pincode with its
     * city and state. A null configuration skips all of this. If parsing yields null, the config
     * default is applied instead.
     */
    override fun syncPincodeFromPreferences() {
        try {
            val gson = Gson()
            val configurationResponse: ConfigurationResponse? = gson.fromJson(mPreference.getConfigJson(), ConfigurationResponse::class.java)
            if (configurationResponse != null) {
                val pincodeForBanner = mPreference.selectedPincodeForBanner
                if (pincodeForBanner == null || pincodeForBanner.length == 0) {
                    setDefaultAddress(configurationResponse)
                } else {
                    val selectedPincodeAddressInfo = mPreference.selectedPincodeAddressInfoForBanner
                    if (selectedPincodeAddressInfo == null || selectedPincodeAddressInfo.length == 0) {
                        val bannerPincode = mPreference.selectedPincodeForBanner
                        viewModel.updatePincode(bannerPincode)
                    } else {
                        val pincode = mPreference.selectedPincodeForBanner
                        // These checks repeat the ones already made in the enclosing branches, so
                        // with both values present this path always runs.
                        if (pincode != null && pincode.length != 0) {
                            val addressInfo = mPreference.selectedPincodeAddressInfoForBanner
                            if (addressInfo != null && addressInfo.length != 0) {
                                val bannerPincode = mPreference.selectedPincodeForBanner
                                val addressMap = FontUtils.parseAddress(mPreference.selectedPincodeAddressInfoForBanner)
                                if (addressMap != null) {
                                    // Missing "city" or "state" entries become empty strings
                                    // through nullToEmpty. These are the keys
                                    // applyCityStateFromAddress writes.
                                    viewModel.loadDoctorsForPincode(
                                        bannerPincode,
                                        FontUtils.nullToEmpty(addressMap["city"]),
                                        FontUtils.nullToEmpty(addressMap["state"])
                                    )
                                } else {
                                    setDefaultAddress(configurationResponse)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            AppLogger.getInstance().logError("InClinic_getPinCodeForBanner", ex.message,  ex)
        }
    }

    /**
     * The bar shows only when the config's pincodeBarHomeAndroidFlag is true. Its text depends on
     * what is saved: with nothing saved, it shows the config default or, failing that, the
     * resource pincode, and only the resource fallback is written back to preferences. With both
     * saved, it shows "<address text>, <pincode>". With only one saved, it shows that one. A true
     * favouriteProducts also runs syncPincodeFromPreferences; both callers here pass false.
     */
    override fun updatePincodeBanner(favouriteProducts: Boolean) {
        val gson = Gson()
        val configurationResponse = gson.fromJson(mPreference.getConfigJson(), ConfigurationResponse::class.java)

        if (configurationResponse?.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.pincodeBarHomeAndroidFlag) {
            mBinding.pincodeBar.visibility = View.VISIBLE

            if (mPreference.selectedPincodeAddressInfoForBanner.isEmpty() &&
                mPreference.selectedPincodeForBanner.isEmpty()) {
                if (configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.defaultHomePincode != null && configurationResponse.result.configDetails.defaultHomePincode.isNotEmpty()) {
                    mBinding.pincodeText.text = configurationResponse.result.configDetails.defaultHomePincode
                } else {
                    mPreference.setDefaultPincodeForBanner(getString(R.string.text_mumbai_pin_code))
                    mBinding.pincodeText.text = getString(R.string.text_mumbai_pin_code)
                }
            } else if (mPreference.selectedPincodeAddressInfoForBanner.isNotEmpty() &&
                mPreference.selectedPincodeForBanner.isNotEmpty()
            ) {
                mBinding.pincodeText.text = "%s, %s".format(FontUtils.getAddressText(if (FontUtils.isNotEmpty(mPreference.selectedPincodeAddressInfoForBanner)) (mPreference.selectedPincodeAddressInfoForBanner) else ""), mPreference.selectedPincodeForBanner)
            } else {
                mBinding.pincodeText.text = if (mPreference.selectedPincodeAddressInfoForBanner.isEmpty()) mPreference.selectedPincodeForBanner else FontUtils.getAddressText(if (FontUtils.isNotEmpty(mPreference.selectedPincodeAddressInfoForBanner)) mPreference.selectedPincodeAddressInfoForBanner else "")
            }
        } else {
            mBinding.pincodeBar.visibility = View.GONE
        }
        if(favouriteProducts) {
            syncPincodeFromPreferences()
        }
    }

    /**
     * The chosen doctor is saved as JSON before the guest check, so the slot booking screen opened
     * through AppRouter can read it. When ifNotGuestUser returns false, the activity finishes
     * instead of tracking and navigating.
     */
    override fun onDoctorSelected(resultDoctorList: InClinicDoctorListData) {
        val preference = AppPreferences.getInstance(this)
        preference.saveSelectedDoctor(Gson().toJson(resultDoctorList))
        val isValidUser = ifNotGuestUser("FROM_IN_CLINIC_CONSULTATION", null)
        if (isValidUser) {
            webEngageHelper.trackDoctorSelected(resultDoctorList)
            fireBaseAnalyticsHelper.logEvent("Consultation In-Clinic", "cic_choosedoc_bookapmnt_clk")
            AppRouter.navigate(getString(R.string.route_inClinic_slot_booking_activity), this)
        } else {
            finish()
        }
    }

    override fun onCancelled() {
        //nothing to Implement
    }

    /**
     * The map URI is the txt_map string with the location appended. Any failure to start a viewer,
     * such as no matching activity, is logged.
     */
    override fun openDirections(rowInClinicDoctorItemBinding: RowInClinicDoctorItemBinding, location: String) {
        try {
            val mapAddress = getString(R.string.txt_map) + location
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mapAddress)))
        } catch (e: Exception) {
            AppLogger.getInstance().logError("getClinicDirection", e.message, e)
        }
    }

    /**
     * The snackbar is anchored to the tapped row's own anchor view, so it appears next to that
     * doctor.
     */
    override fun showSnackbar(msg: String, rowInClinicDoctorItemBinding: RowInClinicDoctorItemBinding) {
        SnackbarUtils.Builder(this)
            .anchorTo(rowInClinicDoctorItemBinding.snackbarAnchor)
            .setMessage(msg)
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM).setDismissOnTap(true)
            .setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
            .setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
            .build()
            .show()
    }

    /**
     * Hides the scroll container, the list and the footer together and shows only the error view;
     * showDoctorList reverses each of these.
     */
    override fun showErrorState() {
        mBinding.nsvParentLayout.visibility = View.GONE
        mBinding.errorView.visibility = View.VISIBLE
        mBinding.recyclerView.visibility = View.GONE
        mBinding.resultFooter.visibility = View.GONE
    }

    /**
     * Shows the header and footer around the list, which onDoctorsLoaded leaves hidden.
     */
    override fun showDoctorList(doctorList: ArrayList<InClinicDoctorListData>) {
        mBinding.resultHeader.visibility = View.VISIBLE
        mBinding.resultFooter.visibility = View.VISIBLE
        mBinding.nsvParentLayout.visibility = View.VISIBLE
        mBinding.errorView.visibility = View.GONE
        mBinding.recyclerView.visibility = View.VISIBLE
        inClinicDoctorAdapter.setDoctors(doctorList)
    }

    override fun showNoDataView() {
        mBinding.noDataView.visibility = View.VISIBLE
    }

    private fun hideNoDataView() {
        mBinding.noDataView.visibility = View.GONE
    }

    override fun showLoading() {
        this.setProgressVisible(true, mBinding.progressBar)
    }

    override fun hideLoading() {
        this.setProgressVisible(false, mBinding.progressBar)
    }

    /**
     * Swaps the whole content layout for the loading view. This is separate from showLoading,
     * which toggles only the progress bar.
     */
    override fun setLoading(isLoading: Boolean) {
        mBinding.contentLayout.visibility = if (isLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.loadingView.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Every entry must be granted: [GRANTED, DENIED] gives false. An empty array counts as
     * granted.
     */
    private fun allPermissionsGranted(grantResults: IntArray): Boolean {
        return if (grantResults.isNotEmpty()) {
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        } else {
            true
        }
    }

    /**
     * Granted results continue only for request code 209, the code used by
     * requestLocationPermission; any denial, for any code, reports the location as unavailable.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (allPermissionsGranted(grantResults)) {
            when (requestCode) {
                209 -> checkLocationSettings2()
            }
        } else {
            viewModel.onLocationUnavailable()
        }
    }

    /**
     * RESULT_OK means the user enabled the needed settings, so the last location is read. Other
     * codes apart from RESULT_CANCELED are ignored.
     */
    private fun onSettingsActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> fetchLastLocation()
            RESULT_CANCELED -> viewModel.onLocationUnavailable()
        }
    }
    /**
     * Asks whether device settings satisfy a high-accuracy request at 5000 ms intervals. Success
     * moves on to fetchLastLocation; failure goes to onLocationSettingsFailure, which may show the
     * system prompt whose result comes back through locationResultLauncher.
     */
    private fun checkLocationSettings2() {
        try {
            val locationRequest = LocationRequest.create().apply {
                interval = 5000
                fastestInterval = 5000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val client: SettingsClient = LocationServices.getSettingsClient(this)
            val task: Task<LocationSettingsResponse> =
                client.checkLocationSettings(builder.build())

            task.addOnSuccessListener {
                fetchLastLocation()
            }

            task.addOnFailureListener { exception ->
                onLocationSettingsFailure(exception)
            }

        } catch (ex: Exception) {
            AppLogger.getInstance().logException(object {}.javaClass.name, ex)
        }
    }

    /**
     * A cached fix may be null, and then a fresh fix is requested. A SecurityException is only
     * printed, so the view model is not told in that case.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        try {
            val task: Task<Location> = fusedLocationClient.lastLocation

            task.addOnSuccessListener { location ->
                if (location != null) {
                    handleLocation(location)
                } else {
                    requestCurrentLocation()
                }
            }
            task.addOnFailureListener { viewModel.onLocationUnavailable() }
        } catch (ex: SecurityException) {
            ex.printStackTrace()
        }
    }

    /**
     * No cancellation token is passed, so the request runs until the provider answers. A null
     * result goes to handleLocation, which reports the location as unavailable.
     */
    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation() {
        try {
            val task = fusedLocationClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                null
            )

            task.addOnSuccessListener { location ->
                handleLocation(location)
            }
            task.addOnFailureListener { viewModel.onLocationUnavailable() }
        } catch (ex: SecurityException) {
            ex.printStackTrace()
        }
    }

    private fun handleLocation(location: Location?) {
        if (location != null) {
            reverseGeocode(location.latitude, location.longitude)
        } else {
            // A null fix reports the location as unavailable.
            viewModel.onLocationUnavailable()
        }
    }

    private fun onLocationSettingsFailure(exception: Exception) {
        // Only resolvable failures show the system settings prompt; other failures call
        // onLocationUnavailable.
        if (exception is ResolvableApiException) {
            try {
                // The resolution intent from the exception opens the system settings dialog, and
                // its outcome reaches onSettingsActivityResult.
                locationResultLauncher.launch(
                    IntentSenderRequest.Builder(exception.resolution).build()
                )
            } catch (sendEx: IntentSender.SendIntentException) {
                viewModel.onLocationUnavailable()
            }
        } else {
            viewModel.onLocationUnavailable()
        }
    }

    /**
     * Only fine location is checked, matching the single permission requested in
     * requestLocationPermission.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request code 209 must match the case handled in onRequestPermissionsResult.
     */
    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            209
        )
    }

    /**
     * The geocoder uses the device's default locale. A null address, or an exception, is dropped
     * without calling onLocationUnavailable.
     */
    private fun reverseGeocode(latitude: Double, longitude: Double) {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {

            ViewUtils.getAddressFromLocation(geocoder, latitude, longitude) { address ->
                if (address != null) {
                    applyCityStateFromAddress(address)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns early when the address or its postal code is null. Otherwise, fetchCityState
     * resolves the postal code, and its district and state_name are stored as JSON under "city"
     * and "state", with missing values as "". The JSON and the pincode are then handed to the view
     * model.
     */
    private fun applyCityStateFromAddress(address: Address?) {
        address ?: return
        val pincode = address.postalCode ?: return

        viewModel.fetchCityState(pincode) { cityState ->

            val addressInfo = hashMapOf(
                "city" to (cityState.district ?: ""),
                "state" to (cityState.state_name ?: "")
            )

            val addressInfoJson = if (addressInfo.isEmpty()) {
                ""
            } else {
                Gson().toJson(addressInfo)
            }

            viewModel.setCityStateJson(addressInfoJson)
            viewModel.setPincode(address.postalCode ?: "")
        }
    }
}
