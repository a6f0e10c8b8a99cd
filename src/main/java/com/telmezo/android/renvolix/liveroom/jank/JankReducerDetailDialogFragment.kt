/*
 * Shows a bottom sheet where the user picks a float-window mode for one jank item. newInstance
 * stores the item in the arguments. onViewCreated copies it into the view model, and initView
 * seeds tempJankItemState from the item's state. Taps on the option rows change only that
 * temporary state and redraw the checkmarks. Done calls viewModel.save() and then closes the
 * dialog.
 */
package com.telmezo.android.renvolix.liveroom.jank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.databinding.FragmentJankReducerDetailBinding
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class JankReducerDetailDialogFragment :
    BaseBottomSheetDialogFragment<FragmentJankReducerDetailBinding>(),
    View.OnClickListener {

    companion object {
        const val TAG = "JankReducerDetailDialogFragment"

        fun newInstance(jankItemBean: JankItemBean): JankReducerDetailDialogFragment {
            val fragment = JankReducerDetailDialogFragment()
            val bundle = Bundle()
            // The key "data" must match the key that onViewCreated reads back.
            bundle.putParcelable("data", jankItemBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<JankReducerDetailViewModel>()

    override fun bindingView(): FragmentJankReducerDetailBinding {
        val binding = FragmentJankReducerDetailBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initView, which reads jankItemBean for the title and the starting
        // state. If the argument is missing, the bean is null, so the title is empty and no
        // checkmark is shown.
        viewModel.jankItemBean = arguments?.getParcelable<JankItemBean>("data")
        initView()
    }

    private fun initView() {
        mViewBinding.jankReducerDetailDone.setOnClickListener(this)
        mViewBinding.jankReducerDetailShowAll.setOnClickListener(this)
        mViewBinding.jankReducerDetailHideAll.setOnClickListener(this)
        mViewBinding.jankReducerDetailHideAvatar.setOnClickListener(this)
        mViewBinding.jankReducerDetailTitle.text = viewModel.jankItemBean?.name
        // Choices go into tempJankItemState, not the bean. This leaves the bean's state untouched
        // until Done triggers save(). Because initView runs on every view creation, the temporary
        // state is reset to the bean's state each time.
        viewModel.tempJankItemState = viewModel.jankItemBean?.state
        showSelectIcon()
        //deviceNotSupportAvatarByScene 为 true 时不显示
        mViewBinding.jankReducerDetailHideAvatarGroup.setVisibleOrGone(!ConfigManager.xConfig.deviceNotSupportAvatarByScene("lounge"))
    }

    /**
     * Shows at most one checkmark, the one matching tempJankItemState. For example, HIDDEN_ALL
     * makes only the hide-all mark visible. A null state hides all three marks.
     */
    private fun showSelectIcon() {
        when (viewModel.tempJankItemState) {
            JankFloatWindowMode.SHOW_ALL -> {
                mViewBinding.jankReducerDetailShowAllSelected.setVisible()
                mViewBinding.jankReducerDetailHideAllSelected.setGone()
                mViewBinding.jankReducerDetailHideAvatarSelected.setGone()
            }
            JankFloatWindowMode.HIDDEN_ALL -> {
                mViewBinding.jankReducerDetailShowAllSelected.setGone()
                mViewBinding.jankReducerDetailHideAllSelected.setVisible()
                mViewBinding.jankReducerDetailHideAvatarSelected.setGone()
            }
            JankFloatWindowMode.HIDDEN_WHEN_AVATAR -> {
                mViewBinding.jankReducerDetailShowAllSelected.setGone()
                mViewBinding.jankReducerDetailHideAllSelected.setGone()
                mViewBinding.jankReducerDetailHideAvatarSelected.setVisible()
            }
            else -> {
                mViewBinding.jankReducerDetailShowAllSelected.setGone()
                mViewBinding.jankReducerDetailHideAllSelected.setGone()
                mViewBinding.jankReducerDetailHideAvatarSelected.setGone()
            }
        }
    }

    /**
     * The three option rows only record a choice and refresh the marks. Only the Done row calls
     * save() and closes the dialog.
     */
    override fun onClick(v: View?) {
        if (v == mViewBinding.jankReducerDetailDone) {
            viewModel.save()
            dismissDialog()
        } else if (v == mViewBinding.jankReducerDetailShowAll) {
            viewModel.tempJankItemState = JankFloatWindowMode.SHOW_ALL
            showSelectIcon()
        } else if (v == mViewBinding.jankReducerDetailHideAll) {
            viewModel.tempJankItemState = JankFloatWindowMode.HIDDEN_ALL
            showSelectIcon()
        } else if (v == mViewBinding.jankReducerDetailHideAvatar) {
            viewModel.tempJankItemState = JankFloatWindowMode.HIDDEN_WHEN_AVATAR
            showSelectIcon()
        }
    }

    override fun isTransparentMode(): Boolean {
        return false
    }
}
