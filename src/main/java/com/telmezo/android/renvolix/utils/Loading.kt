package com.telmezo.android.renvolix.utils

/** The app's loading dialog under the short name UploadFinishAction uses (Loading.dismiss()). */
object Loading {
    fun dismiss() = LoadingDialog.dismissDialog()
}
