/*
 * Invoking it shows the instruction tip on the given FamilyHomeActivity.
 */
package com.telmezo.android.renvolix.family.ui

internal class InstructionTipCallback(private val activity: FamilyHomeActivity) : () -> Unit {
    override fun invoke() {
        activity.showInstructionTip()
    }
}
