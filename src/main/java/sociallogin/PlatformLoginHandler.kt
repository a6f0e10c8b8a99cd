package sociallogin

import android.content.Intent
import com.telmezo.android.renvolix.common.account.ActivityResultCallback
import com.telmezo.android.renvolix.common.account.PlatformLoginCallback
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity

/**
 * Signs in through one platform's SDK for AccountManager. The platform SDKs are not part of this
 * build (their stand-ins sign nobody in), so an attempt ends at once as cancelled, reported to the
 * listener with the platform's code and the caller's extra.
 */
abstract class PlatformLoginHandler(
    protected val activity: KaraBaseActivity,
    protected val listener: PlatformLoginCallback,
    protected val extra: HashMap<String, String>?,
    protected val businessRefer: String?,
    private val platformCode: Int
) : ActivityResultCallback {

    override fun startAuth() {
        listener.onCancel(platformCode, extra)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDismiss() {
    }
}
