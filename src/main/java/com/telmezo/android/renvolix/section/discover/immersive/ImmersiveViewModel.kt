/*
 * Keeps the immersive feed results and playback flags across fragment recreation. getData fetches
 * a recommendation path and posts items with the refresh flag, or the error to exceptionLiveData.
 * backToImmersiveTab snapshots ImmersivePlayerPool's active state and saveWithTabPaused writes it
 * back; isPausedBeforeJump and the first hasMvInit call clear backToResume.
 */
package com.telmezo.android.renvolix.section.discover.immersive

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.family.FamilyRepository2
import app.result2.ApiResult
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersivePlayerPool
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import io.reactivex.disposables.CompositeDisposable

class ImmersiveViewModel : ViewModelWithExceptionHandler() {

    val familyRepository by lazy { FamilyRepository2() }
    /**
     * Pairs the fetched items, empty when the response has none, with the isRefresh flag given to
     * getData.
     */
    val dataSource = MutableLiveData<Pair<MutableList<RecommendItem>, Boolean>>()
    val currentPageLiveData = MutableLiveData<PagePositions>()
    var feedId: String? = ""
    private val disposables = CompositeDisposable()

    //是否高亮
    var isHighLight: Boolean

    //从其他TAB返回时是否需要Resume视频
    var backToResume = false
    /**
     * Holds ImmersivePlayerPool's isActive value as captured by backToImmersiveTab.
     */
    var pausedBeforeJump = false
    var hasMvInit = false
    var screenHeight = 0
    var statusBarHeight = 0
    var isScrolling = false
    var hasShowedGuide = false
    var isRefresh = false

    init {
        val config = ClientConfigManager.getClientConfig().canary
        // Defaults to true only when a canary config exists with immDefaultPlay of 0; a stored
        // preference overrides it.
        val defaultLight = config != null && config.immDefaultPlay == 0
        isHighLight = StoragePrefs.getNewDevicePrefs().getBoolean("key_hight_light", defaultLight)
    }

    fun backToImmersiveTab() {
        backToResume = true
        pausedBeforeJump = ImmersivePlayerPool.getInstance().isActive
    }

    fun saveWithTabPaused() {
        ImmersivePlayerPool.getInstance().isActive = pausedBeforeJump
    }

    fun isPausedBeforeJump(): Boolean {
        // Reads and resets: after backToImmersiveTab the first call returns the captured state,
        // later calls return false.
        val wantedResult = backToResume && pausedBeforeJump
        backToResume = false
        return wantedResult
    }

    fun getData(path: String?, isRefresh: Boolean) {
        // A null path posts neither data nor an error.
        if (path == null) return
        launchInCoroutine {
            familyRepository.fetchRecommendPath(path).unwrapHttpResponse({ response ->
                dataSource.postValue(Pair(response.items?.toMutableList() ?: mutableListOf(), isRefresh))
            }, {
                exceptionLiveData.postValue(it)
            })
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    class PagePositions {
        var prevPosition = RecyclerView.NO_POSITION
        var currentPosition = RecyclerView.NO_POSITION
        var nextPosition = RecyclerView.NO_POSITION
        var lastPosition = RecyclerView.NO_POSITION
    }

    //标记MV已初始化，返回标记之前的状态
    fun hasMvInit(): Boolean {
        // The first call returns false and clears backToResume; every later call returns true.
        val hasInit = hasMvInit
        if (!hasInit) backToResume = false
        hasMvInit = true
        return hasInit
    }

}
