/*
 * Lets the user choose between two public range values, 0 and 1, by writing the choice into
 * publicRange on the activity-scoped LiveInfoViewModel and then dismissing itself. Because the
 * view model is shared with the host activity, other code in that activity sees the same
 * publicRange. The fragment's own observer moves the check mark to the row matching the current
 * value.
 */
package com.telmezo.android.renvolix.live.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.databinding.ChangeRangeDialogBinding
import com.telmezo.android.renvolix.live.fragment.BaseRankFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

@SuppressLint("SetTextI18n")
class ChangeRangeDialog : BaseRankFragment<ChangeRangeDialogBinding>() {

    /**
     * Scoped to the host activity, so every fragment of that activity reads and writes this same
     * instance.
     */
    val viewModel: LiveInfoViewModel by activityViewModels()

    companion object {
        const val TAG = "ChangeRangeDialog"

        fun newInstance(): ChangeRangeDialog {
            val fragment = ChangeRangeDialog()
            return fragment
        }

    }

    private fun bindObserver() {
        viewModel.publicRange.observe(
            viewLifecycleOwner
        ) {
            // 0 checks the all row; any other value, including 1, checks the login row.
            if (it == 0) {
                mViewBinding.checkAll.setVisible()
                mViewBinding.checkNeedLogin.setGone()
            } else {
                mViewBinding.checkAll.setGone()
                mViewBinding.checkNeedLogin.setVisible()
            }
        }
    }

    private fun initListener() {
        mViewBinding.tvNeedLogin.setOnClickListener {
            viewModel.publicRange.value = 1
            dismissDialog()
        }
        mViewBinding.tvAll.setOnClickListener {
            viewModel.publicRange.value = 0
            dismissDialog()
        }
    }

    private fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // LiveData replays an already set value once the view lifecycle is started, so the check
        // mark reflects the existing choice when the dialog opens.
        bindObserver()
    }

    override fun bindingView(): ChangeRangeDialogBinding {
        return ChangeRangeDialogBinding.inflate(layoutInflater)
    }

}
