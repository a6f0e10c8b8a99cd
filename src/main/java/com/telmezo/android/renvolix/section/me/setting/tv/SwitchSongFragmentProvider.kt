/*
 * Singleton callable returning TvSwitchSongFragment's newInstance result on each invoke.
 */
package com.telmezo.android.renvolix.section.me.setting.tv


internal object SwitchSongFragmentProvider : Function0<TvSwitchSongFragment> by TvSwitchSongFragment.Companion::newInstance
