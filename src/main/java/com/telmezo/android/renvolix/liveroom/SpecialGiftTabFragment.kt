/*
 * Builds a gift-panel tab with two fixed entrance cards. It fills them from the shared gift panel
 * map entry for this tab's index and wires their clicks. The factory stores the tab index and
 * optional refer in arguments but keeps the dismiss callback as a plain field. onViewCreated
 * restores the arguments before initViews fills the cards and sets listeners. The GiftViewModel
 * belongs to the parent fragment, so clicks use the parent's users, current uid and repository.
 * Each click clears the matching panels' right tags, hides the tag view and asks the view model to
 * refresh this tab's tag status.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomSpecialGiftTabBinding
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

class SpecialGiftTabFragment : KaraFragment<FragmentLiveRoomSpecialGiftTabBinding>() {
    /**
     * The owner is the parent fragment, so this fragment must be hosted inside another fragment
     * and gets that parent's GiftViewModel instance rather than its own.
     */
    private val giftViewModel by viewModels<GiftViewModel>(ownerProducer = { requireParentFragment() })

    private var tabIndex = 0
    private var refer: String? = null
    private val aiGiftManager by lazy { AiGiftManager.getInstance() }
    /**
     * Set only by newInstance; when it is null, the safe invoke in the first card's click does
     * nothing.
     */
    private var dismiss: (() -> Unit)? = null

    companion object {
        fun newInstance(
            tabIndex: Int,
            refer: String?,
            dismiss: () -> Unit
        ): SpecialGiftTabFragment {
            val fragment = SpecialGiftTabFragment()
            fragment.dismiss = dismiss
            val args = Bundle()
            args.putInt("POSITION", tabIndex)
            // A null refer leaves REFER absent, so initIntent reads null back and the description
            // lookup takes its else branch.
            if (refer != null) {
                args.putString("REFER", refer)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun initIntent() {
        // Falls back to 0 when arguments are missing or lack POSITION.
        tabIndex = arguments?.getInt("POSITION", 0) ?: 0
        refer = arguments?.getString("REFER")
    }

    private fun initViews() {
        val hasTag = ClientConfigManager.getXConfig().avatarVersionAvailable()
        // A missing map entry for tabIndex skips all filling and leaves both cards as the layout
        // defines them. Each matching panel overwrites its card, so if both 7202 and 7203 are
        // present, the one iterated last owns card two.
        GiftViewModel.getGiftPanels()[tabIndex]?.values?.forEach { panel ->
            val desContent = panel.giftConfigItem?.description?.let {
                // Audio and video refers both pick the live text, and null or unknown refers pick
                // default. For example, "live_audio" yields it.live. Only card two uses this
                // value.
                when (refer) {
                    "live_room" -> it.lounge
                    "live_audio" -> it.live
                    "live_video" -> it.live
                    else -> it.default
                }
            }
            val giftId = panel.giftId
            val name = panel.giftConfigItem?.name ?: ""
            when (giftId) {
                // capsule gift entrance
                7022L -> {
                    mViewBinding.specialGiftEntrance1.run {
                        specialGiftUserName.text = name
                        // Card one ignores desContent and always shows this fixed string.
                        specialGiftDesc.text = getString(R.string.kara_live_room_bar_entrance_desc)
                        specialGiftDesc.setVisible()
                        specialGiftEntranceIv.loadStaticImageWithDefaults(
                            panel.giftConfigItem?.iconUrl?.panel
                        )
                        specialGiftTypeBg.setImageResource(R.drawable.ic_live_bar_capsule_bg_1)
                        specialGiftContainer.setBackgroundResource(R.drawable.shape_live_room_special_gift_entrance_bg)
                        // Card one is shown only when the config check passes, while card two is
                        // always made visible below.
                        specialGiftRoot.setVisibleOrGone(hasTag)
                        specialGiftTag.setVisibleOrGone(!panel.giftItem?.rightTag?.text.isNullOrBlank())
                        // Fires on every fill with a visible tag, so it repeats each time the view
                        // is created.
                        if (specialGiftTag.isVisible()) {
                            AppLog.logEvent(
                                "avatar",
                                "tag_show",
                                hashMapOf("tag_name" to "gift_panel_capsule_tag")
                            )
                        }
                        specialGiftTag.text = panel.giftItem?.rightTag?.text
                    }
                }
                // AI gift entrances
                7202L,
                7203L -> {
                    mViewBinding.specialGiftEntrance2.run {
                        specialGiftUserName.text = name
                        specialGiftDesc.text = desContent
                        specialGiftDesc.setVisibleOrGone(!desContent.isNullOrBlank())
                        specialGiftEntranceIv.loadStaticImageWithDefaults(
                            panel.giftConfigItem?.iconUrl?.panel
                        )
                        specialGiftRoot.setVisibleOrGone(true)
                        specialGiftTypeBg.setImageResource(R.drawable.ic_live_bar_capsule_bg_0)
                        specialGiftContainer.setBackgroundResource(R.drawable.shape_live_room_aigc_gift_entrance_bg)
                        specialGiftTag.setVisibleOrGone(!panel.giftItem?.rightTag?.text.isNullOrBlank())
                        specialGiftTag.text = panel.giftItem?.rightTag?.text
                    }
                }
            }
        }

        // The request, tag clearing and status update run only while attached to an activity, but
        // dismiss runs either way.
        mViewBinding.specialGiftEntrance1.specialGiftContainer.setOnClickListener {
            activity?.let {
                giftViewModel.avatarRepository.sendGiftRequest(
                    104,
                    false,
                    Pair(giftViewModel.users, giftViewModel.currentUid),
                    hashMapOf(Pair("refer", "click_capsule_gift"))
                )
                AppLog.logEvent(
                    "user", "gift_panel:special_click",
                    hashMapOf("gift_name" to mViewBinding.specialGiftEntrance1.specialGiftUserName.text.toString())
                )

                // Nulling rightTag on the shared panel data means a later initViews pass sees a
                // blank tag and hides it.
                GiftViewModel.getGiftPanels()[tabIndex]?.forEach { panelItem ->
                    when (panelItem.value.giftId) {
                        7022L -> {
                            panelItem.value.giftItem?.rightTag?.tagId?.let { tagId ->
                                giftViewModel.avatarRepository.clearTag(tagId)
                            }
                            panelItem.value.giftItem?.rightTag = null
                        }
                    }
                }

                mViewBinding.specialGiftEntrance1.specialGiftTag.run {
                    // Checked before setGone, since isVisible would be false afterwards and the
                    // click event would be lost.
                    if (isVisible()) {
                        AppLog.logEvent(
                            "avatar",
                            "tag_click",
                            hashMapOf("tag_name" to "gift_panel_capsule_tag")
                        )
                    }
                    setGone()
                }
                // Runs after the tags are nulled, so the view model sees the cleared state.
                giftViewModel.updateTabTagStatusByPosition(tabIndex)
            }
            dismiss?.invoke()
        }

        // Unlike card one, the log, tag clearing and status update here run even without an
        // activity, and this card never calls dismiss.
        mViewBinding.specialGiftEntrance2.specialGiftContainer.setOnClickListener {
            activity?.let {
                aiGiftManager.show(
                    it,
                    giftViewModel,
                    refer,
                    "aigc_gift_special_tab"
                )
            }
            AppLog.logEvent(
                "user", "gift_panel:special_click",
                hashMapOf("gift_name" to mViewBinding.specialGiftEntrance2.specialGiftUserName.text.toString())
            )

            GiftViewModel.getGiftPanels()[tabIndex]?.forEach { panelItem ->
                when (panelItem.value.giftId) {
                    7202L,
                    7203L -> {
                        panelItem.value.giftItem?.rightTag?.tagId?.let { tagId ->
                            giftViewModel.avatarRepository.clearTag(tagId)
                        }
                        panelItem.value.giftItem?.rightTag = null
                    }
                }
            }

            mViewBinding.specialGiftEntrance2.specialGiftTag.run {
                // Hidden without a tag_click event, unlike card one.
                setGone()
            }
            giftViewModel.updateTabTagStatusByPosition(tabIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initIntent must come first because initViews reads tabIndex and refer.
        initIntent()
        initViews()
    }

    override fun bindingView(): FragmentLiveRoomSpecialGiftTabBinding =
        FragmentLiveRoomSpecialGiftTabBinding.inflate(layoutInflater)
}
