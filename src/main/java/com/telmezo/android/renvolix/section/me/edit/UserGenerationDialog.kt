/*
 * Shows a bottom sheet with a wheel of the user generations from ClientConfigManager.xConfig and
 * hands the chosen one back. The constructor inflates the binding and forces the sheet fully open.
 * onCreate then fills the wheel, seeds selectGeneration from currentGeneration and keeps it in
 * step with the wheel. Confirm dismisses the sheet and passes selectGeneration to callback, which
 * gets null when no generations are configured.
 */
package com.telmezo.android.renvolix.section.me.edit

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.appsflyer.R
import com.contrarywind.adapter.WheelAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.DialogUserGenerationBinding

/**
 * 用户信息设置页面-生代选项弹窗
 */
class UserGenerationDialog(
    val ac: Activity,
    val currentGeneration: XConfig.UserGeneration?,
    val callback: (XConfig.UserGeneration?) -> Unit
) : BottomSheetDialog(ac, 2131951951) {

    private var selectGeneration: XConfig.UserGeneration? = null

    /**
     * Must stay above the init block, because Kotlin runs initializers in source order and
     * setContentView below needs the inflated root.
     */
    private val mViewBinding = DialogUserGenerationBinding.inflate(layoutInflater)

    init {
        setContentView(mViewBinding.root)

        try {
            // The sheet opens expanded, skips the collapsed state and can't be dragged shut,
            // though a tap outside still cancels it.
            findViewById<View>(R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = false
            }

            (mViewBinding.clContent.parent as? View)?.setBackgroundColorRes(tech.renlefen.mgp.wrapper.R.color.transparent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val userGenerations = ClientConfigManager.xConfig.userGenerations ?: emptyList()

        selectGeneration = currentGeneration
        mViewBinding.dialogUserGenerationPicker.apply {
            setAdapter(object : WheelAdapter<String> {

                override fun getItemsCount(): Int = userGenerations.size

                override fun getItem(index: Int): String {
                    return userGenerations[index].generation ?: ""
                }

                override fun indexOf(o: String): Int {
                    return userGenerations.indexOfFirst { (it.generation ?: "") == o }
                }
            })
            setOnItemSelectedListener {
                selectGeneration = userGenerations[it]
            }
            // The current value is matched by its generation string. If it isn't in the list, the
            // wheel stays where it is and confirm still returns the passed value until the user
            // scrolls.
            val idx = userGenerations.indexOfFirst {
                it.generation == (selectGeneration?.generation)
            }
            if (idx >= 0) {
                currentItem = idx
            }
            // With no current value, the first entry is preselected so that confirming without
            // scrolling returns it. An empty list leaves null.
            if (selectGeneration == null) {
                currentItem = 0
                selectGeneration = userGenerations.getOrNull(0)
            }
        }
        mViewBinding.dialogUserGenerationConfirm.setOnClickListener {
            dismiss()
            callback.invoke(selectGeneration)
        }
    }
}
