/*
 * Shows a full-screen dialog describing a song challenge's reward. onCreate fills a scrollable
 * description and a gold-count badge from the challenge's reward. show() then widens the window to
 * match its parent and clears the decor view's padding. Touches outside the window do not close
 * the dialog.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup

import com.telmezo.android.renvolix.data.bean.SongChallenge
import com.telmezo.android.renvolix.databinding.DialogChallengeRewardBinding

class ChallengeRewardDialog(private val challengeData: SongChallenge, ctx: Context) : Dialog(ctx) {
    private val mViewBinding = DialogChallengeRewardBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        // Lets the reward text scroll inside its own view when it is longer than the view's
        // bounds.
        mViewBinding.rewardInfo.movementMethod = ScrollingMovementMethod.getInstance()
        // If the reward or its description is null, the text keeps whatever the layout set.
        challengeData.reward?.description?.let { reward ->
            mViewBinding.rewardInfo.text = reward
        }
        // A missing reward counts as zero gold, which hides the badge; a goldCount of 3 shows
        // "×3".
        val goldCount = challengeData.reward?.goldCount ?: 0
        if (goldCount > 0) {
            mViewBinding.giftCount.text = "×$goldCount"
            mViewBinding.giftCount.visibility = View.VISIBLE
        } else {
            mViewBinding.giftCount.visibility = View.GONE
        }
        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        // Stretch the dialog window over the whole screen
        val params = window?.attributes
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning attributes back to the window is what makes it apply the new width and height;
        // changing params alone does not.
        window?.decorView?.let { dialogDecor ->
            dialogDecor.setBackgroundColor(context.resources.getColor(2131099977))
            dialogDecor.setPadding(0, 0, 0, 0)
            window!!.attributes = params
        }
    }
}
