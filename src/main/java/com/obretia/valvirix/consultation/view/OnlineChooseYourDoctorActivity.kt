/*
 * Shows a list of online doctors and routes the user to chat or to a doctor profile. onCreate
 * inflates the layout and reads the launch intent, which sets either the deep-link speciality or
 * the selected speciality list. It then builds the view model with those values, passing the
 * activity as its listener, and observes the view model's doctor-list LiveData. The view-state
 * methods and onDoctorListLoaded are the listener hooks. The adapter's click callbacks send both
 * routes through putDoctorExtras. readIntentExtras must run before setupViewModel, because the
 * lateinit fields are only checked with isInitialized there.
 */
package com.obretia.valvirix.consultation.view

import model.DoctorListResponseV2
import model.SelectedSpecialityModel
import base.BaseActivity3
import com.caldebex.valvirix.R
import viewmodel.OnlineChooseYourDoctorViewModel
import utils.AppLogger
import utils.AppPreferences
import utils.FireBaseAnalyticsHelper
import utils.NetworkUtils
import util.WebEngageHelper
import adapter.DoctorListAdapter
import binding.ActivityOnlineChooseYourDoctorBinding
import binding.RowOnlineDoctorBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.obretia.valvirix.base.model.FNFMember
import com.obretia.valvirix.base.model.ResultDoctor
import com.obretia.valvirix.base.utils.Tooltip
import org.koin.android.ext.android.inject
import router.AppRouter

