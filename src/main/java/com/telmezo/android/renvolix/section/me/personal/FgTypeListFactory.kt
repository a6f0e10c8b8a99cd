/*
 * Creates a fresh, empty mutable Int list on each call; PersonalViewPagerAdapter uses it as a lazy
 * initializer.
 */
package com.telmezo.android.renvolix.section.me.personal

internal object FgTypeListFactory : (() -> MutableList<Int>) {
    override fun invoke() = mutableListOf<Int>()
}
