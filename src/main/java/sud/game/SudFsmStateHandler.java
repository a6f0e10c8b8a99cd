/*
 * Holds the context id and state name of one state message and forwards the game's success or
 * failure answer to LazyUtils.onStateResult, tagged with that pair. Each answer is logged before
 * it is forwarded. An exception thrown while forwarding is caught and passed to ErrorLog with the
 * id and state, so it never reaches the caller of success or failure.
 */
package sud.game;

import app.bridge.LazyUtils;
import app.errors.ErrorLog;
import logging.AppLogger;
import app.strings.StringBuilders;

import tech.renlefen.mgp.core.ISudFSMStateHandle;

public class SudFsmStateHandler implements ISudFSMStateHandle {
    public long ctxId;
    public String state;

    public SudFsmStateHandler(long ctxId, String state){
        this.ctxId = ctxId;
        this.state = state;
    }
    @Override
    public void success(String dataJson) {
        AppLogger.log("UnitySudFSMStateHandleImpl" ,"success _ctxId:" + ctxId + "  state:" +state +"  dataJson:" + dataJson);
        try {
            // The boolean is true here and false in failure; that flag is the only difference
            // between the two forwarded calls.
            LazyUtils.INSTANCE.onStateResult(ctxId,true,state,dataJson);
        }catch (Exception e){
            ErrorLog.report(e,
                    StringBuilders.create("success _ctxId:").append(ctxId).append("  state:").append(state).append("  发生异常:"),
                    "UnitySudFSMStateHandleImpl");
        }
    }

    @Override
    public void failure(String dataJson) {
        AppLogger.log("UnitySudFSMStateHandleImpl" , "failure _ctxId:" + ctxId + "  state:" +state +"  dataJson:" + dataJson);
        try {
            LazyUtils.INSTANCE.onStateResult(ctxId,false,state,dataJson);
        }catch (Exception e){
            ErrorLog.report(e,
                    StringBuilders.create("failure _ctxId:").append(ctxId).append("  state:").append(state).append("  发生异常:"),
                    "UnitySudFSMStateHandleImpl");
        }
    }
}
