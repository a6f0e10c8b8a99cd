/*
 * Toolbar state held as LiveData: title and subtitle start empty, while the right button text and
 * the end image get defaults.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R

class ToolbarViewModel(val app: Application) : AndroidViewModel(app) {

    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val rightButtonText = MutableLiveData<String>()
    val imageEnd = MutableLiveData<Int>()

    /**
     * These are set at construction, so any observer receives these defaults as soon as it
     * subscribes.
     */
    init {
        rightButtonText.value = "finish"
        imageEnd.value = R.drawable.ic_topic
    }
}
