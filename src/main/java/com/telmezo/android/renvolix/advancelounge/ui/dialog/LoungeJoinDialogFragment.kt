/*
 * Shows a full-screen dialog with an undimmed background that presents a lounge room: the owner's
 * name, avatar, level icon and member count. It reports a press of the join button to its caller.
 * create puts the room, two callbacks and the full-screen style on a new instance, and
 * onViewCreated then fills the views from roomData. A tap on the top area goes through
 * dismissDialog, which also runs disDialog. The join button logs the click and hands control to
 * toJoinProcess without closing the dialog. onResume stretches the window to its parent and clears
 * padding and dimming each time the dialog resumes.
 */
package com.telmezo.android.renvolix.advancelounge.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.FragmentLoungeJoinBinding
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import image.loadStaticImageWithDefaults

/**
 * Lounge 的加入对话框，用于加入的点击事件
 *
 */
class LoungeJoinDialogFragment : KaraDialogFragment<FragmentLoungeJoinBinding>() {

    /**
     * Read only in initView, so changing it after the view is built does not update the screen.
     */
    var roomData: LiveRoom? = null

    /**
     * Runs after every dismissDialog call, including the top-area tap, so the caller hears of each
     * close.
     */
    var disDialog: (() -> Unit)? = null

    /**
     * Runs after the join click is logged; the dialog stays open unless this callback closes it.
     */
    var toJoinProcess: (() -> Unit)? = null


    private fun initData() {

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mViewBinding.run {
            loungeJoinTop.setOnClickListener {
                dismissDialog()
            }
            loungeJoinPic.setOnClickListener {
                //阻止点击穿透
            }
            loungeJoinName.text =
                String.format(getString(R.string.KTV_Owner_Name), roomData?.owner?.screenName)
            // The level item found from the room's three level fields supplies the small image
            // used as the level icon.
            val lvDetail = roomData?.levelDetail
            val levelData = ClientConfigManager.getKtvLevelItem(
                lvDetail?.useLevelNew,
                lvDetail?.levelNew,
                lvDetail?.level
            )
            loungeIvLevel.loadStaticImageWithDefaults(levelData?.small)
            loungeJoinPic.loadStaticImageWithDefaults(
                info = roomData?.owner?.avatarUrl,
                transformation = RoundedCorners(AppResourceCache.dimenCard.toInt())
            )

            // Null parts print as text. For example, currentNum 3 and limitNum 10 give "3/10",
            // while a null levelDetail gives "null/null".
            loungeJoinNumTv.text =
                "${roomData?.levelDetail?.currentNum}/${roomData?.levelDetail?.limitNum}"
            loungeJoinBtn.setOnClickListener {
                LiveRoomLog.logJoinPopClick(roomData)
                toJoinProcess?.invoke()
            }
        }
    }

    override fun bindingView(): FragmentLoungeJoinBinding =
        FragmentLoungeJoinBinding.inflate(layoutInflater)

    override fun dismissDialog() {
        // The base dismiss runs first, and then the caller's callback.
        super.dismissDialog()
        disDialog?.invoke()
    }

    override fun onResume() {
        // The attributes are changed in place and then assigned back so the window applies them;
        // the let runs only when a window and its attributes exist.
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }?.let {
            dialog?.window?.attributes = it
        }
        // With no decor padding the content reaches the screen edges, and a dim amount of zero
        // leaves whatever is behind the dialog undimmed.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0.0f)

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()

    }


    companion object LoungeJoinDialogCompanion {

        fun create(
            roomInfo: LiveRoom?,
            disDialog: () -> Unit,
            toJoinProcess: () -> Unit
        ): LoungeJoinDialogFragment {
            return LoungeJoinDialogFragment().apply {
                this.roomData = roomInfo
                this.disDialog = disDialog
                this.toJoinProcess = toJoinProcess
                // setStyle has to run before the dialog is created, which is why it is set here in
                // the factory rather than later in the lifecycle.
                setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
            }
        }
    }
}
