/*
 * Builds a debug screen whose four buttons queue dialogs and views in a shared
 * KaraPriorityDialogManager, each entry tagged with an integer priority, and then ask the manager
 * to show them. The first two buttons fill the queue with a batch and call show() with no
 * argument. The last two add one extra dialog and pass that entry to show(param) while earlier
 * entries may still be queued. The manager is created lazily on first use, so every button works
 * on the same instance for the life of the activity.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.databinding.ActivityDebugPriorityDialogBinding
import com.telmezo.basic.view.karadialog.KaraDialogParam
import com.telmezo.basic.view.karadialog.KaraPriorityDialogManager
import com.telmezo.basic.view.karadialog.OnShowListener

import kotlinx.coroutines.delay

class DebugPriorityDialogActivity : KaraActivity<ActivityDebugPriorityDialogBinding>() {
    /**
     * lazy delays getInstance(this) until the first click, and every click handler after that
     * reuses the same manager, so entries from different buttons share one queue.
     */
    private val dialogManager by lazy { KaraPriorityDialogManager.getInstance(this) }
    
    private fun initView() {
        mViewBinding.btn1.setOnClickListener {
            // The rank written in each message text is separate from the number passed to
            // priority() below; only the number goes to the manager.
            val dialog1 = RoomConfirmDialogWith2Buttons(this, null, "弹窗1-优先级4", "取消", "确定") { _, _ -> }
            val dialog2 = RoomConfirmDialogWith2Buttons(this, null, "弹窗2-优先级3", "取消", "确定") { _, _ -> }
            val dialog3 = RoomConfirmDialogWith2Buttons(this, null, "弹窗3-优先级2", "取消", "确定") { _, _ -> }
            val dialog4 = RoomConfirmDialogWith2Buttons(this, null, "弹窗4-优先级1", "取消", "确定") { _, _ -> }
            // setCancelable(false) means back or an outside tap won't close it, so the positive
            // button's dismiss() is the only way out.
            val customDialog = AlertDialog.Builder(this, R.style.AlertDialog_AppCompat_Light)
                .setCancelable(false)
                .setMessage(R.string.debug_a_long_text)
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
            // Entries go in with priorities 5, 8, 10, 6 and then 9, deliberately not in sorted
            // order.
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(dialog4)
                    .priority(5)
                    .build()
            )
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(dialog2)
                    .priority(8)
                    .build()
            )
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(dialog1)
                    .priority(10)
                    .build()
            )
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(dialog3)
                    .priority(6)
                    .build()
            )
    
            // Uses customDialog() instead of dialog(), so this batch mixes both kinds of entry the
            // builder accepts.
            dialogManager.add(
                KaraDialogParam.Builder()
                    .customDialog(customDialog)
                    .priority(9)
                    .build()
            )
            // show() gets no argument here, so the manager is left to decide what to display from
            // everything queued so far.
            dialogManager.show()
        }
        
        mViewBinding.btn2.setOnClickListener {
            val customDialog = AlertDialog.Builder(this, R.style.AlertDialog_AppCompat_Light)
                .setCancelable(false)
                .setMessage(R.string.debug_a_long_text)
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
    
            // Layout views from the binding are queued the same way as dialogs, with priorities 4,
            // 8, 10 and 5.
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(mViewBinding.hb1)
                    .priority(4)
                    .build()
            )
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(mViewBinding.hb3)
                    .priority(8)
                    .build()
            )
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(mViewBinding.hb4)
                    .priority(10)
                    .build()
            )
            dialogManager.add(
                KaraDialogParam.Builder()
                    .dialog(mViewBinding.hb2)
                    .priority(5)
                    .build()
            )
    
            // A tap on any of the four views dismisses it directly.
            mViewBinding.hb1.setOnClickListener {
                mViewBinding.hb1.dismiss()
            }
            mViewBinding.hb2.setOnClickListener {
                mViewBinding.hb2.dismiss()
            }
            mViewBinding.hb3.setOnClickListener {
                mViewBinding.hb3.dismiss()
            }
            mViewBinding.hb4.setOnClickListener {
                mViewBinding.hb4.dismiss()
            }
            // When the manager shows hb1, a coroutine waits 2000 ms and then dismisses it.
            // launchWhenResumed suspends the block while the activity is below RESUMED, so time
            // spent paused doesn't count toward the close. The same pattern is repeated for hb2 to
            // hb4.
            mViewBinding.hb1.setOnShowListener(object : OnShowListener {
                override fun onShow() {
                    lifecycleScope.launchWhenResumed {
                        delay(2000)
                        mViewBinding.hb1.dismiss()
                    }
                }
            })
            mViewBinding.hb2.setOnShowListener(object : OnShowListener {
                override fun onShow() {
                    lifecycleScope.launchWhenResumed {
                        delay(2000)
                        mViewBinding.hb2.dismiss()
                    }
                }
            })
            mViewBinding.hb3.setOnShowListener(object : OnShowListener {
                override fun onShow() {
                    lifecycleScope.launchWhenResumed {
                        delay(2000)
                        mViewBinding.hb3.dismiss()
                    }
                }
            })
            mViewBinding.hb4.setOnShowListener(object : OnShowListener {
                override fun onShow() {
                    lifecycleScope.launchWhenResumed {
                        delay(2000)
                        mViewBinding.hb4.dismiss()
                    }
                }
            })
            // All listeners are attached before this call, so they are in place whichever view is
            // displayed first.
            dialogManager.show()
        }
        
        // 在正在展示的弹窗队列中插入低优先级的弹窗
        mViewBinding.btn3.setOnClickListener {
            val customDialog = AlertDialog.Builder(this, R.style.AlertDialog_AppCompat_Light)
                .setCancelable(false)
                .setMessage("插入一个低优先级弹窗")
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
    
            // Priority 7 lies between the 6 and 8 used by the first button's batch.
            val param = KaraDialogParam.Builder()
                .customDialog(customDialog)
                .priority(7)
                .build()
            dialogManager.add(
                param
            )
            // The new entry is passed to show(param) right after add(), rather than calling show()
            // with no argument.
            dialogManager.show(param)
        }
        
        mViewBinding.btn4.setOnClickListener {
            val customDialog = AlertDialog.Builder(this, R.style.AlertDialog_AppCompat_Light)
                .setCancelable(false)
                .setMessage("插入一个高优先级弹窗")
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
    
            // Priority 11 is above every value the other buttons use, whose highest is 10.
            val param = KaraDialogParam.Builder()
                .customDialog(customDialog)
                .priority(11)
                .build()
            dialogManager.add(
                param
            )
            dialogManager.show(param)
        }
    }
    
    override fun getStatusBarView(): View? {return null}
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView reads mViewBinding, so it is called only after the base class's onCreate has
        // run.
        initView()
    }
    
    
    override fun bindingView(): ActivityDebugPriorityDialogBinding {
        // Provides the inflated binding to the base class, and the click handlers reach it through
        // mViewBinding.
        return ActivityDebugPriorityDialogBinding.inflate(layoutInflater)
    }
    
    
    companion object {
        /**
         * Builds an explicit intent for this activity from any caller's context.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    DebugPriorityDialogActivity::class.java
                )
            )
        }
    }
}
