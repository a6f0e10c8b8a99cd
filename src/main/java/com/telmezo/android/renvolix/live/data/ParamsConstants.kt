/*
 * Paired string keys and values that tag where a live entry came from, plus one lazily created
 * shared LiveData.
 */
package com.telmezo.android.renvolix.live.data

import androidx.lifecycle.MutableLiveData

const val ENTER_LIVE_FROM_FEED = "enter_live_from_feed"
const val ENTER_LIVE_FROM_FEED_VALUE = "from_feed"
const val ENTER_LIVE_FROM_FEED_REC = "enter_live_from_feed_rec"
const val ENTER_LIVE_FROM_FEED_REC_VALUE = "liver_popup_recommend"
const val ENTER_USER_DIALOG_ANCHOR_TASK = "enter_user_anchor_task"
const val ENTER_USER_DIALOG_ANCHOR_TASK_VALUE = "enter_user_anchor_task"

/**
 * Created on first access, so every observer and poster shares this one process-wide instance.
 */
val showDialogForRule by lazy { MutableLiveData<String>() }
