/*
 * A custom view showing a vocal-volume number; tapping it opens a bottom dialog with the current
 * sing mode and vocal gain. From that dialog the user can open a second bottom dialog of four gain
 * presets, or tap the disabled mode switch to reach a mode-change confirmation. Choosing a new
 * preset saves its index under "sing_echo_gain_index" and calls onVolumeChanged; confirming the
 * mode dialog calls onModeChange. Both bottom dialogs come from showDialog, and updateUI keeps the
 * preset highlight in step. Without a listener, preset changes are still saved but nothing is
 * notified.
 */
package com.telmezo.android.renvolix.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.databinding.LayoutVocalAdjustBinding
import com.telmezo.android.renvolix.databinding.LayoutVolumeSelectorPanelBinding
import com.telmezo.android.renvolix.databinding.VolumeSelectorBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.view.SingModeSwitchDialog
import com.telmezo.android.renvolix.utils.toastResourceDefault

class VolumeSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding exists when init() runs: property
     * initializers and init blocks execute in declaration order.
     */
    private val mViewBinding = VolumeSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init()
    }

    /**
     * Its null initializer runs after init(), so init() must only register click handlers and
     * never assign the listener.
     */
    private var listener: VolumeSelectorListener? = null

    private fun init() {
        mViewBinding.root.setOnClickListener {
            // Each tap inflates a new layout and a new dialog; nothing is reused between taps.
            val selectDialogLayout = LayoutVocalAdjustBinding.bind(inflate(context, R.layout.layout_vocal_adjust, null))
            val dialog = showDialog(selectDialogLayout.root)

            // The preset panel is opened first, then this dialog is dismissed.
            selectDialogLayout.volSel.setOnClickListener {
                showSelectorPanel()
                dialog.dismiss()
            }

            selectDialogLayout.switchMode.apply {
                // Disabled, so a tap goes to the un-enable listener below instead of toggling the
                // switch.
                isEnabled = false
                setStrokeColor(Color.parseColor("#54E1FF"))
                setStrokeWidth(context.dp(1))
            }

            // Mode state is read once each time the dialog opens.
            if (SingRecordConfig.isRecordEnabled) {
                selectDialogLayout.titleAr.setText(R.string.ar_mode)
                selectDialogLayout.switchMode.check = true
            } else {
                selectDialogLayout.titleAr.setText(R.string.classic_mode)
                selectDialogLayout.switchMode.check = false
            }

            // The gain is shown as a percent and truncated by toInt, e.g. 1.25 gives "125" and
            // 0.555 gives "55".
            selectDialogLayout.titleVol.text =
                    context.getString(R.string.str_volume, (AudioParameter.getShowVocalGain() * 100).toInt().toString())

            // The mode is not changed here; only confirming the follow-up dialog forwards
            // onModeChange. This dialog closes at once, so cancelling the confirmation leaves
            // nothing open.
            selectDialogLayout.switchMode.setOnUnEnableListener(object : KaraSwitch.OnUnEnableTouchListener {
                override fun onUnEnableTouch(view: View) {
                    SingModeSwitchDialog(context).apply {
                        show()
                        setListener(object : SingModeSwitchDialog.ConfirmListener {
                            override fun onConfirm() {
                                this@apply.dismiss()
                                this@VolumeSelector.listener?.onModeChange()
                            }
                        })
                    }
                    dialog.dismiss()
                }
            })
        }
    }

    private fun initSelector(selectorView: LayoutVolumeSelectorPanelBinding, dialog: Dialog) {
        // Falls back to the config's vocalGainIndex when no index has been saved yet.
        val currentIndex = StoragePrefs.defaultPrefs.getInt(
                "sing_echo_gain_index",
                ClientConfigManager.xConfig.sing.vocalGainIndex
        )
        updateUI(selectorView, currentIndex)
        selectorView.volumeNormal.apply {
            // Each preset label shows getShowVocalGain for its own index (0 to 3) as a truncated
            // percent.
            text = context.getString(R.string.str_normal,
                    (AudioParameter.getShowVocalGain(0) * 100).toInt().toString())
            setOnClickListener {
                // currentIndex is captured when the panel opens; tapping the selected preset does
                // nothing and leaves the panel open. It cannot go stale, because every real change
                // closes the panel.
                if (currentIndex == 0) return@setOnClickListener

                updateUI(selectorView, 0)
                // The index is saved before the listener is notified.
                StoragePrefs.defaultPrefs.applyPut { putInt("sing_echo_gain_index", 0) }
                listener?.onVolumeChanged()
                App.instance().toastResourceDefault(R.string.str_vol_edit_tip)
                dialog.dismiss()
            }
        }

        selectorView.volumeLarger.apply {
            text = context.getString(R.string.str_big,
                    (AudioParameter.getShowVocalGain(1) * 100).toInt().toString())
            setOnClickListener {
                if (currentIndex == 1) return@setOnClickListener

                updateUI(selectorView, 1)
                StoragePrefs.defaultPrefs.applyPut { putInt("sing_echo_gain_index", 1) }
                listener?.onVolumeChanged()
                App.instance().toastResourceDefault(R.string.str_vol_edit_tip)
                dialog.dismiss()
            }
        }

        selectorView.volumeGreater.apply {
            text = context.getString(R.string.str_larger,
                    (AudioParameter.getShowVocalGain(2) * 100).toInt().toString())
            setOnClickListener {
                if (currentIndex == 2) return@setOnClickListener

                updateUI(selectorView, 2)
                StoragePrefs.defaultPrefs.applyPut { putInt("sing_echo_gain_index", 2) }
                listener?.onVolumeChanged()
                App.instance().toastResourceDefault(R.string.str_vol_edit_tip)
                dialog.dismiss()
            }
        }

        selectorView.volumeVeryLarge.apply {
            text = context.getString(R.string.str_very_larger,
                    (AudioParameter.getShowVocalGain(3) * 100).toInt().toString())
            setOnClickListener {
                if (currentIndex == 3) return@setOnClickListener

                updateUI(selectorView, 3)
                StoragePrefs.defaultPrefs.applyPut { putInt("sing_echo_gain_index", 3) }
                listener?.onVolumeChanged()
                App.instance().toastResourceDefault(R.string.str_vol_edit_tip)
                dialog.dismiss()
            }
        }
    }

    /**
     * Bold marks the selected preset, so this must run after isSelected is set, as updateUI does.
     */
    private fun setTextStyle(textView: TextView) {
        if (textView.isSelected) {
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * The content view is set after show(). Window tweaks sit in a try block; on failure the error
     * is only printed and the dialog is still returned.
     */
    private fun showDialog(view: View): Dialog {
        val dialog = AlertDialog.Builder(context).setCancelable(true).create()
        dialog.show()
        dialog.setContentView(view)
        try {
            dialog.window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 去除dimAmount
                window.setDimAmount(0f)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                window.attributes.let { attrs ->
                    attrs.alpha = 1.0f
                    attrs.dimAmount = 0.0f
                    // Full width, wrapped height and bottom gravity make the dialog sit along the
                    // screen's bottom edge.
                    attrs.gravity = Gravity.BOTTOM
                    attrs.horizontalMargin = 0f
                    window.attributes = attrs
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    private fun showSelectorPanel() {
        val view = inflate(context, R.layout.layout_volume_selector_panel, null)
        val selectorView = LayoutVolumeSelectorPanelBinding.bind(view)
        val dialog = showDialog(view)
        selectorView.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Runs after the dialog exists, so each preset handler can dismiss it.
        initSelector(selectorView, dialog)
    }

    /**
     * An index from 0 to 3 selects exactly one preset; any other index leaves all four unselected
     * and in normal weight.
     */
    private fun updateUI(selectorView: LayoutVolumeSelectorPanelBinding, currentIndex: Int) {
        selectorView.apply {
            volumeNormal.isSelected = currentIndex == 0
            volumeLarger.isSelected = currentIndex == 1
            volumeGreater.isSelected = currentIndex == 2
            volumeVeryLarge.isSelected = currentIndex == 3

            setTextStyle(volumeNormal)
            setTextStyle(volumeLarger)
            setTextStyle(volumeGreater)
            setTextStyle(volumeVeryLarge)
        }
    }

    fun setListener(listener: VolumeSelectorListener) {
        this.listener = listener
    }

    /**
     * Only sets the displayed number; the stored preset index is not touched.
     */
    fun setVolumeNum(volNum: Int) {
        mViewBinding.volumeNum.text = volNum.toString()
    }

    /**
     * Callbacks for a saved preset change and for a confirmed mode change.
     */
    interface VolumeSelectorListener {
        fun onVolumeChanged()

        fun onModeChange()
    }

}
