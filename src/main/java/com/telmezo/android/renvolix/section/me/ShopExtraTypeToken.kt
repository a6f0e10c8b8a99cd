/*
 * Captures ShopExtra as a Gson type token so fromJson gets a concrete Type.
 */
package com.telmezo.android.renvolix.section.me

import com.google.gson.reflect.TypeToken
import shop.ShopExtra

internal class ShopExtraTypeToken : TypeToken<ShopExtra>()
