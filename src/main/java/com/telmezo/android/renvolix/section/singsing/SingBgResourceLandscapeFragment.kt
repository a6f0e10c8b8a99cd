/*
 * Shows the sing background picker in landscape. It hands the binding's tab strip and pager to the
 * base fragment and marks the view model as landscape when the fragment is created. It dismisses
 * itself on back press or on a tap on the blank area.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2

import com.telmezo.android.renvolix.databinding.FragmentSingResourceLandscapeBinding

import net.lucode.hackware.magicindicator.MagicIndicator

class SingBgResourceLandscapeFragment : SingBgResourceBaseFragment<FragmentSingResourceLandscapeBinding>() {

    override val tab: MagicIndicator get() = mViewBinding.singResourceTab
    override val viewPager: ViewPager2 get() = mViewBinding.singResourceViewPager

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initListeners() {
        super.initListeners()
        activity?.let { ta ->
            ta.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            })
        }
        mViewBinding.singResourceBlankArea.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        singBgResourceViewModel.isLandscape.value = true
    }

    override fun bindingView(): FragmentSingResourceLandscapeBinding {
        return FragmentSingResourceLandscapeBinding.inflate(layoutInflater)
    }

    companion object Factory {
        fun create() = SingBgResourceLandscapeFragment()
    }
}
