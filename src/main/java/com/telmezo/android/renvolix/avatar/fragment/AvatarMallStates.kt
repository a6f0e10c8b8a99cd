package com.telmezo.android.renvolix.avatar.fragment

import android.app.Activity
import android.view.WindowManager
import android.widget.ImageView
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesMenuUiState

/**
 * State types of the avatar mall screen (AvatarMallFragment and its two activity view models).
 */

/** Load state of one mall panel or list. */
enum class ScreenUpdateState {
    LOADING,
    SUCCESS,
    FAILED
}

/** Changes of the avatar shown on the home page, as the mall page follows them. */
sealed class HomeAvatarUpdateState {
    /** The worn avatar changed; chooseGroupList holds the single-part menus to show again. */
    class AvatarChange(val chooseGroupList: List<AvatarClothesMenuUiState>?) : HomeAvatarUpdateState()
}

/** Steps of the mall's first-level tab: a move to a tab position, by a click or by the code. */
sealed class GiftMallTabState {
    class ChangePosition(val position: Int, val click: Boolean) : GiftMallTabState()

    companion object {
        /** How a single-menu index change came: a user's tap or a selection made by the code. */
        const val CLICK = 1
        const val AUTO = 0
    }
}

/**
 * One single-part preview of the mall: the part (question) tried on, whether the try worked, the
 * preview url and the try count; xComEffect is the part's effect config, when it has one.
 */
class ClothingPartItem(
    val question: String?,
    val status: Boolean,
    val url: String?,
    val index: Int,
    val xComEffect: XComEffect?,
    /** The item's id when the maker gives it (null: the try state of every item is reset after the preview). */
    val id: String? = null
)

/** An effect configuration carried with a part; encrypted is the form the preview url carries. */
class XComEffect(val encrypted: String?)

/** The part names of the avatar's x-com keys ("x_com_hair" -> hair); value is the plain part name. */
class AvatarQuestion(val value: String)

fun String.xComToQuestion(): AvatarQuestion = AvatarQuestion(removePrefix("x_com_"))

/**
 * The resource key of a single item's preview on the current avatar: the item id; null while there
 * is no avatar to show it on (the preview then shows its failure picture).
 */
fun String.avatarMallSingleUrl(avatar: AvatarBean?): String? =
    if (isBlank() || avatar == null) null else this

object AvatarResUrlFetcher {
    enum class AvatarStateCode { OK, NO_AVATAR, LOADING, FAILED }

    /** Where a change of the mall's menus comes from. */
    enum class AvatarMenuChange { QUESTION_SINGLE, QUESTION_TEAM, QUESTION_GROUP }

    /** Raw types of a part: PUR is a part bought whole (no edit of its data). */
    enum class AvatarPartRwaType { PUR, RAW }

    /** A body position of a part; parts worn several at a time (accessories) are "many". */
    class AvatarPartPosition(val value: String) {
        val isMany: Boolean
            get() = value in MANY_PARTS
    }

    private val MANY_PARTS = setOf("accessory", "earring", "necklace", "bracelet", "ring", "decoration")

    /**
     * Preview url of a single part: the resource url with the part, try index and effect as
     * query parameters; null without a resource.
     */
    fun avatarSinglePreviewUrl(resId: String?, questionName: String?, index: Int, xCom: String?): String? {
        if (resId.isNullOrBlank()) return null
        val sb = StringBuilder(resId)
        var sep = if (resId.contains('?')) '&' else '?'
        if (!questionName.isNullOrBlank()) {
            sb.append(sep).append("question=").append(questionName)
            sep = '&'
        }
        sb.append(sep).append("index=").append(index)
        if (!xCom.isNullOrBlank()) {
            sb.append("&xcom=").append(xCom)
        }
        return sb.toString()
    }
}

/** Progress slots of the mall's loading view besides the menu positions. */
object AbstractItemAdapter {
    const val SELECTED_NONE = -1
    const val EDIT_DATA = -2
}

/**
 * The window's touch block while the mall loads: the mall calls enableWindowTouch when its panel
 * starts loading (the block is on: the window takes no taps; keys such as back still work) and
 * disableWindowTouch once it is no longer loading (the block is off).
 */
object ViewExtend {
    fun disableWindowTouch(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun enableWindowTouch(activity: Activity?) {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }
}

/** Sets the icon lit (full alpha) or dimmed. */
fun ImageView.setImageResourceAutoLight(light: Boolean, resId: Int) {
    setImageResource(resId)
    imageAlpha = if (light) 255 else 115
}

/**
 * The selected product's gift for the mall's two buttons: its page (1 gift panel, 0 avatar home),
 * the button labels (labelForAvatar: the right button's label on the avatar home) and price.
 */
class MallShopBean(
    val source: Int,
    val label: String?,
    val labelForAvatar: String?,
    val price: MallShopPrice?
) {
    fun isGiftMallPage(): Boolean = source == 1
    fun isAvatarMallPage(): Boolean = source == 0
}

class MallShopPrice(val coin: Long?)

/** The coin price as the avatar mall shows it (no other sale price is carried). */
val Long.avatarMallSaleCoin: Long
    get() = this

/**
 * One step of a part/team change on the mall: where it comes from (AvatarMenuChange name), the
 * part (question) and its preview url, whether the group is to be reselected, the step index
 * (negative: the compose ended), the part's raw type tag and the steps to add to the progress max.
 */
class SingleGroupUpdate(
    val from: String,
    val question: String?,
    val url: String?,
    val reSelect: Boolean,
    val index: Int,
    val tag: String?,
    val addMax: Int
)
