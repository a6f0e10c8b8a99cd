/*
 * Dialog for editing a greeting text. When its view is created it shows a loading state and asks
 * the view model for the saved text, which fills the input when it arrives. Confirm runs a
 * validity check and posts the trimmed text; a true result shows a success toast and closes the
 * dialog. initListener runs before initData, so the observers are in place when the load starts.
 */
package com.telmezo.android.renvolix.section.privatemessage.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogEditGreetMessageBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.privatemessage.viewmodel.EditGreetViewModel
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

class EditGreetMessageDialog : KaraDialogFragment<DialogEditGreetMessageBinding>() {

    /**
     * Built with the fragment, so each dialog instance gets its own view model.
     */
    private val viewModel = EditGreetViewModel()

    override fun bindingView(): DialogEditGreetMessageBinding {
        return DialogEditGreetMessageBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        mViewBinding.etMessage.hint = getString(R.string.Chat_Text_Prompts)
        // The counter starts at 0/200 before the watcher has run; 200 is only displayed here and
        // is not enforced.
        mViewBinding.tvTextNum.text = "0/200"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    fun initData() {
        mViewBinding.emptyView.loading()
        viewModel.loadEditGreetText()
    }

    /**
     * 编辑打招呼FragmentDailog的观察者实例
     */
    fun initListener() {
        activity?.run {
            // Observed with the hosting activity as lifecycle owner; with no activity attached,
            // neither observer is registered.
            viewModel.editGreetTextLiveData.observe(this) {
                //把之前编辑过的text文本显示
                mViewBinding.emptyView.loadComplete()
                // A null or empty saved word leaves the input blank, after the loading state has
                // been cleared.
                if(it.word.isNullOrEmpty()){
                    return@observe
                }
                mViewBinding.etMessage.setText(it.word)
            }
            viewModel.editGreetResultLiveData.observe(this) {
                mViewBinding.emptyView.loadComplete()
                // A false result only clears the loading state, and the dialog stays open.
                if(it){
                    toastResourceFragmentDefault(R.string.edit_greet_text_success)
                    dismiss()
                }
            }
        }

        mViewBinding.ivClose.setOnClickListener{
            dismiss()
        }
        mViewBinding.tvConfirm.setOnClickListener {
            val editGreetText = mViewBinding.etMessage.text.toString()
            // Whitespace-only text is not empty, so it passes this check and reaches the validity
            // check.
            if (editGreetText.isEmpty()){
                toastMessageFragmentDefault(getString(R.string.edit_text_not_allow_empty_remind))
            }else{
                postEditGreetText(editGreetText)
            }
        }

        mViewBinding.etMessage.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Every character counts, including spaces, so "hi " shows 3/200.
                val inputNum = s?.let { s.length } ?: 0
                mViewBinding.tvTextNum.text = "$inputNum/200"
            }

        })
    }

    fun postEditGreetText(text: String) {
        if(viewModel.checkTextIsValid(text)){
            //合规校验通过
            mViewBinding.emptyView.loading()
            // Trimming happens after validation, so the check sees the untrimmed text.
            viewModel.postEditGreetText(text.trim())
        }else{
            // Clearing the input also resets the counter to 0/200 through the watcher.
            mViewBinding.etMessage.setText("")
        }
    }
}
