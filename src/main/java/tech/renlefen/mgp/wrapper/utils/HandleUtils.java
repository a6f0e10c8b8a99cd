/*
 * Reports success to a state handle by passing it a serialized response with code 0 and the
 * message success.
 */
package tech.renlefen.mgp.wrapper.utils;

import tech.renlefen.mgp.core.ISudFSMStateHandle;
import tech.renlefen.mgp.wrapper.state.MGStateResponse;

public class HandleUtils {

    public static void handleSuccess(ISudFSMStateHandle handle) {
        MGStateResponse response = new MGStateResponse();
        response.ret_code = 0;
        response.ret_msg = "success";
        handle.success(SudJsonUtils.toJson(response));
    }
}
