package com.caldebex.valvirix.grimlock.network

import com.fynd.grimlock.network.StateData
import com.sdk.common.FdkError

/** Base of the repositories: wraps a response or an error into the state their LiveData posts. */
open class WrapperRepository {
    fun <T> dataStateWrapper(data: T): StateData<T> =
        StateData<T>().apply {
            status = StateData.DataStatus.SUCCESS
            this.data = data
        }

    fun <T> errorStateWrapper(error: FdkError): StateData<T> =
        StateData<T>().apply {
            status = StateData.DataStatus.ERROR
            fdkError = error
        }

    /** Marks the platform client as answering and tells the screens once (a sticky DataLoaderLoaded). */
    fun initDataLoader() {
        if (SdkClient.dataLoaderInitialized) return
        SdkClient.dataLoaderInitialized = true
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(com.caldebex.valvirix.grimlock.helper.DataLoaderLoaded())
    }
}
