/*
 * Shows a dialog with a user's avatar, screen name and a highlighted message, plus two buttons
 * that both close it, one of which first runs the optional action. onCreate sets the binding
 * inflated at construction as content, sizes the window, then calls initView to fill and wire the
 * views.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogRoomTimeManagerBinding
import com.telmezo.android.renvolix.utils.setColoredEmText
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults

class TimeManagerDialog(context: Context, val user: User, val action: (() -> Unit)?) : AppCompatDialog(context, R.style.RoomEndDialog) {
    private val mViewBinding = DialogRoomTimeManagerBinding.inflate(layoutInflater)

    private fun initView() {

        mViewBinding.timeManagerAvatar.loadStaticImageWithDefaults(user.avatarUrl, 0)

        mViewBinding.timeManagerName.text = user.screenName

        mViewBinding.timeManagerText2.setColoredEmText(context.getString(2131891249), context.resources.getColor(R.color.color_6))

        mViewBinding.timeManagerGotoGacha.setOnClickListener {
            // When action is null nothing runs, yet the dialog still dismisses.
            action?.let { it() }
            dismiss()
        }
        mViewBinding.timeManagerClose.setOnClickListener {
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        // Width is taken from AppResourceCache.getMaxLines(); height wraps the content.
        window?.setLayout(AppResourceCache.getMaxLines(), WindowManager.LayoutParams.WRAP_CONTENT)
        initView()
    }
}
