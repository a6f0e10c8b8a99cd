/*
 * Callback interface with one method for the socket connecting and one for it disconnecting;
 * implementers must supply both.
 */
package socket

/**
 * 实时socket连接接口
 */
interface SocketListener {
    fun onSocketConnected()

    fun onSocketDisconnected()
}
