/*
 * Pairs a nullable integer type tag with an untyped, nullable payload.
 */
package com.telmezo.android.renvolix.data.bean

data class MultiCommonData(var type: Int? = null,
                           var data: Any? = null)
