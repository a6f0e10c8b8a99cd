/*
 * Shows a bottom popup where the user edits a greeting of limited length and hands the final text
 * back when the popup closes. showDialog builds the popup and shows it through the XPopup builder.
 * The library then asks getImplLayoutId for the layout, calls addInnerContent to bind the views,
 * and calls initPopupContent to wire the editor. Each edit passes through one text watcher that
 * trims line breaks at both ends, enforces the length limit and refreshes the clear button and
 * counter. The popup closes when the soft keyboard hides, except on the first hide event, and
 * beforeDismiss passes the editor's text to the callback.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogVipCardGreetingInputBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault

class VipCardGreetingInputDialog(
    val mContext: Context, val curInputStr: String, val maxInputLength: Int, val dismissCallback: (inputResult: String) -> Unit
) : BottomPopupView(mContext) {

    companion object {
        fun showDialog(context: Context, curInputStr: String, maxInputLength: Int, onDismiss: (newInputStr: String) -> Unit) {
            val dialog = VipCardGreetingInputDialog(context, curInputStr, maxInputLength, onDismiss)
            XPopup.Builder(context)
                .k(true)
                .b(300)
                .j(true)
                .g(true)
                .h(false)
                .e(true)
                .o(true)
                .asCustom(dialog)
                .show()
        }
    }

    private lateinit var mViewBinding: DialogVipCardGreetingInputBinding

    /**
     * Lets the first keyboard-hidden event pass without dismissing; every later one closes the
     * popup.
     */
    private var isFirstLoad = true

    override fun addInnerContent() {
        super.addInnerContent()
        // Binds to the container's first child, which holds the inflated layout. This has to
        // happen before initPopupContent runs, because initView reads the lateinit mViewBinding
        // and would throw if it were unset.
        mViewBinding = DialogVipCardGreetingInputBinding.bind(bottomPopupContainer.getChildAt(0))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_card_greeting_input
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
    }

    private fun initView() {
        mViewBinding.etGreeting.setText(curInputStr)
        // With no starting text the clear button starts hidden; the watcher shows it again once
        // the field has text.
        if (TextUtils.isEmpty(curInputStr)) {
            mViewBinding.tvClear.setGone()
        }
        mViewBinding.tvClear.setOnClickListener {
            mViewBinding.tvClear.setGone()
            mViewBinding.etGreeting.setText("")
        }
        val editText = mViewBinding.etGreeting
        // Puts the caret after the preset text so typing continues at the end.
        editText.setSelection(editText.text.toString().length)
        mViewBinding.tvLength.text = "${editText.text.toString().length}/$maxInputLength"
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Strip leading and trailing line breaks
                    val stringBuilder = this.toString()
                    // The scan first moves startIndex past leading '\n' characters, then, with
                    // isEnd set, moves endIndex back past trailing ones. For "\n\nhi\n" this gives
                    // startIndex 2 and endIndex 3, so newStr is "hi". Text made only of line
                    // breaks, such as "\n\n", ends with startIndex 2 past endIndex 1 and yields an
                    // empty string.
                    var isEnd = false
                    var startIndex = 0
                    var endIndex = stringBuilder.length - 1

                    while (startIndex <= endIndex) {
                        val find = stringBuilder[if (isEnd) endIndex else startIndex] == '\n'
                        if (!isEnd) {
                            if (!find) {
                                isEnd = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!find) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }

                    val newStr = stringBuilder.subSequence(startIndex, endIndex + 1).toString()
                    // The text is replaced only when it differs, because setText runs this watcher
                    // again; the rerun sees already trimmed text and makes no further change.
                    if (this.toString() != newStr) {
                        mViewBinding.etGreeting.setText(newStr)
                        mViewBinding.etGreeting.setSelection(mViewBinding.etGreeting.text.length)
                    }
                    // Text longer than maxInputLength shows a toast with the limit formatted into
                    // it, then everything from index maxInputLength onward is deleted.
                    if (this.toString().length > maxInputLength) {
                        mContext.toastMessageDefault(mContext.getString(2131894505).format(maxInputLength))
                        this.delete(maxInputLength, this.toString().length)
                    }
                }

                // Reads the editor again rather than s, so the counter and clear button reflect
                // any trim or cut made above.
                val curInputLength = mViewBinding.etGreeting.text.toString().length
                mViewBinding.tvClear.setVisibleOrGone(curInputLength > 0)
                mViewBinding.tvLength.text = "$curInputLength/$maxInputLength"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        KeyboardUtils.registerSoftInputChangedListener(this.hostWindow, this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // 监听软键盘收起
                if (height == 0) {
                    if (isFirstLoad) {
                        isFirstLoad = false
                        return
                    }
                    dismiss()
                }
            }
        })
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Runs as the popup begins closing, so the caller receives whatever the editor holds at
        // that moment, which may be empty.
        dismissCallback(mViewBinding.etGreeting.text.toString())
    }

}
