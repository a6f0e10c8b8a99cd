package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras for an activity's view model, falling back to the
 * activity's default extras when no producer is given or it yields none.
 */
private class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A producer, when given, always wins; the activity defaults are read only when none is
     * supplied.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
