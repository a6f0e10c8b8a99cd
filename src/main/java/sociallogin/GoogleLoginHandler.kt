package sociallogin

import com.telmezo.android.renvolix.common.account.PlatformLoginCallback
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity

/**
 * Sign-in through Google (platform code 2).
 */
class GoogleLoginHandler(
    activity: KaraBaseActivity,
    listener: PlatformLoginCallback,
    extra: HashMap<String, String>?,
    businessRefer: String? = null
) : PlatformLoginHandler(activity, listener, extra, businessRefer, 2)
