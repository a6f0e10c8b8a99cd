/*
 * Shows a bottom-anchored dialog where the user picks a contact type from a spinner, types an
 * account and accepts an official live-room invite. The caller must call show first: it stores the
 * name and uid before showDialog, so that initView, run from onViewCreated, can display them and
 * wire the close button, spinner and submit button. Each spinner pick updates
 * currentContractPosition. Submit maps that position through contractArray to the contact sent
 * with the trimmed account. Either result of the request closes the dialog, and onDestroy disposes
 * the pending subscription.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.OfficialInviteBody
import com.telmezo.android.renvolix.databinding.ItemDialogOfficialRoomInviteInfoBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.Disposable

/**
 * 官方直播间邀请联系信息
 */
class OfficialLiveInviteInfoDialog : KaraDialogFragment<ItemDialogOfficialRoomInviteInfoBinding>(), AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Tag that show passes to showDialog to identify this dialog.
         */
        const val TAG_ROOM_INVITE_INFO = "live_room_invite_info"
    }

    private lateinit var baseActivity: KaraBaseActivity

    private var uid: String? = null
    private var userName: String? = null
    /**
     * Spinner index of the chosen contact type, which submit uses as an index into contractArray.
     */
    private var currentContractPosition: Int = 0
    /**
     * Contact names sent to the server by spinner position, so position 2 sends twitter.
     */
    private var contractArray = arrayOf("line", "facebook", "twitter", "email")
    /**
     * Held so onDestroy can dispose an invite request that is still in flight.
     */
    private var disposable: Disposable? = null

    private fun initView() {
        mViewBinding.officialRoomInviteUsername.text = userName
        mViewBinding.officialRoomInviteUid.text = uid
        mViewBinding.officialRoomInviteInfoClose.setOnClickListener {
            dismissDialog()
        }
        // The container gets a fixed fraction of the screen height: a 2000 px screen gives 1502 px
        // after toInt truncation.
        mViewBinding.officialRoomInviteContainer.layoutParams.height = (UIUtils.getScreenHeight(context) * 0.75112444f).toInt()
        context?.let {
            val arrayAdapter = ArrayAdapter.createFromResource(it, R.array.official_invite_other_contract_array, R.layout.custom_spinner_text_view)
            arrayAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_view)
            mViewBinding.officialRoomInviteOtherSpinner.adapter = arrayAdapter
        }
        mViewBinding.officialRoomInviteOtherSpinner.onItemSelectedListener = this
        mViewBinding.officialRoomInviteInfoSubmit.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // Positions past the end of contractArray send an empty contact, for example position 5
        // when the array has four entries.
        val contact = if (currentContractPosition < contractArray.size) contractArray[currentContractPosition] else ""
        val account = mViewBinding.officialRoomInviteAccount.editableText.toString().trim()
        val data = HttpManager.api.acceptOfficialInvite(OfficialInviteBody(contact, account, 1))
        // Success and error both just close the dialog, so neither outcome leaves anything on
        // screen.
        disposable = RxUtils.unwrapOnMainThread(data).subscribe({
            dismissDialog()
        }, {
            dismissDialog()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        currentContractPosition = position
        // Clearing the account on every selection keeps an account typed for one contact type from
        // being sent under another.
        mViewBinding.officialRoomInviteAccount.editableText.clear()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onStart() {
        super.onStart()
        // Removes any key listener set on the dialog, so no custom listener intercepts key
        // presses.
        dialog!!.setOnKeyListener(null)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog!!.window?.apply {
            setGravity(Gravity.BOTTOM)
            // Stretches the window to the full display width while keeping its current height.
            setLayout(dm.widthPixels, attributes.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun show(baseActivity: KaraBaseActivity, userName: String?, uid: String?) {
        // These must be set before the view is created, because initView reads userName and uid.
        this.baseActivity = baseActivity
        this.userName = userName
        this.uid = uid
        showDialog(baseActivity, TAG_ROOM_INVITE_INFO)
    }

    override fun bindingView(): ItemDialogOfficialRoomInviteInfoBinding {
        return ItemDialogOfficialRoomInviteInfoBinding.inflate(layoutInflater)
    }
}
