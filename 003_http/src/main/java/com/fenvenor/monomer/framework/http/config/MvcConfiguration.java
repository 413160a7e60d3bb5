/*
 * Registers the web layer's pieces with Spring MVC: a token filter that runs before dispatch, an
 * interceptor for every mapped path, a static html mapping and request parameter converters. The
 * filter adds login data to the request parameters before the interceptor and controllers see the
 * request, so both later stages work on the wrapped request.
 */
package com.fenvenor.monomer.framework.http.config;

import com.fenvenor.monomer.framework.http.factory.EnumConverterFactory;
import com.fenvenor.monomer.framework.http.factory.InterEnumConverterFactory;
import com.fenvenor.monomer.framework.http.filter.TokenFilter;
import com.fenvenor.monomer.framework.http.handler.HttpInterceptHandler;
import com.fenvenor.monomer.framework.http.provider.ITokenProvider;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class MvcConfiguration implements WebMvcConfigurer {

    /**
     * 配置请求拦截器,拦截所有请求,进行token基础校验
     * @param registry HandlerInterceptorRegistry
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The interceptor is created here rather than taken from the context, so it receives no
        // injected beans.
        registry.addInterceptor(new HttpInterceptHandler()).addPathPatterns("/**");
    }

    /**
     * 映射html静态资源目录
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // A request for /html/index.html is served from classpath:/static/html/index.html.
        registry.addResourceHandler("/html/**").addResourceLocations("classpath:/static/html/");
    }

    /**
     * 支持请求参数类型转化
     * @param registry FormatterRegistry
     */
    @Override
    public void addFormatters(FormatterRegistry registry) {
        registry.addConverterFactory(new EnumConverterFactory());
        registry.addConverterFactory(new InterEnumConverterFactory());
    }

    /**
     * 注册token过滤器,由应用的ITokenProvider加载登录信息
     * @param tokenProvider 应用提供的ITokenProvider
     */
    @Bean
    public FilterRegistrationBean<TokenFilter> tokenFilter(ITokenProvider tokenProvider) {
        // Needs an ITokenProvider bean from the application; with no URL patterns set, Spring Boot
        // maps the filter to every request.
        return new FilterRegistrationBean<>(new TokenFilter(tokenProvider));
    }
}
