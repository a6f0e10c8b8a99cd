/*
 * Presents a full-screen dialog where the user picks how many people share a lucky bag and how
 * many gold coins it holds, then sends it as a paid gift. Each row offers three preset chips and a
 * fourth custom chip, and choosing a custom chip opens one shared input overlay whose target row
 * is tracked by inputType. A text watcher caps typed values at 50 people or 10000 gold, and the
 * input confirm button stores the custom value in slot 3 of the matching list. The send button
 * checks gold against people and against the wallet balance, writes the choice into the gift item
 * held in the companion object, and hands it to the GiftViewModel, so setGiftItem has to be called
 * before a send.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.databinding.SendLuckyBagDialogBinding
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.SimpleTextWatcher
import com.telmezo.android.renvolix.utils.hideSoftInput
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showIconToast
import com.telmezo.android.renvolix.utils.showSoftInput
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.basic.utils.isNumeric
import java.util.UUID

@SuppressLint("UseRequireInsteadOfGet")
class SendLuckyBagDialog(val giftViewModel: GiftViewModel) :
    KaraDialogFragment<SendLuckyBagDialogBinding>() {

    companion object {
        const val INPUT_TYPE_PEOPLE = 0
        const val INPUT_TYPE_GOLD = 1

        /**
         * Static, so it is shared by every instance and outlives the dialog; sendGift writes into
         * whichever item was set last and skips those writes when it is null.
         */
        private var giftItem: GiftPanelItem? = null

        fun createInstance(giftViewModel: GiftViewModel) =
            SendLuckyBagDialog(giftViewModel)

        fun setGiftItem(item: GiftPanelItem?) {
            giftItem = item
        }
    }


    /**
     * Tells the shared overlay, the text watcher and the input confirm which row the typed number
     * belongs to; it changes only when a custom chip is picked.
     */
    var inputType = INPUT_TYPE_PEOPLE
    /**
     * These defaults match the chips preselected in onViewCreated: tvGoldNum1 maps to 10 and
     * tvPeopleNum2 maps to 5.
     */
    private var selectedGodNum = 10
    private var selectedPeopleNum = 5
    /**
     * Index 3 backs the custom chip; -1 means no custom value has been confirmed yet, and the
     * input confirm overwrites it.
     */
    private var peopleNumList = mutableListOf(1, 5, 10, -1)
    private var goldNumList = mutableListOf(10, 100, 500, -1)
    /**
     * View id of the last preset chip picked in each row, used to restore that chip when the
     * overlay is dismissed; -1 marks that the custom chip holds a confirmed value.
     */
    var lastSelectedPeopleId = -1
    var lastSelectedGoldId = -1

    override fun bindingView() = SendLuckyBagDialogBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selecting chips here only sets highlights and last ids; the starting numbers come from
        // the field defaults.
        selectPeopleNumView(mViewBinding.tvPeopleNum2)
        selectGoldNumView(mViewBinding.tvGoldNum1)
        setListener()
    }

    private fun setListener() {
        // Setting a listener makes the root clickable, so taps on it are consumed here.
        mViewBinding.clRootView.setOnClickListener {
        }

        mViewBinding.ivClose.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.tvPeopleNum1.setOnClickListener {
            selectedPeopleNum = peopleNumList[0]
            selectPeopleNumView(it)
        }

        mViewBinding.tvPeopleNum2.setOnClickListener {
            selectedPeopleNum = peopleNumList[1]
            selectPeopleNumView(it)
        }

        mViewBinding.tvPeopleNum3.setOnClickListener {
            selectedPeopleNum = peopleNumList[2]
            selectPeopleNumView(it)
        }

        // The custom chip sets no number itself; the value comes from the input confirm or, after
        // a backdrop tap, from peopleNumList[3].
        mViewBinding.tvPeopleNum4.setOnClickListener {
            selectPeopleNumView(it)
        }

        mViewBinding.tvGoldNum1.setOnClickListener {
            setSelectedGodNum(goldNumList[0])
            selectGoldNumView(it)
        }

        mViewBinding.tvGoldNum2.setOnClickListener {
            setSelectedGodNum(goldNumList[1])
            selectGoldNumView(it)
        }

        mViewBinding.tvGoldNum3.setOnClickListener {
            setSelectedGodNum(goldNumList[2])
            selectGoldNumView(it)
        }

        mViewBinding.tvGoldNum4.setOnClickListener {
            selectGoldNumView(it)
        }

        // Tapping the area behind the input closes the overlay and, through performClick on the
        // stored chip, reselects the preset that was active before, which also rewrites the number
        // for that row.
        mViewBinding.clInputContentBg.setOnClickListener {
            hideInput()
            when (inputType) {
                INPUT_TYPE_PEOPLE -> {
                    // Restores the last preset chip when the custom entry is dismissed. The id is
                    // -1 after a custom value was confirmed, so findViewById finds nothing and the
                    // custom chip stays selected with its stored value.
                    if (lastSelectedPeopleId == -1) {
                        selectedPeopleNum = peopleNumList[3]
                    }
                    mViewBinding.clRootView.findViewById<View>(lastSelectedPeopleId)?.performClick()
                }

                INPUT_TYPE_GOLD -> {
                    if (lastSelectedGoldId == -1) {
                        setSelectedGodNum(goldNumList[3])
                    }
                    mViewBinding.clRootView.findViewById<View>(lastSelectedGoldId)?.performClick()
                }
            }
        }

        mViewBinding.etNum.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                when (inputType) {
                    INPUT_TYPE_PEOPLE -> {
                        s.isNumeric().let {
                            if (it) {
                                // Digit strings too long for a Long parse to null and fall back to
                                // MAX_VALUE, so they land in the over-limit branch and are
                                // rejected.
                                val num = s.toString().toLongOrNull() ?: Long.MAX_VALUE
                                // For example, typing "51" shows the limit toast and trims the
                                // text back to "5".
                                if (num > 50) {
                                    showIconToast(
                                        App.context,
                                        App.context.getString(R.string.Degree_GoldBagPersonLimit),
                                        R.drawable.icon_fail
                                    )
                                    revertToLastEdit(this, s)
                                } else {
                                    // Rewriting the text normalises it, so "007" becomes "7"; the
                                    // watcher is detached so that setText does not re-enter
                                    // onTextChanged, and the cursor is then moved to the end.
                                    mViewBinding.etNum.removeTextChangedListener(this)
                                    mViewBinding.etNum.setText("$num")
                                    mViewBinding.etNum.addTextChangedListener(this)
                                    mViewBinding.etNum.setSelection("$num".length)

                                }
                            }
                        }
                    }

                    INPUT_TYPE_GOLD -> {
                        s.isNumeric().let {
                            if (it) {
                                val num = s.toString().toLongOrNull() ?: Long.MAX_VALUE
                                // Same flow as the people branch with a cap of 10000, so "10001"
                                // reverts to "1000".
                                if (num > 10000) {
                                    showIconToast(
                                        App.context,
                                        App.context.getString(R.string.Degree_GoldBagGoldLimit),
                                        R.drawable.icon_fail
                                    )
                                    revertToLastEdit(this, s)
                                } else {
                                    mViewBinding.etNum.removeTextChangedListener(this)
                                    mViewBinding.etNum.setText("$num")
                                    mViewBinding.etNum.addTextChangedListener(this)
                                    mViewBinding.etNum.setSelection("$num".length)
                                }
                            }
                        }
                    }
                }
            }
        })

        mViewBinding.tvInputConfirm.setOnClickListener {
            when (inputType) {
                INPUT_TYPE_PEOPLE -> {
                    mViewBinding.etNum.text?.toString().orEmpty().let {
                        // Empty, zero or unparseable text is ignored and the overlay stays open,
                        // so a confirmed custom count is at least 1.
                        if (it.isNumeric() && (it.toIntOrNull() ?: 0) != 0) {
                            mViewBinding.tvPeopleNum4.text = "${it}人"
                            selectedPeopleNum = it.toInt()
                            // Storing the value in slot 3 lets a later backdrop tap restore it.
                            peopleNumList[3] = selectedPeopleNum
                            hideInput()
                        }
                    }
                }

                INPUT_TYPE_GOLD -> {
                    mViewBinding.etNum.text?.toString().orEmpty().let {
                        if (it.isNumeric() && (it.toIntOrNull() ?: 0) != 0) {
                            mViewBinding.tvGoldNum4.text = "${it}G"
                            setSelectedGodNum(it.toInt())
                            // Reads selectedGodNum after setSelectedGodNum, which has also toggled
                            // the banner hint for amounts of 500 and up.
                            goldNumList[3] = selectedGodNum
                            hideInput()
                        }
                    }
                }
            }
        }

        mViewBinding.tvConfirmSend.setOnClickListener {
            // The gold amount must be at least the people count: 10 gold for 50 people is refused
            // with a toast, while 50 gold for 50 people goes on to sendGift.
            if (selectedGodNum < selectedPeopleNum) {
                showIconToast(
                    App.context,
                    App.context.getString(R.string.Degree_GoldBagToast),
                    R.drawable.icon_fail
                )
            } else {
                sendGift()
            }
        }
    }

    /**
     * Keeps the banner hint in step with the amount: 500 or more shows tvScreenBannerDesc, and
     * 100, for example, hides it.
     */
    private fun setSelectedGodNum(value: Int) {
        if (value >= 500) {
            setVisible(mViewBinding.tvScreenBannerDesc)
        } else {
            setGone(mViewBinding.tvScreenBannerDesc)
        }
        selectedGodNum = value
    }

    /**
     * Clears the field before opening, so a number typed for the other row is not shown.
     */
    private fun showInput() {
        setVisible(mViewBinding.clInputContent)
        setVisible(mViewBinding.clInputContentBg)
        mViewBinding.etNum.setText("")
        showSoftInput(mViewBinding.etNum)
    }

    private fun hideInput() {
        setGone(mViewBinding.clInputContent)
        setGone(mViewBinding.clInputContentBg)
        hideSoftInput(mViewBinding.etNum)
    }

    /**
     * Highlights only the clicked chip. Picking the custom chip opens the overlay in people mode,
     * while picking a preset records its id for a later restore and closes the overlay.
     */
    private fun selectPeopleNumView(it: View) {
        mViewBinding.tvPeopleNum1.isSelected = false
        mViewBinding.tvPeopleNum2.isSelected = false
        mViewBinding.tvPeopleNum3.isSelected = false
        mViewBinding.tvPeopleNum4.isSelected = false
        it.isSelected = true
        if (it.id == R.id.tvPeopleNum4) {
            // people
            inputType = INPUT_TYPE_PEOPLE
            mViewBinding.tvUnit.text = "人"
            showInput()
            // Once a custom value exists, -1 lets a backdrop tap keep the custom chip instead of
            // jumping back to a preset.
            if (peopleNumList[3] != -1) {
                lastSelectedPeopleId = -1
            }
        } else {
            lastSelectedPeopleId = it.id
            mViewBinding.etNum.setText("")
            hideInput()
        }
    }

    /**
     * Works like the people version, and also sets the banner hint from the stored custom amount
     * (hidden when none is stored) without changing selectedGodNum.
     */
    private fun selectGoldNumView(it: View) {
        mViewBinding.tvGoldNum1.isSelected = false
        mViewBinding.tvGoldNum2.isSelected = false
        mViewBinding.tvGoldNum3.isSelected = false
        mViewBinding.tvGoldNum4.isSelected = false
        it.isSelected = true
        if (it.id == R.id.tvGoldNum4) {
            // gold
            mViewBinding.tvUnit.text = "G"
            inputType = INPUT_TYPE_GOLD
            showInput()
            if (goldNumList[3] != -1) {
                lastSelectedGoldId = -1
                if (goldNumList[3] >= 500) {
                    setVisible(mViewBinding.tvScreenBannerDesc)
                } else {
                    setGone(mViewBinding.tvScreenBannerDesc)
                }
            } else {
                setGone(mViewBinding.tvScreenBannerDesc)
            }
        } else {
            lastSelectedGoldId = it.id
            mViewBinding.etNum.setText("")
            hideInput()
        }
    }

    override fun onStart() {
        super.onStart()
        // dialog!! assumes the fragment is showing as a dialog; the window is then stretched to
        // full screen with a dim amount of zero.
        val dialog = dialog!!
        val window = dialog.window
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        window?.setDimAmount(0f)
    }

    override fun onDestroyView() {
        // detachContext runs each time the view is torn down, before the superclass cleanup.
        giftViewModel.detachContext()
        super.onDestroyView()
    }

    /**
     * Drops the last character, on the premise that the digit just typed pushed the value over the
     * limit, then puts the cursor at the end; the watcher is detached around setText to avoid
     * re-entry.
     */
    private fun revertToLastEdit(watcher: SimpleTextWatcher, s: CharSequence) {
        mViewBinding.etNum.removeTextChangedListener(watcher)
        mViewBinding.etNum.setText("$s".subSequence(0, "$s".length - 1))
        mViewBinding.etNum.addTextChangedListener(watcher)
        mViewBinding.etNum.setSelection("$s".length - 1)
    }

    // 发送礼物
    fun sendGift() {
        // 检查金币可用
        val wallet = AccountManager.walletLiveData.value
        // With no wallet loaded the balance counts as 0, so any positive amount fails the check.
        val coinAmount = wallet?.coinAmount ?: 0L
        if (coinAmount < selectedGodNum) {
            toastMessageDefault(App.context, App.context.getString(R.string.insufficentCoinError))
            return
        }
        // Mutates the shared companion item in place; groupId gets a fresh UUID on every send.
        giftItem?.coinAmount = selectedGodNum.toLong()
        giftItem?.partCount = selectedPeopleNum
        giftItem?.groupId = UUID.randomUUID().toString()
        giftViewModel.realSendPaidGift("", 1, giftItem)
        dismissDialog()
    }
}
