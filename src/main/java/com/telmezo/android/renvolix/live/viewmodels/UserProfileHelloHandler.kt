/*
 * Sets the hello dialog's visibility from a loaded user profile. It posts true whenever the
 * profile carries extra data and false when extra is null.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.UserProfile

internal class UserProfileHelloHandler(
    private val viewModel: LiveViewModel
) : (UserProfile) -> Unit {
    override fun invoke(it: UserProfile) {
        it.extra?.let { extra ->
            if (!extra.isFollow) {
                viewModel.showHelloDialog.postValue(true)
            } else {
                viewModel.showHelloDialog.postValue(true)
            }
        } ?: run {
            viewModel.showHelloDialog.postValue(false)
        }
    }
}
