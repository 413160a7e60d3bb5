/*
 * Credentials matcher that accepts every token and info pair, so a login through JwtRealm succeeds
 * whenever the realm returns authentication info.
 */
package com.fenvenor.monomer.framework.keeper.matcher;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.CredentialsMatcher;
import org.springframework.stereotype.Component;

@Component
public class JwtMatcher implements CredentialsMatcher {

    @Override
    public boolean doCredentialsMatch(AuthenticationToken authenticationToken, AuthenticationInfo authenticationInfo) {
        return true;
    }

}
