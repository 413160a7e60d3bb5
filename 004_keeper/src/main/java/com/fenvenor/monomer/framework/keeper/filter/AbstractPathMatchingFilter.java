package com.fenvenor.monomer.framework.keeper.filter;

import org.apache.shiro.web.filter.AccessControlFilter;

/**
 * @Description 按路径匹配的访问控制过滤器基类
 **/
public abstract class AbstractPathMatchingFilter extends AccessControlFilter {
}
