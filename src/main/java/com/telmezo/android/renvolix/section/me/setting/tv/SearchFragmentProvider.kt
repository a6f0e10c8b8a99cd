/*
 * Singleton callable; each invoke returns whatever TvSearchFragment's newInstance gives.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.section.me.setting.tv.search.TvSearchFragment

internal object SearchFragmentProvider : Function0<TvSearchFragment> by TvSearchFragment.Companion::newInstance
