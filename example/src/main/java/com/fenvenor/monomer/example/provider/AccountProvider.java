/*
 * Serves the example's login identity, credential check and permission rule to the framework
 * through three provider interfaces. Each answer comes from a JWT parse or an AccountMapper lookup
 * by primary key.
 */
package com.fenvenor.monomer.example.provider;

import com.fenvenor.monomer.example.entity.Account;
import com.fenvenor.monomer.example.entity.Role;
import com.fenvenor.monomer.example.mapper.AccountMapper;
import com.fenvenor.monomer.framework.core.tools.StrUtils;
import com.fenvenor.monomer.framework.http.dto.LoginInfoDTO;
import com.fenvenor.monomer.framework.http.provider.ITokenProvider;
import com.fenvenor.monomer.framework.keeper.constant.JWTConstant;
import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;
import com.fenvenor.monomer.framework.keeper.provider.IAccountProvider;
import com.fenvenor.monomer.framework.keeper.provider.IPermProvider;
import com.fenvenor.monomer.framework.keeper.utils.JWTUtils;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 描述：
 * 示例的账号规则：登录信息取自token，账号与密码的md5须在表中，ADMIN可写、其余只读
 * <p>
 **/
@Component
public class AccountProvider implements ITokenProvider, IAccountProvider, IPermProvider {

    @Resource
    private AccountMapper accountMapper;

    @Resource
    private JWTUtils jwtUtils;

    @Override
    public LoginInfoDTO load(HttpServletRequest request) {
        String token = request.getHeader(JWTConstant.header_token);
        // A blank header yields a null id. A token that is present but invalid fails inside
        // parseJwt instead.
        return LoginInfoDTO.builder().tokenId$$(StrUtils.isBlank(token) ? null : jwtUtils.parseJwt(token).getAppId()).build();
    }

    @Override
    public boolean check(AccountDTO accountDTO) {
        Account account = accountMapper.selectByPrimaryKey(accountDTO.getAppId());
        // Compares the stored hash with the given password as is, so callers must pass the MD5
        // form. A missing account or a null stored password fails the check.
        return null != account && null != account.getPassword() && account.getPassword().equals(accountDTO.getPassword());
    }

    @Override
    public boolean check(AccountDTO accountDTO, String url, String method) {
        Account account = accountMapper.selectByPrimaryKey(accountDTO.getAppId());
        // GET is allowed for any existing account; every other method needs ADMIN, e.g. a USER's
        // POST is refused.
        return null != account && ("GET".equals(method) || Role.ADMIN == account.getRole());
    }
}
