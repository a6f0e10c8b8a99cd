/*
 * Backs a KTV home screen. It opens family screens and live rooms from a Context, and it fetches
 * family-square, match-entrance and avatar gift-mall status data. Results reach the screen through
 * LiveData and a StateFlow that the screen observes. Network calls run inside launchInCoroutine,
 * and each HTTP result is unwrapped into a success branch and an exception branch that each
 * publish a value. The screen sets or posts tab-reselect, page-position and fragment-hide signals
 * through plain MutableLiveData. A preference key guards the avatar bundle preload, so a
 * successful preload is not repeated.
 */
package com.telmezo.android.renvolix.section.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarGiftMallEnterStatusBean
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.family.data.bean.FamilySquareResponse
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.ui.FamilyCreateActivity
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.family.ui.FamilyListActivity
import com.telmezo.android.renvolix.family.ui.FamilySearchActivity
import com.telmezo.android.renvolix.family.ui.FamilySquareRankActivity
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.data.RoomMatchEntranceResponse
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import familyaction.FamilyAction

class KtvHomeViewModel(
    private val familyRepository: FamilyRepository2,
    private val liveRepository: LiveRepository,
    private val avatarRepository: AvatarRepository2
) : ViewModelWithExceptionHandler() {

    var pushJumpTag: String? = null
    var refer: String? = null

    val extra by lazy { HashMap<String, String>() }

    /**
     * The Pair's second element echoes the refresh flag given to loadFamilySquare, so observers
     * can tell a refresh from a further load. The first element is null when the fetch failed.
     */
    val familySquareLiveData: MutableLiveData<Pair<FamilySquareResponse?, Boolean>> by lazy { MutableLiveData() }

    val familyActionState: LiveData<FamilyAction> by lazy { familyRepository.getActions().asLiveData() }

    fun gotoFamily(ctx: Context, family: FamilyUserItem) {
        // If the family or its id is null, no screen opens.
        family.family?.familyId?.toLong()?.let {
            FamilyHomeActivity.launch(ctx, it, "ktv_room")
        }
    }

    fun searchFamily(ctx: Context) {
        FamilySearchActivity.start(ctx)
    }

    fun gotoFamilyRank(ctx: Context) {
        FamilySquareRankActivity.start(ctx)
    }

    fun gotoFriendFamilyMore(ctx: Context) {
        // Without a logged-in user this returns without navigating. This method and
        // gotoJoinedFamilyMore differ only in the list-type argument: 2 here, 1 there.
        val uid = AccountManager.currentUser?.uid ?: return
        FamilyListActivity.start(ctx, 2, uid, "square")
    }

    fun gotoJoinedFamilyMore(ctx: Context) {
        val uid = AccountManager.currentUser?.uid ?: return
        FamilyListActivity.start(ctx, 1, uid, "square")
    }

    fun createFamily(ctx: Context) {
        FamilyCreateActivity.start(ctx, refer = "family_plaza")
    }

    fun loadFamilySquare(refresh: Boolean) {
        // onError only shows a toast. The onException branch below instead posts a null response
        // with the refresh flag, so observers still learn that the load ended.
        launchInCoroutine(
            onError = {
                ToastUtils.toastResourceDefault(
                    App.appContext,
                    R.string.family_inner_create_failed
                )
            }
        ) {
            // postValue can be called from any thread, so this works whichever dispatcher runs the
            // block.
            familyRepository.fetchFams().unwrapHttpResponse<FamilySquareResponse>(
                onSuccess = {
                    familySquareLiveData.postValue(it to refresh)
                },
                onException = {
                    familySquareLiveData.postValue(null to refresh)
                }
            )
        }
    }

    fun joinRoom(ctx: Context, family: FamilyUserItem) {
        val openUrl = family.openUrl
        // Unlike gotoFamily, this still enters the room when familyId is null, passing the null
        // through.
        LiveRoomActivity.enterRoom(
            ctx,
            visitSource = family.visitSource,
            roomType = 2,
            familyId = family.family?.familyId,
            openUrl = openUrl
        )
    }

    val ktvHomePagePositionEvent = MutableLiveData<String>()

    /**
     * The first call creates reselectLiveData through its lazy delegate.
     */
    fun reselect(tab: String) {
        reselectLiveData.postValue(tab)
    }

    val reselectLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    /** Preloads the avatar bundle for the KTV home, remembered so it runs only once */
    fun preloadAvatarBundle() {
        // The contains check comes first, so preloadBundle is not called again once the key is
        // stored. If preloadBundle returns false, nothing is written and the next call tries
        // again.
        if (!StoragePrefs.defaultPrefs.contains("preload_avatar_ktv_home") &&
            AvatarManager.instance.preloadBundle("ktv_home")
        ) {
            StoragePrefs.defaultPrefs.edit()
                .putString("preload_avatar_ktv_home", "ktv_home")
                .apply()
        }
    }

    /**
     * The initial null means no status has arrived yet. A fetched status becomes a Pair of a tag
     * icon and a point flag.
     */
    private val _avatarEnterTagState = MutableStateFlow<Pair<ImageInfo?, Boolean?>?>(null)
    val avatarEnterTagState: StateFlow<Pair<ImageInfo?, Boolean?>?> = _avatarEnterTagState.asStateFlow()

    val liveFgHide = MutableLiveData<Boolean>()

    /**
     * Whether show match room entrance
     */
    val matchRoomEntranceData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Get match room entrance
     */
    fun getLoungeRoomMatchEntrance() {
        // When loungeFeedCfg is 2, no request is made and matchRoomEntranceData keeps whatever
        // value it already had, if any.
        if (ClientConfigManager.xConfig.loungeFeedCfg == 2) {
            return
        }
        launchInCoroutine {
            val response = liveRepository.getLoungeRoomMatchEntrance()
            // displayEntrance decides visibility on success, and any exception hides the entrance
            // by setting false.
            response.unwrapHttpResponse<RoomMatchEntranceResponse>(
                onSuccess = { entrance ->
                    matchRoomEntranceData.value = entrance.displayEntrance
                },
                onException = {
                    matchRoomEntranceData.value = false
                }
            )
        }
    }

    fun requestAvatarHomeEnterStatus() {
        launchInCoroutine {
            avatarRepository.fetchGiftMallEnterStatus()
                .unwrapHttpResponse<AvatarGiftMallEnterStatusBean>(
                    onSuccess = {
                        var bubble: ImageInfo? = null
                        var hasPoint: Boolean? = null
                        it.list?.forEach { item ->
                            if (bubble == null) {
                                bubble = item.tagIcon
                            }
                            if (hasPoint == null) {
                                hasPoint = item.newRightPoint
                            }
                        }
                        launchCoroutineDefault {
                            _avatarEnterTagState.emit(Pair(bubble, hasPoint))
                        }
                    },
                    onException = {}
                )
        }
    }
}
