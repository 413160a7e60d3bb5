package com.fenvenor.monomer.framework.keeper.config;

import org.apache.shiro.web.filter.mgt.PathMatchingFilterChainResolver;

/**
 * @description: 过虑器链解析器，按请求路径匹配过虑器链
 */
public class RestPathMatchingFilterChainResolver extends PathMatchingFilterChainResolver {
}
