/*
 * Calls toInt on each element and discards the results, so invoking it changes nothing.
 */
package com.telmezo.android.renvolix.section.billing

object IntegerListConsumer : Function1<List<Int>, Unit> {
    override fun invoke(values: List<Int>) {
        values.forEach { it.toInt() }
    }
}
