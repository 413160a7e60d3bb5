/*
 * Unchecked exception that carries a status code beside its message. The three factories fix the
 * code at 400, 401 or 500. The final code field is set once in the constructor and is read back
 * through the generated getter.
 */
package com.fenvenor.monomer.common.utils.exception;

import lombok.Getter;

/**
 * <p>
 * 描述：
 * 业务异常
 * <p>
 **/
@Getter
public class BizException extends RuntimeException {

    public static final int FAIL = 400;
    public static final int NO_LOGIN = 401;
    public static final int ERROR = 500;

    private final int code;

    public BizException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static BizException fail(String message) {
        return new BizException(FAIL, message);
    }

    public static BizException error(String message) {
        return new BizException(ERROR, message);
    }

    public static BizException noLogin(String message) {
        return new BizException(NO_LOGIN, message);
    }
}
