package com.telmezo.android.renvolix.section.discover.moment

/**
 * The owner of the moment rows that MomentRvAdapter.MomentHolder binds against (the adapter itself).
 */
interface MomentListener
