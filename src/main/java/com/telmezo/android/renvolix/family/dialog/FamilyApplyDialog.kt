/*
 * Shows a join-family request dialog with a message box and sends the typed message through the
 * activity-scoped FamilyApplyJoinViewModel. The constructor stores family and refer in the
 * arguments. onViewCreated reads them back, initialises the view model with the family id and
 * creator, and only then calls setListeners, which needs both the binding and the view model.
 */
package com.telmezo.android.renvolix.family.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogFamilyApplyJoinBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.ui.FamilyApplyJoinViewModel
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.TextLengthUtil
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import tech.renlefen.mgp.wrapper.R

@SuppressLint("SetTextI18n")
class FamilyApplyDialog(
    private val mActivity: KaraBaseActivity?,
    var family: Family?,
    var refer: String = "",
    val onSuccess: (() -> Unit)? = null,
    val onClickApply: (() -> Unit)? = null
) : KaraDialogFragment<DialogFamilyApplyJoinBinding>() {
    companion object {
        const val TAG = "family_apply_join"
    }

    /** The fragment manager recreates the dialog with this; family and refer come back from the arguments, the callbacks don't. */
    constructor() : this(null, null)

    /**
     * Runs for both constructors. onViewCreated reads family and refer from these arguments rather
     * than from the constructor properties, so a recreated instance still gets them.
     */
    init {
        arguments = bundleOf("family" to family, "refer" to refer)
    }

    /**
     * Scoped to the host activity, so the join request started on apply keeps running after this
     * dialog is dismissed.
     */
    val viewModel: FamilyApplyJoinViewModel by activityViewModels()

    override fun bindingView(): DialogFamilyApplyJoinBinding {
        return DialogFamilyApplyJoinBinding.inflate(layoutInflater)
    }

    private fun setListeners() {
        mViewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The count comes from TextLengthUtil, not s.length, and is shown against a fixed 50,
            // for example 12/50.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = TextLengthUtil.getTextLength(s)
                mViewBinding.tvInputNum.text = "$text/50"
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        mViewBinding.tvApply.setOnClickListener {
            val content = mViewBinding.etContent.text.toString()
            // The request starts before dismiss. onSuccess is handed to the view model, so the
            // view model decides when it runs.
            viewModel.applyJoinFamily(content, refer, onSuccess)
            // A caller-supplied onClickApply replaces the default analytics event. Without one,
            // the family_profile event is logged instead.
            if (onClickApply != null) {
                onClickApply.invoke()
            } else {
                UmengLogger.logEvent("family_profile", "join_family_application")
            }
            dismiss()
        }

        mViewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        viewModel.exceptionLiveData.observe(viewLifecycleOwner) {
            toastResourceFragmentDefault(R.string.src_212_network_error)
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val dialog = dialog!!
        val window = dialog.window
        // Fixes the width at 287dp converted to pixels and keeps whatever height the window
        // already has.
        window?.setLayout(ScreenUtils.dip2px(requireContext(), 287f), window.attributes.height)
        window?.setDimAmount(0.5f)
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        family = requireArguments().getParcelable("family")
        refer = requireArguments().getString("refer", "")
        viewModel.initData(family?.familyId, family?.creator)
        setListeners()
    }

    fun showApplyDialog() {
        showDialog(mActivity, TAG)
    }
}
