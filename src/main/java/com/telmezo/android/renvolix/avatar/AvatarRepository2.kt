package com.telmezo.android.renvolix.avatar

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarBuyClothingSingleSelfRequestBody
import com.telmezo.android.renvolix.avatar.bean.AvatarChipExchangeResult
import com.telmezo.android.renvolix.avatar.bean.AvatarNewIconReportRequestBody
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoResourceBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSynthesizeClothesFragmentRequestBody
import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeBody
import com.telmezo.android.renvolix.avatar.chip.AvatarChipInfo
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import com.telmezo.android.renvolix.avatar.api.AvatarApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTag
import com.telmezo.android.renvolix.avatar.bean.AvatarOuterTagReportBody
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotReportBody
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.launchCoroutine
import pairs.PairFactory
import logging.Logger2

/**
 * Avatar repository, includes requests for avatar
 */
class AvatarRepository2 : AvatarResourceManager() {

    @get:JvmName("profileStateFlowValue")
    val profileStateFlow: StateFlow<AvatarProfile?> = profileState
    val profileLiveData: LiveData<AvatarProfile?> = profileState.asLiveData()
    val outerTagFlow: StateFlow<AvatarOuterTag?> = outerTagState
    val outerTags: StateFlow<AvatarOuterTag?> = outerTagState
    val shopBeanStateFlow: SharedFlow<AvatarShopBean> = getShopBeanState()
    val singleShopStateFlow: SharedFlow<AvatarShopSingleBean> = getSingleShopState()
    val avatar3dSwitchEventsFlow: SharedFlow<Avatar3dSwitch> = avatar3dSwitchEvents

    /** the avatar screens' requests for the resource dialog (download, then init) */
    val dialogRequestsFlow = MutableSharedFlow<CheckResAndInitDialogAction>()

    /** Uids whose avatar action was reset (a singer left the main mic): their avatars go back to the default action. */
    private val userActionResets = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val userActionResetFlow: SharedFlow<String> = userActionResets

    /** Resets the avatar action of uid (null: nobody), as the room's avatar views show it. */
    suspend fun resetUserAction(uid: String?) {
        uid ?: return
        userActionResets.emit(uid)
    }

    /** downloadAndDesign for a request whose success action may be absent (0: none). */
    fun downloadAndDesign(action: Int?) = downloadAndDesign(action ?: 0, false)

    /** The signed-in user's dress-up data, as the mall reads it (avatarBean / avatarLiveData). */
    val currentAvatar: AvatarBean? get() = avatarBean
    val currentAvatarLiveData: LiveData<AvatarBean?> get() = avatarLiveData

    /** One result of trying a single mall item on: the item id, its part, success, the try count. */
    class SingleClothesTryRes(val id: String, val question: String?, val status: Boolean, val tryCount: Int)

    private val singleTryCounts = HashMap<String, Int>()
    private val _singleClothesTryResFlow = MutableSharedFlow<SingleClothesTryRes>(extraBufferCapacity = 8)

    /** Results of single-item try-ons (the mall shows the preview or the failure picture). */
    val singleClothesTryResFlow: SharedFlow<SingleClothesTryRes> = _singleClothesTryResFlow

    /** Posts a try-on result of the single item id; each try of the same id counts up until reset. */
    fun postSingleClothesTryRes(id: String, question: String?, status: Boolean) {
        val count = synchronized(singleTryCounts) {
            val c = (singleTryCounts[id] ?: 0) + 1
            singleTryCounts[id] = c
            c
        }
        _singleClothesTryResFlow.tryEmit(SingleClothesTryRes(id, question, status, count))
    }

    /** Forgets the try count of the item id (null: of all items). */
    fun resetSingleTry(id: String?) {
        synchronized(singleTryCounts) {
            if (id == null) singleTryCounts.clear() else singleTryCounts.remove(id)
        }
    }

    fun profileFlow(): StateFlow<AvatarProfile?> = profileStateFlow

