package app.event

/**
 * 改变sms验证码
 *
 */
data class VerifyCodeEvent(val code: String?)
