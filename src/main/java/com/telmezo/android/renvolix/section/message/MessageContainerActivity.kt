/*
 * Hosts one message screen chosen by a PAGE string extra. start() builds the intent, onCreate
 * reads the page and tab index, and initView sets the title, header, right button and container
 * fragment. onStart logs an entry event for the same page, and back pops fragments before
 * finishing.
 */
package com.telmezo.android.renvolix.section.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityMessageContainerBinding
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class MessageContainerActivity : KaraActivity<ActivityMessageContainerBinding>() {
    /**
     * Set once in onCreate from the intent; initView and onStart both switch on it.
     */
    private var page: String = ""
    /**
     * Tab index passed to CommentFragment; it is -1 when the intent carries no index.
     */
    private var tabIndex = -1
    private fun initView(page: String?) {
        mViewBinding.messageContainerTitle.text =
                when (page) {
                    "gift" -> getString(R.string.str_gift_receive)
                    "send_gift" -> getString(R.string.str_gift_send)
                    "follow", "following" -> getString(R.string.str_fans_follower)
                    "access" -> getString(R.string.str_tip_visit)
                    else -> ""
                }
        // The comment page hides the header and divider and zeroes the container's top margin, so
        // its fragment begins at the top.
        if (page == "comment") {
            mViewBinding.messageContainerHeaderBar?.setGone()
            mViewBinding.viewDivider?.setGone()
            (mViewBinding.messageContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    0
        }
        if (page == "gift") {
            mViewBinding.messageContainerRight.setVisible()
            // Opens another instance of this activity on the send_gift page rather than swapping
            // fragments here.
            mViewBinding.messageContainerRight.setOnClickListener { start(it.context, "send_gift") }
        } else {
            mViewBinding.messageContainerRight.setGone()
        }
        mViewBinding.messageContainerBack.setOnClickListener { onBackPressed() }

        // For example, "gift" gives GiftHistoryFragment.newInstance(1) and "send_gift" gives
        // newInstance(2); any other string gives null and the container stays empty.
        val fragment =
                when (page) {
                    "gift" -> GiftHistoryFragment.newInstance(1)
                    "send_gift" -> GiftHistoryFragment.newInstance(2)
                    "follow", "following" -> FansMsgFragment.newInstance()
                    "access" -> AccessMsgMixFragment.newInstance()
                    "comment" -> CommentFragment.newInstance(tabIndex)
                    else -> null
                }
        fragment?.let { addFragment(this, it, R.id.message_container) }
    }

    companion object {
        const val MESSAGE_CONTAINER_ACTIVITY_REQUEST_CODE = 622
        fun start(ctx: Context, type: String? = null, tabIndex: Int? = null) {
            val intent = Intent(ctx, MessageContainerActivity::class.java).apply {
                // Both extras are set only when a type is given, so a bare start() leaves onCreate
                // on its defaults.
                if (type != null) {
                    putExtra("PAGE", type)
                    putExtra("index", tabIndex)
                }
            }
            // From an Activity, the result comes back under request code 622; other contexts need
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (ctx is Activity) {
                ctx.startActivityForResult(intent, MESSAGE_CONTAINER_ACTIVITY_REQUEST_CODE)
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ctx.startActivity(intent)
            }
        }
    }

    override fun bindingView(): ActivityMessageContainerBinding {
        return ActivityMessageContainerBinding.inflate(layoutInflater)
    }

    override fun getPathId(): String {
        return "msg"
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onBackPressed() {
        // Pops the fragment back stack while a fragment is found under that id; otherwise it
        // closes the activity.
        if (supportFragmentManager.findFragmentById(2131366017) != null) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing PAGE extra becomes the string "null", which matches no branch, so the title is
        // empty and no fragment is added.
        page = intent.getStringExtra("PAGE").toString()
        tabIndex = intent.getIntExtra("index", -1)
        initView(page)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background; send_gift and unmatched
        // pages log nothing.
        when (page) {
            "gift" -> UmengLogger.instance.logEvent("message", "enter_gift")
            "access" -> UmengLogger.instance.logEvent("message", "enter_access")
            "follow", "following" -> UmengLogger.instance.logEvent("message", "enter_follow")
            "comment" -> {
                UmengLogger.instance.logEvent("message", "enter_comment")
            }
        }
    }
}
