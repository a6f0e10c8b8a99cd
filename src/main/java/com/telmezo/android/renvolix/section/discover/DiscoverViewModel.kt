/*
 * Backs the discover screen. It fetches the feed tab list through a cache-then-network request and
 * publishes it, with a locally built first tab and fixed fallback tabs. It keeps the moment filter
 * choice in preferences and relays the repository's singer guide state into a StateFlow. It also
 * binds to LiveService to obtain a Liver and installs a LiveListener as that liver's backup
 * controller, so playback state reaches livePlayingLiveData. It unbinds in onCleared.
 * liveAttachController only has an effect after bindLiveService has connected, because isLiverBind
 * is set inside the connection callback on the main dispatcher.
 */
package com.telmezo.android.renvolix.section.discover

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.live.core.liver
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadServiceMsgEvent
import com.telmezo.android.renvolix.data.bean.FeedData
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.StreamError
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapData
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import cachestrategy.CacheStrategies
import schedulers.IoScheduler
import mainthread.MainScheduler
import cache.CacheManager
import cacheresult.CacheResult

class DiscoverViewModel(private val personalRepository: PersonalRepository) : ViewModelWithExceptionHandler() {

    private val disposables = CompositeDisposable()

    /**
     * Set from the service binder on connection and cleared on disconnect, so it is null until the
     * service connects.
     */
    var liver: Liver? = null

    private val _showSingLevelGuideDialog = MutableStateFlow<SingerFirstUpResponse?>(null)
    val showSingLevelGuideDialog: StateFlow<SingerFirstUpResponse?> = _showSingLevelGuideDialog

    val refreshMoment = MutableLiveData(false)
    val uploadWidgetDismiss = MutableLiveData<Boolean>(false)

    val livePlayingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    val feedDataLiveData = MutableLiveData<List<FeedTab>>()

    val subTabLiveData = MutableLiveData<HashMap<String, String>>()

