/*
 * Shows a TV song-detail dialog where the user picks scoring or pure mode and a video background,
 * then passes the choice to the activity-scoped TVSingViewModel. showDialog stores the song and
 * shows the fragment, and onViewCreated then runs initView, which fills in the song text and wires
 * the mode buttons, a two-column background grid and the cancel and start buttons. The mode is
 * kept in type and the background in bgId and clickPosition, and start publishes them as a Triple
 * on switchSongClick. The initial pop and each click are logged through AppLog with the view
 * model's eventLogExtra merged in.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.DialogTvSingSelectPlatformBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.me.setting.tv.TVSingViewModel
import com.telmezo.android.renvolix.section.me.setting.tv.TvSingSelectVideoBgAdapter
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.dp

class TVStartSingDialog : KaraDialogFragment<DialogTvSingSelectPlatformBinding>() {

    private val adapter by lazy { TvSingSelectVideoBgAdapter() }
    /**
     * Scoped to the host activity, so anything observing switchSongClick there receives what this
     * dialog publishes.
     */
    private val viewModel by activityViewModels<TVSingViewModel>()
    private var song: Song? = null
    /**
     * Starts at 1 (scoring), but initView forces it to 0 when the song cannot be scored.
     */
    private var type = 1
    /**
     * Background id sent on start. It stays 0 until a grid item is tapped, and a tapped item with
     * a null id also gives 0.
     */
    private var bgId = 0

    /**
     * Index of the highlighted grid item. initView passes it to the adapter, so the highlight
     * starts at it.
     */
    private var clickPosition = 0

    /**
     * 类型，1、计分模式 0、纯享模式
     */
    private fun switchPlatform(type: Int) {
        // Only 0 and 1 swap the icons: the chosen row gets ic_tv_song_select and the other gets
        // the plain circle. For example, switchPlatform(1) marks ivPlatformSelect1.
        when (type) {
            0 -> {
                mViewBinding.ivPlatformSelect2.setImageResource(R.drawable.ic_tv_song_select)
                mViewBinding.ivPlatformSelect1.setImageResource(com.telmezo.basic.R.drawable.circle_white_stroke_r10)
            }

            1 -> {
                mViewBinding.ivPlatformSelect1.setImageResource(R.drawable.ic_tv_song_select)
                mViewBinding.ivPlatformSelect2.setImageResource(com.telmezo.basic.R.drawable.circle_white_stroke_r10)
            }
        }
        // The value is stored even when it is neither 0 nor 1, and in that case the icons stay
        // unchanged.
        type.also { this.type = it }
    }

    private fun initView() {
        song?.let {
            mViewBinding.tvSongName.text = it.name
            mViewBinding.tvArtistName.text = it.artist

        }
        adapter.setSelecePos(clickPosition)
        // The scoring row is shown only when canScore is exactly 1. A null song or any other value
        // hides the row and forces pure mode.
        if (song?.canScore == 1) {
            switchPlatform(type)
            mViewBinding.llPlatform1.setVisible()
            mViewBinding.llPlatform1.setOnClickListener {
                switchPlatform(1)
                // putAll runs after the literal keys, so an eventLogExtra entry with the same key
                // replaces them.
                AppLog.logEvent(
                    "tv_popup", "click", hashMapOf(
                        "popup_name" to "song_detail",
                        "btn_name" to "point_mode",
                        "bg_id" to "$bgId",
                    ).apply { putAll(viewModel.eventLogExtra) }
                )
            }
        } else {
            mViewBinding.llPlatform1.setGone()
            switchPlatform(0)
        }
        // The pure-mode row is clickable in every case, whether or not scoring is offered.
        mViewBinding.llPlatform2.setOnClickListener {
            switchPlatform(0)
            AppLog.logEvent(
                "tv_popup", "click", hashMapOf(
                    "popup_name" to "song_detail",
                    "btn_name" to "pure_mode",
                    "bg_id" to "$bgId",
                ).apply { putAll(viewModel.eventLogExtra) }
            )
        }
        mViewBinding.rvList?.let { recycler ->
            recycler.layoutManager = GridLayoutManager(requireContext(), 2)
            recycler.apply {
                adapter = this@TVStartSingDialog.adapter
                addItemDecoration(GirdSpaceItemDecoration(2, 11.dp, 11.dp))
            }
        }
        // A tap moves the highlight and records both the item id and its index.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelecePos(position)
            bgId = adapter.data[position].id ?: 0
            clickPosition = position
            AppLog.logEvent(
                "tv_popup", "click", hashMapOf(
                    "popup_name" to "song_detail",
                    "btn_name" to "bg_theme",
                    "bg_id" to "$bgId",
                ).apply { putAll(viewModel.eventLogExtra) }
            )
        }
        // The grid is hidden when the config is null or has no backgrounds, and bgId then stays 0.
        val videoBgs = viewModel.tvConfig.value?.singVideosBg
        if (!videoBgs.isNullOrEmpty()) {
            adapter.setList(videoBgs)
            mViewBinding.rvList.setVisible()
        } else {
            mViewBinding.rvList.setGone()
        }

        // Cancel closes the dialog without publishing anything to the view model.
        mViewBinding.cancelBtn.setOnClickListener {
            dismissDialog()
            AppLog.logEvent(
                "tv_popup", "click", hashMapOf(
                    "popup_name" to "song_detail",
                    "btn_name" to "cancel",
                    "bg_id" to "$bgId"
                ).apply { putAll(viewModel.eventLogExtra) }
            )
        }
        mViewBinding.startSingBtn.setOnClickListener {
            // The Triple is ordered (song id, bgId, type). For example, a scorable song with no
            // background tapped gives (id, 0, 1). With a null song nothing is published, but the
            // dialog still closes.
            song?.let { viewModel.switchSongClick.value = Triple(it.id, bgId, type) }
            dismissDialog()
            AppLog.logEvent(
                "tv_popup", "click", hashMapOf(
                    "popup_name" to "song_detail",
                    "btn_name" to "sing_start",
                    "bg_id" to "$bgId",
                ).apply { putAll(viewModel.eventLogExtra) }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // The width becomes the full screen width, and the height keeps the window's current
        // attribute height.
        dialog!!.window?.apply {
            val params: WindowManager.LayoutParams = attributes
            val width: Int = dm.widthPixels
            val height: Int = params.height
            setLayout(width, height)
        }
        // A touch outside dismisses the dialog. The key listener returns true for back, which
        // consumes it so back does not close the dialog.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> true
                else -> false
            }
        }
    }

    override fun bindingView() =
        DialogTvSingSelectPlatformBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        AppLog.logEvent(
            "tv_popup", "pop", hashMapOf(
                "popup_name" to "song_detail"
            ).apply { putAll(viewModel.eventLogExtra) }
        )
    }


    /**
     * Sets the song before showing, because initView reads it once the view is created.
     */
    fun showDialog(activity: FragmentActivity, song: Song) {
        this.song = song
        showDialog(activity, TAG)
    }

    companion object {
        private const val TAG = "TVStartSingDialog"
    }

}
