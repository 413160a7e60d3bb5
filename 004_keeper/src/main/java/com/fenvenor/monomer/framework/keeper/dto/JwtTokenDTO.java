/*
 * Shiro authentication token for requests that are already logged in; unlike AccountDTO, its appId
 * is a String and it has no token id or expiry.
 */
package com.fenvenor.monomer.framework.keeper.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.shiro.authc.AuthenticationToken;

/**
 * @description: 登录状态接收令牌
 */

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class JwtTokenDTO implements AuthenticationToken {

    private static final long serialVersionUID = 5100277949218055719L;

    /**
     * 身份标识
     */
    private String appId;

    /**
     * 密码
     */
    private String password;

    /**
     * 坐标
     */
    private String coordinate;

    /**
     * ip地址
     */
    private String ipHost;

    /**
     * 身份标识
     */
    @Override
    public Object getPrincipal() {
        // The principal is the String appId, so code that handles both token types cannot assume
        // one principal type.
        return appId;
    }

    /**
     * 凭证(密码)
     */
    @Override
    public Object getCredentials() {
        return password;
    }
}
