/*
 * Function object that refreshes a gift-history filter row's time selector label from the
 * adapter's view model year and month filters. It does nothing when passed false.
 */
package com.telmezo.android.renvolix.section.message

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemGiftHistorySelectBinding
import com.telmezo.android.renvolix.utils.getAppString

class TimeTextSetter(private val adapter: GiftMsgRvAdapter, private val binding: ItemGiftHistorySelectBinding) : (Boolean) -> Unit {
    override fun invoke(shouldUpdate: Boolean) {
        if (shouldUpdate) {
            // A missing view model or an unset value counts as 0.
            val year = adapter.viewModel?.filterYear?.value ?: 0
            val month = adapter.viewModel?.filterMonth?.value ?: 0
            val text: String
            // Both values at 0 show the all-times label. Otherwise each number is formatted into
            // its string resource and the two are joined with a slash, so a set year with month 0
            // still shows month 0.
            if (year == 0 && month == 0) {
                text = getAppString(R.string.str_all_times)
            } else {
                val yearStr = String.format(getAppString(R.string.str_some_year), year)
                val monthStr = String.format(getAppString(R.string.str_some_month), month)
                text = "$yearStr/$monthStr"
            }
            binding.timeSelector.text = text
        }
    }
}
