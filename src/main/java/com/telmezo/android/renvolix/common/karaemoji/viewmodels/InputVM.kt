/*
 * Backs a chat input panel. It collects emoji sets, avatar emotion state and the user's rich level
 * into LiveData, and sends chat text, GIFs and paid danmu gifts for the current room. Keyboard
 * data moves in two steps: getFrameAnimIds either reads the keyboard config from the server or
 * falls back to EmojiManager's local frame map. It posts that data to frameList and quickEmojis.
 * It then hands the quick map to updateSocialBigImageQuick, which may post quickEmojis again with
 * social big emoticons added or removed. For avatar emotions, getAvatarEmotions sets
 * isNeed2UpdateAvatarEmotions and _avatarEmotionBean, avatarEmotions2Save derives ids from that
 * bean, and saveAvatarEmotionsResult resets the flag after a save reports back.
 */
package com.telmezo.android.renvolix.common.karaemoji.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.app.AppStatesRepository
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionBean
import com.telmezo.android.renvolix.avatar.bean.AvatarEmotionsBean
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.widget.AvatarGifCreator
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.karaemoji.MvHolder
import com.telmezo.android.renvolix.common.karaemoji.data.KeyBoardGifBean
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.UserLevel
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

class InputVM(
    val roomRepository: LiveRoomRepository,
    val avatarRepository: AvatarRepository2,
    val appStatesRepository: AppStatesRepository,
    val inputRepository: MvHolder
) : ViewModelWithExceptionHandler() {

    val frameList by lazy { MutableLiveData<Map<String, PokeEmojiBean>>() }

    /**
     * Can be posted twice for one keyboard load: first by getFrameAnimIds, then by
     * updateSocialBigImageQuick, so observers should treat the later value as final.
     */
    val quickEmojis by lazy { MutableLiveData<Map<String, PokeEmojiBean>>() }

    val userRichLevel by lazy {
        MutableLiveData<UserLevel>()
    }

    var curDanmuGift: GiftResourcesItem? = null

    /**
     * Sent as the gift id by sendDanmuGift; it keeps the -1 default until the screen calls
     * setCurGiftId.
     */
    var curGiftId = -1L

    // The setter call forms that the input screen uses.
    @JvmName("curDanmuGiftFn") fun setCurDanmuGift(gift: GiftResourcesItem?) {
        curDanmuGift = gift
    }

    @JvmName("curGiftIdFn") fun setCurGiftId(giftId: Long) {
        curGiftId = giftId
    }

    /**
     * Used by sendDanmuGift as the receiver uid only when the room has no current mic user.
     */
    var ownerUid = ""

    var fromAnchorInvite : Boolean? = false

    /** true when some avatar emotion is missing or outdated; cleared after a successful save */
    var isNeed2UpdateAvatarEmotions:Boolean = false

    /** The text colour picked in the input's colour panel (a colour int); -999 = none. */
    private var styledColor = -999

    fun getStyledColor(): Int = styledColor

    fun setStyledColor(color: Int) {
        styledColor = color
    }
    /**
     * Written only by getAvatarEmotions; avatarEmotions2Save reads its list each time it is
     * accessed.
     */
    internal val _avatarEmotionBean = MutableLiveData<AvatarEmotionsBean?>()

    /** true: success false: failure */
    val saveAvatarEmotionsResult = avatarRepository.saveEmotionsResultFlow().map {
        // asLiveData collects the flow only while the LiveData has an active observer, so the flag
        // changes only then. A true result clears the flag and a false result sets it.
        isNeed2UpdateAvatarEmotions = !it
        it
    }.asLiveData()
    private val _isShowAvatarUpdateTip = MutableLiveData<Boolean>()
    private val _avatarConfig = MutableLiveData<AvatarJSONObject?>()
    val avatarConfig: LiveData<AvatarJSONObject?>
        get() = _avatarConfig


    val avatarEmotionBeanLiveData: LiveData<AvatarEmotionsBean?>
        get() = _avatarEmotionBean

    fun getAvatarEmotions() {
        Timber.tag("avatar_gif").d("InputVM getAvatarEmotions")
        launchCoroutineInIO {
            unwrapHttpResponse(avatarRepository.fetchEmotions(), { avatarEmotions ->
                val list = avatarEmotions.list
                // A null or empty list, like the error branch, clears the bean but leaves
                // isNeed2UpdateAvatarEmotions as it was.
                if (!list.isNullOrEmpty()) {
                    var needUpdate = false
                    for (emotion in list) {
                        val needUpdateEmotion = isEmotionNeedUpdate(emotion)
                        if (needUpdateEmotion) {
                            Timber.tag("avatar_gif")
                                .logDebug("needUpdate: emotion.privId:${emotion.privId}, isHas:${emotion.isHas}, isUpdate:${emotion.isUpdate}")
                        }
                        // needUpdate only ever goes from false to true. For emotions [up to date,
                        // missing, up to date] it becomes true at the second item and stays true.
                        if (needUpdateEmotion || needUpdate) {
                            needUpdate = true
                        }
                    }
                    isNeed2UpdateAvatarEmotions = needUpdate
                    _avatarEmotionBean.value = avatarEmotions
                } else {
                    _avatarEmotionBean.value = null
                }
            }, { errorThrowable ->
                Timber.tag("avatar_gif").logDebug("getAvatarEmotions error")
                _avatarEmotionBean.value = null
            })
        }
    }

    private val _avatarUpdateProgress = MutableLiveData(0)
    val avatarUpdateProgress: LiveData<Int>
        get() = _avatarUpdateProgress
    /**
     * The == comparisons treat null as "not set". An emotion with isHas = null and isUpdate = null
     * does not need an update; only isHas = false or isUpdate = true counts.
     */
    internal fun isEmotionNeedUpdate(emotion: AvatarEmotionBean) = emotion.isHas==false || emotion.isUpdate==true

    val avatarEmotions2Save: List<String>
        get() {
            // Rebuilt on every read, so it follows the latest fetched bean. A null bean or list
            // gives an empty list, and ids keep the list's order.
            return _avatarEmotionBean.value?.list?.run {
                val ids = mutableListOf<String>()
                for (emotion in this) {
                    if (isEmotionNeedUpdate(emotion)) {
                        ids.add(emotion.privId)
                    }
                }
                ids
            } ?: emptyList()
        }
    val avatarGifCreator: AvatarGifCreator? get() = appStatesRepository.avatarGifCreator

    fun getAvatarProfile() {
        avatarRepository.fetchProfile(true) { avatarProfile: AvatarProfile ->
            if (avatarProfile.myResource?.sdkConfig != null) {
                _avatarConfig.postValue(avatarProfile.myResource?.sdkConfig!!)
            } else {
                _avatarConfig.postValue(null)
            }
        }
    }

    /** type 0: frame animations; type 1: quick items, which may also contain mic big emoticons */
    private fun findEmojiMap(type:Int,list: List<KeyBoardGifBean>?): LinkedHashMap<String, PokeEmojiBean> {
        // quickList keeps the server's eid order, and the result keeps only eids that EmojiManager
        // knows locally. For eids [a, b, c], where the local map holds c and a, the result is {a,
        // c}.
        val quickList = mutableListOf<String>()
        var kbList: HashMap<String, PokeEmojiBean>? = null
        val requestBeans= LinkedHashMap<String,KeyBoardGifBean>()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                quickList.add(it.eid)
            }
            // With duplicate eids, associateBy keeps the last bean, so that bean's overdueTime is
            // the one applied.
            requestBeans.putAll(list.associateBy { it.eid })
            kbList = HashMap()
            val frameMap = EmojiManager.getFrameAnimMap (true).toMap()
            val pokeMapNew = frameMap.filterKeys { quickList.contains(it) }
            if(pokeMapNew.isNotEmpty())
                kbList.putAll(pokeMapNew)
            // For quick items, mic big emoticons are added after the frame animations, so they
            // replace frame entries that share a key.
            if(type == 1){
                val bigImageMap = EmojiManager.getMicBigEmoticons(true).toMap()
                val pokeMapNew = bigImageMap.filterKeys { quickList.contains(it) }
                if(pokeMapNew.isNotEmpty())
                    kbList.putAll(pokeMapNew)
            }
        }
        // The label is the list size, or the text "null" when the server sent no list.
        if ((kbList == null || kbList.isEmpty()) && type ==0) {
            AppLog.logLabelEvent("emoji_frame", list?.size.toString())
        }

        val tempMap = LinkedHashMap<String, PokeEmojiBean>()
        if (kbList != null && !kbList.isEmpty()) {
            // Sets overdueTime on the bean objects taken from EmojiManager's maps. A missing or
            // null server value becomes -1.
            kbList.forEach {
                it.value.overdueTime = requestBeans[it.key]?.overdueTime ?: -1L
            }
            quickList.forEach {
                if (kbList.containsKey(it)) {
                    tempMap[it] = kbList[it]!!
                }
            }
        }
        return tempMap
    }

    fun getFrameAnimIds(refer: String) {
        val frameApi = ClientConfigManager.xConfig.inputFrameApi
        // Unless the config selects the keyboard API (value 1), the full local frame map is used
        // for both the frame list and the quick list, and no request is made.
        if(frameApi != 1){
            val map = EmojiManager.getFrameAnimMap(true)
            frameList.postValue(map)
            val params = HashMap<String,String>()
            params["value"] = map.keys.toString()
            AppLog.logEvent("input_frame","request-no",params)
            quickEmojis.postValue(map)
            updateSocialBigImageQuick(refer, map.toMutableMap())
            return
        }

        // Only the live room sends a scene id; every other refer requests with an empty one.
        val sceneId = when (refer) {
            "live_room" -> "lounge"
            else -> ""
        }
        val disposable: Disposable = HttpManager.api.getInputKeyboard1(sceneId)
            .subscribeOn(Schedulers.io())
            .unwrapData()
            .subscribe({ result ->
                val pokeMapNew = findEmojiMap(0,result.items)
                frameList.postValue(pokeMapNew)
                val params = HashMap<String,String>()
                params["value"] = pokeMapNew.keys.toString()
                AppLog.logEvent("input_frame","request-ok",params)
                // Quick items go through type 1, so they can also include mic big emoticons, while
                // result.items only match frame animations.
                val quickMapNew = findEmojiMap(1,result.quickItems)
                quickEmojis.postValue(quickMapNew)
                updateSocialBigImageQuick(refer, quickMapNew.toMutableMap())
            }, {
                AppLog.logLabelEvent("emoji_frame", "http error")
                val map = EmojiManager.getFrameAnimMap(true)
                frameList.postValue(map)
                val params = HashMap<String,String>()
                params["value"] = map.keys.toString()
                AppLog.logEvent("input_frame","request-error",params)
                quickEmojis.postValue(map)
                updateSocialBigImageQuick(refer, map.toMutableMap())
            })
        // Kept so that onCleared can dispose of the request if the ViewModel goes away before it
        // returns.
        disposables.add(disposable)
    }

    var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    var micBigEmoticons = MutableLiveData<Map<String, PokeEmojiBean>>()

    var bigImages = MutableLiveData<Map<String, PokeEmojiBean>>()

    fun getMicBidEmoticons() {
        val map = EmojiManager.getMicBigEmoticons(true)
        micBigEmoticons.postValue(map.toMap())
    }

    val currentMicUser: Current?
        get() = roomRepository.getCurrentMicUser()

    fun getOwnerUidByRefer(refer: String): String {
        return when (refer) {
            "live_room" -> roomRepository.getOwnerUid()
            else -> LiveRoomApi.getAnchorUid()
        }
    }

    fun getRoomIdByRefer(refer: String): String {
        return when (refer) {
            "live_room" -> roomRepository.getRoomId()
            else -> LiveRoomApi.getRoomId()
        }
    }

    val roomLevel: RoomLevel?
        get() = roomRepository.getRoomLevel()

    /**
     * Posts only for the live room; for any other refer, bigImages keeps its previous value.
     */
    fun getSocialBidEmoticons(refer: String) {
        if (refer == "live_room") {
            bigImages.postValue(EmojiManager.getSocialBigEmoticons(true))
        }
    }

    val isShowAvatarUpdateTip: LiveData<Boolean>
        get() = _isShowAvatarUpdateTip

    fun sendAvatarGifMessage(gifId: String) {
        roomRepository.sendGif(gifId)
    }

    /** Maps the entry point to the source parameter of the gift request. */
    private fun getParamByRefer(refer: String): String {
        return when (refer) {
            "interactive_game" -> "gamex"
            "live_room" -> "lounge"
            "live_audio", "live_video" -> "live"
            else -> "music_video"
        }
    }

    /**
     * @ param refer live_room,  live_video,  live_audio,  interactive_game,  play_back
     * */
    fun sendDanmuGift(msg: String, refer: String) {
        // Maps refer to the gift source. For example, "live_video" gives "live", and "play_back",
        // or any unknown refer, gives "music_video".
        val param = getParamByRefer(refer)
        var channelId: String? = null
        var publicId: Long? = null
        // channelId and publicId are only filled for the live room and live video/audio; other
        // sources send them as null.
        if (refer == "live_room") {
            channelId = roomRepository.getRoomId()
            publicId = roomRepository.getRoomNid()
        } else if (refer == "live_video" || refer == "live_audio") {
            channelId = LiveRoomApi.getRoomId()
            publicId = LiveRoomApi.getLastActionTime()
        }
        val current = currentMicUser
        // The gift goes to the user currently on the mic. It falls back to ownerUid, which stays
        // "" if the screen never set it.
        val anchorUid = current?.user?.uid ?: ownerUid
        // A new random id is made on each call, so two sends of the same message make two separate
        // requests.
        val requestId = UUID.randomUUID().toString()
        val request = SendPaidGiftRequest(
            requestId, curGiftId, 1, anchorUid, param, channelId, publicId,
            content = msg
        )
        GiftManager.getInstance().sendPaidGift(true, request, refer, null, {  }, {
            Timber.tag("InputVM").logDebug("弹幕礼物发送成功------$request")
        })
    }

    fun sendGIFMessage(gifId: String) {
        roomRepository.sendGif(gifId)
    }

    fun sendTextMessage(msg: String) {
        roomRepository.sendChatMessage(msg)
    }

    fun setAvatarUpdateProgress(progress: Int) {
        // postValue can be called from any thread; if several posts come before the main thread
        // runs, only the last value is delivered.
        _avatarUpdateProgress.postValue(progress)
    }

    fun setIsShowAvatarUpdateTip(isShow: Boolean) {
        // Uses setValue, which LiveData only allows on the main thread.
        _isShowAvatarUpdateTip.value = isShow
    }

    @SuppressLint("CheckResult")
    fun loadUserRichLevel() {
        HttpManager.api
            .getUserLevel("rich")
            .subscribeOn(Schedulers.io())
            .unwrapData()
            .subscribe({
                // Only the current level is kept, and errors are ignored, so userRichLevel keeps
                // its last value.
                userRichLevel.postValue(it.currentLevel)
            }, {

            })
    }


    fun setSaveAvatarFail() {
        launchCoroutine {
            avatarRepository.resetUploadingState()
        }
    }

    fun updateSocialBigImage(refer: String) {
        // The big-image button shows only in the live room when the room repository reports the
        // feature as enabled.
        bigImageBtnShow.postValue(refer == "live_room" && roomRepository.isSocialBigImageEnabled())
    }

    /**
     * Does nothing when there are no social big emoticons or when curV is null or empty, so the
     * earlier quickEmojis value stays. It checks only the first big-emoticon key to decide whether
     * the set is already in curV.
     */
    fun updateSocialBigImageQuick(refer: String, curV: MutableMap<String, PokeEmojiBean>?) {
        val bigEmoticons = EmojiManager.getSocialBigEmoticons(true)
        val isShowSocialImage = refer == "live_room" && roomRepository.isSocialBigImageEnabled()
        if (bigEmoticons.isNotEmpty()) {
            curV?.let {
                if (it.isNotEmpty()) {
                    val any = it.keys.find { it == bigEmoticons.keys.first() }
                    if (any != null) {
                        // When the set is already present but not allowed, all its keys are
                        // removed. For example, curV {a, s1} with big emoticons {s1, s2} outside
                        // the live room posts {a}.
                        if (!isShowSocialImage) {
                            bigEmoticons.keys.forEach { key ->
                                it.remove(key)
                            }
                        }
                        quickEmojis.postValue(it)
                    } else {
                        // When the set is absent and allowed, it goes in front of the current
                        // items. For example, curV {a, b} in an enabled live room posts {s1, s2,
                        // a, b}.
                        val tempMap = LinkedHashMap<String, PokeEmojiBean>()
                        if (isShowSocialImage)
                            tempMap.putAll(bigEmoticons)
                        tempMap.putAll(it)
                        quickEmojis.postValue(tempMap)
                    }
                }
            }
        }
    }


    var bigImageBtnShow = MutableLiveData<Boolean>()

    var repliedComment: Comment? = null


}
