/*
 * Shiro realm that accepts AccountDTO tokens and turns each one into authentication info whose
 * principal is the DTO itself. It grants no roles or permissions. Credential checking is left to
 * the matcher it is given, which RealmManager sets to JwtMatcher.
 */
package com.fenvenor.monomer.framework.keeper.reaml;

import cn.hutool.crypto.SecureUtil;

import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

public class JwtRealm extends AuthorizingRealm {

    /**
     * Shiro's supports() tests incoming token classes against this getter, so this override
     * decides the accepted type whatever setAuthenticationTokenClass received.
     */
    @Override
    public Class<?> getAuthenticationTokenClass() {
        return AccountDTO.class;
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
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) {
        AccountDTO accountDTO = (AccountDTO) authenticationToken;
        /**
         * 密码加密
         */
        accountDTO.setPassword(SecureUtil.md5(accountDTO.getPassword()));

        /**
         * 继续走Shiro密码验证
         */
        return new SimpleAuthenticationInfo(
                accountDTO,
                accountDTO.getPassword(),
                getName()
        );
    }

}
