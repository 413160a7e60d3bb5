/*
 * Interceptor run before controller methods to record request timing data and reject calls to
 * retired or login-required endpoints. It throws BizException instead of writing a response, so
 * the rejection is resolved by ExceptionAdvice and the client receives a ResultDto failure.
 */
package com.fenvenor.monomer.framework.http.handler;

import static com.fenvenor.monomer.framework.http.constant.SystemConstant.SESSION_ID;
import static com.fenvenor.monomer.framework.http.constant.SystemConstant.START_TIME;

import com.fenvenor.monomer.common.utils.exception.BizException;
import com.fenvenor.monomer.framework.core.tools.StrUtils;
import com.fenvenor.monomer.framework.http.annotation.LoginToken;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.Nullable;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class HttpInterceptHandler extends HandlerInterceptorAdapter {
    private final static Logger log = LoggerFactory.getLogger(HttpInterceptHandler.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response,
                             Object handler) {
        StringBuffer url = request.getRequestURL();
        request.setAttribute(START_TIME, System.currentTimeMillis());
        // getSession() creates a session if the request has none, so every intercepted request
        // ends up with a session id.
        request.setAttribute(SESSION_ID, request.getSession().getId());
        // Only controller methods are checked; other handlers, such as the /html static resources,
        // pass through with just the attributes set.
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            // @Deprecated注解处理
            Deprecated deprecated = handlerMethod.getMethodAnnotation(Deprecated.class);
            // Only the method's own @Deprecated is read; a deprecated controller class does not
            // block its methods.
            if (null != deprecated) {
                log.warn("请求已经停用：{}", url);
                throw BizException.error("功能已经停用");
            }
            // LoginToken拦截请求未登录参数
            String token = request.getHeader("token");
            LoginToken loginToken = handlerMethod.getMethodAnnotation(LoginToken.class);
            // Only the presence of the token header is checked here, not its validity; a method
            // without @LoginToken, or with required false, accepts a missing token.
            if (null != loginToken && loginToken.required() && StrUtils.isBlank(token)) {
                log.warn("非法请求：{}", url);
                throw BizException.noLogin("无效token,请重新登录");
            }
        }

        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response,
                           Object handler, @Nullable ModelAndView modelAndView) {
    }
}