    val momentFilterLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData(0)
    }

    private val _uploadServiceMsg = MutableLiveData<UploadServiceMsgEvent>()
    val uploadServiceMsgLiveData: MutableLiveData<UploadServiceMsgEvent> = _uploadServiceMsg

    val hideIndicatorLiveData = MutableLiveData<Boolean>()

    /**
     * Stops bindLiveService from binding again while a liver is held, and gates onConnected and
     * liveAttachController.
     */
    var isLiverBind = false
    /**
     * Held weakly so the ViewModel does not keep the binding context alive; once the context is
     * collected or the service disconnects, unbindLiveService does nothing.
     */
    private var liveServiceContextRef: WeakReference<Context>? = null

    init {
        // Runs for the lifetime of viewModelScope and forwards every repository value, null
        // included, into the private flow.
        viewModelScope.launch {
            personalRepository.singerFirstUpStateFlow.collect {
                _showSingLevelGuideDialog.emit(it)
            }
        }

        // Restore the last selected moment filter
        momentFilterLiveData.postValue(
            StoragePrefs.getTipRecordPrefs()
                .getInt("tip_record_moment_forward_filter_last_select", 0)
        )
    }

    /**
     * Delegates straight to the repository; isMoment defaults to false.
     */
    fun hasSingLevelNeedShow(isMoment: Boolean = false): Boolean {
        return personalRepository.canShowSingerFirstUp(isMoment)
    }

    /**
     * Lazy, so the one instance assigned as backup controller is the same one later passed to
     * removeBackupController.
     */
    private val liveController: LiveListener by lazy {
        object :
            LiveListener {
            override fun onNetworkChanged(reason: Int, ip: String?) {
                DebugLog.logDebug(Logger2.tag(TAG), "onServiceConnected: bufferStop")
            }

            override fun onStreamError(
                code: Int,
                msg: String?,
                t: Throwable?,
                errorSource: StreamError
            ) {
                // A stream error marks playback as stopped; the other callbacks only log.
                DebugLog.logDebug(Logger2.tag(TAG), "onServiceConnected: streamError")
                livePlayingLiveData.postValue(false)
            }

            override fun pushFail(code: Int, subCode: Int?, msg: String?, t: Throwable?) {
                DebugLog.logDebug(Logger2.tag(TAG), "onServiceConnected: pushFail")
            }

            override fun onConnected() {
                DebugLog.logDebug(Logger2.tag(TAG), "onServiceConnected: ready")
                // Mutes the liver and reports playing only while still bound, so a ready callback
                // arriving after disconnect does not set the state to true.
                if (isLiverBind) {
                    liver?.setSilence(true)
                    livePlayingLiveData.postValue(true)
                }
            }
        }
    }

    private val liveServiceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder?) {
                // The binder is read on the main dispatcher, so liver and isLiverBind are written
                // there. If the binder is not a LocalBinder or carries no liver, liver becomes
                // null and isLiverBind keeps its previous value.
                viewModelScope.launch(Dispatchers.Main) {
                    liver = ((service as? LiveService.LocalBinder)?.service?.liver)?.also {
                        isLiverBind = true
                        it.backupController = liveController
                    }
                }
            }

            /**
             * Clears all binding state, which lets a later bindLiveService call bind again.
             */
            override fun onServiceDisconnected(name: ComponentName?) {
                DebugLog.logDebug(Logger2.tag(TAG), "onServiceDisconnected : $name")
                isLiverBind = false
                liver = null
                liveServiceContextRef = null
            }
        }
    }

    /**
     * Acts only while the context is still reachable; the listener is removed from the liver
     * before unbinding.
     */
    private fun unbindLiveService() {
        if (liveServiceContextRef != null) {
            liveServiceContextRef?.get()?.let {
                liver?.apply {
                    removeBackupController(liveController)
                }
                LiveService.unbind(it, liveServiceConnection, "DiscoverViewModel")
            }
        }
    }

    /**
     * Assigning .value is synchronous and must happen on the main thread. The value is persisted
     * under the same key that init reads, so the choice carries over to a new ViewModel.
     */
    fun modifyMomentFilter(type: Int) {
        momentFilterLiveData.value = type
        val editor = StoragePrefs.getTipRecordPrefs().edit()
        editor.putInt("tip_record_moment_forward_filter_last_select", type)
        editor.apply()
    }

    /**
     * The context is recorded so that unbindLiveService can later unbind with the same context.
     */
    fun bindLiveService(ctx: Context) {
        if (!isLiverBind) {
            LiveService.bind(ctx, liveServiceConnection, "DiscoverViewModel")
            liveServiceContextRef = WeakReference(ctx)
        }
    }

    /**
     * Reassigns the listener as the liver's backup controller; it has no effect while not bound.
     */
    fun liveAttachController() {
        if (isLiverBind) {
            liver?.backupController = liveController
        }
    }

    /**
     * Disposes pending feed requests, then removes the listener and unbinds the service.
     */
    override fun onCleared() {
        super.onCleared()
        disposeIfActive(disposables)
        unbindLiveService()
    }

    fun requestFeedTab() {
        // The cache key joins the current uid, or its fallback, with the feed path, so each
        // account has its own cached entry. The success handler runs for each emitted result and
        // logs that result's source.
        val strategy = CacheStrategies.cacheAndRemoteOnce()
        val requestSub = HttpManager.api.getFeedTab()
            .unwrapData()
            .compose(
                CacheManager.getDefault().transformer(
                    "${AccountManager.getCurrentUidOrFallback()}_/x/feed",
                    FeedDataToken().type,
                    strategy
                )
            )
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({ result: CacheResult<FeedData> ->
                feedDataLiveData.value = getTabs(result.data)
                // The analytics value names where the data came from, such as cache or network.
                AnalyticsTracker.logValueEvent(
                    "app_buginfo", "feed_tab",
                    "final_success_${result.source}"
                )
            }) {
                // On any error the list still holds the local first tab plus the fallback tabs,
                // and a default error toast is shown.
                feedDataLiveData.value = getTabs()
                App.instance.toastErrorDefault(it)
            }
        disposables.add(requestSub)
    }

    /**
     * Supplies the reflected Type of FeedData that the cache transformer receives alongside the
     * key.
     */
    class FeedDataToken : TypeToken<FeedData>()

    /**
     * Always starts with the moment tab built from a string resource. Server tabs are appended
     * only when name, id and url are all non-null, so server tabs [a, b with null id] yield
     * [moment, a]. A null tabData or null tabs list appends the two fixed fallback tabs instead.
     * An empty non-null list yields only the moment tab.
     */
    private fun getTabs(tabData: FeedData? = null): MutableList<FeedTab> {
        val tabs = mutableListOf<FeedTab>()
        tabs.add(
            0,
            FeedTab(
                App.instance.resources.getString(R.string.discover_moment_title),
                "/x/feed/popularity",
                "api_feed_popularity"
            )
        )
        if (tabData?.tabs != null) {
            for (item in tabData.tabs!!) {
                if (item.name != null && item.id != null && item.url != null) {
                    tabs.add(item)
                }
            }
        } else {
            // Fallback tabs when the server sends none
            tabs.addAll(listOf(FeedTab(
                "\u304a\u3059\u3059\u3081",
                "/api/feed?tab=recommend",
                "api_feed_recommend",
                7200L,
                false
            ), FeedTab(
                "\u30d5\u30a9\u30ed\u30fc",
                "/x/moment/following",
                "api_feed_following",
                300L,
                false
            )))
        }
        return tabs
    }

    companion object {
        /**
         * Tag used for every debug log call in this class.
         */
        const val TAG = "DiscoverViewModel"
    }
}
