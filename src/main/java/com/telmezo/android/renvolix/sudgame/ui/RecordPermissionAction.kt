/*
 * Callback that has the fragment check the record permission, passing a granted action and a
 * denied action that make the same ticket recheck call.
 */
package com.telmezo.android.renvolix.sudgame.ui

class RecordPermissionAction(
    private val fragment: SudGameFragment
) : () -> Unit {
    override fun invoke() {
        fragment.checkRecordPermission(
            GrantedTicketAction(fragment),
            DeniedTicketAction(fragment)
        )
    }
}
