package com.telmezo.android.renvolix.common.billing

import io.reactivex.disposables.b_2

/**
 * Each call returns a new b_2 instance, so holders never share one.
 */
private object DisposableContainerFactory : () -> b_2 {
    override fun invoke(): b_2 = b_2()
}
