package sociallogin

import com.telmezo.android.renvolix.common.account.PlatformLoginCallback
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity

/**
 * Sign-in through Twitter (platform code 1).
 */
class TwitterLoginHandler(
    activity: KaraBaseActivity,
    listener: PlatformLoginCallback,
    extra: HashMap<String, String>?,
    businessRefer: String? = null
) : PlatformLoginHandler(activity, listener, extra, businessRefer, 1)