    fun avatarProfileFlow(): StateFlow<AvatarProfile?> = profileStateFlow

    fun getProfileStateFlow(): StateFlow<AvatarProfile?> = profileStateFlow

    fun liveDataFlow(): StateFlow<AvatarProfile?> = profileStateFlow

    fun outerTagFlow(): StateFlow<AvatarOuterTag?> = outerTagState

    fun getOuterTag(): StateFlow<AvatarOuterTag?> = outerTagState

    fun singleShopBeanFlow(): SharedFlow<AvatarShopSingleBean> = getSingleShopState()

    fun getAvatarPhotoResourceFlow(): SharedFlow<AvatarPhotoResourceBean> = getPhotoResources()

    fun getChipEventsFlow(): SharedFlow<AvatarChipInfo> = chipEvents

    fun getChipInfoFlow(): SharedFlow<AvatarChipInfo> = chipEvents

    fun getChipExchangeResultsFlow(): SharedFlow<AvatarChipExchangeResult> = chipExchangeResults

    fun getExchangeResultFlow(): SharedFlow<AvatarChipExchangeResult> = chipExchangeResults

    fun getAvatarLiveData(): LiveData<AvatarBean?> = avatarLiveData

    fun getAvatarData(): AvatarBean? = avatarBean

    /** The base resources are on disk and the avatar service is up. */
    fun isAvatarReady(isAnchor: Boolean = false) = AvatarManager.isReady()

    fun checkAvatarReady() = AvatarManager.isReady()

    fun isResourceReady(isAnchor: Boolean) = AvatarManager.isReady()

    fun isBaseResReady(isOnMic: Boolean) = AvatarManager.isReady()

    fun isProfileLoaded() = profileState.value != null

    /**
     * Whether the avatar base resources are loaded and the avatar service is up (the resource
     * loader's Paused state), emitted again on each change.
     */
    fun avatarInitFlow(): Flow<Boolean> =
        AvatarManager.instance.getResourceLoader().stateFlow.map { it is AvatarResult.Paused }.distinctUntilChanged()

    /**
     * Asks the screen for the resource dialog when the avatar isn't ready; action says what the
     * screen does once it is (104 gift panel, 105 emoji, ...).
     */
    fun downloadAndDesign(action: Int, isMuse: Boolean, params: Map<String, String>? = null) {
        if (AvatarManager.isReady()) {
            return
        }
        launchCoroutine {
            dialogRequestsFlow.emit(CheckResAndInitDialogAction(0, action, isMuse, null, null, params?.let { HashMap(it) }))
        }
    }

    /**
     * As downloadAndDesign, without the design step; data goes with the request to the screen.
     */
    fun downloadResource(action: Int, isAnchor: Boolean, data: Any?) {
        if (AvatarManager.isReady()) {
            return
        }
        launchCoroutine {
            dialogRequestsFlow.emit(CheckResAndInitDialogAction(0, action, false, null, data, null))
        }
    }

    /**
     * Asks the screen to act on action (104 gift panel, ...) with data; params go along (refer
     * extras). Sent even when the resources are ready: the screen's showRoomPopup then acts at
     * once, else it first gets them ready.
     */
    override fun request(action: Int, isAnchor: Boolean, data: Any?, params: Map<String, String>?) {
        launchCoroutine {
            dialogRequestsFlow.emit(CheckResAndInitDialogAction(0, action, false, null, data, params?.let { HashMap(it) }))
        }
    }

