/*
 * Behaves the same as ResetLoadProgressAction: it posts -200 to load progress only when restart is
 * true.
 */
package com.telmezo.android.renvolix.section.singnew

class RestartLoadProgressAction internal constructor(
    private val restart: Boolean,
    private val viewModel: SingMainViewModel
) : () -> Unit {

    override fun invoke() {
        if(restart){
            viewModel.loadProgress.postValue(-200)
        }
    }
}
