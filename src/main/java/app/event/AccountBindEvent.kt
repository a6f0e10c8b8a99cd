package app.event

/**
 *
 * @breif 第三方登录绑定账号
 *
 */
data class AccountBindEvent(val platform: Int)
