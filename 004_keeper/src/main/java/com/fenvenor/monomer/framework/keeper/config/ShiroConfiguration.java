/*
 * Builds the Shiro security manager from the realm that RealmManager returns. It also builds the
 * filter bean, which applies ShiroFilterChainManager's named filters and path-to-chain map to
 * requests.
 */
package com.fenvenor.monomer.framework.keeper.config;

import com.fenvenor.monomer.framework.keeper.filter.ShiroFilterChainManager;
import com.fenvenor.monomer.framework.keeper.reaml.RealmManager;

import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @description: shiro配置：安全管理器与过虑器链
 */
@Configuration
public class ShiroConfiguration {

    /**
     * 安全管理器，使用RealmManager提供的realm
     */
    @Bean
    public DefaultWebSecurityManager securityManager(RealmManager realmManager) {
        return new DefaultWebSecurityManager(realmManager.initGetRealm());
    }

    /**
     * shiro过虑器，每个请求都经过其过虑器链
     */
    @Bean
    public RestShiroFilterFactoryBean shiroFilter(DefaultWebSecurityManager securityManager,
                                                  ShiroFilterChainManager filterChainManager) {
        RestShiroFilterFactoryBean factoryBean = new RestShiroFilterFactoryBean();
        // The manager injected here is the securityManager bean defined above.
        factoryBean.setSecurityManager(securityManager);
        // The chain map refers to filters by name, so the named filters are supplied alongside it.
        factoryBean.setFilters(filterChainManager.initGetFilters());
        factoryBean.setFilterChainDefinitionMap(filterChainManager.initGetFilterChain());
        return factoryBean;
    }
}
