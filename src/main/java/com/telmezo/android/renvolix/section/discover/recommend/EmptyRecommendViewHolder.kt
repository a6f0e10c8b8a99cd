/*
 * Holds a recommend list row view without binding any data.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.view.View
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class EmptyRecommendViewHolder(view: View):KaraBaseViewHolder(view)
