/*
 * Each access gives a lambda that builds a new LoungeBenefitIntegralAdapter on every call.
 */
package com.telmezo.android.renvolix.advancelounge.ui

internal val LoungeDetailActivity.IntegralAdapterFactory: () -> LoungeBenefitIntegralAdapter
    get() = { LoungeBenefitIntegralAdapter() }
