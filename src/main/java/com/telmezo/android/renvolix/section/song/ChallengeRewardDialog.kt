/*
 * Shows a full-screen dialog for one SongChallenge's reward. onCreate fills the views from
 * challengeData: the reward description goes into a scrollable text view, and a gold-count badge
 * appears only when the count is positive. show() resizes the window and sets its background only
 * after super.show() has run.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SongChallenge
import com.telmezo.android.renvolix.databinding.DialogChallengeRewardBinding

class ChallengeRewardDialog(private val challengeData: SongChallenge, ctx: Context) : Dialog(ctx) {

    private val mViewBinding =
        DialogChallengeRewardBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        // Lets a long reward description scroll inside its own text view instead of growing the
        // dialog.
        mViewBinding.rewardInfo.movementMethod = ScrollingMovementMethod.getInstance()
        challengeData.reward?.run {
            description?.run {
                mViewBinding.rewardInfo.text = this
            }
        }
        // A missing reward or gold count falls back to 0, which hides the badge; for example, a
        // goldCount of 5 shows "×5".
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
        // Outside taps are ignored, so the close button or the back key must close the dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        // Done after super.show() so the window and decor view already exist when they are resized
        // to fill the screen.
        window?.attributes?.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.decorView?.run {
            setBackgroundColor(this@ChallengeRewardDialog.context.resources.getColor(R.color.black40))
            setPadding(0, 0, 0, 0)
            // Assigning the attributes back is what pushes the changed width and height to the
            // window; editing the object alone does not apply them.
            window!!.attributes = window!!.attributes
        }
    }
}
