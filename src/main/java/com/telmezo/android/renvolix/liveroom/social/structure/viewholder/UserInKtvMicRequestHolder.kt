/*
 * Binds one user row in a KTV mic-request list. The user's canRequest flag picks the status label,
 * its background and the mic button icon. Tapping the button sends action code 4 and the row
 * position to the click callback passed in by the creator.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.viewholder

import android.annotation.SuppressLint
import app.liveroom2.VerticalUser
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemUserInKtvSocialMicRequestBinding
import com.telmezo.android.renvolix.utils.clickWithThrottle
import com.telmezo.android.renvolix.widget.KaraViewHolder

class UserInKtvMicRequestHolder(
    val view: ItemUserInKtvSocialMicRequestBinding,
    private val clickCall: ((type: Int, pos: Int) -> Unit)
) : KaraViewHolder<ItemUserInKtvSocialMicRequestBinding>(view) {


    @SuppressLint("SetTextI18n")
    fun bind(data: VerticalUser, pos: Int) {
        view.apply {
            // Only true shows the recover label and privilege icon; any other value falls to the
            // forbidden branch.
            when (data.canRequest) {
                true -> {
                    micRequestStatus.run {
                        setText(R.string.tiny_recover)
                        setBackgroundResource(R.drawable.bg_mic_request_recover)
                    }
                    micRequest.setImageResource(R.drawable.btn_mic_request_privilege)
                }
                else -> {
                    micRequestStatus.run {
                        setText(R.string.tiny_forbidden)
                        setBackgroundResource(R.drawable.bg_mic_request_forbidden)
                    }
                    micRequest.setImageResource(R.drawable.btn_mic_request_forbidden)
                }
            }

            // Each bind replaces the listener, so a recycled row reports the position from its
            // latest bind.
            micRequest.clickWithThrottle() { clickCall.invoke(4, pos) }
        }
    }
}
