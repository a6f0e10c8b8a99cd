/*
 * Holds an optional login guide config, which stays null until something assigns it.
 */
package com.telmezo.android.renvolix.section.login.guide

import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.data.bean.XConfig

class LoginGuideViewModel : BaseViewModel() {
    var loginGuide: XConfig.LoginGuideConfig? = null
}
