/*
 * Request attribute keys and related names shared across the http layer's request handling.
 */
package com.fenvenor.monomer.framework.http.constant;

public class SystemConstant {
    public static final String START_TIME = "@@_startTime";
    public static final String SESSION_ID = "@@_sessionId";
    public static final String TOKEN_DTO = "tokenDTO";
}
