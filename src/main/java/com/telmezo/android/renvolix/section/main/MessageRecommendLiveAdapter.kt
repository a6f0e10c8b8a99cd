/*
 * Shows recommended live-room cards in the message list and runs an optional inline preview player
 * alongside them. Creating a view holder inflates a RecLiveHolder for TYPE_REC_LIVE and an empty
 * placeholder for every other type. Binding sends TYPE_REC_LIVE rows to RecLiveHolder.onBind. All
 * holders share the controller set through bindController. Each bind compares its position with
 * the controller's pullPosition to decide whether that row shows the player and gets a pull URL.
 * clearData also resets the controller.
 */
package com.telmezo.android.renvolix.section.main

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ConversationRecLiveItem
import com.telmezo.android.renvolix.databinding.ItemMessageRecommendLiveItemBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class MessageRecommendLiveAdapter : BaseRecyclerViewAdapter() {
    companion object {
        const val MAX_ITEM_COUNT = 30

        // 从基类的视图类型计数器中领取一个新的类型值
        var TYPE_REC_LIVE = BaseRecyclerViewAdapter.viewTypeIndex++
    }

    /**
     * Shared options for every cover load: center-cropped, with the same drawable used as
     * placeholder and as error image.
     */
    private val builder: GlideImageOptions.Builder
    /**
     * Stays null until bindController is called. While it is null, every row hides the preview and
     * clearData has nothing to reset.
     */
    private var playerController: MsgRecLivePlayerController? = null

    init {
        builder = GlideImageOptions.Builder()
            .placeholder(R.drawable.condition_status_bg_light)
            .errorDrawable(R.drawable.condition_status_bg_light)
            .transform(CenterCrop())
    }

    /**
     * Calling this with no argument detaches the current controller.
     */
    fun bindController(controller: MsgRecLivePlayerController? = null) {
        playerController = controller
    }

    override fun clearData() {
        super.clearData()
        // Runs after the base class has cleared its rows, and only when a controller is bound.
        playerController?.reset()
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // typeList and itemList are read at the same position. The safe casts mean a mismatched
        // holder skips the bind, and a mismatched item reaches onBind as null.
        when (typeList[position]) {
            TYPE_REC_LIVE -> {
                val left = holder as? RecLiveHolder
                left?.onBind(itemList[position] as? ConversationRecLiveItem, position)
            }
        }
    }

    inner class RecLiveHolder(val mViewBinding: ItemMessageRecommendLiveItemBinding) :
        KaraViewHolder<ItemMessageRecommendLiveItemBinding>(mViewBinding) {

        /**
         * Also stops any running view animation on the live indicator when images are cleared.
         */
        override fun clearImage(visitSource: String?) {
            super.clearImage(visitSource)
            mViewBinding.recLiveAnim?.clearAnimation()
        }

        /**
         * Hides only the player container and the mute icon. The cover, title and animation are
         * handled by onBind.
         */
        fun hideView(pos: Int) {
            setGone(mViewBinding.recLiveCoverPlayerViewContainer)
            setGone(mViewBinding.recLiveMute)
        }

        /**
         * Only items of type 1 get the render view bound, the container shown with rounded corners
         * and the mute icon shown. playUrl receives pullUrl for type 1 and null for any other
         * type.
         */
        fun showView(data: ConversationRecLiveItem, pos: Int) {
            if (data.type == 1) {
                playerController?.bindRenderView(mViewBinding.recLiveCoverPlayerView)
                setVisible(mViewBinding.recLiveCoverPlayerViewContainer)
                // The 7 dp radius is converted to pixels with the application context.
                mViewBinding.recLiveCoverPlayerViewContainer.setRadius(
                    DisplayUtils.dpIntToPxWithContext(
                        App.appContext(),
                        7
                    )
                )
                setVisible(mViewBinding.recLiveMute)
            }

            playerController?.playUrl(
                if (data.type == 1) data.pullUrl else null
            )
        }

        fun onBind(data: ConversationRecLiveItem?, position: Int) {
            // Returning early leaves the holder showing whatever an earlier bind put there.
            if (data == null) {
                return
            }

            mViewBinding.recLiveCover.loadStaticImageWithDefaults(
                data.image,
                options = builder
            )

            mViewBinding.recLiveTitle.text = data.text

            // 仅当前播放位置、允许自动播放且有拉流地址的直播项显示预览
            if (playerController?.isPullEnabled == true) {
                // Example: with pullPosition 2, the row at position 2 that has a non-empty
                // pullUrl, type 1 and canary.disableMessageAuto 0 calls showView, and the row at
                // position 3 calls hideView. A missing canary makes the check null, which is not
                // true, so the row hides.
                if (playerController?.pullPosition == position
                    && !data.pullUrl.isNullOrEmpty()
                    && ConfigManager.getClientConfig().canary?.run {
                        disableMessageAuto == 0
                    } == true
                    && data.type == 1
                ) {
                    showView(data, position)
                } else {
                    hideView(position)
                }
            } else {
                hideView(position)
            }

            // This is the inverse of the preview's canary check. When canary is missing or
            // disableMessageAuto is nonzero, the looping animation and its background show. When
            // disableMessageAuto is 0, both are gone.
            if (ConfigManager.getClientConfig().canary?.run {
                    disableMessageAuto == 0
                } != true
            ) {
                setVisible(mViewBinding.recLiveAnim)
                mViewBinding.recLiveAnim.setAnimation(R.raw.msg_rec_live_animation)
                mViewBinding.recLiveAnim.repeatCount = ValueAnimator.INFINITE
                mViewBinding.recLiveAnim.playAnimation()
                setVisible(mViewBinding.recLiveAnimBg)
            } else {
                setGone(mViewBinding.recLiveAnim)
                setGone(mViewBinding.recLiveAnimBg)
            }

            // The listener is replaced on every bind and captures that row's data. When openUrl is
            // null or empty, a click does nothing. Otherwise it opens the web view and logs the
            // room_click event with logExtra.
            mViewBinding.root.setOnClickListener {
                val context = mViewBinding.root.context ?: return@setOnClickListener

                if (!data.openUrl.isNullOrEmpty()) {
                    WebViewLauncher.launch(
                        context,
                        data.openUrl
                    )
                    AppLog.logEvent(
                        "live_room", "room_click", data.logExtra
                    )
                }
            }
        }
    }

    /**
     * Unknown view types get a bare View wrapped in KaraBaseViewHolder, so a holder is always
     * returned.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: KaraBaseViewHolder

        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            TYPE_REC_LIVE -> {
                val viewBinding: ItemMessageRecommendLiveItemBinding =
                    ItemMessageRecommendLiveItemBinding.inflate(inflater, parent, false)
                holder = RecLiveHolder(viewBinding)
            }

            else -> {
                holder = KaraBaseViewHolder(View(parent.context))
            }
        }

        return holder
    }
}
