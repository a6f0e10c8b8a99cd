/*
 * Singleton callable; each invoke returns what TVSingControlFragment's newInstance gives.
 */
package com.telmezo.android.renvolix.section.me.setting.tv


internal object ControlFragmentProvider : Function0<TVSingControlFragment> by TVSingControlFragment.Companion::newInstance
