/*
 * Loads the list of dynamic privacy settings from the server, publishes it through a LiveData the
 * UI observes, and sends edited lists back. Every request is added to one CompositeDisposable that
 * onCleared disposes, so pending responses stop being handled once the ViewModel is gone. A failed
 * update calls loadData again, so observers get the server's current list instead of the rejected
 * edit.
 */
package com.telmezo.android.renvolix.section.me.privacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.DynamicSetting
import com.telmezo.android.renvolix.data.bean.DynamicSettingRequestBody
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class DynamicPrivacySettingViewModel : ViewModel() {

    private val list by lazy { mutableListOf<DynamicSetting>() }
    private val disposable = CompositeDisposable()
    val publicLiveData: MutableLiveData<List<DynamicSetting>> by lazy {
        MutableLiveData<List<DynamicSetting>>()
    }

    fun loadData() {
        disposable.add(
            HttpManager.api.getDynamicSettings().unwrapOnMainThread().subscribe({
                // postValue, unlike setValue, may be called from any thread. Only the response's
                // list reaches observers.
                publicLiveData.postValue(it.list)
            }, {
                App.instance.toastErrorDefault(it)
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.disposeIfActive()
    }

    fun updateData(list: List<DynamicSetting>) {
        disposable.add(
            HttpManager.api.updateDynamicSettings(DynamicSettingRequestBody(list))
                .unwrapOnMainThread().subscribe({
                    App.instance.toastResourceDefault(R.string.key)
                }, {
                    App.instance.toastErrorDefault(it)
                    loadData()
                })
        )
    }
}
