/*
 * Turns a RoomUser into the state a KTV user detail card shows: the panel text, the card
 * background and an optional presenter action button. Each generate call computes an immutable
 * state object and emits it through launchInCoroutine into one of two private MutableStateFlow
 * fields, so only the latest state per flow is kept. The button builder reads the viewer's role
 * through room and login checks defined elsewhere in the class. A null levelDetail makes every
 * role comparison false, which hides the button.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailPanelUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.sqrt

class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {

    /**
     * Starts at type 0, the plain background, until generateUserCardBg emits a computed state.
     */
    private val _userCardBgState: MutableStateFlow<BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState> =
        MutableStateFlow(UserRoomDetailCardBgUiState(0))
    private var roomUser: RoomUser? = null
    private lateinit var extra: HashMap<String, String>
    /**
     * Stays null until generateUiFromRoomUser receives a non-null user.
     */
    private val _panelUiState: MutableStateFlow<BaseUserRoomDetailFragment.UserRoomDetailPanelUiState?> =
        MutableStateFlow(null)

    /**
     * Returns null whenever canShow ends false. Otherwise the item carries textId, iconId, the
     * fixed value 2 and the chosen actionType.
     */
    private fun generatePresenterButtonData(user: RoomUser): UserRoomDetailButtonAdapter.ButtonItem? {
        var canShow = true
        var textId: Int = 2131889637
        var iconId: Int = 2131233100
        var actionType = 0
        if (getRoomType() == 1) {
            when {
                // A viewer who is not the owner gets action 8 only for a listener (role 0) who is
                // not singing, and only if the login user is an admin.
                !mineIsOwner() -> if (user.levelDetail?.role == 0 &&
                    user.levelDetail?.isSinger() == false
                ) {
                    //听众&&不在唱歌,管理员
                    if (checkLoginUserIsAdmin()) {
                        canShow = true
                    } else canShow = false
                    actionType = 8
                } else {
                    canShow = false
                }

                // For the owner, the text toggles between removing and setting a presenter. Both
                // cases share one icon and action 7.
                checkCurrentUserIsPresenter() -> {
                    textId = R.string.ktv_remove_presenter
                    iconId = R.drawable.pk_user_room_detail_remove_presenter
                    actionType = 7
                }

                else -> {
                    textId = R.string.ktv_set_presenter
                    iconId = R.drawable.pk_user_room_detail_remove_presenter
                    actionType = 7
                }
            }
        } else {
            // In other room types, a non-singing listener gets action 9 when the viewer is the
            // owner or an admin.
            if (user.levelDetail?.role == 0 &&
                user.levelDetail?.isSinger() == false
            ) {
                //听众&&不在唱歌,房主或管理员
                if (mineIsOwner() || checkLoginUserIsAdmin()) {
                    canShow = true
                } else canShow = false
                actionType = 9
            } else if (user.levelDetail?.role == 1 ||
                user.levelDetail?.role == 2 ||
                user.levelDetail?.isSinger() == true
            ) {
                // For role 1, role 2 or a singer, only a presenter or the owner sees the button.
                // It stays hidden if the target is the viewer or is no longer in the room.
                if (!checkLoginUserIsPresenter() && !mineIsOwner()) {
                    canShow = false
                } else {
                    if (checkCurrentUserIsLoginUser() ||
                        !checkUserInRoom()
                    ) {
                        canShow = false
                    } else {
                        textId = if (checkCurrentUserIsPresenter()) 2131889648 else 2131889624
                        iconId = R.drawable.pk_user_room_detail_remove_presenter
                        actionType = 10
                    }
                }
            } else {
                // Any other role, including a missing levelDetail, hides the button.
                canShow = false
            }
        }
        return if (canShow) {
            UserRoomDetailButtonAdapter.ButtonItem(textId, iconId, 2, actionType)
        } else {
            null
        }
    }

    /**
     * A null user emits nothing, so the panel keeps its previous state. A missing displayId
     * renders as "ID:0", and missing counts default to 0.
     */
    internal fun generateUiFromRoomUser(user: RoomUser?) {
        user?.let {
            val uiState = UserRoomDetailPanelUiState(
                user = user.user,
                isUserLogin = AccountManager.isDifferentUid(user.user?.uid),
                displayId = "ID:" + (user.user?.displayId ?: 0L),
                constellation = AccountManager
                    .getConstellationName(App.context, user.user?.constellation ?: 0),
                tags = user.user?.tags,
                following = user.extra?.followingCount ?: 0,
                fans = user.extra?.followerCount ?: 0,
                gifts = getFormatGiftCount(user.extra?.gold ?: 0),
                signature = user.user?.signature,
                isJubao = user.user?.proType == 2,
                closeRelation = user.closeRelation,
                relation = user.relation
            )
            launchInCoroutine { _panelUiState.emit(uiState) }
        }
    }

    /**
     * With statuses [1,0,1,1]: not all are obtained, so type 1 is chosen only if there is no
     * complete-card image, with grid 2 and indices [0,2,3]. With all 1s, type 1 wins even over an
     * image. An empty list yields type 2 with an image, else type 0.
     */
    internal fun generateUserCardBg(user: RoomUser) {
        val completeCardsStatus = user.completeCardsStatus

        val xMasCardsStatus = user.xMasCardsStatus
        val isExistCard = xMasCardsStatus.isNotEmpty()
        // The isExistCard check stops an empty list from counting as all obtained.
        val isAllCardObtained = !xMasCardsStatus.any { it == 0 } && isExistCard

        val uiStateValue = when {
            isAllCardObtained || (isExistCard && completeCardsStatus?.image == null) -> {
                // The square root is truncated, so a size of 5 gives a grid of 2.
                val gridCount = sqrt(xMasCardsStatus.size.toDouble())
                // Holds the positions whose status equals 1.
                val heightList = mutableListOf<Int>()
                xMasCardsStatus.forEachIndexed { index, i ->
                    if (i == 1) {
                        heightList.add(index)
                    }
                }
                UserRoomDetailCardBgUiState(
                    1,
                    CarriageResourceManager.getInstanceLazy()
                        .getResourceUrl("user_card_carriage_bg"),
                    dimension = gridCount.toInt() to heightList
                )
            }

            completeCardsStatus?.image != null -> {
                UserRoomDetailCardBgUiState(2, completeCardsStatus.image)
            }

            else -> {
                UserRoomDetailCardBgUiState(0)
            }
        }

        launchInCoroutine { _userCardBgState.emit(uiStateValue) }
    }

    /**
     * Examples: 12345 gives "1.23" in Song_Times1, 123456 gives "12.3", 1234567 gives 123, and
     * 150000000 gives "1.50" in Song_Times2. Counts below 10000, including negatives, print as
     * plain integers. The inner format uses the default locale's decimal separator.
     */
    private fun getFormatGiftCount(giftCount: Int): String {
        val formatGiftCount = when (giftCount) {
            in 10000 until 100000 -> {
                String.format(
                    App.context.getString(R.string.Song_Times1),
                    String.format("%.2f", (giftCount.toFloat() / 10000))
                )
            }

            in 100000 until 1000000 -> {
                String.format(
                    App.context.getString(R.string.Song_Times1),
                    String.format("%.1f", (giftCount.toFloat() / 10000))
                )
            }

            in 1000000 until 100000000 -> {
                // Integer division truncates, so 1999999 shows as 199.
                String.format(App.context.getString(R.string.Song_Times1), giftCount / 10000)
            }

            in 100000000..Int.MAX_VALUE -> {
                String.format(
                    App.context.getString(R.string.Song_Times2),
                    String.format("%.2f", (giftCount.toFloat() / 100000000))
                )
            }

            else -> {
                giftCount.toString()
            }

        }
        return formatGiftCount
    }

    private fun isNoSing(roomUser: RoomUser): Boolean {
        // && binds tighter than ||, so the result is true when song is null or when its name, MV
        // id and song id are all null.
        return roomUser.song == null || roomUser.song!!.songName == null && roomUser.song!!.mvIdStr == null && roomUser.song!!.songId == null
    }

    private fun isSelf(): Boolean {
        // Prefers the top-level uid and falls back to the nested user's uid. A null roomUser
        // passes null to the check.
        return AccountManager.isSameUid(roomUser?.uid ?: roomUser?.user?.uid)
    }
}
