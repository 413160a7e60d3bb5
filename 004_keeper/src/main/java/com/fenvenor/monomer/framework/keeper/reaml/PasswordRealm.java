/*
 * Shiro realm that accepts JwtTokenDTO tokens, hashes each token's password, and wraps the token
 * as authentication info with the DTO as principal. It supplies an empty authorization set, so
 * permission decisions come from outside the realm. RealmManager pairs it with PasswordMatcher.
 */
package com.fenvenor.monomer.framework.keeper.reaml;

import cn.hutool.crypto.SecureUtil;

import com.fenvenor.monomer.framework.keeper.dto.JwtTokenDTO;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

/**
 * 账号密码验证
 *
 **/
public class PasswordRealm extends AuthorizingRealm {

    /**
     * Because this getter is overridden, supports() accepts JwtTokenDTO tokens whatever class was
     * passed to setAuthenticationTokenClass.
     */
    @Override
    public Class<?> getAuthenticationTokenClass() {
        return JwtTokenDTO.class;
    }

    /**
     * 权限信息
     *
     * @param principalCollection
     * @return
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principalCollection) {
        return new SimpleAuthorizationInfo();
    }

    /**
     * 认证信息
     *
     * @param authenticationToken
     * @return
     * @throws AuthenticationException
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) throws AuthenticationException {
        JwtTokenDTO jwtTokenDTO = (JwtTokenDTO) authenticationToken;
        /**
         * 密码加密
         */
        jwtTokenDTO.setPassword(SecureUtil.md5(jwtTokenDTO.getPassword()));

        /**
         * 继续走Shiro密码验证
         */
        return new SimpleAuthenticationInfo(
                jwtTokenDTO,
                jwtTokenDTO.getPassword(),
                getName()
        );
    }

}
