/*
 * Servlet filter that runs once per request, asks the application's ITokenProvider for login data
 * read from the request, and exposes that data's properties as extra request parameters. It hands
 * the wrapped request, not the original, down the chain, so controllers bind the added values like
 * ordinary parameters.
 */
package com.fenvenor.monomer.framework.http.filter;

import cn.hutool.log.StaticLog;

import com.fenvenor.monomer.framework.core.tools.BeanUtils;
import com.fenvenor.monomer.framework.core.wrapper.HttpServletWrapper;
import com.fenvenor.monomer.framework.http.dto.LoginInfoDTO;
import com.fenvenor.monomer.framework.http.provider.ITokenProvider;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 自定义过滤器
 */
public class TokenFilter extends OncePerRequestFilter {
    private final static Logger log = LoggerFactory.getLogger(TokenFilter.class);

    /**
     * Set by the constructor, which MvcConfiguration calls with the application's provider bean.
     */
    private ITokenProvider tokenProvider;

    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest,
                                    HttpServletResponse httpServletResponse,
                                    FilterChain filterChain) throws ServletException, IOException {
        /**
         * 自定义请求包装器, 将tokenId放入参数map
         */
        HttpServletWrapper requestParameterWrapper = new HttpServletWrapper(httpServletRequest);
        // token全局拦截逻辑
        LoginInfoDTO loginInfoDTO = this.tokenProvider.load(requestParameterWrapper);
        // 向读取请求数据中填充 登录信息数据
        // The properties of the loaded login info become extra request parameters on the wrapper.
        requestParameterWrapper.addParameters(BeanUtils.beanToMap(loginInfoDTO));
        // Both lines log at debug level only, marking the URI of each request passing through the
        // filter.
        StaticLog.debug("=====================");
        StaticLog.debug(requestParameterWrapper.getRequestURI());

        // Passing the original request here would drop the added login parameters for everything
        // downstream.
        filterChain.doFilter(requestParameterWrapper, httpServletResponse);
    }

    public TokenFilter(ITokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }
}
