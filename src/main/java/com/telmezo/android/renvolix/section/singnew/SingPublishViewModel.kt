/*
 * Backs a screen that publishes a recorded song and also re-edits one that is already published.
 * The constructor seeds LiveData from the Song, the signed-in account and client config. The UI
 * then changes description, visibility, invited friends, family choice, expiry and mic type
 * through the setters and click handlers. startPublish copies those choices onto the Song and
 * passes it to UploadManager.publishSong. startReEdit compares current values against the origin*
 * fields and posts only the changed keys as JSON through postMvEdit. Rx calls are held in
 * disposable and reEditDisposable, both disposed in onCleared, while the family list is paged in a
 * coroutine driven by cursor.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.family.fetchFamilyUsers
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.VideoInfo
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.singnew.video.VideoCache2
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastResource
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import pagepath.PathTracker

class SingPublishViewModel(
    val app: Application,
    val song: Song
) : ViewModelWithExceptionHandler() {
    /**
     * Resolved through a Hilt entry point on App.context2 instead of the constructor; in this
     * class it is used only to clear the singer-first-up value when a public publish starts.
     */
    private val personalRepository = EntryPointAccessors.fromApplication(App.context2, PersonalProvider::class.java).personal

    /**
     * Holds the recent-contacts and high-quality subscriptions; the re-edit request is kept apart
     * in reEditDisposable so it can be cancelled on its own.
     */
    private val disposable = CompositeDisposable()
    val description = MutableLiveData<String>()//发布描述
    /**
     * Uses the "count/140" form; the constructor sets "0/140" and no method here changes it.
     */
    val textCount = MutableLiveData<String>()//发布描述字数
    val isShowModeSelectFragment = MutableLiveData<Boolean>()//是否显示模式切换 MV和半屏切换
    val songName = MutableLiveData<String>()//歌名
    val player = MutableLiveData<String>()
    val singer = MutableLiveData<String>()//演唱者
    val uploadMode = MutableLiveData<String>() //模式名称
    val micType = MutableLiveData<Int>()// 调整音型
    var pubSingRepository: SingRepository? = null
    val isNotCompleteMv = MutableLiveData<Boolean>()
    var fromThere = "sing_save"
    @JvmName("fromThereTo")
    fun setFromThere(value: String) {
        fromThere = value
    }
    /**
     * getRecentFriends fills this with at most 10 contacts, and onSelectedFriends moves chosen
     * users to the front.
     */
    val inviteFriendsList = MutableLiveData<MutableList<User>>()//邀请好友列表（不去重）
    /**
     * Keys are uids, so generateInviteIdListJson can serialize the key set directly.
     */
    val inviteFriendsMap = MutableLiveData<LinkedHashMap<String, User>>() //邀请好友Map（去重）
    val permissionSelectedFriendsMap = MutableLiveData<LinkedHashMap<String, User>?>()//仅部分好友可见的好友Map
    /**
     * Takes the 0–4 codes listed in the constructor; 1 (public) is the only value that clears the
     * personal flag and enables family sync.
     */
    val visibleType = MutableLiveData(1)
    val startCloseModeSelectPageAnim = MutableLiveData(0)
    /**
     * 0 gates the high-quality reward and AI chorus checks, while 1 or 2 makes
     * isChangePermissionStartMode true.
     */
    val startMode = MutableLiveData(0)
    /**
     * Sent as mv_id on every re-edit request; -1 means no published MV has been assigned.
     */
    var changeMvId = -1L
    /**
     * Holds one of the FAMILY_TYPE_* constants; the constructor only ever picks ALL or NONE.
     */
    var familyType = MutableLiveData(-1)
    private val familyList = arrayListOf<FamilyUserItem>() //家族列表
    val familyListLiveData = MutableLiveData<ArrayList<FamilyUserItem>>()
    /**
     * Family ids toggled by clickFamilyItem, joined with commas when familyType is
     * FAMILY_TYPE_JOINED.
     */
    var familySelectList = arrayListOf<Long>()
    private val familyRepository = FamilyRepository2()
    /**
     * "0" requests the first page; each response replaces it with the next cursor string.
     */
    var cursor: String? = "0"
    var publishExpireData = MutableLiveData(0)
    /**
     * The origin* fields are the baseline for re-edit comparisons; while null, any non-null
     * current value counts as edited, e.g. originMicType null with micType 0 makes hasEditMicType
     * true.
     */
    var originPublishExpire: Int? = null
    var originVisible: Int? = null
    var originMicType: Int? = null
    var originSyncFamily: String? = null
    var originDesc: String? = null
    var localImagePath: String? = null
    var originCover: String? = null
    /**
     * When true, or when visibility is not public, startReEdit sends sync_family_moment "delete".
     */
    var publishFamilyDelete: Boolean = false
    var selectedTagData = MutableLiveData<MvHashTag>()
    var previewEditType = 0
    var reEditDisposable: Disposable? = null

    var enableEditName = true
    /**
     * Seeded from song.joinAiChorus != 0, so both 1 and -1 start as enabled.
     */
    var openAiChorus = true

    // 分享
    val shareChannelData = MutableLiveData(0)

    // 从云端私有列表发布
    val startUploadCloudPrivate = MutableLiveData(false)

    val isHq = MutableLiveData<Boolean>()

    /**
     * The same VideoInfo object as song.videoInfo, so findDefaultHighlightPart's writes to
     * immersion bounds show on the Song too.
     */
    var videoInfo: VideoInfo? = null

    init {
        textCount.value = "0/140"
        isShowModeSelectFragment.value = false
        songName.value = song.name
        if (song.artist.isNotEmpty()) {
            // Formats a label resource plus the artist; with no artist the singer line stays
            // blank.
            singer.value = app.getString(R.string.music_information_musician_title, app.getString(R.string.syp_songname), song.artist)
        } else {
            singer.value = ""
        }
        // Falls back to an empty name when no user is signed in.
        player.value = app.getString(R.string.music_information_musician_title, app.getString(R.string.report_clip_composed_by_title), AccountManager.currentUser?.screenName ?: "")

        visibleType.value = song.visibleType
        //半屏默认模式：0-自动判断，1-公开，2-私有(只有自己)，3-仅好友可见，4-部分好友可见
        when (song.visibleType) {
            0 -> uploadMode.value = app.getString(R.string.mode_auto)
            1 -> uploadMode.value = app.getString(R.string.mode_public)
            2 -> uploadMode.value = app.getString(R.string.mode_private)
            3 -> uploadMode.value = app.getString(R.string.mode_only_friend)
            4 -> uploadMode.value = app.getString(R.string.mode_special_friend)
        }
        // Only a signed-in user whose profile extra reports hasNormalFamily gets FAMILY_TYPE_ALL;
        // everyone else gets FAMILY_TYPE_NONE.
        if (AccountManager.instance.isLoggedIn()) {
            if (AccountManager.instance.profileExtra?.hasNormalFamily == true) {
                familyType.value = FAMILY_TYPE_ALL
            } else {
                familyType.value = FAMILY_TYPE_NONE
            }
        } else {
            familyType.value = FAMILY_TYPE_NONE
        }

        publishExpireData.value = song.localPublicExpire

        openAiChorus = song.joinAiChorus != 0
        videoInfo = song.videoInfo
        // 优先使用后台配置的视频沉浸式最大最小支持时长
        val videoImmersionSettings = ClientConfigManager.config.videoImmersionSettings
        // Config values are in seconds and are multiplied by 1000, e.g. maxDuration 90 gives
        // 90000, with defaults of 120 and 20. These are shared static fields on VideoCache2, so
        // every later reader sees the new values. findDefaultHighlightPart treats them as the
        // maximum segment length and the minimum recording length.
        VideoCache2.EXPIRE_TIME_MILLIS = (videoImmersionSettings?.maxDuration ?: 120L) * 1000L
        VideoCache2.CLEANUP_DELAY_MILLIS = (ClientConfigManager.config.videoImmersionSettings?.minDuration ?: 20L) * 1000L
    }

    /**
     * When song.wishList has entries, this keeps ids of wishes whose user is selected and who are
     * not the current user; otherwise it uses the single wishId. For example, wishes A (selected,
     * other user) and B (unselected) give ["A"]. If every wish is filtered out, the result is null
     * and there is no fallback to wishId.
     */
    private fun generateWishIdListJson(): String? {
        val wishList = song.wishList
        val wishIdList = if (!wishList.isNullOrEmpty()) {
            // 不包含自己的愿望
            wishList.filter { it.user?.hasSelected == true && AccountManager.currentUser?.uid != it.uid }
                .mapNotNull { it.id }
        } else {
            mutableListOf<String>().apply {
                val wishId = song.wishId
                if (!TextUtils.isEmpty(wishId)) {
                    add(wishId!!)
                }
            }
        }
        return if (wishIdList.isNotEmpty()) {
            GsonUtils.instance.gson.toJson(wishIdList)
        } else {
            null
        }
    }

    /**
     * Returns null for a null or empty map, otherwise a JSON array of the selected uids.
     */
    private fun generateInviteIdListJson(): String? {
        val inviteIdList = inviteFriendsMap.value
        if (!inviteIdList.isNullOrEmpty()) {
           return GsonUtils.instance.gson.toJson(inviteIdList.keys.filterNotNull())
        }
        return null
    }

    /**
     * Same shape as the invite list, built from the partial-visibility friend map.
     */
    private fun generateAccessUidsListJson(): String? {
        val accessIdList = mutableListOf<String>()
        permissionSelectedFriendsMap.value?.let {
            if (it.isNotEmpty()) {
                it.forEach { row -> accessIdList.add(row.key) }
            }
        }
        return if (accessIdList.isNotEmpty()) {
            GsonUtils.instance.gson.toJson(accessIdList)
        } else {
            null
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
        reEditDisposable?.dispose()
    }

    @SuppressLint("CheckResult")
    fun getRecentFriends() {
        disposable.add(
            ResponseUnwrapper
                .unwrapOnMainThread(HttpManager.instance.api.getRecentContacts())
                .subscribe(
                    { response ->
                        val responseFriends = response.recentContacts?.map { user ->
                            User(
                                user.uid ?: "",
                                user.screenName ?: "",
                                avatarUrl = user.avatarUrl,
                                gender = user.gender
                            )
                        }?.toMutableList()
                        val activitySize = 10
                        // Keeps only the first 10, e.g. 15 contacts become the first 10 in
                        // response order.
                        val filterSize = if (responseFriends!!.size > activitySize) responseFriends.subList(0, activitySize)
                        else responseFriends

                        inviteFriendsList.postValue(filterSize)
                    },
                    { }
                )
        )
    }

    /**
     * Replaces the selected map, removes list entries whose uid is selected, then inserts the
     * selected users at the front. For example, list [a,b,c] with selection {b,d} becomes
     * [b,d,a,c].
     */
    fun onSelectedFriends(friends: LinkedHashMap<String, User>) {
        inviteFriendsMap.value = friends
        val iterator = inviteFriendsList.value?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val item = iterator.next()
            if (inviteFriendsMap.value?.containsKey(item.uid) == true) {
                iterator.remove()
            }
        }
        //取相同的数据进行合并
        if (inviteFriendsList.value == null) {
            // With no list yet, the selected users become the whole list.
            inviteFriendsList.postValue(friends.values.toMutableList())
        } else {
            inviteFriendsList.value!!.addAll(0, friends.values)
        }
    }

    /**
     * Toggles one user in the selected map, creating the map on first use, then posts the same map
     * instance back.
     */
    fun onClickInviteFriend(user: User) {
        if (inviteFriendsMap.value == null) {
            inviteFriendsMap.value = LinkedHashMap()
        }
        val selectedUidSet = inviteFriendsMap.value!!
        if (selectedUidSet.containsKey(user.uid)) {
            selectedUidSet.remove(user.uid)
        } else {
            selectedUidSet[user.uid] = user
            UmengLogger.logUmengLabel("sing", "publish_click_invite_user")
        }
        inviteFriendsMap.postValue(selectedUidSet)
    }

    fun startPublish() {
        // Only a null description aborts; an empty string still publishes.
        description.value ?: return
        if (visibleType.value == 1) {
            personalRepository.clearSingerFirstUpValue()
        }
        if (song.lastSingTime == 0L) {
            song.lastSingTime = System.currentTimeMillis()
        }
        // Vocal type 1 fills a missing owner and 2 fills a missing partner with the current user;
        // other types leave both as they are.
        when (song.vocalType) {
            1 -> {
                if (song.songOwner == null) {
                    song.songOwner = AccountManager.currentUser
                }
            }
            2 -> {
                if (song.songPartner == null) {
                    song.songPartner = AccountManager.currentUser
                }
            }
        }
        if (isSupportJoinAiChorus()) {
            song.joinAiChorus = if (openAiChorus) 1 else 0
            AppLog.logEvent(
                "page_publish",
                "chorus_authorization",
                hashMapOf("is_open" to song.joinAiChorus.toString())
            )
        } else {
            // -1 marks the chorus option as not applicable for this song.
            song.joinAiChorus = -1
        }
        // 连续换行合并为一个
        val description = description.value?.trim()?.replace(Regex("[\n]+"), "\n") ?: ""
        val wishIdList = generateWishIdListJson()
        val inviteIdList = generateInviteIdListJson()
        val accessUids = generateAccessUidsListJson()
        visibleType.value?.let {
            song.visibleType = it
            if (song.visibleType == 1) {
                // FAMILY_TYPE_ALL and FAMILY_TYPE_NONE both fall to the else branch and sync to
                // "all".
                when (familyType.value) {
                    FAMILY_TYPE_ME -> {
                        song.syncFamilyMoment = "create"
                    }
                    FAMILY_TYPE_JOINED -> {
                        // This tests the loaded family list, not the selection, so an empty
                        // familySelectList with loaded families yields "".
                        if (familyList.isEmpty()) {
                            song.syncFamilyMoment = "all"
                        } else {
                            // Builds a comma list, e.g. [12, 34] gives "12,34" after dropLast
                            // removes the trailing comma.
                            var s = ""
                            for (i in familySelectList) {
                                s += "$i,"
                            }
                            s = s.dropLast(1)
                            song.syncFamilyMoment = s
                        }
                    }
                    FAMILY_TYPE_UNSELECTED -> {
                        song.syncFamilyMoment = ""
                    }
                    else -> {
                        song.syncFamilyMoment = "all"
                    }
                }
            } else {
                song.syncFamilyMoment = ""
            }
        }
        // The pending H5 extra is copied only when the song has none and the current page path
        // starts with one of the two chat preview paths.
        if (song.h5Extra.isNullOrBlank()) {
            App.h5ExtraToPublish?.let {
                val path = PathTracker.getPath()
                if (path.startsWith("msg_home>chat>mv>preview") || path.startsWith("msg_home>chat>mv>record>preview")) {
                    song.h5Extra = it.deepCopy().toString()
                }
            }
        }
        AppLog.logLabelEvent("sing", "add_upload")
        // Cleared whether or not it was used, so a pending extra applies to one publish attempt at
        // most.
        App.h5ExtraToPublish = null
        // The third argument is true when the local image path differs from the cover URL; missing
        // visibility and mic type default to 1 and 0.
        UploadManager.publishSong(song, description, localImagePath != song.cover?.firstValidUrl,
            visibleType.value ?: 1, wishIdList, inviteIdList, accessUids, selectedTagData.value?.tagId,
            micType.value ?: 0)
    }

    fun clickFamilyItem(item: FamilyUserItem?) {
        // Toggles the family id in the selection; an item without a family id is ignored.
        item?.family?.familyId?.toLong()?.let {
            if (familySelectList.contains(it)) {
                familySelectList.remove(it)
            } else {
                familySelectList.add(it)
            }
        }
    }

    fun onPermissionSelectedFriends(friends: LinkedHashMap<String, User>?) {
        // A null or empty friend set falls back to public visibility (1).
        if (friends.isNullOrEmpty()) {
            visibleType.value = 1
        }
        permissionSelectedFriendsMap.value = friends
    }

    fun clearPermissionSelectedFriendsMap() {
        permissionSelectedFriendsMap.value = LinkedHashMap()
    }

    fun proceedInviteFriends() {
        val friendsMap = permissionSelectedFriendsMap.value
        if (friendsMap != null) {
            // Copies into a new map so onSelectedFriends holds a separate instance from
            // permissionSelectedFriendsMap.
            val currentMap = LinkedHashMap<String, User>()
            currentMap.putAll(friendsMap)
            onSelectedFriends(currentMap)
        }
    }

    fun invalidShowScoreVisibleContainer() : Boolean {
        // True, meaning the score section is hidden, when scoring is off, the song is pure video,
        // chorus or a live fragment, or the cumulative score rate is -1.
        return song.canScore == 0 || song.isPureVideo || song.isChorus || song.isVideoLiveFragment
                || song.cumulateScoreRate == -1F
    }

    fun loadUserFamilyList(refresh: Boolean) {
        // A refresh restarts paging at "0" and drops loaded families; otherwise the next page is
        // appended.
        if (refresh) {
            cursor = "0"
            familyList.clear()
        }
        launchInCoroutine(
            onError = { App.context2.toastResource(R.string.loading) }
        ) {
            val familyListHttpResponse = familyRepository.fetchFamilyUsers(AccountManager.instance.currentUidOrFallback, "publish", cursor.toString())
            ResponseUnwrapper.unwrapHttpResponse(familyListHttpResponse, {
                it?.apply {
                    cursor = pagination?.nextCursorStr
                    list?.let {
                        familyList.addAll(it)
                        // Posts the same accumulated list instance on each page.
                        familyListLiveData.postValue(familyList)
                    }
                }
            }, {
                app.toastError(it)
            })
        }
    }

    private fun validRequestHqReward(): Boolean {
        // The reward applies only in start mode 0, to a scored, non-chorus song that has a local
        // record id.
        return (startMode.value == 0 &&
                song.score > 0 && !song.isChorus && !song.localRecordId.isNullOrBlank())
    }

    fun requestHqReward() {
        if (!validRequestHqReward()) {
            return
        }
        val api = HttpManager.instance.api
        val localRecordId = song.localRecordId ?: return
        disposable.add(
            ResponseUnwrapper
                .unwrapOnMainThread(api.getHighQuality(localRecordId, song.cumulateScoreRate))
                .subscribe({ response ->
                    isHq.value = response.isHq
                }, {
                    // Any failure is shown as not high quality.
                    isHq.value = false
                })
        )
    }

    fun isReEdit(): Boolean {
        // The wish and cover checks run against live state, and the visibility and family parts
        // are flags the UI sets. hasEditWish is true whenever selected wishes exist, with no
        // comparison to an origin value.
        return hasEditMicType() || hasEditSyncFamily || hasEditPublishExpire() || hasEditVisible || hasEditDesc() || hasEditWish() || hasEditCover()
    }

    fun hasEditCover(): Boolean {
        // Compares the baseline cover URL with the song's current first valid URL; a null baseline
        // with a cover counts as edited.
        return originCover != song.cover?.firstValidUrl
    }

    fun hasEditAccessUid(): Boolean {
        val generateAccessUidsListJson = generateAccessUidsListJson()
        return !generateAccessUidsListJson.isNullOrBlank()
    }

    //编辑描述
    fun hasEditDesc(): Boolean {
        // A null baseline with a non-null description, even "", counts as edited.
        return originDesc != description.value
    }

    //编辑愿望
    fun hasEditWish(): Boolean {
        val wishIdListJson = generateWishIdListJson()
        return !wishIdListJson.isNullOrBlank()
    }

    //编辑-设置可见
    var hasEditVisible = false
    @JvmName("setHasEditVisibleFn") fun setHasEditVisible(value: Boolean) {
        hasEditVisible = value
    }

    //是否修改同步到家族
    var hasEditSyncFamily = false
    @JvmName("hasEditSyncFamilyTo")
    fun setHasEditSyncFamily(value: Boolean) {
        hasEditSyncFamily = value
    }

    //编辑有效期
    fun hasEditPublishExpire(): Boolean {
        // A null baseline with the default expiry of 0 counts as edited.
        return publishExpireData.value != originPublishExpire
    }

    fun hasEditMicType(): Boolean {
        return originMicType != micType.value
    }

    fun isParamValid() : Boolean {
        return !TextUtils.isEmpty(description.value)
    }

    fun startReEdit(callback: (Boolean) -> Unit) {
        val wishIdListJson = generateWishIdListJson()
        val accessUids = generateAccessUidsListJson()

        // Repeats startPublish's family-sync mapping so song.syncFamilyMoment is current before
        // the request is built.
        visibleType.value?.let {
            song.visibleType = it
            if (song.visibleType == 1) {
                when (familyType.value) {
                    FAMILY_TYPE_ME -> {
                        song.syncFamilyMoment = "create"
                    }
                    FAMILY_TYPE_JOINED -> {
                        if (familyList.isEmpty()) {
                            song.syncFamilyMoment = "all"
                        } else {
                            var s = ""
                            for (i in familySelectList) {
                                s += "$i,"
                            }
                            s = s.dropLast(1)
                            song.syncFamilyMoment = s
                        }
                    }
                    FAMILY_TYPE_UNSELECTED -> {
                        song.syncFamilyMoment = ""
                    }
                    else -> {
                        song.syncFamilyMoment = "all"
                    }
                }
            } else {
                song.syncFamilyMoment = ""
            }
        }
        // Cancels any re-edit request still in flight, so only the latest request reaches the
        // callback.
        reEditDisposable?.let { ResponseUnwrapper.disposeSubscriptionIfActive(it) }
        reEditDisposable = ResponseUnwrapper
            .unwrapOnMainThread(
                HttpManager.instance.api.postMvEdit(
                    JSONObject()
                        .also {
                            it.put("mv_id", changeMvId)
                            if (hasEditCover()) {
                                it.put("cover_file", song.cover?.firstValidUrl)
                            }
                            if (hasEditDesc()) {
                                it.put("description", description.value)
                            }
                            if (hasEditVisible) {
                                it.put("visible_type", visibleType.value)
                            }
                            if (hasEditPublishExpire()) {
                                it.put("public_expire", publishExpireData.value)
                            }
                            if (hasEditWish()) {
                                // wish_ids and access_uids are JSON text put as strings, so they
                                // go out as string values rather than nested arrays.
                                it.put("wish_ids", wishIdListJson)
                            }
                            if (hasEditAccessUid()) {
                                it.put("access_uids", accessUids)
                            }
                            // Family sync is sent only if flagged as edited while public; any
                            // non-public visibility, or publishFamilyDelete, always sends
                            // "delete".
                            if (!publishFamilyDelete && visibleType.value == 1) {
                                if (hasEditSyncFamily) {
                                    // "create"：表示同步到家族圈，“”：表示不同步到家族圈 "all"：表示同步到全部家族圈 家族id"字符串逗号分隔"：表示同步到指定家族
                                    it.put("sync_family_moment", song.syncFamilyMoment)
                                }
                            } else {
                                it.put("sync_family_moment", "delete")
                            }
                            if (hasEditMicType()) {
                                it.put("rd_type", micType.value)
                            }
                        }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            )
            .subscribe({
                callback.invoke(true)
            }, {
                App.context2.toastError(it)
                callback.invoke(false)
            })

        // Logged as soon as the request is started, before the server responds, so it records
        // attempts rather than successes.
        AppLog.logEvent(
            "sing",
            "edit_again_upload",
            hashMapOf<String, String>().apply {
                put("mv_id", changeMvId.toString())
                // cover_gif is "1" only for cover type 1.
                put("cover_gif", if (song.cover?.type == 1) "1" else "0")
                if (hasEditCover()) {
                    put("cover", "1")
                }
                if (hasEditDesc()) {
                    put("description", "1")
                }
                if (hasEditVisible) {
                    put("visible", visibleType.value.toString())
                }
                if (hasEditPublishExpire()) {
                    put("visible_time", publishExpireData.value.toString())
                }
                if (hasEditSyncFamily) {
                    put("synchro_family", song.syncFamilyMoment.toString())
                }
                if (hasEditMicType()) {
                    put("rd_type", micType.value.toString())
                }
                if (hasEditWish()) {
                    put("wish_id", generateWishIdListJson().toString())
                }
            })
    }

    fun getShareHistory() {
        // Reads the saved channel, defaulting to 0; saveShareHistory copies the value to the song
        // only, not back to preferences.
        shareChannelData.value = StoragePrefs.getDefaultPrefs().getInt("share_platform_history",0)
    }

    fun saveShareHistory() {
        song.shareChannel = shareChannelData.value ?: 0
    }

    fun isSupportJoinAiChorus(): Boolean {
        // Limited to start mode 0 on songs that are not chorus, video, UGC, AI chorus or AB songs,
        // with no phrase offset, segment type 0 and mvType other than 3.
        return startMode.value == 0 &&
                !song.isChorus && !song.isVideo && song.phraseOffset == 0L &&
                !song.isUgc && song.segmentType == 0 && !song.isChorus &&
                song.mvType != 3 &&
                !song.isAiChorus && !song.isAbSong
    }

    fun isChangePermissionStartMode(): Boolean {
        return (startMode.value == 1 || startMode.value == 2)
    }

    /**
     * 找到默认的高潮片段，标记高潮片段
     */
    fun findDefaultHighlightPart() {
        // Runs only for video recordings at least CLEANUP_DELAY_MILLIS long, and fills immersion
        // bounds that are not already positive.
        if (!song.isVideo) {
            return
        }
        if (song.localMvDuration < VideoCache2.CLEANUP_DELAY_MILLIS) {
            return
        }
        val songName = song.name
        if (songName.isNotEmpty() && song.id > 0) {
            // 先找到D段
            var dStart = if (song.phraseOffset <= 0)
                // The D segment bounds come from localExtras only when there is no phrase offset;
                // otherwise both start at 0.
                song.localExtras[LocalExtraKeys.MARK_PARAGRAPH_D_START_TIME.toString()]?.toInt() ?: 0
            else 0
            var dEnd = if (song.phraseOffset <= 0)
                song.localExtras[LocalExtraKeys.MARK_PARAGRAPH_D_END_TIME.toString()]?.toInt() ?: 0
            else 0
            val videoDuration = videoInfo?.duration ?: 0
            // Each branch clamps against EXPIRE_TIME_MILLIS. With 120000 and a video of 200000: a
            // start of 150000 and end of 250000 gives end 200000; a start of 10000 and end of
            // 180000 gives end 130000.
            if (dStart > videoDuration) { //开始时间已超出总时长，设置较小的默认区间
                dStart = 0
                dEnd = if (videoDuration > VideoCache2.EXPIRE_TIME_MILLIS) VideoCache2.EXPIRE_TIME_MILLIS.toInt() else videoDuration
            } else if (dEnd > videoDuration) { //D段结束时间超出总时长
                dEnd = if (dStart + VideoCache2.EXPIRE_TIME_MILLIS > videoDuration) videoDuration else dStart + VideoCache2.EXPIRE_TIME_MILLIS.toInt()
            } else if (dEnd > dStart + VideoCache2.EXPIRE_TIME_MILLIS) { //D段时长大于最大时长
                dEnd = dStart + VideoCache2.EXPIRE_TIME_MILLIS.toInt()
            }
            // Existing positive bounds win, so a stored start or end is never overwritten.
            if ((videoInfo?.immersionStart ?: 0) <= 0) {
                videoInfo?.immersionStart = dStart
            }
            if ((videoInfo?.immersionEnd ?: 0) <= 0) {
                videoInfo?.immersionEnd = dEnd
            }
        } else if ((videoInfo?.immersionEnd ?: 0) <= 0) {
            // 找不到D段时：沉浸式结束=录制的总时长
            val durationEnd = if (song.localMvDuration > VideoCache2.EXPIRE_TIME_MILLIS)
                    VideoCache2.EXPIRE_TIME_MILLIS else song.localMvDuration
            // Without a song name and id, only the end is set: the recording length capped at
            // EXPIRE_TIME_MILLIS, e.g. 150000 becomes 120000.
            videoInfo?.immersionEnd = durationEnd.toInt()
        }
    }

    /**
     * familyType values: startPublish and startReEdit map ME to "create", UNSELECTED to "", JOINED
     * to a selected id list, and all others to "all".
     */
    companion object {
        const val FAMILY_TYPE_ALL = 1 //所有家族
        const val FAMILY_TYPE_ME = 2 //我创建的
        const val FAMILY_TYPE_JOINED = 3 //我加入的
        const val FAMILY_TYPE_UNSELECTED = 0 //未选择族圈
        const val FAMILY_TYPE_NONE = -1 //无可显示族圈
    }
}
