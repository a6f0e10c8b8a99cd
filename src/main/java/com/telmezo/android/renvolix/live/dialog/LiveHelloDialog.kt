package com.telmezo.android.renvolix.live.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogLiveHelloBinding
import image.loadCircleImage

/**
 * The one-time hello banner of a room: the viewer greets the anchor, or closes it. The close
 * action is told whether the viewer closed it by hand.
 */
class LiveHelloDialog(
    activity: Activity,
    private val user: User,
    private val sayHelloAction: () -> Unit,
    private val closeHelloBannerAction: (Boolean) -> Unit
) : Dialog(activity, R.style.translucent_dialog) {

    private val mViewBinding = DialogLiveHelloBinding.inflate(LayoutInflater.from(activity))
    private var closedByUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        mViewBinding.dialogLiveHelloAvatar.loadCircleImage(user.avatarUrl)
        mViewBinding.dialogLiveHelloText.text = user.screenName
        mViewBinding.dialogLiveHelloButton.setOnClickListener {
            sayHelloAction()
            dismiss()
        }
        mViewBinding.dialogLiveHelloClose.setOnClickListener {
            closedByUser = true
            dismiss()
        }
        setOnDismissListener { closeHelloBannerAction(closedByUser) }
    }
}
