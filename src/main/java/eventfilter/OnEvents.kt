package eventfilter

/**
 * The event names an EventObserver's onReceive takes (EventObserver.eventNames reads this value).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnEvents(vararg val value: String)
