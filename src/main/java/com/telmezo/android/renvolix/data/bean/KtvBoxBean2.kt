package com.telmezo.android.renvolix.data.bean

import androidx.lifecycle.MutableLiveData

/**
 * WebView 关闭后展示宝箱的事件
 */
val webviewDismissShowBox by lazy { MutableLiveData<String>() }
