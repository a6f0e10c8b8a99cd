/*
 * Runnable that makes the activity's adapter redraw every item each time it runs.
 */
package com.telmezo.android.renvolix.section.me.record

/**
 * 更新 RecyclerView 任务的 Runnable
 */
internal class NotifyDataSetChangedRunnable(private val activity: HistoryActivity) : Runnable {
    override fun run() {
        activity.mAdapter.notifyDataSetChanged()
    }
}
