/*
 * Handles a failed load of local recordings: it closes the loading dialog, shows the failure empty
 * view and redraws the list.
 */
package com.telmezo.android.renvolix.section.me.record

import com.telmezo.android.renvolix.utils.LoadingDialog

/**
 * 协程：本地录音加载失败
 */
internal suspend fun HistoryActivity.runLoadLocalRecordFail() {
    LoadingDialog.dismissDialog()
    showEmptyView("load_record_fail")
    mAdapter.notifyDataSetChanged()
}
