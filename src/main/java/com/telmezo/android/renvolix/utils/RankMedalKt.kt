package com.telmezo.android.renvolix.utils

import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.data.bean.HitRecord
import image.loadStaticImageWithDefaults

/**
 * A hit record's medal row: the medal's large image, and the place the record reached in its
 * ranking (empty when the record carries none).
 */
fun bindRankMedal(medalView: ImageView, rankingView: TextView, record: HitRecord) {
    medalView.loadStaticImageWithDefaults(record.medal?.largeImageUri)
    rankingView.text = record.rank?.takeIf { it > 0 }?.toString() ?: ""
}
