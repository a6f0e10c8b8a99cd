/*
 * Holds the enter screen's refer entries across configuration changes.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class LiveMGMainEnterViewModel : ViewModelWithExceptionHandler(){
    val referMap by lazy { hashMapOf<String,String>() }
}
