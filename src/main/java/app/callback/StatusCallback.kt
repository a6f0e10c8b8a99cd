/*
 * Declares a listener with separate methods for status reports and errors.
 */
package app.callback

interface StatusCallback {
    fun onStatus(code:Int,msg:String)
    fun onError(errCode:Int,errMsg:String)
}
