/*
 * Account check that PasswordFilter calls with the account parsed from a request token.
 */
package com.fenvenor.monomer.framework.keeper.provider;

import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;

/**
 * 系统账号处理接口
 *
 **/
public interface IAccountProvider {

    boolean check(AccountDTO accountDTO);

}
