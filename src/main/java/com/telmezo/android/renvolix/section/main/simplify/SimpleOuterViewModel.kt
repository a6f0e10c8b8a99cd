/*
 * Loads the card list for a single tag into mvList. An empty tag is ignored; otherwise the station
 * is requested and the result's items are posted. The subscription is held in a
 * CompositeDisposable that onCleared disposes.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class SimpleOuterViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    val mvList = MutableLiveData<List<MV>>()

    fun loadSimpleStation(tag: String = "") {
        if (TextUtils.isEmpty(tag)) return
        disposables.add(
                HttpManager.api.getSongSimpleStation(tag)
                        .unwrapOnMainThread()
                        .subscribe({ result ->
                            val sss = result.items
                            // A null items list leaves mvList unchanged, and the empty error
                            // handler also leaves it untouched on failure.
                            sss?.let {
                                mvList.postValue(it)
                            }
                        }, {
                        })
        )
    }

    override fun onCleared() {
        disposables.disposeIfActive()
        super.onCleared()
    }
}
