/*
 * Spring service for Account, inheriting MyService's generic operations and cache.
 */
package com.fenvenor.monomer.example.service;

import com.fenvenor.monomer.example.entity.Account;
import com.fenvenor.monomer.framework.core.service.MyService;

import org.springframework.stereotype.Service;

@Service
public class AccountService extends MyService<Account, AccountService> {
}
