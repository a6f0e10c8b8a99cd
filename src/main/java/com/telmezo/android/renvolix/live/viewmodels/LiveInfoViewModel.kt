/*
 * Holds the state of the live-room setup and info screen: live type, role, cover, share channel
 * and UI toggles are exposed as LiveData or a StateFlow for fragments to observe and set. The
 * creator's last creation form is fetched from the server and cached per live type in default
 * prefs; the cache is read back when the request fails. One-time guide hints are gated by boolean
 * prefs flags. Avatar mode is emitted only after the avatar profile is confirmed loaded, and
 * onCleared tears down the dialog, handler and disposables this object holds.
 */
package com.telmezo.android.renvolix.live.viewmodels

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import java.util.HashMap

class LiveInfoViewModel(
    val repository: LiveRepository,
    val avatarRepository: AvatarRepository2
) : ViewModelWithExceptionHandler() {

    /**
     * Kept so onCleared can dismiss it if it is still showing.
     */
    private var dissolveDialog: AlertDialog? = null

    /**
     * Set once isLiveSignAnchor has filled needAudit from the cached video form, so non-creators
     * read prefs and parse JSON at most once.
     */
    private var hasConfigNeedAudit = false
    var needAudit = false

    var roomId: String? = null

    /**
     * Released in onCleared through disposeIfActive.
     */
    private val disposables = CompositeDisposable()
    /**
     * Bound to the main looper; onCleared removes every pending callback by passing a null token.
     */
    val mHandler = Handler(Looper.getMainLooper())

    val editData = MutableLiveData<LiveCreate>()
    val exitData = MutableLiveData<LiveCreate>()

    var mCharacterHelper: CharacterHelper? = null

    /**
     * Receives either the server form or the cached form, and is posted null when there is no
     * cache or it fails to parse.
     */
    private val _historyCreateData = MutableLiveData<LiveCreate>()
    val historyCreateData: LiveData<LiveCreate>
        get() = _historyCreateData

    /**
     * 0 means audio and 1 means video, per isAudioLive and isVideoLive; while unset, both checks
     * return false and the cache helpers use the video key.
     */
    val liveType = MutableLiveData<Int>()
    /**
     * Starts as creator; guide hints and form history are only handled for creators.
     */
    val roleType = MutableLiveData(ROLE_TYPE_CREATOR)
    val coverPath = MutableLiveData<String?>()

    /**
     * Integer channel code; setDefaultShareChannelIcon maps 1, 2 and 4 to icons and any other
     * value to the default platform icon.
     */
    val shareChannel = MutableLiveData(0)
    val autoPush = MutableLiveData(true)
    val clickMirrorImage = MutableLiveData(false)
    // 摄像头是否反转过
    val clickCameraReverse = MutableLiveData(false)
    // 标题引导提示
    val showTitleGuideHint = MutableLiveData(false)
    // 描述引导提示
    val showDescGuideHint = MutableLiveData(false)
    val avatarLiveStarDownload = MutableLiveData(false)
    // video live beauty assets load finish
    val videoBeautyReady = MutableLiveData(false)

    // 公开范围
    val publicRange = MutableLiveData(0)

    // 允许创建直播，解散旧直播的弹窗确认后为true，取消后为false
    val allowCreateLive = MutableLiveData(false)

    val enableHighlight = MutableLiveData<Boolean>()

    /**
     * Starts as null so collectors can tell "not decided yet" from false; as a StateFlow, emitting
     * the current value again does not notify collectors.
     */
    private val _showAvatarMode = MutableStateFlow<Boolean?>(null)
    val showAvatarMode: StateFlow<Boolean?> = _showAvatarMode

    fun isAudioLive(): Boolean {
        return liveType.value == 0
    }

    fun isVideoLive(): Boolean {
        return liveType.value == 1
    }

    fun isCreator(): Boolean {
        return roleType.value == ROLE_TYPE_CREATOR
    }
    fun isAnchorEdit(): Boolean {
        return roleType.value == ROLE_TYPE_ANCHOR_EDIT
    }
    fun isAudience(): Boolean {
        return roleType.value == ROLE_TYPE_AUDIENCE
    }

    // Property forms of the role checks, for the fragments that read them so.
    @get:JvmName("isCreatorValue")
    val isCreator: Boolean
        get() = isCreator()

    /**
     * The JvmName avoids a JVM signature clash: a Boolean property named isAudience would
     * otherwise get a getter called isAudience(), the same as the function above.
     */
    @get:JvmName("isAudienceValue")
    val isAudience: Boolean
        get() = isAudience()

    companion object {
        const val ROLE_TYPE_CREATOR = 0
        const val ROLE_TYPE_ANCHOR_EDIT = 1
        const val ROLE_TYPE_AUDIENCE = 2

        /**
         * 直播间标题引导key
         */
        private const val KEY_LIVE_TITLE_GUIDE_HINT = "live_title_guide_hint"

        /**
         * 直播间描述引导key
         */
        private const val KEY_LIVE_DESC_GUIDE_HINT = "live_description_guide_hint"

        // 设置左侧图标，id 不大于 0 时清除图标
        fun TextView.setStartDrawable(@DrawableRes id: Int, size: Int? = null, @Dimension(unit = Dimension.DP) drawablePadding: Int = 2) {
            val context = App.getContext2()
            // Bounds must be set by hand because setCompoundDrawables uses the drawable's existing
            // bounds; a given size makes the icon a size-by-size square in pixels.
            val drawable = if (id > 0) ContextCompat.getDrawable(context, id)?.also {
                if (size == null) it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) else it.setBounds(0, 0, size, size)
            }.also {
                // This second also runs on the nullable result, so the padding is applied whenever
                // id is positive, even if getDrawable returns null.
                compoundDrawablePadding = DisplayUtils.dpIntToPxWithContext(context, drawablePadding).toInt()
            } else null
            setCompoundDrawables(drawable, null, null, null)
        }

        // Non-extension form that uses the default intrinsic size and 2 dp padding.
        fun setStartDrawable(view: TextView, @DrawableRes id: Int) = view.setStartDrawable(id)

        // Unlike setStartDrawable there is no id check; padding is always applied, and the start
        // and end drawables are cleared.
        fun TextView.setTopDrawable(@DrawableRes id: Int, size: Int? = null, @Dimension(unit = Dimension.DP) padding: Int = 2) {
            val context = App.getContext2()
            val drawable = ContextCompat.getDrawable(context, id)?.also {
                if (size == null) it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) else it.setBounds(0, 0, size, size)
            }
            compoundDrawablePadding = DisplayUtils.dpIntToPxWithContext(context, padding).toInt()
            setCompoundDrawables(null, drawable, null, null)
        }
    }

    private fun showDissolveOldLiveDialog(ac: Activity) {
        // Showing a dialog on a finishing or destroyed activity fails with a window token error,
        // so the dialog is skipped.
        if (ac.isFinishing || ac.isDestroyed) {
            return
        }
        val dialog = AlertDialog.Builder(ac, R.style.LobbyDefaultAlertDialogStyle)
            .setCancelable(false)
            .setMessage(App.getContext2().getString(R.string.message_dissolve_old_live))
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                // 确认后再createLive
                if (ac.isFinishing || ac.isDestroyed) {
                    return@setPositiveButton
                }
                // Since the dialog is not cancelable, only these two buttons decide
                // allowCreateLive: confirm posts true and cancel posts false.
                allowCreateLive.postValue(true)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                if (ac.isFinishing || ac.isDestroyed) {
                    return@setNegativeButton
                }
                allowCreateLive.postValue(false)
            }
            .create()
        dissolveDialog = dialog
        dissolveDialog?.show()
    }

    fun checkShowGuideHint() {
        // At most one hint is raised per call, and the title hint wins; the description hint
        // appears only after the title hint has been saved as seen.
        if (!isCreator()) return
        if (validShowLiveTitleGuideHint()) {
            showTitleGuideHint.value = true
        } else if (validShowLiveDescGuideHint()) {
            showDescGuideHint.value = true
        }
    }

    fun validShowLiveTitleGuideHint(): Boolean {
        // Returns true until saveShowLiveTitleGuideHint stores the flag; after that it stays false
        // across app restarts.
        return !StoragePrefs.getDefaultPrefs().getBoolean(KEY_LIVE_TITLE_GUIDE_HINT, false)
    }

    fun saveShowLiveTitleGuideHint() {
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean(KEY_LIVE_TITLE_GUIDE_HINT, true)
        }
    }

    fun validShowLiveDescGuideHint(): Boolean {
        return !StoragePrefs.getDefaultPrefs().getBoolean(
            KEY_LIVE_DESC_GUIDE_HINT,
            false
        )
    }

    fun saveShowLiveDescGuideHint() {
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean(KEY_LIVE_DESC_GUIDE_HINT, true)
        }
    }

    suspend fun emitShowAvatarMode(open: Boolean) {
        _showAvatarMode.emit(open)
    }

    // 缓存上次创建直播的信息，音频直播与视频直播分开保存
    private fun saveHistoryCreateInfo(liveCreate: LiveCreate) {
        // isAudioLive is read when the coroutine runs, so the cache key follows liveType at that
        // moment, not when the call was made.
        viewModelScope.launch(Dispatchers.IO) {
            if (isAudioLive()) {
                val json = GsonUtils.createGson().toJson(liveCreate)
                StoragePrefs.getDefaultPrefs().edit {
                    putString("live_audio_create_history_info", json)
                }
            } else {
                val json = GsonUtils.createGson().toJson(liveCreate)
                StoragePrefs.getDefaultPrefs().edit {
                    putString("live_video_create_history_info", json)
                }
            }
        }
    }

    // 音频直播与视频直播分别读取各自缓存的创建信息
    fun getHistoryCreateInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing key yields the "" default, which counts as no cache.
            val json = if (isAudioLive()) {
                StoragePrefs.getDefaultPrefs().getString("live_audio_create_history_info", "")
            } else {
                StoragePrefs.getDefaultPrefs().getString("live_video_create_history_info", "")
            }
            if (json.isNullOrEmpty()) {
                _historyCreateData.postValue(null)
            } else {
                // Malformed cached JSON is caught here and posts null instead of crashing the IO
                // coroutine.
                runCatching {
                    val liveCreate = GsonUtils.createGson().fromJson(json, LiveCreate::class.java)
                    _historyCreateData.postValue(liveCreate)
                }.onFailure {
                    _historyCreateData.postValue(null)
                }
            }
        }
    }

    /**
     * 获取上次申请的表单信息
     */
    fun getLiveCreateHistory(activity: Activity, avatarOrigin: Int? = 0) {
        // The loading dialog shown next is dismissed on the success, server-error and exception
        // paths.
        if (!isCreator()) return
        LoadingDialog.showSafely(activity)
        // Runs when the request throws: it toasts a failure message and then falls back to the
        // local cache.
        launchInCoroutine(onError = {
            LoadingDialog.dismissDialog()
            toastResourceDefault(App.getContext2(), R.string.message_create_info_exception)
            // 网络请求失败时读本地缓存
            getHistoryCreateInfo()
        }) {
            // An unset live type is sent as 0, the audio style.
            val roomStyle = liveType.value ?: 0
            val res = repository.getLiveCreateHistory(roomStyle, avatarOrigin)
            // On success the form is posted and also cached for later fallback; a server error
            // falls back to the cache silently, without the toast used for exceptions.
            unwrapHttpResponse(res, onSuccess = {
                _historyCreateData.postValue(it)
                LoadingDialog.dismissDialog()
                saveHistoryCreateInfo(it)
            }, onError = {
                LoadingDialog.dismissDialog()
                // 请求错误时读本地缓存
                getHistoryCreateInfo()
            })
        }
    }

    fun switchAvatar(open: Boolean) {
        launchCoroutineInIO {
            if (open) {
                // Logs that a load is being shown when avatar resources are not ready yet.
                if (!AvatarManager.isResourceLoaded()) {
                    AppLog.logEvent("avatar", "avatar_load_show", hashMapOf("is_owner" to "1"))
                }
                if (avatarRepository.getProfileStateFlow().value == null) {
                    avatarRepository.loadProfile(true)
                }
                // 打开时必须检查profile是否已加载
                if (!avatarRepository.isProfileLoaded()) {
                    emitShowAvatarMode(false)
                    // is_owner is "0" for audience and "1" for creator and anchor-edit roles.
                    avatarRepository.downloadAndDesign(109, false, mapOf("is_owner" to if (isAudience()) "0" else "1"))
                    return@launchCoroutineInIO
                }
            }
            emitShowAvatarMode(open)
        }
    }

    fun toggleClickAutoPush() {
        // A null value counts as true, so the first toggle from null yields false.
        val currentPush = autoPush.value ?: true
        autoPush.value = !currentPush
    }

    fun isLiveSignAnchor(): Boolean {
        // Creators get needAudit as set on this object, without consulting the cache.
        if (isCreator()) return needAudit
        if (!hasConfigNeedAudit) {
            val historyCreateInfo = StoragePrefs.getDefaultPrefs().getString("live_video_create_history_info", "")
            // The video key is read whatever liveType is; Gson returns null for an empty string,
            // so a missing cache gives needAudit false.
            val history = GsonUtils.createGson().fromJson(historyCreateInfo, LiveCreate::class.java)
            hasConfigNeedAudit = true
            needAudit = history?.needAudit ?: false
        }
        return needAudit
    }

    override fun onCleared() {
        super.onCleared()
        // Dismissing here keeps the dialog window from outliving the screen.
        if (dissolveDialog?.isShowing == true) dissolveDialog?.dismiss()
        mHandler.removeCallbacksAndMessages(null)
        disposeIfActive(disposables)
    }

    // 用于日志记录
    fun sendAppLog(event: String, label: String, extra: HashMap<String, String>?) {
        val extMap = HashMap<String, String>()
        extMap["owner_id"] = AccountManager.getCurrentUidOrFallback()
        // is_room is "0" for the creator and "1" for the other roles; entries from extra are added
        // afterwards, so they overwrite owner_id or is_room if the keys repeat.
        extMap["is_room"] = if (isCreator()) "0" else "1"
        if (!extra.isNullOrEmpty()) {
            extMap.putAll(extra)
        }
        AppLog.logEvent(event, label, extMap)
    }

    fun setDefaultShareChannelIcon(view: TextView, shareChannel: Int) {
        // Hidden views are left unchanged.
        if (view.isVisible()) {
            // Branded share icons are scaled to 24 dp, while the default icon keeps its intrinsic
            // size.
            val iconSize = DisplayUtils.dpIntToPxWithContext(App.getContext2(), 24).toInt()
            when (shareChannel) {
                1 -> view.setStartDrawable(id = com.telmezo.android.renvolix.uikit.R.drawable.icon_share_qq, size = iconSize)
                2 -> view.setStartDrawable(id = com.telmezo.android.renvolix.uikit.R.drawable.icon_share_wechat, size = iconSize)
                4 -> view.setStartDrawable(id = com.telmezo.android.renvolix.uikit.R.drawable.icon_share_moments, size = iconSize)
                else -> view.setStartDrawable(id = com.telmezo.android.renvolix.uikit.R.drawable.share_text_default_platform)
            }
        }
    }
}
