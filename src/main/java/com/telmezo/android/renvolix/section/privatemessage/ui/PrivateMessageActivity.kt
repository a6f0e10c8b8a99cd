/*
 * Hosts two tabs in a ViewPager2, friend messages at position 0 and greetings at position 1. It is
 * opened through start, which passes the starting tab and an optional toast text as intent extras.
 * onCreate calls initData, initView, initListener and initAfter in that order. The tab titles and
 * the clamped start index must exist before the pager and indicator are built, and the pager moves
 * to the start tab last. A page-change callback swaps the hint text to match the selected tab.
 */
package com.telmezo.android.renvolix.section.privatemessage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.ActivityPrivateMessageBinding
import com.telmezo.android.renvolix.section.privatemessage.adapter.PrivateMessagePagerAdapter
import tabpager.DescUiState

class PrivateMessageActivity : Hilt_PrivateMessageActivity<ActivityPrivateMessageBinding>() {

    private var mCurrPageIndex: Int = 0
    private var mToastText: String? = null
    private val tabTitleList: MutableList<String> = ArrayList()
    /**
     * The order must match FRIEND_TYPE and GREETINGS_TYPE and the titles added in initData,
     * because all three are read by position.
     */
    private val fragmentList: List<KaraFragment<out ViewBinding>> =
        listOf(FriendMessageFragment.create(), GreetingFragment.newInstance())
    private val adapter: PrivateMessagePagerAdapter =
        PrivateMessagePagerAdapter(this, fragmentList)

    companion object {
        const val PAGE_INDEX_KEY = "page_index_key"
        const val TOAST_TEXT_KEY = "toast_text_key"

        const val FRIEND_TYPE = 0
        const val GREETINGS_TYPE = 1

        const val FRIEND_TAB_NAME = "friend"
        const val GREET_TAB_NAME = "new_call"

        fun start(context: Context, currPageIndex: Int, toastText: String?) {
            val intent = Intent(context, PrivateMessageActivity::class.java)
            intent.putExtra(PAGE_INDEX_KEY, currPageIndex)
            intent.putExtra(TOAST_TEXT_KEY, toastText)
            context.startActivity(intent)
        }
    }

    /**
     * Keeps the page index within the fragment list. With two fragments, an extra of 5 or -1 is
     * rejected and initData falls back to 0.
     */
    fun checkIndexIsVailid(index: Int): Boolean {
        return index >= 0 && index < fragmentList.size
    }

    override fun bindingView(): ActivityPrivateMessageBinding =
        ActivityPrivateMessageBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    fun initAfter() {
        // Moves to the start tab without a smooth-scroll animation.
        mViewBinding.privateMessageViewpager.setCurrentItem(mCurrPageIndex, false)
    }

    fun initData() {
        tabTitleList.apply {
            add(getString(R.string.Chat_Friends))
            add(getString(R.string.Chat_Page_Title))
        }
        intent?.apply {
            val index = getIntExtra(PAGE_INDEX_KEY, 0)
            mCurrPageIndex = if (checkIndexIsVailid(index)) index else 0
            mToastText = getStringExtra(TOAST_TEXT_KEY)
        }
    }

    fun initListener() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        mViewBinding.privateMessageViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions other than 0 and 1 leave the current hint unchanged.
                when (position) {
                    FRIEND_TYPE -> {
                        mViewBinding.tvHint.text =
                            getString(R.string.section_private_message_hint_text_friend)
                    }
                    GREETINGS_TYPE -> {
                        mViewBinding.tvHint.text =
                            getString(R.string.section_private_message_hint_text_greeting)
                    }
                }
            }
        })
    }

    fun initView() {
        DescUiState.renderer.apply {
            setupPager(adapter, mCurrPageIndex, mViewBinding.privateMessageViewpager)
            setupIndicator(
                this@PrivateMessageActivity,
                tabTitleList,
                mViewBinding.privateMessageMagicIndicator,
                mViewBinding.privateMessageViewpager
            )
        }
        // The toast is posted to the root view, so it runs after the setup in onCreate has
        // finished rather than during it.
        mViewBinding.root.post {
            if (!mToastText.isNullOrEmpty()) {
                Toast.makeText(this, mToastText!!, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initListener()
        initAfter()
    }
}
