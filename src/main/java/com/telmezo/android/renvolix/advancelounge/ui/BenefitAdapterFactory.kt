/*
 * Supplies a fresh LoungeBenefitNewAdapter, configured for the detail page, on every invoke.
 */
package com.telmezo.android.renvolix.advancelounge.ui

internal object BenefitAdapterFactory : () -> LoungeBenefitNewAdapter {
    override fun invoke(): LoungeBenefitNewAdapter {
        return LoungeBenefitNewAdapter(isDetailPage = true)
    }
}
