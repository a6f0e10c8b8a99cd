/*
 * Holds toolbar texts and the end image as LiveData; the right button text and end image get
 * defaults at creation, while title and subtitle start with no value.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.R

class ToolbarViewModel(val app: Application) : AndroidViewModel(app) {

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val rightButtonText = MutableLiveData<String>()
    val imageEnd = MutableLiveData<Int>()

    init {
        rightButtonText.value = "finish"
        imageEnd.value = R.drawable.bg_location
    }
}
