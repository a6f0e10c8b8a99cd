/*
 * Base fragment for a live room's audio or video screen, built on BaseAvSkeletonFragment and
 * acting as a quick-comment listener. Its methods read shared state from viewModel and open the
 * room's dialogs: anchor tasks, the Oke sheet, sharing, user cards, and the fans-club dialogs
 * raised through EventBus. updateWishBottle fills the wish-bottle area of the top-layout binding
 * from bottleData and then calls changeLocationForFirework. Subclasses must supply
 * inflateCountDown and initBindViewBinding.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.SimpleTextviewBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.dialog.FansClubJoinDialog
import com.telmezo.android.renvolix.live.dialog.LiveAnchorTaskDialog
import com.telmezo.android.renvolix.live.dialog.LiveFansClubOpenedDialog
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.oke.OkeFragment
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import image.GlideImageOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.FansClubEvent

/**
 * 直播间的音频或视频或者电台的界面容器.
 *
 * 封装一些通用的初始化方法, 布局的inflate逻辑等
 */
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    /**
     * Nullable binding for the top layout. updateWishBottle reaches it only through safe calls, so
     * while it is null the bottle views are left unchanged.
     */
    internal var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null


    /**
     * Chooses the branch in updateWishBottle: a non-null value shows the bottle with its amounts,
     * and null shows either the add prompt or nothing.
     */
    private var bottleData: BottleData? = null

    /**
     * Holds the last task dialog that was opened, so opening a new one can dismiss it first.
     */
    private var anchorTaskDialog: LiveAnchorTaskDialog? = null

    override fun showLiveAnchorTaskDialog() {
        // Dismissing first keeps two task dialogs from stacking when the method is called again.
        anchorTaskDialog?.dismissDialog()
        activity?.run {
            // Only the value 1 maps to true; any other value, or null, gives false.
            val anchorType: Boolean = viewModel.anchorType.value == 1
            anchorTaskDialog = LiveAnchorTaskDialog.newInstance(
                anchorType, viewModel = viewModel
            ) { liveUser, hashMap ->
                liveUser?.let { operatorInfo -> showUserCard(operatorInfo, hashMap) }
            }
            // The hint flag is read as false when unset and is cleared right after showing, so the
            // hint appears once until something sets it again.
            val show = viewModel.eventRecHint.value ?: false
            anchorTaskDialog?.show(
                requireActivity(), show, viewModel.eventRecSubData
            )
            viewModel.eventRecHint.value = false
            // An event report is sent only when sub data exists. A null room id is sent as the
            // empty string.
            viewModel.eventRecSubData?.let {
                LiveRoomApi.reportEvent(
                    (viewModel.roomIdData.value ?: "").toString(),
                    it.eventId,
                    viewModel.liveType.value,
                    viewModel.eventTs
                )
            }
        }
    }

    protected abstract fun inflateCountDown()

    protected abstract fun initBindViewBinding()

    override fun showOkeFragment() {
        // Returns early when isNotLoginAndJump is true, and also when the room has no owner.
        if (isNotLoginAndJump()) {
            return
        }
        val uploaderUser = viewModel.owner.value ?: return
        val kind = if (viewModel.isVideo()) "live_video" else "live_audio"
        OkeFragment.newInstance(
            recType = kind, uploaderUser = listOf(uploaderUser), sceneIds = hashMapOf(
                "live_id_long" to viewModel.liveInfo?.roomNid.toString(),
                "live_id" to (viewModel.roomIdData.value ?: "")
            )
        ).show(this.childFragmentManager, "OkeFragment")
    }

    fun showShareDialog() {
        EventTracker.logEvent("Share_In_Room_1st_only", 1, 7)
        viewModel.liveLog.trackEvent(
            "share_btn_click",
            "is_room" to "1"
        )

        // Share data and report items are built on Dispatchers.Default, and the dialog is then
        // shown from a Main child coroutine in the same lifecycle scope.
        lifecycleScope.launch(context = Dispatchers.Default) {
            val roomId = viewModel.roomIdData.value ?: ""
            val shareData = ShareData(
                requireActivity(),
                shareScene = 17,
                shareId = roomId,
                name = viewModel.liveInfo?.name ?: " ",
                userId = viewModel.owner.value?.uid,
                coverUrl = viewModel.conver.value,
                isFullSpeedUpload = true,
                shareModule = "live"
            )
            // Report items are only attached when sharing someone else's room
            val billItems = if (AccountManager.currentUser?.uid != viewModel.owner.value?.uid) {
                // Report scene 102 carries a JSON payload such as {"room_id":"abc"}. If both the
                // current user and the owner are null, their uids compare equal, so the empty list
                // is used instead.
                listOf(
                    ShareOuterDataProvider.getReportItem(
                        requireActivity(),
                        102,
                        viewModel.liveInfo?.roomNid,
                        "live",
                        viewModel.referForData,
                        viewModel.owner.value?.uid,
                        GsonUtils.getInstance().gson.toJson(
                            mapOf(
                                "room_id" to viewModel.roomIdData.value.toString()
                            )
                        )
                    )
                )
            } else {
                ArrayList()
            }
            // Hops to Main because the share dialog touches views. It is a child of the outer
            // launch, so it is cancelled together with it.
            launch(context = Dispatchers.Main) {
                ShareDialogCoroutine(
                    fragment = this@BaseAvFragment,
                    data = shareData,
                    reportItems = billItems,
                    roomId = roomId
                )
            }
        }
    }

    /**
     * Shows a list of strings. Only SimpleHolder instances are bound; any other holder type is
     * left as it is.
     */
    class SimpleAdapterDebug : BaseRecyclerAdapter<RecyclerView.ViewHolder, String>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SimpleHolder -> {
                    holder.bind(datas[position])
                }
            }
        }

        /**
         * Every viewType gets a SimpleHolder inflated from SimpleTextviewBinding, without
         * attaching it to the parent.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding =
                SimpleTextviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SimpleHolder(binding)
        }
    }

    class SimpleHolder(val view: SimpleTextviewBinding) : KaraViewHolder<SimpleTextviewBinding>(view) {
        fun bind(text: String) {
            view.testTv.text = text
        }
    }

    /**
     * A null user is ignored. Otherwise the user is wrapped in LiveUser and passed with extras to
     * viewModel.onClickUser, which receives an empty map by default.
     */
    fun showUserCard(user: User?, extras: HashMap<String, String> = hashMapOf()) {
        user?.let {
            viewModel.onClickUser(requireActivity(), LiveUser(user), extras)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: FansClubEvent) {
        activity?.let {
            // Skips dialogs while the activity is finishing or destroyed, so nothing is shown on a
            // dead window.
            if (it.isFinishing || it.isDestroyed) return
            // Users who have not joined get the join dialog, and members get the opened-club
            // dialog.
            if (viewModel.notJoinFansClub()) {
                FansClubJoinDialog.newInstance().showDialog(activity, "FansClubJOinDialog")
            } else {
                LiveFansClubOpenedDialog().apply {
                    this@BaseAvFragment.activity?.let {
                        showDialog(it)
                    }
                }
            }
        }

    }

    /**
     * 展示现有的瓶子
     */
    protected fun updateWishBottle() {
        if (bottleData != null) {
            // The placeholder and the error image are both the default cover, so a failed load
            // looks the same as a pending one.
            val options = GlideImageOptions.Builder()
            options.placeholder(R.drawable.bottle_cover_default)
                    .errorDrawable(R.drawable.bottle_cover_default)

            // Glide is started only when the image view exists, using that view's context.
            mViewStubTopLayoutViewBinding?.liveWishBottleIv?.context?.let {
                Glide.with(it).asBitmap()
                        .load(bottleData?.giftPanelItem?.giftConfigItem?.iconUrl?.panel)
                        .apply(options.build().getRequestOptions())
                        .into(mViewStubTopLayoutViewBinding!!.liveWishBottleIv)
            }

            // Sets the bottle background, which the anchor's no-bottle branch clears again.
            mViewStubTopLayoutViewBinding?.liveWishBottleIv?.setBackgroundResource(R.drawable.live_wish_bottle_bg)

            // Builds "current/expect" with only the current amount in #FFF000. For example,
            // currentAmount 3 and expectAmount 10 give "3/10" with "3" highlighted; the span's
            // click listener does nothing.
            val spanBuilder = SpannableStringBuilder()
            appendWithSpan(
                    spanBuilder, bottleData?.currentAmount.toString(),
                    StyledClickableSpan(Color.parseColor("#FFF000"), Typeface.DEFAULT, View.OnClickListener {
                    })
            )
            spanBuilder.append("/" + bottleData?.expectAmount)
            mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                setVisibleOrGone(it, true)
            }
            mViewStubTopLayoutViewBinding?.wishBottleTv?.apply {
                this.text = spanBuilder
                setVisibleOrGone(this, true)
            }
        } else {

            // With no bottle, the anchor sees the add icon and the start-wish text, while viewers
            // have both views hidden.
            if (viewModel.isAnchor()) {
                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.setImageResource(R.drawable.live_wish_bottle_add)

                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                    // Clears the bottle background left by the other branch so that the add icon
                    // shows on its own.
                    it.background = null
                }
                mViewStubTopLayoutViewBinding?.wishBottleTv?.setTextRes(R.string.wish_bottle_start_wish)

                mViewStubTopLayoutViewBinding?.wishBottleTv?.let {
                    setVisibleOrGone(it, true)
                }
                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                    setVisibleOrGone(it, true)
                }

            } else {
                mViewStubTopLayoutViewBinding?.wishBottleTv?.let {
                    setVisibleOrGone(it, false)
                }
                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                    setVisibleOrGone(it, false)
                }
            }
        }


        // Runs after every branch, so the firework position follows whatever the bottle views now
        // show.
        changeLocationForFirework()
    }
}
