/*
 * Declares a one-method listener that receives a Long through onSign.
 */
package app.callback

interface SignCallback {
    fun onSign(sign: Long)
}
