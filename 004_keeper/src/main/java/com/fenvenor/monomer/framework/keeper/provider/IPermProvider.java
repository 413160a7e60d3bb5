/*
 * Permission check JWTAuthFilter calls with the account, lower-cased path and upper-cased HTTP
 * method.
 */
package com.fenvenor.monomer.framework.keeper.provider;

import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;

/**
 * 系统权限接口
 *
 **/
public interface IPermProvider {

    boolean check(AccountDTO accountDTO, String url, String method);

}
