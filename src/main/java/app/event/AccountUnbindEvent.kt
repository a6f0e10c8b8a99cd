package app.event

/**
 *
 *
 * @breif 第三方登录解绑账号
 *
 */
data class AccountUnbindEvent(val platform: Int)
