/*
 * Shiro authentication token that carries an account's numeric identity, password, expiry and
 * request details; Lombok generates the constructors, builder and accessors.
 */
package com.fenvenor.monomer.framework.keeper.dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.shiro.authc.AuthenticationToken;

/**
 * 账号DTO
 */

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class AccountDTO implements AuthenticationToken {

    private static final long serialVersionUID = 7767606012563762739L;
    /**
     * 身份标识
     */
    private Long appId;
    /**
     * 令牌Id
     */
    private String tokenId;
    /**
     * 密码
     */
    private String password;
    /**
     * 过期时间
     */
    private Date overdue;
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
        // The Long appId is returned as the principal, so a realm that receives this token gets a
        // Long.
        return appId;
    }

    /**
     * 凭证(密码)
     */
    @Override
    public Object getCredentials() {
        // This is null when the token is built without a password.
        return password;
    }
}
