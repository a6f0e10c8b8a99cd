/*
 * Shows a bottom popup where the user types a number; on confirm it passes the parsed value to
 * confirmCallback and dismisses, unless the text is blank, zero, -1, unparseable or above 9999.
 * addInnerContent binds the inflated layout and initPopupContent wires the listeners through
 * initView, which reads that binding, so the binding must exist first. A text watcher trims the
 * input as it is typed and switches the confirm button's look. The confirm click checks the text
 * again, because the watcher does not reject every bad value.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.databinding.FragmentInputNumberLayoutBinding
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.basic.R

class KaraNumberInputKeyboard(val mContext: Context, val confirmCallback:(number:Int) -> Unit):
    BottomPopupView(mContext) {

    /**
     * Set in addInnerContent; because it is lateinit, any read before that throws.
     */
    private lateinit var mViewBinding: FragmentInputNumberLayoutBinding


    private fun initView(){
        mViewBinding.apply {
            // Taps on the root outside the panel close the popup without calling confirmCallback.
            inputNumberRootView.setOnClickListener {
                dismiss()
            }
            // Swallows clicks so that taps on the panel do not dismiss the popup
            inputNumberBottomView.setOnClickListener {

            }
            val edit = inputNumberEdit
            // Focus moves to the edit field as soon as the content is initialized, so typing
            // starts there.
            edit.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                findFocus()
            }
            edit.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Editing s here re-enters afterTextChanged; the second pass sees the already
                // cleared or shortened text and changes nothing more.
                override fun afterTextChanged(s: Editable?) {
                    inputNumberSure.apply {
                        // Any text starting with 0 is wiped whole: typing 0 leaves empty text, and
                        // 05 cannot be entered.
                        if (s== null || s.toString().startsWith("0")){
                            s?.clear()
                        }
                        // Numeric text above 9999, and non-numeric text longer than four
                        // characters, are both cut to their first four characters after a toast;
                        // for example, 12345 becomes 1234.
                        if (!s.isNullOrBlank() && (s.toString().toIntOrNull()?.let { it > 9999 } ?: (s.length > 4))){
                            ToastUtils.toastDefault(R.string.input_number_not_big)
                            s.delete(4,s.length)
                        }
                        // The confirm button only looks enabled while there is non-blank text; its
                        // click listener runs either way.
                        if(!s.isNullOrBlank()){
                            setBackgroundRes(R.drawable.common_pikka_red_bg_5r)
                            setTextColorRes(R.color.color_15)
                        }else{
                            setBackgroundRes(R.drawable.pikka_gray_bg_disable)
                            setTextColorRes(R.color.color_5)
                        }
                    }
                }

            })

            inputNumberSure.setOnClickListener {
                // Blank text is reset to empty with no toast.
                if (mViewBinding.inputNumberEdit.text.isNullOrBlank()){
                    mViewBinding.inputNumberEdit.setText("")
                    return@setOnClickListener
                }

                // -1 stands for any text that toInt cannot parse, and the first branch of the when
                // below handles it.
                val inputNumber = try{
                    mViewBinding.inputNumberEdit.text.toString().toInt()
                }catch (e:Exception){
                    mViewBinding.inputNumberEdit.setText("")
                    -1
                }
                when(inputNumber){
                    -1 -> {
                        mViewBinding.inputNumberEdit.setText("")
                        ToastUtils.toastDefault(R.string.input_number_not_big)
                        return@setOnClickListener
                    }
                    0 -> {
                        mViewBinding.inputNumberEdit.setText("")
                        ToastUtils.toastDefault(R.string.input_number_not_0)
                        return@setOnClickListener
                    }
                    in Int.MIN_VALUE..9999 -> {
                        confirmCallback(inputNumber)
                        dismiss()
                    }
                    else -> {
                        mViewBinding.inputNumberEdit.setText("")
                        ToastUtils.toastDefault(R.string.input_number_not_big)
                        return@setOnClickListener
                    }
                }
            }
        }
    }

    /**
     * After super.addInnerContent, the first child of bottomPopupContainer is taken as the root of
     * the popup layout and bound.
     */
    override fun addInnerContent() {
        super.addInnerContent()
        val view: View = bottomPopupContainer.getChildAt(0)
        mViewBinding = FragmentInputNumberLayoutBinding.bind(view)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_input_number_layout
    }

    /**
     * initView relies on mViewBinding already being bound by addInnerContent.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        initView()
    }

}
