/*
 * Puts the given styled text into the daily follow guide, doing nothing if its binding or text
 * view is null.
 */
package com.telmezo.android.renvolix.section.me

import android.text.SpannableStringBuilder

class SetFollowGuideTextAction(
    private val activity: ProfileActivity,
    private val ssb: SpannableStringBuilder,
) {
    fun run() {
        val viewBinding = activity.mViewStubFollowGuideViewBinding
        viewBinding?.itemProfileDailyFollowGuideContent?.text = ssb
    }
}
