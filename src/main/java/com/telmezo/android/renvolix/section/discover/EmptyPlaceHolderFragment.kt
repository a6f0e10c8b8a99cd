/*
 * Shows a placeholder page, optionally with a progress bar, for a tab that has nothing else to
 * show. create stores the flag and a name in the arguments, onViewCreated reads them back, and
 * onResume applies the flag once the view exists.
 */
package com.telmezo.android.renvolix.section.discover

import android.os.Bundle
import android.view.View

import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.SimpleOnlyLoadingViewBinding

/**
 * 二dayTab没有数据返回的时候，临时显示界面显示问题
 */

class EmptyPlaceHolderFragment:KaraFragment<SimpleOnlyLoadingViewBinding>(){
    /** 该参数是否显示loading view*/
    var mShowLoading = false

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so mShowLoading already holds the argument value; the bar is
        // hidden when it is false.
        if (isAdded && isVisible) {
            mViewBinding.apply {
                emptyViewProgressbar.visibility = if (mShowLoading) View.VISIBLE else View.GONE
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //  获取是否显示loading view
        arguments?.apply {
            mShowLoading = getBoolean("show_loading")
            val name = getString("NAME", "")
            fragmentTagName = name ?: ""
        }
    }

    override fun bindingView(): SimpleOnlyLoadingViewBinding {
        return SimpleOnlyLoadingViewBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Loading is shown by default, so the placeholders that DiscoverPagerAdapter creates show
         * the progress bar.
         */
        fun create(name:String = "",isShowLoading:Boolean = true):EmptyPlaceHolderFragment{
            val result = EmptyPlaceHolderFragment()
            val bundle = Bundle()
            bundle.putBoolean("show_loading",isShowLoading)
            bundle.putString("NAME",name)
            result.arguments = bundle
            return  result
        }
    }
}
