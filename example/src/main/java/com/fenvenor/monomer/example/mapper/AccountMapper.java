/*
 * Mapper for Account, inheriting the generic single-table and batch operations.
 */
package com.fenvenor.monomer.example.mapper;

import com.fenvenor.monomer.example.entity.Account;
import com.fenvenor.monomer.framework.core.mybatis.MyMapper;

public interface AccountMapper extends MyMapper<Account> {
}
