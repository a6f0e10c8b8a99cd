/*
 * Untyped square entry, where type tells which kind of object data holds.
 */
package com.telmezo.android.renvolix.family.data.bean

class MultiFamilySquareData(
        var data: Any?,
        var type: Int
) {


}
