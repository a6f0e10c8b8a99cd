/*
 * Shows a lounge level-up dialog filled from LoungeUpgradePopData. The caller builds it with
 * create() and hands in the data through setPopData(). Once the view exists, onViewCreated runs
 * initView, which writes the title, description, level texts and old reward image, then passes the
 * new rewards to fillReward. fillReward reveals and loads up to four reward icons and sizes them
 * by how many there are. The data must be set before the view is created; if it is null, only the
 * close button gets a listener.
 */
package com.telmezo.android.renvolix.advancelounge.ui.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData
import com.telmezo.android.renvolix.data.bean.SingerFirstUpReward
import com.telmezo.android.renvolix.databinding.DialogNewLoungeLevelUpgradeInstructionBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults

class LoungeNewLevelUpgradeInstructionDialog :
    KaraDialogFragment<DialogNewLoungeLevelUpgradeInstructionBinding>() {

    /**
     * Read only once, by initView; while it is null every text and image keeps the layout's
     * defaults.
     */
    private var loungeUpgradePopData: LoungeUpgradePopData? = null

    /**
     * Slots are filled from the fourth down to the first, and slot i is made visible only when the
     * list holds more than i items. Items past the fourth are ignored.
     */
    private fun fillReward(rewards: List<SingerFirstUpReward>, isFirst: Boolean) {
        with(mViewBinding) {
            if (rewards.size > 3) {
                singLevelGuideInfoMainPanelIcon4.setVisible()
                rewards.getOrNull(3)?.let {
                    singLevelGuideInfoMainPanelIcon4.loadStaticImageWithDefaults(it.image)
                }
            }
            if (rewards.size > 2) {
                singLevelGuideInfoMainPanelIcon3.setVisible()
                rewards.getOrNull(2)?.let {
                    singLevelGuideInfoMainPanelIcon3.loadStaticImageWithDefaults(it.image)
                }
            }
            if (rewards.size > 1) {
                singLevelGuideInfoMainPanelIcon2.setVisible()
                rewards.getOrNull(1)?.let {
                    singLevelGuideInfoMainPanelIcon2.loadStaticImageWithDefaults(it.image)
                }
            }
            if (rewards.size > 0) {
                singLevelGuideInfoMainPanelIcon1.setVisible()
                rewards.getOrNull(0)?.let {
                    singLevelGuideInfoMainPanelIcon1.loadStaticImageWithDefaults(it.image)
                }
            }

            // Exactly four rewards get 40dp icons with 5dp gaps; any other count, for example two,
            // gets 48dp icons with 15dp gaps.
            val iconLength = (if (rewards.size == 4) 40 else 48).dpIntToPxInt()
            val iconMargin = if (rewards.size == 4) {
                5.dpIntToPxInt()
            } else {
                15.dpIntToPxInt()
            }

            // Only the first icon re-applies its params; that relayout also picks up the siblings' changes
            (singLevelGuideInfoMainPanelIcon1.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The row drops lower for four icons (28dp) than for fewer (21dp).
                topMargin =
                    if (rewards.size == 4) 28.dpIntToPxInt() else 21.dpIntToPxInt()
                height = iconLength
                width = iconLength
                singLevelGuideInfoMainPanelIcon1.layoutParams = this
            }
            (singLevelGuideInfoMainPanelIcon2.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = iconLength
                width = iconLength
                leftMargin = iconMargin
            }

            (singLevelGuideInfoMainPanelIcon3.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = iconLength
                width = iconLength
                leftMargin = iconMargin
            }
            (singLevelGuideInfoMainPanelIcon4.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = iconLength
                width = iconLength
                leftMargin = iconMargin
            }
        }
    }

    private fun initView() {
        mViewBinding.loungeFamilyUpgradeClose.setOnClickListener {
            dismissDialog()
        }
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the string
        // resource title.
        loungeUpgradePopData?.let { bean ->
            mViewBinding.loungeFamilyUpgradeTitle.text =
                (if (!TextUtils.isEmpty(bean.title)) bean.title else getString(R.string.congratulations_on_enter_the_magic_level))
            // The message is passed through emToFontColorHtml with the colour #fff000, and the
            // result is parsed as legacy-mode HTML.
            mViewBinding.tvDesc.text =
                Html.fromHtml(bean.message.toString().emToFontColorHtml("#fff000"), Html.FROM_HTML_MODE_LEGACY)
            mViewBinding.tvUpgrade.text =
                String.format(getString(R.string.KTV_NewRoomLevel_UpgradeTips2), bean.newLevel)
            mViewBinding.ivOldLevel.loadStaticImageWithDefaults(bean.oldReward?.image)
            mViewBinding.tvOldLevelReward.text = getString(R.string.current_level_reward)
            mViewBinding.tvOldLevel.text = "Lv.${bean.oldLevel}"
            mViewBinding.tvNewLevel.text =
                String.format(getString(R.string.KTV_NewRoomLevel_UpgradeTips_NewLevel), bean.newLevel)
            // A null list becomes empty, so fillReward reveals no icons and uses the 48dp and 15dp
            // sizing.
            fillReward(bean.newRewards ?: emptyList(), true)
            // The page opens only while the fragment still has a context, but the dialog is
            // dismissed either way.
            mViewBinding.loungeFamilyUpgradeBtn.setOnClickListener {
                context?.let { context ->
                    WebViewLauncher.openWebPage(context, bean.openUrl)
                }
                dismissDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Returns this so it chains after create(). It must be called before the view is created,
     * because initView reads the field only then.
     */
    fun setPopData(loungeUpgradePopData: LoungeUpgradePopData): LoungeNewLevelUpgradeInstructionDialog {
        this.loungeUpgradePopData = loungeUpgradePopData
        return this
    }

    override fun bindingView(): DialogNewLoungeLevelUpgradeInstructionBinding =
        DialogNewLoungeLevelUpgradeInstructionBinding.inflate(layoutInflater)

    companion object {
        const val TAG = "LoungeNewLevelUpgradeInstructionDialog"

        fun create() = LoungeNewLevelUpgradeInstructionDialog()
    }
}
