/*
 * Sample endpoints for the example app: a login that returns a JWT, an echo of the caller's
 * account id, and account reads and writes through AccountService. Further handlers show
 * validation, deprecation and token-header refusal. Stored passwords are MD5 hashes, so save
 * hashes any password it receives.
 */
package com.fenvenor.monomer.example.controller;

import cn.hutool.crypto.SecureUtil;

import com.fenvenor.monomer.common.utils.exception.BizException;
import com.fenvenor.monomer.example.entity.Account;
import com.fenvenor.monomer.example.entity.Role;
import com.fenvenor.monomer.example.service.AccountService;
import com.fenvenor.monomer.framework.http.annotation.LogController;
import com.fenvenor.monomer.framework.http.annotation.LoginToken;
import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;
import com.fenvenor.monomer.framework.keeper.dto.JwtTokenDTO;
import com.fenvenor.monomer.framework.keeper.provider.IAccountProvider;
import com.fenvenor.monomer.framework.keeper.utils.JWTUtils;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotBlank;

import org.apache.shiro.SecurityUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 描述：
 * 示例接口：/anon 放行，/common 需登录，/biz 需权限
 * <p>
 **/
@LogController
@Validated
public class ExampleController {

    @Resource
    private AccountService accountService;

    @Resource
    private JWTUtils jwtUtils;

    @Resource
    private IAccountProvider accountProvider;

    /**
     * 登录：经shiro的PasswordRealm(密码转md5)校验后签发60分钟的token
     */
    @PostMapping("/anon/login")
    public String login(@RequestParam String appId, @RequestParam String password, HttpServletRequest request) {
        JwtTokenDTO jwtTokenDTO = JwtTokenDTO.builder().appId(appId).password(password).ipHost(request.getRemoteAddr()).build();
        // Shiro login runs first. The check after it reads getPassword, which by then holds the
        // MD5 form, as the login test shows in the token.
        SecurityUtils.getSubject().login(jwtTokenDTO);
        // A non-numeric appId makes Long.valueOf throw NumberFormatException.
        if (!accountProvider.check(AccountDTO.builder().appId(Long.valueOf(appId)).password(jwtTokenDTO.getPassword()).build())) {
            throw BizException.fail("账号或密码错误");
        }
        return jwtUtils.getToken(jwtTokenDTO, 60L);
    }

    /**
     * 当前登录账号id：TokenFilter放入的tokenId$$参数
     */
    @GetMapping("/common/me")
    public Long me(@RequestParam(value = "tokenId$$", required = false) Long tokenId) {
        // The web test shows that a client-sent tokenId$$ is replaced by the one taken from the
        // token.
        return tokenId;
    }

    @GetMapping("/biz/account/{id}")
    public Account get(@PathVariable Long id) {
        return accountService.selectByPrimaryKey(id);
    }

    @GetMapping("/biz/account")
    public List<Account> list(@RequestParam(required = false) Role role) {
        if (null == role) {
            return accountService.selectAll();
        }
        // Non-null probe fields become equality conditions, so only role filters here.
        Account probe = new Account();
        probe.setRole(role);
        return accountService.select(probe);
    }

    /**
     * 无id新增，有id按非空字段更新
     */
    @PostMapping("/biz/account")
    public Account save(Account account) {
        // Hashing only a password that was sent leaves the stored hash alone on a partial update.
        if (null != account.getPassword()) {
            account.setPassword(SecureUtil.md5(account.getPassword()));
        }
        if (null == account.getId()) {
            // Truncated to whole seconds before it is stored.
            account.setCreateTime(LocalDateTime.now().withNano(0));
        }
        // On insert the generated id is filled into account, so the response carries the new key,
        // which the web test reads back.
        accountService.updateOrInsert(account);
        return account;
    }

    @DeleteMapping("/biz/account/{id}")
    public int delete(@PathVariable Long id) {
        return accountService.deleteByPrimaryKey(id);
    }

    @GetMapping("/anon/hello")
    public String hello(@NotBlank @RequestParam(required = false) String name) {
        return "hello " + name;
    }

    @Deprecated
    @GetMapping("/anon/old")
    public String old() {
        return "old";
    }

    @LoginToken
    @GetMapping("/anon/token")
    public String token(@RequestHeader String token) {
        return token;
    }
}