    /**
     * Gets the avatar resources ready for a request of dialogRequestsFlow, then runs onReady.
     */
    fun showRoomPopup(context: Context, request: CheckResAndInitDialogAction, onReady: () -> Unit) {
        if (AvatarManager.isReady()) {
            onReady()
            return
        }
        val loader = AvatarManager.instance.getResourceLoader()
        val callback = object : (AvatarResult) -> Unit {
            override fun invoke(result: AvatarResult) {
                if (result is AvatarResult.Paused) {
                    loader.removeCallbacks(this, null)
                    popupCallbacks.remove(this)
                    onReady()
                }
            }
        }
        popupCallbacks.add(callback)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    loader.removeCallbacks(callback, null)
                    popupCallbacks.remove(callback)
                }
            }
        })
        loader.load(true, request.refer, callback, null)
    }

    // the loader keeps its listeners weakly; these live as long as the repository
    private val popupCallbacks = mutableListOf<(AvatarResult) -> Unit>()

    fun getAvatarProfile(toUid: String, call: ((AvatarProfile) -> Unit)?) {
        launchCoroutine { AvatarProfileLoader(toUid, call).load() }
    }

    /** The signed-in user's profile: the one held unless refresh, else loaded again. */
    fun fetchProfile(refresh: Boolean, call: ((AvatarProfile) -> Unit)?) {
        val profile = profileState.value
        if (!refresh && profile != null) {
            call?.invoke(profile)
            return
        }
        getAvatarProfile(AccountManager.instance.currentUidOrFallback) { avatarProfile ->
            updateAvatarProfile(avatarProfile)
            call?.invoke(avatarProfile)
        }
    }

    fun loadProfile(refresh: Boolean) = fetchProfile(refresh, null)

    /**
     * Asks the screen for the resource dialog when the avatar isn't ready, successAction saying
     * what it does once it is (as downloadAndDesign; null: nothing more). needDesign is the
     * caller's wish for the design page after it, which the screen's action decides.
     */
    fun downloadDesign(successAction: Int?, needDesign: Boolean = true) =
        downloadAndDesign(successAction ?: 0, false)

    /** The signed-in user's avatar config (the profile), fetched again when refresh is set. */
    fun loadAvatarConfig(refresh: Boolean) = loadProfile(refresh)

    /**
     * (uid, avatar json) each time the signed-in user's avatar design changes (a new profile with
     * a config), for screens that show that user's avatar on a mic.
     */
    val designUpdateFlow: Flow<Pair<String, String>>
        get() = profileStateFlow.mapNotNull { profile ->
            profile?.myAvatarConfig?.toString()?.let { AccountManager.instance.currentUidOrFallback to it }
        }.distinctUntilChanged()

    /** dialogRequestsFlow under its short name. */
    fun Y(): SharedFlow<CheckResAndInitDialogAction> = dialogRequestsFlow

    /** The avatar editor entry (action 105 the emoji editor, ...): as request. */
    fun openAvatarEditor(action: Int, isMuse: Boolean, data: Any?, params: Map<String, String>? = null) =
        request(action, isMuse, data, params)

    fun fetchProfileByUid(toUid: String) {
        if (AccountManager.isSameUid(toUid)) {
            fetchProfile(true, null)
        } else {
            getAvatarProfile(toUid) { updateOtherAvatarProfile(it) }
        }
    }

    fun updateOtherAvatarProfile(avatarProfile: AvatarProfile?) {
        launchCoroutine { OtherAvatarProfileUpdater(avatarProfile, this@AvatarRepository2).run() }
    }

    fun observeAvatar(toUid: String): StateFlow<AvatarProfile?> {
        fetchProfileByUid(toUid)
        return if (AccountManager.isSameUid(toUid)) profileState else otherProfileState
    }

    /** Drops the loaded profiles, dress-up data and outer tag (the avatar home opens afresh). */
    fun reset() {
        launchCoroutine {
            profileState.emit(null)
            otherProfileState.emit(null)
            outerTagState.emit(null)
        }
        setAvatarBean(null)
        avatarLiveData.postValue(null)
    }

    /**
     * The dress-up data: the held one, or null while it is first loaded (the load posts it to avatarLiveData, whose
     * observers read it here again).
     */
    fun loadAvatarData(): AvatarBean? {
        if (avatarBean == null) refreshAvatarInitData(true, false)
        return avatarBean
    }

    fun refreshAvatarInitData(allRefresh: Boolean, needResetSuitSelectPos: Boolean) {
        disposables.add(HttpManager.getApi().getAvatarInitData().unwrapOnMainThread()
            .subscribe(AvatarBeanRefresher(allRefresh, needResetSuitSelectPos, this)::invoke, ErrorLogger::invoke))
    }

    private val disposables = CompositeDisposable()

    fun fetchShopBeans(isGift: Boolean) {
        launchCoroutine { fetchShopData(this, isGift) }
    }

    fun refreshShopBeans(isGift: Boolean) = fetchShopBeans(isGift)

    fun getShopBean(isGift: Boolean): AvatarShopBean? = getShopBeanCopy(if (isGift) "gift" else "home")

    fun copyShopBean(isGift: Boolean) = resetShopBeanCopy(if (isGift) "gift" else "home")

    fun requestSingleShop(toUid: String?) {
        launchCoroutine { MallSingleDataLoader(toUid, this@AvatarRepository2).load(this) }
    }

    fun getSingleShopBean(toUid: String?): AvatarShopSingleBean? = getSingleShopBeans()[toUid ?: "owner"]

    /** Puts the latest single shop of toUid back as the screens' copy. */
    fun copySingleShopBean(toUid: String?) {
        getLatestSingleShopBeans()[toUid ?: "owner"]?.let { getSingleShopBeans()[toUid ?: "owner"] = it }
    }

    fun applyAvatarKeys(privKeys: String, position: String, toUid: String?) {
        launchCoroutine { fetchPhotoResources(this, privKeys, position, toUid) }
    }

    fun requestAvatarOuterTag() {
        launchCoroutine {
            HttpManager.getApi().getAvatarOuterTag().unwrapHttpResponse(OuterTagRequestHandler(this@AvatarRepository2), OuterTagRequestErrorHandler)
        }
    }

    fun markOuterTagRead(evtId: String) {
        launchCoroutine { OuterTagReporter(evtId, this@AvatarRepository2).report() }
    }

    fun markEvtShown(evtId: String) = markOuterTagRead(evtId)

    fun reportRedDot(body: AvatarRedDotReportBody) {
        launchCoroutine { RedPointReporter(body).report() }
    }

    suspend fun reportNewIcons(privKey: String, privIds: List<String>) =
        HttpManager.getApi().newIconReport(AvatarNewIconReportRequestBody(privKey, privIds.toMutableList()))

    suspend fun reportNewIconProduct(productId: Long) =
        HttpManager.getApi().newIconReport(AvatarNewIconReportRequestBody(productId = productId))

    fun fetchAvatarChipInfo() {
        launchCoroutine {
            HttpManager.getApi().getChipExchangeInfo().unwrapHttpResponse(ChipInfoHandler(this, this@AvatarRepository2), NoOpErrorHandler)
        }
    }

    fun exchangeChipForGift(giftId: Long, giftName: String, amount: Int, consumeChipNum: Int, exchangeGiftNum: Int) {
        launchCoroutine {
            AvatarExchangeChipCoroutine(AvatarChipExchangeBody(giftId, amount), this@AvatarRepository2,
                giftId, giftName, amount, consumeChipNum, exchangeGiftNum).run(this)
        }
    }

    suspend fun fetchClothesFragmentStatus(id: String, key: String) =
        HttpManager.getApi().getAvatarClothesFragmentStatus(id, key)

    suspend fun synthesizeClothesFragment(id: Long, key: String?) =
        HttpManager.getApi().synthesizeAvatarClothesFragment(AvatarSynthesizeClothesFragmentRequestBody(id, key))

    suspend fun buyClothesForSelf(privKey: String?, privId: Long?, refer: String?) =
        HttpManager.getApi().buyClothesSingleSelf(AvatarBuyClothingSingleSelfRequestBody(privKey, privId, refer))

    /** The details of a clothes egg (capsule toy) or clothes gift transaction. */
    suspend fun fetchClothesEggDetail(txId: String, detailType: Int = 0) =
        HttpManager.getApi().getAvatarTXDetails(txId, detailType)

    suspend fun fetchCapsuleToy(logId: String) = fetchClothesEggDetail(logId)

    private val avatarApi: AvatarApi by lazy { AvatarRepository().api }

    /** The user's custom avatar emotions (get_emoticon). */
    suspend fun fetchEmotions() = avatarApi.getEmotions()

    private val saveEmotionsResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** true after recorded emotions were saved, false when a save failed. */
    fun saveEmotionsResultFlow(): SharedFlow<Boolean> = saveEmotionsResult

    /**
     * Uploads the recorded emotion gifs (emotion id -> gif file path) to emoticon_save, one file
     * part per emotion named by its id; missing files are left out. The outcome goes to
     * saveEmotionsResultFlow.
     */
    suspend fun saveAvatarEmotions(gifMap: Map<String, String>) {
        val parts = gifMap.mapNotNull { (id, path) ->
            val file = File(path)
            if (!file.exists()) null
            else MultipartBody.Part.createFormData(id, file.name, file.asRequestBody("image/gif".toMediaTypeOrNull()))
        }.toTypedArray()
        if (parts.isEmpty()) {
            saveEmotionsResult.emit(false)
            return
        }
        val saved = try {
            val response = avatarApi.saveEmotion(parts)
            response.isSuccessful && response.body()?.err_code == 0
        } catch (e: Exception) {
            false
        }
        saveEmotionsResult.emit(saved)
    }

    /** The egg details of a shop gift just sent (its transaction id), as the send flow shows them. */
    suspend fun sendGift(txId: String) = fetchClothesEggDetail(txId)

    suspend fun fetchClothesDetail(txId: String, detailType: Int) = fetchClothesEggDetail(txId, detailType)

    suspend fun fetchSingleClothingDetail(txId: String, detailType: Int) = fetchClothesEggDetail(txId, detailType)

    suspend fun fetchGiftMallEnterStatus() = HttpManager.getApi().getGiftMallEnterStatus()

    suspend fun saveAvatarConfig2(config: HashMap<String, Any>) = HttpManager.getApi().saveAvatarConfig(config)

    suspend fun fetchPhotoResources(scope: CoroutineScope, privKeys: String, position: String, toUid: String?) {
        val privKeysFormat = privKeys
        // A null toUid is sent as an empty string.
        val resource = HttpManager.api.getAvatarPrivResource(privKeysFormat, position, toUid ?: "")
        resource.unwrapHttpResponse({ avatarPhotoResource: AvatarPhotoResourceBean ->
            scope.launchCoroutineByIO {
                getPhotoResources().emit(avatarPhotoResource)
            }
        }, { })
    }
    suspend fun fetchShopData(scope: CoroutineScope, isGift: Boolean) {
        // Non-gift requests send null, yet results are cached under "home".
        val resp = HttpManager.api.getAvatarShopData(if (isGift) "gift" else null)
        resp.unwrapHttpResponse({ bean: AvatarShopBean ->
            // Drop products whose first item has item type 1
            bean.products = bean.products?.filter { it -> it.items?.getOrNull(0)?.itemType != 1 }
            scope.launchCoroutineByIO {
                withContext(Dispatchers.Main) {
                    getLatestShopBeans()[if (isGift) "gift" else "home"] = bean
                    mergeShopProductsFor(if (isGift) "gift" else "home", bean)
                    // Both maps are written before emitting, so collectors reading them see this
                    // bean.
                    getShopBeanState().emit(bean)
                }
            }
        }, { })
    }

    inner class SingleDataHandler(private val scope: CoroutineScope, private val toUid: String?): Function1<AvatarShopSingleBean, Unit> {
        override fun invoke(bean: AvatarShopSingleBean) {
            scope.launchCoroutineByIO {
                withContext(Dispatchers.Main) {
                    // A null toUid is stored under "owner", so all lookups without a uid share
                    // that one key.
                    getLatestSingleShopBeans()[toUid ?: "owner"] = bean
                    // Only the first bean seen for a uid is kept in this map; later responses
                    // update just the latest map and the merged menu.
                    if (getSingleShopBeans()[toUid ?: "owner"] == null) {
                        getSingleShopBeans()[toUid ?: "owner"] = bean
                    }
                    mergeSingleShopMenuFor(toUid ?: "owner", bean)
                    getSingleShopState().emit(bean)
                }
            }
        }

    }

    /**
     * A successful clothing shop response is passed to SingleDataHandler together with scope,
     * toUid and repository.
     */
    class MallSingleDataLoader(private val toUid: String?, private val repository: AvatarRepository2) {
        suspend fun load(scope: CoroutineScope) {
            val res = HttpManager.getApi().getClothingShop(toUid)
            res.unwrapHttpResponse(
                repository.SingleDataHandler(scope, toUid),
                {
                    error ->
                    Logger2.tag("AvatarRepository").error(error)
                }
            )
        }

    }

    /**
     * When call is null, the profile is still fetched but the result goes nowhere; failures are
     * still logged and tracked.
     */
    class AvatarProfileLoader(private val toUid: String, private val call: ((AvatarProfile) -> Unit)?) {

        suspend fun load() {
            val tag = "AvatarRepository"
            val res = HttpManager.getApi().getAvatarProfile(toUid
            )
            res.unwrapHttpResponse(
                {
                    response ->
                     call?.invoke(response)
                },
                {
                    error ->
                    Logger2.tag(tag).error(error)
                    // error.message can be null; toString() then sends the text "null" rather than
                    // failing.
                    AnalyticsTracker.logDevEventExtra("app_buginfo", "avatar_profile", mapOf(
                        PairFactory.create("error", error.message.toString())))
                }
            )
        }
    }

    class OuterTagReporter(private val id: String, private val repository: AvatarRepository2) {
        suspend fun report() {
            val res = HttpManager.getApi().reportAvatarOuterTag(
                AvatarOuterTagReportBody(id, 1)
            )
            res.unwrapHttpResponse(
                {
                  // The outer tags are fetched again only after a successful report; a failed
                  // report triggers no refresh.
                  repository.requestAvatarOuterTag()
                },
                {

                }
            )
        }
    }

    class RedPointReporter(private val body: AvatarRedDotReportBody) {
        suspend fun report() {
            val res = HttpManager.getApi().reportAvatarRedPoint(
                body
            )
            res.unwrapHttpResponse(
                {
                },
                {

                }
            )
        }
    }

    class OuterTagRequestHandler(private val repository: AvatarRepository2) : (AvatarOuterTag) -> Unit {
        override fun invoke(p1: AvatarOuterTag) {
            // emit suspends, so it runs in a launched coroutine and invoke can return before the
            // tag is delivered.
            launchCoroutine {
                repository.getOuterTagState().emit(p1)

            }
        }

    }

    object OuterTagRequestErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {

        }
    }

    /**
     * The response value p1 is not read; any success only sets the uploading state to true.
     */
    class AvatarGifUploadHandler(private val repository: AvatarRepository2) : (Any) -> Unit  {
        override fun invoke(p1: Any) {
            Logger2.log("uploadAvatarGifs success")
            launchCoroutine {
                repository.getUploadingState().emit(true)
            }
        }
    }
}

/**
 * The avatar entry (identity page, action 108 and the like) for a screen whose avatar isn't
 * ready: the screen is asked for the resource dialog, as downloadAndDesign does.
 */
fun AvatarRepository2.openAvatarEntry(action: Int, isMuse: Boolean = false, params: Map<String, String>? = null) =
    downloadAndDesign(action, isMuse, params)
