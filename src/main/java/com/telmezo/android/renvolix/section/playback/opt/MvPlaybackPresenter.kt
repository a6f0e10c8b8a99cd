/*
 * Runs the MV playback requests and reports their results to an optional callback. Every
 * subscription goes into one CompositeDisposable, so release both detaches the callback and hands
 * the pending work to disposeIfActive.
 */
package com.telmezo.android.renvolix.section.playback.opt

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import schedulers.IoScheduler
import io.reactivex.disposables.CompositeDisposable
import mainthread.MainScheduler

class MvPlaybackPresenter {
    private val disposables = CompositeDisposable()
    val autoPlay = GlobalPlayer.instance.autoPlay
    var callback: MvPlaybackCallback? = null

    fun fetchExposeInfo(mvId: Long) {
        // The result is delivered on the main thread; a failure reaches no callback.
        disposables.add(
            HttpManager.api.getExposeInfo(mvId)
                .unwrapOnMainThread()
                .subscribe({
                    callback?.onExpose(it)
                }, {

                })
        )
    }

    fun requestChorusInfo(mvId: Long) {
        // Loads through the MV queue with source banner, subscribing on the IO scheduler and
        // observing on the main thread; a failure shows the default error toast instead of calling
        // back.
        disposables.add(
            MvQueue.instance.requestMvInfo(mvId, source = "banner")
                .unwrapData()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    callback?.onGetChorusSuccess(mvId)
                }, {
                    App.instance.toastErrorDefault(it)
                })
        )
    }

    fun isChorusHalf(mv: MV) = mv.isChorusHalf

    fun release() {
        // Clearing the callback first means a result that still arrives calls nothing.
        callback = null
        disposables.disposeIfActive()
    }

    fun updateAutoPlay(autoPlay: Boolean) {
        // Writes the global player's flag; the autoPlay property above was read at construction
        // and is not reassigned here.
        GlobalPlayer.instance.autoPlay = autoPlay
    }

    fun updateVisible(visibleData: MvVisibleData) {
        disposables.add(
            HttpManager.api.setMVVisibleV2(visibleData)
                .unwrapOnMainThread()
                .subscribe({
                    // Only status 1 is reported to the callback; other statuses are sent but
                    // produce no callback.
                    if (visibleData.status == 1) {
                        callback?.onMvVisibleChanged(it, visibleData)
                    }
                }, {

                })
        )
    }
}
