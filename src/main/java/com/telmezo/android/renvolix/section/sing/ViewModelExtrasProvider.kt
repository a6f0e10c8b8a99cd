/*
 * Supplies CreationExtras from the producer when it exists and returns non-null. A missing
 * producer or a null result both fall back to the activity's default extras.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelExtrasProvider(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
