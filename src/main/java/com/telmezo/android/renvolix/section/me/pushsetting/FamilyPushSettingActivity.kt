/*
 * Shows one row per family with a push-notification switch, backed directly by the view model's
 * LiveData list rather than an adapter-owned copy. Tapping a row shows a loading dialog, logs an
 * open or close event and asks the view model to flip that family's status. Each time the LiveData
 * emits, whether from the first load or from a successful toggle, the dialog is dismissed and
 * every row is rebound. The observer is registered before the first load is requested.
 */
package com.telmezo.android.renvolix.section.me.pushsetting

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilyPushSettingBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyPushSwitchBinding
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FamilyPushSettingActivity : KaraActivity<ActivityFamilyPushSettingBinding>() {
    override fun getStatusBarView(): View? = mViewBinding.statusBarView
    val viewModel by viewModels<FamilyPushSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every onCreate, so a recreated activity logs the entry again.
        UmengLogger.instance.logEvent("setting", "enter_family_message")
        mViewBinding.back.setOnClickListener {
            finish()
        }

        with(mViewBinding.familyPushSwitches) {
            layoutManager = LinearLayoutManager(this@FamilyPushSettingActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration(){
                // Built once per decoration from the line colour and reused for every divider.
                val paint = this@FamilyPushSettingActivity.resources.getColor(R.color.line).run {
                     Paint().apply { color = this@run }
                }
                override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Reserves a 0.5dp gap under each row; onDrawOver paints the divider into
                    // exactly this gap.
                    outRect.bottom = DpUtils.dpToPx(this@FamilyPushSettingActivity, .5f)
                }

                override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(c, parent, state)
                    val childCount = parent.childCount
                    this@FamilyPushSettingActivity.run {
                        for (i in 0 until childCount) {
                            parent.getChildAt(i).run {
                                // Each divider runs from the child's bottom edge to 0.5dp below
                                // it, inset 16dp from the left and right edges. It is drawn over
                                // the children, so it stays visible above row content.
                                c.drawRect(left.toFloat() + DpUtils.dpIntToPx(this@FamilyPushSettingActivity, 16),
                                        bottom.toFloat(),
                                        right.toFloat() - DpUtils.dpIntToPx(this@FamilyPushSettingActivity, 16),
                                        bottom.toFloat() + DpUtils.dpToPx(this@FamilyPushSettingActivity, .5f), paint)
                            }
                        }
                    }
                }
            })
            // The adapter holds no data of its own; it reads viewModel.familyPushSwitches on every
            // count and bind.
            adapter = FamilySwitchesAdapter()
        }
        // This runs for the initial list and again after each successful toggle, because the view
        // model reposts the same list.
        viewModel.familyPushSwitches.observe(this) {
            LoadingDialog.dismissDialog()
            mViewBinding.familyPushSwitches.adapter?.notifyDataSetChanged()
        }
        // The result reaches the rows only through the observer above.
        viewModel.loadFamilyPushSwitches()
    }

    override fun bindingView(): ActivityFamilyPushSettingBinding {
        return ActivityFamilyPushSettingBinding.inflate(layoutInflater)
    }

    /**
     * Wraps the item binding so onBindViewHolder can reach the name and switch views through
     * holder.binding.
     */
    class FamilySwitchViewHolder(itemView: ItemFamilyPushSwitchBinding) : KaraViewHolder<ItemFamilyPushSwitchBinding>(itemView)

    inner class FamilySwitchesAdapter : RecyclerView.Adapter<FamilySwitchViewHolder>() {
        /**
         * Reports zero rows until the first list has been posted.
         */
        override fun getItemCount(): Int = viewModel.familyPushSwitches.value?.size ?: 0

        override fun onBindViewHolder(holder: FamilySwitchViewHolder, position: Int) {
            // getOrNull returns null for a position past the list's end, and such a row binds with
            // no name and an unchecked switch.
            val familyPushSwitch = viewModel.familyPushSwitches.value?.getOrNull(position)
            holder.binding.familyPushName.text = familyPushSwitch?.familyName
            // The switch itself is disabled, so a tap on the row, not on the switch, triggers the
            // toggle.
            holder.binding.familyPushSwitch.isEnabled = false
            // Only status 1 shows as on. For example, 0 or any other value shows as off.
            holder.binding.familyPushSwitch.check = familyPushSwitch?.familyPushStatus == 1
            holder.itemView.setOnClickListener {
                // The dialog is shown before the item and familyId are checked.
                LoadingDialog.showSafely(this@FamilyPushSettingActivity)
                familyPushSwitch?.let { fps ->
                    val familyId = fps.familyId
                    // With a null familyId no request is sent.
                    if (familyId != null) {
                        // Toggle: currently on (1) turns off (0), otherwise turns on (1)
                        val status = if (fps.familyPushStatus == 1) {
                            UmengLogger.instance.logEventWithParams("setting", "family_message_close", mapOf("family_id" to familyId.toString()))
                            0
                        } else {
                            UmengLogger.instance.logEventWithParams("setting", "family_message_open", mapOf("family_id" to familyId.toString()))
                            1
                        }
                        // On success the view model updates this entry and reposts the list, which
                        // rebinds the row with the new state.
                        viewModel.changeFamilyPushSwitch(familyId, status)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilySwitchViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself.
            return FamilySwitchViewHolder(ItemFamilyPushSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
