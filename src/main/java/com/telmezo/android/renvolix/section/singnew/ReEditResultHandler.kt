/*
 * Runs when a re-edit finishes. It always closes the loading dialog and the given dialog; only on
 * success does it return the changed mv id and finish the activity.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.content.DialogInterface
import com.telmezo.android.renvolix.utils.LoadingDialog

internal class ReEditResultHandler(
    private val dialog: DialogInterface,
    private val activity: SingPublishActivity,
    private val fragment: SingPublishFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        LoadingDialog.dismissDialog()
        dialog.dismiss()
        if (isSuccess) {
            activity.let {
                // Reuses the activity's own launch intent as the result data, with mv_id added as
                // a string.
                val data = it.intent
                data.putExtra("mv_id", fragment.viewModel.changeMvId.toString())
                it.setResult(Activity.RESULT_OK, data)
                it.finish()
            }
        }
    }
}
