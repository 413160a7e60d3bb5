/*
 * Creates the ordered, read-only list of realms for Shiro: PasswordRealm with PasswordMatcher
 * first, then JwtRealm with JwtMatcher. Each call builds new realm and matcher instances, so
 * repeated calls give independent lists.
 */
package com.fenvenor.monomer.framework.keeper.reaml;

import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;
import com.fenvenor.monomer.framework.keeper.dto.JwtTokenDTO;
import com.fenvenor.monomer.framework.keeper.matcher.JwtMatcher;
import com.fenvenor.monomer.framework.keeper.matcher.PasswordMatcher;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.shiro.realm.Realm;
import org.springframework.stereotype.Component;

@Component
public class RealmManager {

    public List<Realm> initGetRealm() {
        // 按照从上往下的顺序优先级 从高到低
        List<Realm> realmList = new LinkedList<>();
        // 密码登录
        PasswordRealm passwordRealm = new PasswordRealm();
        passwordRealm.setCredentialsMatcher(new PasswordMatcher());
        passwordRealm.setAuthenticationTokenClass(AccountDTO.class);
        realmList.add(passwordRealm);
        // jwt授权
        JwtRealm jwtRealm = new JwtRealm();
        jwtRealm.setCredentialsMatcher(new JwtMatcher());
        jwtRealm.setAuthenticationTokenClass(JwtTokenDTO.class);
        realmList.add(jwtRealm);
        // The list is wrapped as unmodifiable, so a caller that tries to add or remove a realm
        // gets UnsupportedOperationException.
        return Collections.unmodifiableList(realmList);
    }

}
