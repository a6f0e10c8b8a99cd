/*
 * Marks a fetched FamilyMessageList with responseSuccess and posts that same object to
 * familyMessageList, where the screen observes it.
 */
package com.telmezo.android.renvolix.family.ui.notice

import com.telmezo.android.renvolix.family.data.bean.FamilyMessageList

internal class MineFamilyMsgListSuccessHandler constructor(private val viewModel: FamilyNoticeDetailViewModel) :
    (FamilyMessageList) -> Unit {
    override fun invoke(it: FamilyMessageList) {
        it.responseSuccess()
        viewModel._familyMessageList.postValue(it)
    }
}
