/*
 * Manages which sing background and avatar a song page uses. It mirrors the repository's LiveData,
 * loads tab and avatar data, and reacts to each emission of the user's resource ids by choosing a
 * background and an avatar. A background whose file is already on disk is used at once; otherwise
 * it is downloaded, with downloadingSingBgs (locked on itself) recording ids in flight and
 * downloadResult reporting each outcome. Confirmed choices are stored in the local database per
 * logged-in uid, where getSavedSingBg reads them back. loadData sets the in-use ids that later
 * emissions are compared against.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.data.bean.SingBgResourceTab
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.ResultCallback
import com.telmezo.android.renvolix.utils.downloadSingBg
import com.telmezo.android.renvolix.utils.getDefaultSingBg
import com.telmezo.android.renvolix.utils.progressLiveData
import com.telmezo.android.renvolix.utils.isDownloading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/** Keys of SingRepository.userSingResourceIdsSource (the map holds "bg" and "avatar"). */
private const val RESOURCE_TYPE_BG = "bg"
private const val RESOURCE_TYPE_AVATAR = "avatar"

class SingBgResourceViewModel(val singRepository: SingRepository) : ViewModel() {
    /**
     * Both in-use ids stay null until loadData assigns them, and waitForUserBgIds reads null as
     * 0L.
     */
    var inUseSingBgId: Long? = null //这里保存歌曲页面初始化时在使用的singbg
    var inUseSingAvatarId: Long? = null

    val tabList: LiveData<List<SingBgResourceTab>> =
        Transformations.map(singRepository.tabList) { it ?: emptyList() }
    val tabDataListMap = singRepository.tabDataListMap // 数据列表map
    val selectedSingBgResource = singRepository.selectedSingBgResource // 最终确认要使用的singbg
    val tempSelectedSingBgResource =
        MutableLiveData<SingBgResource?>() //当前在预览的singbg
    val avatarList = singRepository.avatarList
    val selectedSingAvatar = singRepository.selectedSingAvatar
    val hasNewSingBgItem = singRepository.hasNewSingBgItem //表示是否有新资源

    val currentTabIndex = MutableLiveData<Int>() // 当前Tab Index
    val isLandscape = MutableLiveData<Boolean>()

    /**
     * Each map is read with RESOURCE_TYPE_BG and RESOURCE_TYPE_AVATAR. A missing key gives null,
     * which checkSingBg treats as the id not being in the list.
     */
    val userSingResourceIds: SharedFlow<Map<String, List<Long>?>> =
        singRepository.userSingResourceIdsSource.asSharedFlow()

    val downloadFailBg = MutableLiveData<SingBgResource>() // 下载失败的单曲背景

    //通知下载结果
    val downloadResult = MutableSharedFlow<Pair<SingBgResource, Boolean>>()
    /**
     * Ids whose download has started but not yet called back. Every access is synchronized on the
     * set itself, because IO coroutines and download callbacks both change it.
     */
    val downloadingSingBgs = HashSet<Long>()

    val defaultSingBgDownloadProgress =
        progressLiveData

    /**
     * Collection starts as soon as the model is built, so any emission before loadData compares
     * against 0L for both ids.
     */
    init {
        waitForUserBgIds()
    }

    @SuppressLint("CheckResult")
    fun loadData(
        inUseSingBgId: Long? = null, 
        inUseSingAvatarId: Long? = null,
        refresh: Boolean = false
    ) {
        // Debug builds log locally. Release builds send an analytics event, with 0 standing in for
        // a null id.
        if (App.isDebugBuild()) {
            Logger2.tag("sing_bg").log("load sing bg, inUse:$inUseSingBgId")
        } else {
            AnalyticsTracker.logValueEvent("sing_bg", "load_sing_bg", "inUse:${inUseSingBgId ?: 0L}")
        }
        
        // The repository refresh is requested before the coroutine starts, so it comes before the
        // avatar and background loads below.
        if (refresh) {
            singRepository.refresh()
        }
        
        viewModelScope.launch {
            // The fields are assigned before loadAvatarData and before loadSingBgData. A failure
            // in loadSingBgData is caught and only printed in debug builds.
            withContext(Dispatchers.IO) {
                this@SingBgResourceViewModel.inUseSingBgId = inUseSingBgId
                this@SingBgResourceViewModel.inUseSingAvatarId = inUseSingAvatarId
                loadAvatarData()
            }
            try {
                singRepository.loadSingBgData()
            } catch (e: Exception) {
                if (App.isDebugBuild()) {
                    e.printStackTrace()
                }
            }
        }
    }
    
