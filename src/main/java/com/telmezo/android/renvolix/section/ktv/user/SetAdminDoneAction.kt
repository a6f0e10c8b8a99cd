/*
 * Follow-up passed to setAdmin: stores cellType 10 on the target's family relation, then closes
 * the fragment.
 */
package com.telmezo.android.renvolix.section.ktv.user

internal class SetAdminDoneAction(private val fragment: KtvUserRoomDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.roomUser?.tFamilyRelation?.cellType = 10
        fragment.dismiss()
    }
}