class OnlineChooseYourDoctorActivity : BaseActivity3<OnlineChooseYourDoctorViewModel>(),
    OnlineChooseYourDoctorViewModel.OnlineDoctorListener,
    DoctorListAdapter.DoctorAdapterListener {
    private lateinit var mBinding: ActivityOnlineChooseYourDoctorBinding
    private lateinit var viewModel: OnlineChooseYourDoctorViewModel
    /**
     * Set only when no extraPathParams extra is present and SELECTED_SPECIALITY reads without
     * error; otherwise it stays uninitialized and setupViewModel passes an empty list.
     */
    private lateinit var speciality: java.util.ArrayList<String>
    /**
     * Set only when the first path parameter is non-empty; otherwise setupViewModel passes an
     * empty string.
     */
    private lateinit var deepLinkSpecValue: String
    private val fireBaseAnalyticsHelper: FireBaseAnalyticsHelper by inject()
    private val webEngageHelper: WebEngageHelper by inject()
    /**
     * The content and empty views always end up in opposite states: true hides the content and
     * shows the empty view.
     */
    override fun showEmptyView(showView: Boolean) {
        mBinding.contentLayout.visibility = if (showView) View.GONE else View.VISIBLE
        mBinding.emptyView.visibility = if (!showView) View.GONE else View.VISIBLE
    }

    /**
     * True shows the content and hides the placeholder; false does the reverse.
     */
    override fun showContentView(showLoader: Boolean) {
        mBinding.contentLayout.visibility = if (showLoader) View.VISIBLE else View.GONE
        mBinding.placeholderView.visibility = if (!showLoader) View.VISIBLE else View.GONE
    }

    override fun showLoader() {
        startLoading(true, mBinding.toolbarLayout.progressView)
    }

    override fun dismissLoader() {
        startLoading(false, mBinding.toolbarLayout.progressView)
    }

    /**
     * Only these two views change, so the empty and placeholder views keep whatever state they
     * already had.
     */
    override fun showNetworkError() {
        mBinding.networkErrorView.visibility = View.VISIBLE
        mBinding.contentLayout.visibility = View.GONE
    }

    override fun getActivityContext(): Context {
        return this
    }

    override fun isNetworkConnected(): Boolean {
        return NetworkUtils.isNetworkAvailable(this)
    }

    /**
     * A new adapter is built on each load, with the activity as both context and listener, so row
     * clicks come back to onConsultClick, onViewProfileClick and showAvailabilityTooltip.
     */
    override fun onDoctorListLoaded(doctorListResponseV2: DoctorListResponseV2) {
        val doctorListAdapter = DoctorListAdapter(
            this,
            this.application,
            doctorListResponseV2,
            this
        )
        mBinding.doctorList.layoutManager = LinearLayoutManager(this)
        mBinding.doctorList.adapter = doctorListAdapter
    }

    private fun readIntentExtras() {
        try {
            // The deep-link branch wins. When extraPathParams is present, SELECTED_SPECIALITY is
            // never read, even if extraPathParams turns out to be null.
            if (intent != null && intent.hasExtra("extraPathParams")) {
                val extraPathParams = intent.getStringArrayListExtra("extraPathParams")
                if (extraPathParams != null) {
                    extractDeepLinkSpec(extraPathParams)
                }
            } else {
                readSpecialityExtra()
            }
        } catch (e: Exception) {
            // The name of an anonymous object's class declared here serves as the log tag.
            AppLogger.getInstance().logException(object {}.javaClass.name, e)
        }
    }
    fun readSpecialityExtra() {
        try {
            if (intent != null && intent.extras != null) {
                // If the extra is missing, the null result fails the cast to a non-null ArrayList
                // and throws. The catch below logs it and leaves speciality uninitialized.
                speciality =
                    intent.getStringArrayListExtra("SELECTED_SPECIALITY") as java.util.ArrayList<String>
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logException(object {}.javaClass.name, e)
        }
    }

    override fun onConsultClick(docInfo: ResultDoctor) {
        val intent = Intent()
        putDoctorExtras(intent, docInfo)
        // Goes to the chat route only when ifNotGuestUser returns true; otherwise the activity
        // finishes instead.
        if (ifNotGuestUser("FROM_ONLINE_CONSULTATION", intent)) {
            AppRouter.navigate(
                this.resources.getString(R.string.route_chatv2_activity),
                intent, this
            )
        } else {
            this.finish()
        }
    }

    /**
     * Shared by the consult and profile paths so both targets receive the same speciality,
     * patient, symptom and doctor extras.
     */
    private fun putDoctorExtras(intent: Intent, resultDoctor: ResultDoctor) {
        val selectedSpecialityModel = SelectedSpecialityModel().apply {
            code = resultDoctor.doctor.specialitiesCode
            speciality = resultDoctor.doctor.speciality
        }
        intent.putExtra(
            "SELECTED_SPECIALITY_MODEL",
            selectedSpecialityModel
        )
        // Always false on this screen.
        intent.putExtra(
            "INTENT_FIRST_CONSULTATION",
            false
        )
        val member = loadFnfMember()
        // Patient extras are added only when a saved family member parses to a non-null object;
        // see loadFnfMember.
        if (member != null) {
            intent.putExtra(
                "WHOM_FOR",
                member.name
            )
            intent.putExtra(
                "EHR_USER_AGE",
                member.age.toString()
            )
            intent.putExtra(
                "EHR_USER_GENDER",
                member.gender
            )
            intent.putExtra(
                "EHR_USER_ID",
                member.id
            )
        }
        // Reads from this.intent, the intent that launched the activity, not from the outgoing
        // intent parameter.
        val selectedSymptoms = this.intent.extras?.getString(
            "SELECTED_SYMPTOMS"
        )
        val selectedHealthConcern = this.intent.extras?.getString(
            "SELECTED_HEALTH_PROBLEM"
        )
        // Symptoms take precedence over the health concern, and both go under the same
        // SELECTED_SYMPTOMS key. The not_yet_provided text is used only when both are missing or
        // equal the text_empty_string resource.
        when {
            selectedSymptoms != null && !selectedSymptoms.equals(
                this.resources.getString(R.string.text_empty_string)
            ) -> intent.putExtra(
                "SELECTED_SYMPTOMS", selectedSymptoms
            )
            selectedHealthConcern != null && !selectedHealthConcern.equals(
                this.resources.getString(R.string.text_empty_string)
            ) -> intent.putExtra(
                "SELECTED_SYMPTOMS", selectedHealthConcern
            )
            else -> intent.putExtra(
                "SELECTED_SYMPTOMS", this.resources.getString(R.string.not_yet_provided)
            )
        }

        // The whole doctor object goes along, so the next screen does not need to refetch it.
        intent.putExtra(
            "INTENT_KEY_ONLINE_DOCTOR_INFO",
            resultDoctor
        )
        intent.putExtra(
            "INTENT_FROM",
            "ONLINE_CONSULTATION"
        )
    }

    override fun showAvailabilityTooltip(msg: String, rowOnlineDoctorBinding: RowOnlineDoctorBinding) {
        // Anchored to the row's availableTimeInfo view and sized to its text. A touch outside
        // dismisses it.
        Tooltip.Builder(this)
            .anchorView(rowOnlineDoctorBinding.availableTimeInfo)
            .text(msg)
            .dismissOnOutsideTouch(true)
            .gravity(Gravity.BOTTOM)
            .animated(true)
            .width(ViewGroup.LayoutParams.WRAP_CONTENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
            .show()

    }

    override fun onViewProfileClick(docInfo: ResultDoctor) {
        val intent = Intent()
        // The doctor id is added before the shared extras. Unlike onConsultClick, there is no
        // guest-user check on this path.
        intent.putExtra(
            "INTENT_KEY_FROM_DOCTOR_ID",
            docInfo.doctor.id
        )
        putDoctorExtras(intent, docInfo)
        AppRouter.navigate(
            this.getString(R.string.route_online_doctor_profile_activity),
            intent, this
        )
    }

    override fun setupViewModel(): OnlineChooseYourDoctorViewModel {
        // The view model is fetched through the provider, so it can outlive configuration changes,
        // while initViewModel runs again on every call.
        viewModel = ViewModelProvider(this)[OnlineChooseYourDoctorViewModel::class.java]
        // Fall back to defaults when the intent supplied no speciality or deep-link value
        viewModel.initViewModel(
            this,
            AppPreferences.getInstance(this),
            if (::speciality.isInitialized) speciality else ArrayList(),
            if (::deepLinkSpecValue.isInitialized) deepLinkSpecValue else "",
            webEngageHelper
        )
        // Bound to this activity's lifecycle, so updates stop after it is destroyed.
        viewModel.getDoctorListLiveData().observe(this, DoctorListObserver())
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_online_choose_your_doctor
        )
        // Must precede setupViewModel so the speciality and deep-link values exist when
        // initViewModel reads them.
        readIntentExtras()
        setSupportActionBar(mBinding.toolbarLayout.toolbar)
        initBackNavigationToolbar(mBinding.toolbarLayout.toolbarTitle, getString(R.string.txt_choose_doctor))
        setupViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is ignored: only the home item returns true, and every other item
        // returns false.
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                // finish() does not stop this method, so the back-arrow event is still logged.
                fireBaseAnalyticsHelper.logEvent(
                    "Consultation Online",
                    "co_choosedoc_backarrow_clk"
                )
                return true
            }
            else -> false
        }
    }
    private inner class DoctorListObserver : Observer<DoctorListResponseV2?> {
        override fun onChanged(doctorListResponse: DoctorListResponseV2?) {
            // A null response skips onDoctorListAvailable, but the view model is still bound to
            // the layout either way.
            doctorListResponse?.let { viewModel.onDoctorListAvailable(it) }
            mBinding.setViewModel(viewModel)
        }
    }

    private fun loadFnfMember(): FNFMember? {
        // An empty preference passes "" to Gson, which yields null, so no patient extras are
        // added. For example, with nothing saved, the WHOM_FOR and EHR_* keys are left out.
        return Gson().fromJson(
            if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getFnfMemberJson())) AppPreferences.getInstance(this).getFnfMemberJson() else "",
            FNFMember::class.java
        )
    }
    // Deep links carry the speciality as their first path parameter
    private fun extractDeepLinkSpec(extraPathParams: java.util.ArrayList<String>?) {
        try {
            // An empty list or an empty first element leaves deepLinkSpecValue unset. For example,
            // ["", "x"] leads to "" being passed to the view model.
            if (extraPathParams != null && extraPathParams.size > 0 && !TextUtils.isEmpty(
                    extraPathParams[0]
                )
            ) {
                deepLinkSpecValue = extraPathParams[0]
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logError(object {}.javaClass.name, e.message, e)
        }
    }
}
