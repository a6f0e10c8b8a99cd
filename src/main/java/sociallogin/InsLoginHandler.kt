package sociallogin

import com.telmezo.android.renvolix.common.account.PlatformLoginCallback
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity

/**
 * Sign-in through Instagram (platform code 6).
 */
class InsLoginHandler(
    activity: KaraBaseActivity,
    listener: PlatformLoginCallback,
    extra: HashMap<String, String>?
) : PlatformLoginHandler(activity, listener, extra, null, 6)
