/*
 * An unchecked exception that carries its own message and integer code. The companion's wrap
 * normalises any Throwable into a new instance. Callers must read getMsg: the implicit super()
 * call leaves getMessage() null.
 */
package com.ixnenex.karagame.business.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiException extends RuntimeException {
    public static final Companion Companion = new Companion(null);
    private final String msg;
    private final int code;

    public ApiException(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 复制一份{@link ApiException}返回, 或者将原始异常封装成{@link ApiException}返回(code为0).
         */
        public final ApiException wrap(Throwable throwable) {
            if (throwable instanceof ApiException) {
                ApiException e = (ApiException) throwable;

                String msg = e.getMsg();
                int code = e.getCode();

                return new ApiException(msg, code);
            }

            // A throwable with no message, such as new RuntimeException(), becomes msg "exception"
            // with code 0, so the result always has a non-null message.
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = "exception";
            }

            return new ApiException(msg, 0);
        }
    }
}
