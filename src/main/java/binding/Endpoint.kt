/*
 * Function annotation kept at runtime, so reflection can read its zero or more value strings.
 */
package binding

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Endpoint(vararg val value: String)
