/*
 * Shows a user's backpack privileges in a RecyclerView, and every row uses the same holder layout.
 * A full bind sets the name and the click callback, then calls adoptItemStatus. adoptItemStatus
 * fills in the in-use marker, the expiry tag, the preview background and an icon that depends on
 * the adapter-wide type. A partial bind with the PENDANT_STATUS_CHANGED payload reruns only
 * adoptItemStatus, so the name and listener stay as they were. Comment bubbles load through the
 * constructor's coroutineScope, while each holder creates and replaces its own scope for the mic
 * animation.
 */
package com.telmezo.android.renvolix.section.me.backpack

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.PendantLabel
import com.telmezo.android.renvolix.data.bean.UserPrivilege
import com.telmezo.android.renvolix.data.bean.UserPrivilegeMVComment
import com.telmezo.android.renvolix.data.bean.valid
import com.telmezo.android.renvolix.databinding.ItemPendantSettingItemBinding
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.utils.NinePatchChunkLoader
import com.telmezo.android.renvolix.utils.daysBetween
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.RoundRectDrawable
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * type picks the icon branch for every row: 0 is mic, 1 is comment bubble, 2 is avatar with
 * background image, 3 is cover. Any other value renders only the name, status and tag.
 */
class BackPackAdapter(
        private val onSelectItem: (UserPrivilege, Int) -> Unit,
        val defaultId: Int,
        val type: Int,
        val coroutineScope: CoroutineScope
)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder, UserPrivilege>() {

    companion object {
        /**
         * The partial bind compares each payload with this value using equals, so the notify call
         * must pass this exact string.
         */
        private const val PENDANT_STATUS_CHANGED = "pendant_status_changed"
    }

    class BackPackItemViewHolder(
            val view: ItemPendantSettingItemBinding,
            val type: Int,
            val coroutineScope: CoroutineScope
    ) : KaraViewHolder<ItemPendantSettingItemBinding>(view) {

        /**
         * Kept across rebinds so that the next mic bind can stop the animation this one started.
         */
        private var animManager: AnimViewManager? = null

        private var animScope: CoroutineScope? = null

        /**
         * Returns an empty string when expireAt is null or 0. Otherwise it treats expireAt as
         * seconds, converts it to milliseconds for daysBetween, and returns the expired-today text
         * for 0 days or the formatted count for any other result.
         */
        private fun getExpireDays(data: UserPrivilege): String {
            // Elvis binds tighter than ==, so this reads as (expireAt ?: 0) == 0 and a null counts
            // as no expiry.
            return if (data.expireAt ?: 0 == 0) {
                ""
            } else {
                // The !! cannot fail here because the null case was handled by the check above.
                val days = daysBetween(data.expireAt!! * 1000L, System.currentTimeMillis())
                if (days == 0) {
                    view.root.resources.getString(R.string.expired_today)
                } else {
                    String.format(view.root.resources.getString(R.string.Effect_Availabletime), days)
                }
            }
        }

        private fun setItemForComment(data: UserPrivilege, position: Int) {
            view.pendantCommentMv.setVisibleOrGone(true)
            view.pendantUserAvatar.setVisibleOrGone(false)

            // The same dimenExtra inset is used on all four sides as the border passed to the
            // nine-patch loader.
            val border = Rect(
                    AppResourceCache.dimenExtra.toInt(),
                    AppResourceCache.dimenExtra.toInt(),
                    AppResourceCache.dimenExtra.toInt(),
                    AppResourceCache.dimenExtra.toInt()
            )
            NinePatchChunkLoader.loadNineChunk(
                    view.pendantCommentMv.context,
                    view.pendantCommentMv,
                    (data.resource as? UserPrivilegeMVComment)?.imageInfo?.firstValidUrl ?: "",
                    coroutineScope,
                    border
            )
        }

        private fun setItemForMic(data: UserPrivilege, position: Int) {
            view.pendantUserMic.setVisibleOrGone(true)
            view.pendantUserAvatar.setBackgroundResource(R.drawable.default_avatar_big)
            // Int.MAX_VALUE makes the mic animation repeat for as long as the view shows it.
            view.pendantUserMic.setLoop(Int.MAX_VALUE)
            animManager?.stopAnim()
            animScope?.cancel()
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            animScope = scope
            // Each bind stops the previous manager and scope before assigning new ones.
            animManager = AnimViewManager(view.pendantUserMic, scope, false, "backpack_item")
            // A null privId is passed as 0.
            animManager?.showAvatarAnimate(data.privId ?: 0)
        }

        /**
         * Every rejected label uses INVISIBLE rather than GONE, so the tag keeps its space in the
         * layout. That covers a null label, one that fails valid(), and colour strings that
         * Color.parseColor cannot read.
         */
        private fun setItemLabel(label: PendantLabel?) {
            if (label == null) {
                view.pendantTag.visibility = View.INVISIBLE
                return
            }
            view.pendantTag.visibility = View.VISIBLE
            if (label.valid().not()) {
                view.pendantTag.visibility = View.INVISIBLE
            } else {
                view.pendantTag.text = label.text
                try {
                    view.pendantTag.textColor = Color.parseColor(label.color)
                    val backgroundColor = Color.parseColor(label.bgcolor)
                    view.pendantTag.background = RoundRectDrawable(backgroundColor, DpUtils.dp2px(view.root.context, 3),0, Paint.Style.FILL)
                } catch (e: Exception) {
                    view.pendantTag.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Also used on its own by the payload bind, so it must not depend on anything that only
         * bind sets up.
         */
        fun adoptItemStatus(data: UserPrivilege, position: Int) {
            view.pendantUsing.visibility = if (data.isUsing) View.VISIBLE else View.INVISIBLE

            // tag
            val label = PendantLabel(
                    getExpireDays(data),
                    "#FFFFFF",
                    "#FFD043F9"
            )
            setItemLabel(label)
            view.pendantPreviewBg.setBackgroundRes(if (data.isPreviewing) R.drawable.pendant_has_preview else R.drawable.pendant_has_not_preview)
            // icon
            if (type == 0) {
                setItemForMic(data, position)
            } else if (type == 1) {
                setItemForComment(data, position)
            } else if (type == 2){
                view.pendantBackpackSendGiftAvatarBg.setVisibleOrGone(true)
                // Types 2 and 3 skip image loading when the resource or its imageInfo is null.
                data.resource?.imageInfo?.let {
                    val imageOption = GlideImageOptions.Builder().circleWithBorder(
                            AppResourceCache.dimenRound.toInt(),
                            ContextCompat.getColor(view.root.context, R.color.divider_item)
                    )
                    // The avatar gets a default image with a circular border, and the privilege
                    // image goes into the background view behind it.
                    view.pendantUserAvatar.loadStaticImage(R.drawable.default_avatar_big, 0, options = imageOption)
                    view.pendantBackpackSendGiftAvatarBg.loadStaticImageWithDefaults(it)
                }
            } else if (type == 3){
                view.pendantBackpackUserCoverIv.setVisibleOrGone(true)
                view.pendantBackpackUserCoverBg.setVisibleOrGone(true)
                view.pendantUserAvatar.setVisibleOrGone(false)
                data.resource?.imageInfo?.let {
                    view.pendantBackpackUserCoverIv.loadStaticImageWithDefaults(it)
                }
            }

        }

        fun bind(
                data: UserPrivilege,
                onSelectItem: (UserPrivilege, Int) -> Unit,
                position: Int
        ) {
            view.pendantName.text = data.resource?.resName ?: ""
            adoptItemStatus(data, position)

            // The listener captures the data and position from this bind, and a later full bind
            // replaces it.
            view.root.setOnClickListener {
                onSelectItem.invoke(data, position)
            }
        }

        /**
         * Stopping the mic animation here keeps it from running on a holder whose images are being
         * cleared.
         */
        override fun clearImage(visitSource: String?) {
            super.clearImage(visitSource)
            animManager?.stopAnim()
        }
    }

    /**
     * Non-backpack holders are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BackPackItemViewHolder) {
            holder.bind(datas[position], onSelectItem, position)
        }
    }

    /**
     * viewType is ignored, so every row gets the same holder with the adapter's type and scope.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BackPackItemViewHolder(
                ItemPendantSettingItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                ),
                type,
                coroutineScope
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // When payloads are non-empty but do not include PENDANT_STATUS_CHANGED, nothing is
        // updated.
        if (holder is BackPackItemViewHolder && payloads.isNotEmpty()) {
            when {
                payloads.contains(PENDANT_STATUS_CHANGED) -> {
                    holder.adoptItemStatus(datas[position], position)
                }
            }
        } else {
            // Empty payloads fall through to the base call, which performs the full bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