    @SuppressLint("CheckResult")
    fun loadTabData(tag: String) {
        viewModelScope.launch {
            try {
                singRepository.loadTab(tag)
            } catch (e: Exception) {
                if (App.isDebugBuild()) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Example: if tabList holds a tab with tabType "avatar" and tabName "avatar_v2", this calls
     * applyAvatarTab("avatar_v2"). If tabList has no value yet, has no such tab, or the tab's name
     * is null, the tag stays "avatar".
     */
    fun loadAvatarData() {
        var tag = "avatar"
        tabList.value?.let { list ->
            val entity = list.firstOrNull { bean -> bean.tabType == "avatar" }
            entity?.let {
                tag = (it.tabName ?: "avatar")
            }
        }
        singRepository.applyAvatarTab(tag)
    }

    //异常时的备用操作，比如接口下载不到数据
    fun checkDefaultSingBg() {
        // On disk, the default background is selected and saved on Main. Without a local file it
        // needs a resourceUrl, and with no URL nothing happens.
        viewModelScope.launch(Dispatchers.IO) {
            val singBg = getDefaultSingBg()
            if (singBg.hasLocalFile()) { //如果本地已经有了，则直接使用
                withContext(Dispatchers.Main) {
                    selectedSingBgResource.value = singBg
                    saveSelectedSingBg(singBg)
                }
            } else if (singBg.resourceUrl != null) {
                // While the global download flag is set, only the status check runs and no new
                // download starts. Otherwise the normal use-or-download path runs.
                if (isDownloading) {
                    viewModelScope.launch {
                        singBg.collectDownloadStatus(this@SingBgResourceViewModel)
                    }
                } else {
                    useOrDownloadSingBg(singBg)
                }
            }
        }
    }

    /**
     * True when this background is already being downloaded by this model (its id is in
     * downloadingSingBgs); the caller then only waits for downloadResult instead of starting a
     * second download.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun SingBgResource.collectDownloadStatus(owner: SingBgResourceViewModel): Boolean =
        synchronized(downloadingSingBgs) { downloadingSingBgs.contains(id) }

    /**
     * Retries the background kept in downloadFailBg; if no value is set, nothing happens.
     */
    fun checkDownloadFailSingBg() {
        downloadFailBg.value?.let {
            useOrDownloadSingBg(it)
        }
    }

    private fun waitForUserBgIds() {
        viewModelScope.launch {
            // collect suspends for as long as viewModelScope lives. Each map is handled in order,
            // the background check finishing before the avatar check.
            userSingResourceIds.collect { idsMap ->
                checkSingBg(inUseSingBgId ?: 0L, idsMap[RESOURCE_TYPE_BG])
                checkSingAvatar(inUseSingAvatarId ?: 0L, idsMap[RESOURCE_TYPE_AVATAR])
            }
        }
    }

    internal suspend fun checkSingBg(singBgId: Long, singBgIds: List<Long>?) {
        // Example: id 5 with ids [3, 5] goes on below, while ids [3] or null fall back to
        // checkDefaultSingBg. Either way the background comes from getDefaultSingBg.
        if (singBgIds?.contains(singBgId) != true) {
            checkDefaultSingBg()
            return
        }
        val item = withContext(Dispatchers.IO) {
            getDefaultSingBg()// 优先使用上次选择或者默认
        }

        withContext(Dispatchers.Main) {
            useOrDownloadSingBg(item)
        }
    }

    /**
     * The result of loadSingAvatarResource is posted whatever it is. The switch to Main is needed
     * because LiveData.value may only be set on the main thread.
     */
    internal suspend fun checkSingAvatar(singAvatarId: Long, ids: List<Long>?) {
        val singAvatar = withContext(Dispatchers.IO) {
            loadSingAvatarResource(ids, singAvatarId)
        }

        withContext(Dispatchers.Main) {
            selectedSingAvatar.value = singAvatar
        }
    }

    /**
     * Does nothing when logged out, and uses "" as the uid if currentUser is null. It queries the
     * database, so selectSingBg calls it on IO. The previous in-use row is marked not in use
     * first, then the row for this id and uid is inserted or updated.
     */
    fun saveSelectedSingBg(singBg: SingBgResource) {
        if (!AccountManager.instance.isLoggedIn()) return
        val uid = AccountManager.currentUser?.uid ?: ""
        singBg.uid = uid

        // 先更新旧的
        var oldSingBg = AppDatabase.getDatabase().singBgResourceDao().findInUse(uid)
        if (oldSingBg != null) {
            AppDatabase.getDatabase().singBgResourceDao()
                .updateInUse(oldSingBg.id, uid, false)
        }

        // 根据ID查询本地数据，有则更新，没有添加
        oldSingBg = AppDatabase.getDatabase().singBgResourceDao().findByIdAndUid(singBg.id, uid)
        if (oldSingBg == null) {
            AppDatabase.getDatabase().singBgResourceDao().insertResource(singBg)
        } else {
            AppDatabase.getDatabase().singBgResourceDao().updateResource(singBg)
        }
    }

    /**
     * The selection shows at once through selectedSingBgResource, while persisting runs in the
     * background.
     */
    fun selectSingBg(item: SingBgResource) {
        if (App.isDebugBuild()) {
            Logger2.tag("sing_bg").log("select sing bg " + item.id)
        } else {
            AnalyticsTracker.recordEvent(
                "sing_bg",
                "select_sing_bg",
                item.id.toString(),
                hashMapOf(
                    "type" to item.resourceType.toString(),
                    "level" to item.qualityLevel.toString(),
                    "local_path" to (item.localPath ?: "")
                )
            )
        }
        Logger2.tag("SingBgTest").debugLog("selectSingBg")
        selectedSingBgResource.value = item

        viewModelScope.launch(Dispatchers.IO) {
            saveSelectedSingBg(item)
        }
    }

    fun useOrDownloadSingBg(singBg: SingBgResource) {
        viewModelScope.launch(Dispatchers.IO) {
            if (singBg.hasLocalFile()) { //如果本地已经有了，则直接使用
                withContext(Dispatchers.Main) {
                    selectedSingBgResource.value = singBg
                    saveSelectedSingBg(singBg)
                }
            } else { //如果本地没有，则下载
                // The check and the start of the download share one lock, so two calls for the
                // same id cannot both start a download. The nested synchronized inside
                // downloadResource does not deadlock, because JVM monitors are reentrant.
                synchronized(downloadingSingBgs) {
                    if (!singBg.collectDownloadStatus(this@SingBgResourceViewModel)) {
                        downloadResource(singBg)
                    }
                }
            }
        }
    }

    fun getSavedSingBg(): SingBgResource? {
        if (AccountManager.instance.isLoggedIn()) {
            AccountManager.currentUser?.let {
                return AppDatabase.getDatabase().singBgResourceDao().findInUse(it.uid)
            }
        }
        return null
    }

    /**
     * Returns false without downloading when resourceUrl is null or blank. Otherwise it returns
     * downloadSingBg's result, and only a true result adds the id to downloadingSingBgs.
     */
    fun downloadResource(item: SingBgResource): Boolean {
        if (App.isDebugBuild()) {
            Logger2.tag("sing_bg").log("download item ${item.id}@${item.resourceUrl}")
        } else {
            AnalyticsTracker.logValueEvent("sing_bg", "download_item", item.id.toString())
        }
        item.resourceUrl?.let {
            if (it.isBlank()) return false
        } ?: return false

        val d1 = downloadSingBg(item, object : ResultCallback {
            override fun onSuccess(local: String) {
                synchronized(downloadingSingBgs) { downloadingSingBgs.remove(item.id) }
                // Status 2 with the local path on success, 0 on error. Both outcomes are emitted
                // to downloadResult on Main, paired with true or false.
                item.downloadStatus = 2
                item.localPath = local
                viewModelScope.launch(Dispatchers.Main) {
                    downloadResult.emit(Pair(item, true))
                }
            }

            override fun onError(e: Throwable?) {
                synchronized(downloadingSingBgs) { downloadingSingBgs.remove(item.id) }
                item.downloadStatus = 0
                viewModelScope.launch(Dispatchers.Main) {
                    downloadResult.emit(Pair(item, false))
                }
            }
        })
        if (d1) {
            synchronized(downloadingSingBgs) { downloadingSingBgs.add(item.id) }
        }
        return d1
    }
}
