/*
 * Serializable holder of mutable appId, userID, userSig and roomID, all null by default.
 */
package tech.renlefen.mgp.wrapper.tx.model

import java.io.Serializable

class AudioConfig : Serializable {

    /**
     * 应用ID
     */
    var appId: Long? = null

    /**
     * 用户ID
     */
    var userID: String? = null

    /**
     * 用户签名
     */
    var userSig: String? = null
    var roomID: String? = null

}
