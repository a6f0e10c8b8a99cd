/*
 * Holds the search page's current text in a LiveData that starts empty, and onCleared only calls
 * the parent implementation.
 */
package com.telmezo.android.renvolix.section.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 搜索页的主VM，保存搜索文本
 */
class SearchMainViewModel(val app: Application) : AndroidViewModel(app) {
    val searchText: MutableLiveData<String> = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
    }
}
