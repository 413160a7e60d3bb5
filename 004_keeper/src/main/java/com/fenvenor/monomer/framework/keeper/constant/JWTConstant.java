/*
 * Shared settings for JWT refresh: a key pattern, the refresh period with its unit, and the
 * request header name.
 */
package com.fenvenor.monomer.framework.keeper.constant;

import java.util.concurrent.TimeUnit;

/**
 * jwt 常量
 */
public class JWTConstant {
    public final static String REFRESH_JWT = "token:JWT-SESSION-{}";
    /**
     * 60 × 24 × 28 = 40320, read as minutes by the unit below, which is 28 days.
     */
    public final static Long REFRESH_PERIOD_TIME = 60L * 24 * 28L;
    public final static TimeUnit REFRESH_PERIOD_TIME_UNIT = TimeUnit.MINUTES;
    public final static String header_token = "authorization";
}
