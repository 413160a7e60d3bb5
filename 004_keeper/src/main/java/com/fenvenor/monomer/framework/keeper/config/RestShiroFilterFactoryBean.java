/*
 * Builds the Shiro servlet filter by overriding the parent factory's creation step, so that
 * requests are matched by a RestPathMatchingFilterChainResolver instead of the default resolver.
 * createInstance checks the configured security manager, builds the filter chain manager from the
 * chains set on the parent, passes it to the resolver, and wraps both in a private filter
 * subclass.
 */
package com.fenvenor.monomer.framework.keeper.config;

import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.filter.mgt.FilterChainManager;
import org.apache.shiro.web.filter.mgt.FilterChainResolver;
import org.apache.shiro.web.mgt.WebSecurityManager;
import org.apache.shiro.web.servlet.AbstractShiroFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanInitializationException;

/**
 * @description: 重写filter工厂
 */
public class RestShiroFilterFactoryBean extends ShiroFilterFactoryBean {

    private static final Logger log = LoggerFactory.getLogger(RestShiroFilterFactoryBean.class);

    @Override
    protected AbstractShiroFilter createInstance() {
        log.debug("创建shiro 过虑器");
        org.apache.shiro.mgt.SecurityManager securityManager = getSecurityManager();
        if (securityManager == null) {
            throw new BeanInitializationException("认证过虑器不能为空");
        }
        // The cast in the return statement relies on this check, so a non-web manager is rejected
        // here as a bean error.
        if (!(securityManager instanceof WebSecurityManager)) {
            throw new BeanInitializationException("安全管理器必须实现WebSecurityManager接口");
        }
        FilterChainManager manager = createFilterChainManager();
        //解析过虑器，可根据需求重新
        RestPathMatchingFilterChainResolver chainResolver = new RestPathMatchingFilterChainResolver();
        chainResolver.setFilterChainManager(manager);
        return new SpringShiroFilter((WebSecurityManager) securityManager, chainResolver);
    }

    private static final class SpringShiroFilter extends AbstractShiroFilter {
        protected SpringShiroFilter(WebSecurityManager webSecurityManager, FilterChainResolver resolver) {
            //设置网络安全管理器
            setSecurityManager(webSecurityManager);
            // 设置过虑器解析器
            if (resolver != null) {
                // When the resolver is null, the filter keeps whatever resolver
                // AbstractShiroFilter already holds.
                setFilterChainResolver(resolver);
            }
        }
    }
}
