package com.caldebex.valvirix.grimlock.network

import androidx.lifecycle.MutableLiveData
import com.fynd.grimlock.network.StateData

/** LiveData of one request's state; postLoading marks the request as started. */
class StateLiveData<T> : MutableLiveData<StateData<T>>() {
    fun postLoading() {
        postValue(StateData<T>().apply { status = StateData.DataStatus.LOADING })
    }
}
