/*
 * Builds the two maps a Shiro filter-chain setup needs: filter names to filter instances, and URL
 * patterns to filter names. The names "login" and "jwt" registered in initGetFilters are the ones
 * initGetFilterChain assigns to paths, so renaming one means renaming the other. "anon" is Shiro's
 * built-in anonymous filter. Both maps are LinkedHashMaps because Shiro tries patterns in
 * insertion order and the first match wins.
 */
package com.fenvenor.monomer.framework.keeper.filter;

import com.fenvenor.monomer.framework.keeper.provider.IAccountProvider;
import com.fenvenor.monomer.framework.keeper.provider.IPermProvider;
import com.fenvenor.monomer.framework.keeper.utils.JWTUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.Filter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 *
 * @Description  过滤器
 **/
@Component
public class ShiroFilterChainManager {

    private static final Logger log = LoggerFactory.getLogger(ShiroFilterChainManager.class);


    @Value("${shiro.login:/login/**,/anon/**}")
    private String[] anons;

    @Value("${server.servlet.context-path}")
    private String contextPath;

    @Resource
    private JWTUtils jwtUtils;
    @Resource
    private IAccountProvider accountProvider;
    @Resource
    private IPermProvider permProvider;

    public Map<String, Filter> initGetFilters() {
        Map<String, Filter> filters = new LinkedHashMap<>();
        //登录操作
        PasswordFilter passwordFilter = new PasswordFilter(jwtUtils, accountProvider);
        filters.put("login", passwordFilter);
        //jwt token过来之后进行身份认证
        JWTAuthFilter jwtFilter = new JWTAuthFilter(jwtUtils, permProvider);
        filters.put("jwt", jwtFilter);
        return filters;
    }

    public Map<String, String> initGetFilterChain() {
        Map<String, String> filterChain = new LinkedHashMap<>();
        //swagger 放行
        filterChain.put("/swagger-ui.html", "anon");
        filterChain.put("/webjars/**", "anon");
        filterChain.put("/v2/**", "anon");
        filterChain.put("/swagger-resources/**", "anon");
        filterChain.put("/doc.html/**", "anon");

        //ANON放行其他内容
        List<String> defaultAnon = Arrays.asList("/css/**", "/js/**", "/anon/**");
        defaultAnon.forEach(anon -> filterChain.put(anon, "anon"));
        Arrays.asList(anons).forEach(anon -> filterChain.put(anon, "anon"));

        // 登录授权部分
        List<String> defaultLogin = Arrays.asList("/common/**");
        defaultLogin.forEach(login -> filterChain.put(login, "login"));
        // 鉴权
        List<String> defaultAuth = Arrays.asList("/biz/**");
        defaultAuth.forEach(auth -> filterChain.put(auth, "jwt"));

        return filterChain;
    }

}
