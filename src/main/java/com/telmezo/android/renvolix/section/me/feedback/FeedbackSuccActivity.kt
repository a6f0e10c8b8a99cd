/*
 * Confirmation screen shown after feedback is sent, styled and routed by the "REFER" extra. start
 * stores the referrer in the intent, and initView reads it back, using an empty string when it is
 * absent. For the two known helper referrers, initView restyles the title, logo, OK button and
 * history link; it then wires the toolbar back arrow, the history link and the OK button. Back and
 * history both open the feedback web page through backToHistory and then finish; OK opens the
 * local message tab and then finishes.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityFeedbackSuccBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

class FeedbackSuccActivity : KaraActivity<ActivityFeedbackSuccBinding>() {
    companion object {
        fun start(context: Context, refer: String?) {
            val intent = Intent(context, FeedbackSuccActivity::class.java)
            // A null refer leaves the extra absent, and initView then reads it as "".
            refer?.let {
                intent.putExtra("REFER", it)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set in initView and passed to backToHistory from both the back and history handlers.
     */
    var refer: String? = null
    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivityFeedbackSuccBinding {
        return ActivityFeedbackSuccBinding.inflate(layoutInflater)
    }

    private fun backToHistory(refer: String? = "") {
        val builder = StringBuilder(WebViewLauncher.feedbackBaseUrl())
        // The flags value is the bitwise OR of two Intent flags, written out as a decimal integer
        // in the query string.
        builder.append("?flags=" + (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

        // Example: refer "from_song_house_helper" gives the base URL plus "?flags=<n>&vip=0&mv=1".
        // Null, "" or any other value falls through to the ticket-history screen.
        when (refer) {
            "from_vip_helper" -> {
                builder.append("&vip=1&mv=0&&screen_id=vip_help_chat")
            }
            "from_song_house_helper" -> {
                builder.append("&vip=0&mv=1")
            }
            else -> {
                builder.append("&vip=0&screen_id=feedback_ticket_history")
            }
        }

        // Only opens the page; both callers call finish themselves afterwards.
        WebViewLauncher.open(this, builder.toString())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // A missing intent or extra gives "", so neither branch below matches and the layout's
        // default styling stays.
        refer = intent?.getStringExtra("REFER") ?: ""
        if (refer == "from_vip_helper") {
            mViewBinding.feedbackSuccTitle.setText(getString(R.string.vip_help_id_feedback_title))
            ContextCompat.getDrawable(this, R.drawable.ic_vip_helper_head_round_icon).also { ic ->
                ic?.setBounds(0, 0, ic.minimumWidth, ic.minimumHeight)
                mViewBinding.feedbackSuccLogo.setCompoundDrawables(null, ic, null, null)
            }

            mViewBinding.feedbackSuccLogo.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_78
                )
            )

            mViewBinding.feedbackSuccOk.setNormalBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_78
                )
            )

            mViewBinding.feedbackSuccOk.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_15
                )
            )

            mViewBinding.feedbackSuccHistroy.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_50_white
                )
            )
        } else if (refer == "from_song_house_helper") {
            mViewBinding.feedbackSuccTitle.setText(getString(R.string.song_house_help_feedback_title))
            ContextCompat.getDrawable(this, R.drawable.ic_song_helper_feedback_ticket_logo)
                .also { ic ->
                    ic?.setBounds(0, 0, ic.minimumWidth, ic.minimumHeight)
                    mViewBinding.feedbackSuccLogo.setCompoundDrawables(null, ic, null, null)
                }

            mViewBinding.feedbackSuccLogo.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_9
                )
            )

            mViewBinding.feedbackSuccOk.setNormalBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_9
                )
            )

            mViewBinding.feedbackSuccOk.setTextColor(ContextCompat.getColor(this, R.color.white))

            mViewBinding.feedbackSuccHistroy.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_9
                )
            )
        }
        // The toolbar must be installed as the action bar first, so that supportActionBar below
        // refers to it.
        setSupportActionBar(mViewBinding.editToolbar)
        mViewBinding.editToolbar.setNavigationOnClickListener {
            // The back arrow does not just close the screen; it first opens the history page.
            backToHistory(refer)
            finish()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mViewBinding.feedbackSuccHistroy.setText(getString(R.string.my_ticket) + " >")
        mViewBinding.feedbackSuccHistroy.setOnClickListener {
            backToHistory(refer)
            finish()
        }
        mViewBinding.feedbackSuccOk.setOnClickListener {
            // OK leads to the message tab rather than to the ticket history.
            WebViewLauncher.open(this, "local://root?tab=message")
            finish()
        }

    }
}
