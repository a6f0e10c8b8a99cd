/*
 * Starts a re-edit on the fragment's view model and hands it a ReEditResultHandler bound to the
 * same dialog, activity and fragment.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.DialogInterface

private class ReEditStarter(
    private val fragment: SingPublishFragment,
    private val dialog: DialogInterface,
    private val activity: SingPublishActivity,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.startReEdit(ReEditResultHandler(dialog, activity, fragment))
    }
}
