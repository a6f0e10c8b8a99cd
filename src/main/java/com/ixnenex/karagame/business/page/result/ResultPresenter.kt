/*
 * Loads a finished game's result and its takes, then shares the game's page. load fetches the
 * summary and the round list together and shows them only when both have arrived. destroy disposes
 * any load still running.
 */
package com.ixnenex.karagame.business.page.result

import android.app.Activity
import com.google.gson.Gson
import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.api.ApiUrls
import com.ixnenex.karagame.business.api.SummaryApi
import com.ixnenex.karagame.business.share.ShareHelper
import com.ixnenex.karagame.business.stats.PerformanceTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Loads a finished game's result (/game/summary) and its takes (/share/round_list), and shares the game's page. */
class ResultPresenter(private val view: ResultContract.View) {
    private val disposables = CompositeDisposable()
    private val gson = Gson()

    fun load() {
        view.showLoading()
        // unwrap turns a non-zero code or missing data into an error, which ends the whole load in
        // showLoadError.
        val summary = ApiUrls.api(SummaryApi::class.java).getResult(GameManager.roomId, GameManager.getSelf().uid)
            .map { it.unwrap() }.toObservable()
        // The round list is converted through Gson into ShareSegment objects. Null data or any
        // error gives an empty list, so the result still shows without takes.
        val takes = ApiUrls.api(ResultSegment::class.java).getResultRoundList()
            .map { response -> gson.fromJson(gson.toJsonTree(response.data ?: emptyList<Any>()), Array<ShareSegment>::class.java).toList() }
            .onErrorReturnItem(emptyList())
        // zip waits for both requests, so the screen gets the ranks, with null shown as empty, and
        // the segments in one call.
        disposables.add(Observable.zip(summary, takes) { result, segments -> result to segments }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (result, segments) ->
                view.showResult(result.ranks ?: emptyList(), segments)
                if (result.canShare) view.enableShare()
            }, { view.showLoadError() }))
    }

    fun share(activity: Activity) {
        // The current game's id is used both in the share URL and as a separate argument.
        ShareHelper.share(activity, "", "", ApiUrls.buildShareUrl(GameManager.currentId()), "", 0, GameManager.currentId(),
            "", "", "", "", 0, "pkm_result", "share_", null)
    }

    fun destroy() {
        // Pending loads are cancelled, so the view is not called after the screen is gone.
        disposables.dispose()
        PerformanceTracker.stop()
    }
}
