/*
 * A FrameLayout whose tap opens a bottom-anchored dialog for choosing vocal gain: an automatic AI
 * mode or one of four fixed indexes, 0 to 3. initSelector reads the current choice from the
 * default prefs key sing_use_ai_vocal_gain, which defaults to true, and from sing_echo_gain_index,
 * which defaults to the client config. It marks the matching row through updateUI and labels each
 * fixed row with a percentage from AudioParameter.getShowVocalGain. Each row click passes new
 * values to the prefs editor, refreshes the marks, notifies the VolumeGainListener, shows a toast
 * and dismisses the dialog. The number shown on the view itself is set separately by setVolumeNum.
 */
package com.telmezo.android.renvolix.widget

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.LayoutPreVolumeSelectorPanelBinding
import com.telmezo.android.renvolix.databinding.VolumeSelectorBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.utils.toastResourceDefault

class PreVolumeSelector : FrameLayout {

    /**
     * Inflated with attachToRoot true. Its root carries the click listener that opens the panel.
     */
    val mViewBinding = VolumeSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setListener is called. Every call site uses a safe call, so clicks without a
     * listener still update the rows, toast and dismiss.
     */
    private var listener: VolumeGainListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        init()
    }

    private fun init() {
        mViewBinding.root.setOnClickListener {
            showSelectorPanel()
        }

    }

    /**
     * The choice is read once, when the panel opens, and each click guard compares against that
     * snapshot rather than against later changes.
     */
    private fun initSelector(
        selectorView: LayoutPreVolumeSelectorPanelBinding,
        dialog: AlertDialog,
    ) {
        val defaultPrefs = StoragePrefs.getDefaultPrefs()
        val isUseAiGain = defaultPrefs.getBoolean("sing_use_ai_vocal_gain", true)
        // -1 stands for AI mode, so none of the fixed-row guards (0 to 3) match while AI is on.
        // For example, with AI off and index 2 stored, selectedIndex is 2.
        val selectedIndex = if (isUseAiGain){
            -1
        }else{
            defaultPrefs.getInt("sing_echo_gain_index", ClientConfigManager.xConfig.sing.vocalGainIndex)
        }

        updateUI(selectorView, selectedIndex)

        selectorView.volumeAutomatic.apply {
            text = context.getString(R.string.volume_auto)
            setOnClickListener {
                // Tapping the automatic row does nothing if AI mode was on when the panel opened,
                // and the dialog stays open.
                if (isUseAiGain){
                    return@setOnClickListener
                }
                // 默认打开ai增益且改变ai的原始增益值
                defaultPrefs.edit().putBoolean("sing_use_ai_vocal_gain", true)
                // The index staged here comes from AudioParameter.getVocalGainIndex rather than a
                // fixed row number.
                defaultPrefs.edit().putInt("sing_echo_gain_index", AudioParameter.getVocalGainIndex())
                updateUI(selectorView, 0)
                // This is the only call that passes true for isAi. The fixed rows rely on the
                // default false.
                listener?.onVolumeGainChange(true)
                App.getAppContext().toastResourceDefault(R.string.setup_successful)
                dialog.dismiss()
            }
        }


        selectorView.volumeNormal.apply {
            // The label value is the displayed gain times 100, truncated by toInt. A gain of 1.25
            // gives "125", which goes in as the format argument.
            text = context.getString(R.string.volume_normal,
                (100 * AudioParameter.getShowVocalGain(0,false)).toInt().toString())
            setOnClickListener {
                // Re-tapping the row that was selected when the panel opened does nothing and
                // leaves the dialog open.
                if (selectedIndex == 0){
                    return@setOnClickListener
                }
                // 保存vocal增益值
                defaultPrefs.edit().putInt("sing_echo_gain_index", 0)
                // 关闭ai增益
                defaultPrefs.edit().putBoolean("sing_use_ai_vocal_gain", false)
                updateUI(selectorView, 0)
                listener?.onVolumeGainChange()
                App.getAppContext().toastResourceDefault(R.string.setup_successful)
                dialog.dismiss()
            }
        }

        // Same flow as volumeNormal, for index 1.
        selectorView.volumeLarger.apply {
            text = context.getString(R.string.volume_high,
                (100 * AudioParameter.getShowVocalGain(1, false)).toInt().toString())
            setOnClickListener {
                if (selectedIndex == 1){
                    return@setOnClickListener
                }
                defaultPrefs.edit().putInt("sing_echo_gain_index", 1)
                defaultPrefs.edit().putBoolean("sing_use_ai_vocal_gain", false)
                updateUI(selectorView, 1)
                listener?.onVolumeGainChange()
                App.getAppContext().toastResourceDefault(R.string.setup_successful)
                dialog.dismiss()
            }
        }

        // Same flow as volumeNormal, for index 2.
        selectorView.volumeGreater.apply {
            text = context.getString(R.string.volume_higher,
                (100 * AudioParameter.getShowVocalGain(2, false)).toInt().toString())
            setOnClickListener {
                if (selectedIndex == 2){
                    return@setOnClickListener
                }
                defaultPrefs.edit().putInt("sing_echo_gain_index", 2)
                defaultPrefs.edit().putBoolean("sing_use_ai_vocal_gain", false)
                updateUI(selectorView, 2)
                listener?.onVolumeGainChange()
                App.getAppContext().toastResourceDefault(R.string.setup_successful)
                dialog.dismiss()
            }
        }

        // Same flow as volumeNormal, for index 3.
        selectorView.volumeVeryLarge.apply {
            text = context.getString(R.string.volume_max,
                (100 * AudioParameter.getShowVocalGain(3, false)).toInt().toString())
            setOnClickListener {
                if (selectedIndex == 3){
                    return@setOnClickListener
                }
                defaultPrefs.edit().putInt("sing_echo_gain_index", 3)
                defaultPrefs.edit().putBoolean("sing_use_ai_vocal_gain", false)
                updateUI(selectorView, 3)
                listener?.onVolumeGainChange()
                App.getAppContext().toastResourceDefault(R.string.setup_successful)
                dialog.dismiss()
            }
        }

    }


    /**
     * Selected rows are drawn bold and the others normal. The null typeface means the default
     * family in the given style.
     */
    private fun setTextStyle(textView: TextView) {
        if (textView.isSelected) {
            textView.setTypeface(null,Typeface.BOLD)
        } else {
            textView.setTypeface(null,Typeface.NORMAL)
        }
    }

    private fun showSelectorPanel() {
        // A new dialog and binding are built on every tap, so the listeners set below capture only
        // this dialog.
        val dialog: AlertDialog =
            AlertDialog.Builder(
                context).setCancelable (true).create()

        // The dialog is shown first, and only then given its content view and window settings.
        dialog.show()
        var selector = View.inflate(context, R.layout.layout_pre_volume_selector_panel, null)
        var selectorView = LayoutPreVolumeSelectorPanelBinding.bind(selector)
        dialog.setContentView(selectorView.root)
        // Any exception from the window setup is printed and swallowed, so the cancel button and
        // the rows are still wired.
        try {
            val dialogWindow: Window? = dialog.window
            dialogWindow?.run {
                this.decorView.setPadding(0,0,0,0)
                this.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT))
                this.setDimAmount(0f)
                this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

                // Bottom gravity with full width and no dim makes the panel sit at the screen
                // bottom without darkening what lies behind it.
                val lp = this.attributes
                lp.alpha = 1f
                lp.dimAmount = 0f
                lp.gravity = Gravity.BOTTOM

                lp.horizontalMargin = 0f
                this.attributes = lp
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


        selectorView.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        initSelector(selectorView, dialog)
    }

    /**
     * The automatic row is marked whenever the stored AI flag is true, whatever selectedIndex
     * says. A fixed row needs both a matching index and the flag false. For example, with the flag
     * false and index 1, only volumeLarger is selected.
     */
    private fun updateUI(selectorView: LayoutPreVolumeSelectorPanelBinding, selectedIndex: Int) {
        val isUseAiAutomaticVocal = StoragePrefs.getDefaultPrefs().getBoolean("sing_use_ai_vocal_gain", true)
        selectorView.volumeAutomatic.isSelected = isUseAiAutomaticVocal
        selectorView.volumeNormal.isSelected = selectedIndex == 0 && !isUseAiAutomaticVocal
        selectorView.volumeLarger.isSelected = selectedIndex == 1 && !isUseAiAutomaticVocal
        selectorView.volumeGreater.isSelected = selectedIndex == 2 && !isUseAiAutomaticVocal
        selectorView.volumeVeryLarge.isSelected = selectedIndex == 3 && !isUseAiAutomaticVocal

        // Runs after every isSelected assignment so the bold weight matches the new selection.
        setTextStyle(selectorView.volumeAutomatic)
        setTextStyle(selectorView.volumeNormal)
        setTextStyle(selectorView.volumeLarger)
        setTextStyle(selectorView.volumeGreater)
        setTextStyle(selectorView.volumeVeryLarge)
    }

    /**
     * This only sets the displayed text and is independent of the stored gain index.
     */
    fun setVolumeNum(volNum: Int) {
        mViewBinding.volumeNum.text = volNum.toString()
    }

    fun setListener(listener: VolumeGainListener) {
        this.listener = listener
    }




    interface VolumeGainListener{
        /**
         * isAi defaults to false. Only the automatic row passes true.
         */
        fun onVolumeGainChange(isAi: Boolean = false)
    }

}
