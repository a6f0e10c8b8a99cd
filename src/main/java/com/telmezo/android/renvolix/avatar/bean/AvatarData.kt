/*
 * Holds one sample avatar description as raw JSON.
 */
package com.telmezo.android.renvolix.avatar.bean

/**
 * A top-level var, so any caller may replace it; package maps slot names to item keys.
 */
var testResource = "{\"version\":\"1.5.0.1-feature-230427-145832-42134994bd\",\"gender_key\":1,\"hair_root_color\":\"235,4,144,255\",\"hair_end_color\":\"13,139,97,255\",\"skin_color_coordinates\":\"114,168,91,255\",\"package\":{\"Hair\":\"ZEGOQ_Girl_Hair_0013_0001\",\"Pants\":\"ZEGOQ_Girl_Pants_0002_0003\",\"Shoes\":\"ZEGOQ_Girl_Shoes_0002_0001\",\"Coat\":\"ZEGOQ_Share_Coat_0013_0004\"},\"property\":{\"bodyshape_body_size\":0.4}}"
