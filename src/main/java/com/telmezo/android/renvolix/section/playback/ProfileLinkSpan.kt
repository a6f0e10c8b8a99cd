/*
 * A clickable text span that opens a user's profile page and draws the link in plain,
 * non-underlined type. The activity is held weakly so the span does not keep it alive. Once the
 * activity is gone, a click does nothing and the colour falls back to Color.BLUE.
 */
package com.telmezo.android.renvolix.section.playback

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.me.ProfileActivity
import java.lang.ref.WeakReference

class ProfileLinkSpan : ClickableSpan {
    private var activityRef: WeakReference<Activity>? = null
    private var user: User? = null
    private var colorable = false
    private var color = 0

    /**
     * Leaves user and activity null, so clicks do nothing and the default colour is used.
     */
    constructor()

    /**
     * ProfileLink
     * @param activity  Activity necessary for open profile page
     * @param user the clicked user
     * @param color link color, used when colorable is set
     */
    constructor(activity: Activity?, user: User?, colorable: Boolean = false, color: Int = Color.BLUE) : this() {
        this.activityRef = activity?.let { WeakReference(it) }
        this.user = user
        this.colorable = colorable
        this.color = color
    }

    override fun onClick(widget: View) {
        val user = this.user ?: return
        activityRef?.get()?.let { activity ->
            ProfileActivity.openProfile(user, activity, "comment_msg")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = Typeface.DEFAULT

        // An explicit colour wins only when colorable is true; otherwise the colour comes from the
        // activity's resources.
        ds.color = if (colorable) {
            color
        } else {
            activityRef?.get()?.resources?.getColor(R.color.colorBlue)
                ?: Color.BLUE
        }

        ds.isUnderlineText = false
        ds.shader = null
    }
}
