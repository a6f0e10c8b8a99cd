package sociallogin

import com.telmezo.android.renvolix.common.account.PlatformLoginCallback
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity

/**
 * Sign-in through LINE (platform code 3).
 */
class LineLoginHandler(
    activity: KaraBaseActivity,
    listener: PlatformLoginCallback,
    extra: HashMap<String, String>?,
    businessRefer: String? = null
) : PlatformLoginHandler(activity, listener, extra, businessRefer, 3)
