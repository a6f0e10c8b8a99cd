/*
 * Base for a full-width share dialog anchored to the bottom of the screen. Subclasses supply the
 * view model and read their arguments, and onViewCreated runs both before the window, the views
 * and the LiveData observers are set up. Recent contacts, an error text and the outer share
 * platforms arrive through the view model's LiveData, and each emission replaces an adapter or
 * switches visibility. Platform taps are left to the subclass, while the all-friends entry opens
 * the recent-chat screen after a login check and hands on clickUserCallback.
 */
package com.telmezo.android.renvolix.common.share.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.im.RecentChatActivity
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.DialogShareOtherBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.share.ShareOtherRvAdapter
import com.telmezo.android.renvolix.widget.share.SharePlatformAdapter
import dimen.DimenUtils

abstract class BaseShareDialogFragment<T : BaseShareDialogViewModel> : KaraDialogFragment<DialogShareOtherBinding>(),
    ShareOtherRvAdapter.OnAvatarClickListener, SharePlatformAdapter.OnPlatformClickListener {
    lateinit var viewModel: T

    // 点击用户后的回调
    var clickUserCallback: ((RecentContactsItem, Activity) -> Unit)? = null

    /**
     * The var already generates a JVM setter with this exact signature, so this function needs a
     * different JVM name to avoid a clash.
     */
    @JvmName("setClickUserCallbackOf")
    fun setClickUserCallback(callback: ((RecentContactsItem, Activity) -> Unit)?) {
        clickUserCallback = callback
    }

    override fun bindingView(): DialogShareOtherBinding =
        DialogShareOtherBinding.inflate(layoutInflater)

    override fun getTheme(): Int {
        return R.style.Dialog_Theme_FullWidth
    }

    abstract fun initViewModel()
    abstract fun resolveArguments(savedInstanceState: Bundle?)

    override fun show(manager: FragmentManager, tag: String?) {
        // DialogFragment.show commits a transaction, and a commit after state is saved throws, so
        // the dialog is silently not shown instead.
        if (!checkActivityIsActive(manager)) {
            return
        }

        super.show(manager, tag)
    }

    /**
     * Touches mViewBinding, so it can only be called once the view is bound. A later
     * recentContactsList or errorText emission from initData makes the list or the empty tip
     * visible again.
     */
    fun hideUserPlatform() {
        // 隐藏原有 IM 平台入口
        mViewBinding.shareLimitTitle.setGone()
        mViewBinding.shareTitle.setGone()
        mViewBinding.shareAllFriend.setGone()
        mViewBinding.dialogShareRv.setGone()
        mViewBinding.shareEmptyUserTip.setGone()
        mViewBinding.shareDivider.setGone()
        mViewBinding.swAnonymous.setGone()
        mViewBinding.txtAnonymous.setGone()
        mViewBinding.txtAnonymousTips.setGone()
    }

    private fun checkActivityIsActive(manager: FragmentManager): Boolean {
        return !manager.isStateSaved
    }

    private fun initDialog() {
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.query_dialog_animation_style)
        }
    }

    /**
     * initViewModel must run first: initData reads the lateinit viewModel and would throw if it
     * were unset. resolveArguments runs after it, so the view model is available there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init ViewModel
        initViewModel()

        resolveArguments(savedInstanceState)

        // init dialog
        initDialog()

        // init view
        initView()

        // init data
        initData()
    }

    open fun initData() {
        // Each emission builds a new adapter rather than updating the old one. The observers are
        // tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.recentContactsList.observe(viewLifecycleOwner, Observer {
            mViewBinding.apply {
                shareEmptyUserTip.setGone()
                dialogShareRv.setVisible()
            }
            mViewBinding.dialogShareRv.adapter = ShareOtherRvAdapter(it, this)
        })
        viewModel.errorText.observe(viewLifecycleOwner, Observer {
            mViewBinding.apply {
                shareEmptyUserTip.setVisible()
                // Invisible rather than gone keeps the list's space in the layout while the tip
                // shows.
                dialogShareRv.setInvisible()

                shareEmptyUserTip.text = it
            }
        })

        viewModel.shareOuterDataList.observe(viewLifecycleOwner, Observer {
            mViewBinding.sharePlatform.adapter = SharePlatformAdapter(it, this)
        })
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    open fun initView() {
        mViewBinding.apply {
            val screenWidth = AppResourceCache.getMaxLines()
            // Width left after five 77dp columns and two 5dp edges, split into the four gaps
            // between columns. For example, with a width of 1440 and dp(n) giving 3n, (1440 - 1155
            // - 30) / 4 is about 63.
            val spaceHorizontal = (screenWidth - DimenUtils.dp(77) * 5 - DimenUtils.dp(5) * 2) / 4
            sharePlatform.addItemDecoration(
                GirdSpaceItemDecoration(
                    spaceCount = 5,
                    spaceVertical = DimenUtils.dp(7),
                    spaceHorizontal = spaceHorizontal
                )
            )

            // 设置分享奖励数量
            shareGiftReward.text =
                "x${ClientConfigManager.getClientConfig().shareConfig.rewardCoinCount}"
            shareGiftReward2.text =
                "x${ClientConfigManager.getClientConfig().shareConfig.rewardSilverCount}"

            // The coin reward is always shown. The silver one needs silver enabled and a count
            // above zero.
            shareGiftReward2.setVisibleOrGone(
                ClientConfigManager.isSilverEnabled()
                        && ClientConfigManager.getClientConfig().shareConfig.rewardSilverCount > 0
            )

            shareAllFriend.setOnClickListener {
                if (!AccountManager.instance.isLoggedIn()) {
                    LoginActivity.start(it.context, "share_board")
                    return@setOnClickListener
                }

                activity?.let {
                    // 1 表示已有最近联系人，0 表示没有
                    val recentContactsState = if ((dialogShareRv.adapter?.itemCount ?: 0) > 0) 1 else 0
                    RecentChatActivity.launch(
                        it,
                        recentContactsState,
                        clickUserCallback = clickUserCallback
                    )
                    // Dismissed only after the launch, and only when the fragment is still
                    // attached to an activity.
                    dismiss()
                }
            }
        }
    }

    /**
     * Does nothing by default, so avatar taps are ignored unless a subclass overrides this.
     */
    override fun onClickAvatar(view: View, user: RecentContactsItem) {
    }

    /**
     * Re-declared abstract so that every concrete subclass must handle platform taps.
     */
    abstract override fun onClickPlatform(view: View, platform: ShareOuterData)
}
