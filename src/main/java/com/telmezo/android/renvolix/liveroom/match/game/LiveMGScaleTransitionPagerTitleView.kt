package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import com.telmezo.android.renvolix.widget.ScaleTransitionPagerTitleView

/** The match game rank screen's tab title: the app's scaling tab title (colour and size follow the pager). */
class LiveMGScaleTransitionPagerTitleView(context: Context) : ScaleTransitionPagerTitleView(context)
