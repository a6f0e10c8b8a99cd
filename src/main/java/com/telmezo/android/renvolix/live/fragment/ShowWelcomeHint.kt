/*
 * Builds a one-line welcome message for a user and shows it in the center hint view for about five
 * seconds. When the user has a label of type 21, an inline badge with that label's icon and text
 * comes first, then the screen name and a localized welcome string. Showing it logs a banner event
 * and bumps that user's count in welcomeUserTimes. Nothing is shown, logged or counted when the
 * binding is null, though the badge is still prepared.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.view.View
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import app.ui.span.ViewSpan
import kotlinx.coroutines.delay

// Clicks on the user's name do nothing.
private val ignoreClick = View.OnClickListener {

}

internal suspend fun VideoFragment.showWelcomeHint(user: User) {
    val content = SpannableStringBuilder()
    // Only the first label with type 21 is used; a null labels list means no badge.
    val label = user.labels?.find { it.labelType == 21 }
    if (label != null) {
        if (socialIconLayout == null) {
            initSocialIconLayout()
        }
        socialIcon?.let { image ->
            GlideRequestsProvider.with(image).load(label.labelInfo?.imageUrl.orEmpty()).into(image)
        }
        socialText?.text = label.labelInfo?.text.orEmpty()
        // A missing text color falls back to white, which also tints the badge's 1px stroke.
        val textColor = Color.parseColor(label.labelInfo?.textColor ?: "#ffffff")
        socialText?.setTextColor(textColor)
        (socialText?.background as? GradientDrawable)?.setStroke(1, textColor)
        // The badge layout is drawn inline in place of the placeholder text, so it sits before the
        // name.
        content.appendWithSpan("social_level", ViewSpan(socialIconLayout!!))
        content.appendWithSpan(" ", TypefaceSpan("sans-serif"))
    }
    val screenName = user.screenName
    content.appendWithSpan(
        screenName,
        StyledClickableSpan(Color.parseColor("#54E1FF"), Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), ignoreClick)
    )
    content.appendWithSpan(" ", TypefaceSpan("sans-serif"))
    content.append(getString(R.string.live_welcome_users))
    mIncludeLiveCommonCenterBinding?.let { binding ->
        binding.liveUserWelcomeHint.text = content
        binding.liveUserWelcomeHint.visible()
        binding.liveUserWelcomeHint.isSelected = false
        AppLog.logUserAction("banner", "show", viewModel.roomLogBaseExtra().apply {
            put("activity_name", "anchor_say_hello")
            put("hello_uid", user.uid)
        })
        // Counts showings per uid: a first welcome stores 1, the next one 2.
        welcomeUserTimes[user.uid] = (welcomeUserTimes[user.uid] ?: 0) + 1
        // Selection turns on after 1 s and the hint hides 4 s later; cancelling the coroutine
        // during a delay skips the remaining steps.
        delay(1000)
        binding.liveUserWelcomeHint.requestFocus()
        binding.liveUserWelcomeHint.isSelected = true
        delay(4000)
        binding.liveUserWelcomeHint.gone()
    }
}
