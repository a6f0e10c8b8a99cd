/*
 * Shows the song control panel in a bottom sheet. create12 builds the fragment with the settings
 * flag in its arguments and a dismiss callback. onCreate reads the flag back, and onStart sizes
 * the sheet container to a fixed height and expands it. onViewCreated hands the flag and both
 * stored listeners to the panel, checks the media volume off the main thread, and loads the sound
 * effects. The listener setters only fill fields that the panel reads at view creation, so they
 * must run before the view is created.
 */
package com.telmezo.android.renvolix.widget.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.databinding.BottomSheetSongControlBinding
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.widget.SongControlViewNew

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SongControlBottomSheetDialog : BaseBottomSheetDialogFragment<BottomSheetSongControlBinding>() {
    // SongControlListener
    private var songControlListener: SongControlViewNew.SongControlListener? = null
    // SongEffectListener
    private var songEffectListener: SongControlViewNew.SongEffectListener? = null

    companion object {

        const val BUNDLE_KEY_SHOW_SETTINGS = "show_settings"

        /**
         * 创建BottomSheetDialog的方法，构造参数split到方法中
         *
         * @param showSettings 是否展示设置按钮
         * @param dismissCallback 接触消失时的回调
         */
        fun create12(showSettings: Boolean = true, dismissCallback: (() -> Unit)? = null): SongControlBottomSheetDialog {
            val dialog = SongControlBottomSheetDialog()
            // The callback is held only in a field. showSettings travels in the arguments so that
            // onCreate can read it back.
            dialog.dismissCallback = dismissCallback
            val bundle = Bundle()
            bundle.putBoolean(BUNDLE_KEY_SHOW_SETTINGS, showSettings)
            dialog.arguments = bundle
            return dialog
        }

    }

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var dismissCallback: (() -> Unit)? = null
    private var showSettings = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key both fall back to true.
        showSettings = arguments?.getBoolean(BUNDLE_KEY_SHOW_SETTINGS, true) ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onStart casts dialog to BottomSheetDialog, so this return type must stay a
        // BottomSheetDialog.
        return BottomSheetDialog(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base class handles the dismissal.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialogDelegate = dialog as BottomSheetDialog
        // design_bottom_sheet is the container BottomSheetDialog wraps around the content; its
        // background is made transparent here.
        dialogDelegate.window?.findViewById<View>(com.appsflyer.R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)
        dialogDelegate.window?.let { window ->
            window.attributes.also { att ->
                dialogDelegate.window?.attributes = att
            }
        }
        (dialogDelegate.delegate.findViewById<FrameLayout>(com.appsflyer.R.id.design_bottom_sheet))?.let { bottomSheet ->
            val controlHeight = DensityUtils2.dpIntToPx(388).toInt()
            // Height and peek height both get 388 dp, so collapsing shows the whole panel; the
            // state is then forced to expanded.
            bottomSheet.layoutParams = (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = controlHeight
            }
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet).also {
                it.peekHeight = controlHeight
            }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel takes the listener fields as they are at this moment. A setter called after
        // this point does not reach the panel.
        mViewBinding.singControlPanel.setSettingsVisible(showSettings)
        mViewBinding.singControlPanel.checkVolume()
        mViewBinding.singControlPanel.listener = songEffectListener
        mViewBinding.singControlPanel.controlListener = songControlListener
        // Tapping the outer container closes the sheet.
        mViewBinding.clContainer.setOnClickListener {
            dismiss()
        }
        mViewBinding.singControlPanel.loadUserPrivilegeSoundEffect()
    }

    // 读取当前媒体音量，过低或过高时给出提示，并同步到控制面板
    private fun SongControlViewNew.checkVolume() {
        // The volume read and config lookup run on the IO dispatcher. The tip and panel update
        // switch back to Main, because the toast and view work need the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val audioManager = App.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return@launch
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // percent is current over max; for example, max 15 and current 3 give 0.2. This is
            // compared against the config thresholds.
            val percent = current.toFloat() / max
            val config = ConfigManager.getClientConfig().songConfig.volumeAlert
            delay(100)
            withContext(Dispatchers.Main) {
                // current ≤ 0 is tested first, so a muted stream gets its own tip even though it
                // would also fall below sysMin. Volumes between the thresholds get an empty tip
                // and no toast.
                val tip = when {
                    current <= 0 -> getString(2131893983)
                    percent <= config.sysMin -> getString(2131894109)
                    percent >= config.sysMax -> getString(2131894108)
                    else -> ""
                }
                if (tip.isNotEmpty()) {
                    ToastUtils.showToast(App.getContext(), tip, 0)
                }
                // The panel is synced with max and current whether or not a tip was shown.
                updateVolume(max, current)
            }
        }
    }


    fun setSongControlListener(listener: SongControlViewNew.SongControlListener?) {
        // This takes effect on the panel only if called before onViewCreated.
        this.songControlListener = listener
    }

    fun setSongEffectListener(listener: SongControlViewNew.SongEffectListener?) {
        this.songEffectListener = listener
    }


    override fun bindingView(): BottomSheetSongControlBinding {
        return BottomSheetSongControlBinding.inflate(layoutInflater)
    }

    fun controlViewEnableEcho(enable: Boolean, checked: Boolean) {
        // Forwards both the enabled and checked echo states straight to the panel.
        mViewBinding.singControlPanel?.enableEcho(enable, checked)
    }

}
