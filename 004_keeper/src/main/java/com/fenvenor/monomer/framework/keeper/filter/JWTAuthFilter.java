/*
 * Authenticates a request from its JWT header, then asks IPermProvider whether that account may
 * call the requested path and method. isAccessAllowed parses the token with JWTUtils and logs the
 * Shiro subject in with the resulting AccountDTO if it is not yet authenticated. It then returns
 * the permission decision. A false result leads to onAccessDenied, which throws rather than
 * writing a response.
 */
package com.fenvenor.monomer.framework.keeper.filter;

import com.fenvenor.monomer.common.utils.exception.BizException;
import com.fenvenor.monomer.framework.keeper.constant.JWTConstant;
import com.fenvenor.monomer.framework.keeper.dto.AccountDTO;
import com.fenvenor.monomer.framework.keeper.provider.IPermProvider;
import com.fenvenor.monomer.framework.keeper.utils.JWTUtils;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.util.WebUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description jwt 安全认证
 **/
public class JWTAuthFilter extends AbstractPathMatchingFilter {

    private static final Logger log = LoggerFactory.getLogger(JWTAuthFilter.class);

    private JWTUtils jwtUtils;

    private IPermProvider permProvider;

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response,
                                      Object mappedValue) {
        Subject subject = getSubject(request, response);
        HttpServletRequest req = (HttpServletRequest) request;
        String userToken = req.getHeader(JWTConstant.header_token);
        // parseJwt throws BizException for a missing, badly signed, expired or undecryptable
        // token, so nothing below runs without a parsed account.
        AccountDTO accountDTO = jwtUtils.parseJwt(userToken);
        if (null != subject) {
            if (!subject.isAuthenticated()) {
                //使用shiro来验证
                subject.login(accountDTO);
            }
        }
        // 判断是否有这个权限
        String url = getPathWithinApplication(request).toLowerCase();
        String method = WebUtils.toHttp(request).getMethod().toUpperCase();
        return permProvider.check(accountDTO, url, method);
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) {
        throw BizException.fail("没有权限");
    }

    public JWTAuthFilter(final JWTUtils jwtUtils, final IPermProvider permProvider) {
        this.jwtUtils = jwtUtils;
        this.permProvider = permProvider;
    }

}
