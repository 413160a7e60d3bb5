/*
 * Guards login-style routes by requiring a JWT header and letting IAccountProvider judge the
 * account it carries. isAccessAllowed always refuses, so Shiro's AccessControlFilter always falls
 * through to onAccessDenied, where the real check lives.
 */
package com.fenvenor.monomer.framework.keeper.filter;

import com.fenvenor.monomer.common.utils.exception.BizException;
import com.fenvenor.monomer.framework.core.tools.StrUtils;
import com.fenvenor.monomer.framework.keeper.constant.JWTConstant;
import com.fenvenor.monomer.framework.keeper.provider.IAccountProvider;
import com.fenvenor.monomer.framework.keeper.utils.JWTUtils;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.web.filter.AccessControlFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordFilter extends AccessControlFilter {

    private static final Logger log = LoggerFactory.getLogger(PasswordFilter.class);

    private JWTUtils jwtUtils;

    private IAccountProvider accountProvider;

    /**
     * 始终拒绝，交由 onAccessDenied 校验token
     *
     * @param request
     * @param response
     * @param mappedValue
     * @return
     */
    @Override
    protected boolean isAccessAllowed(ServletRequest request,
                                      ServletResponse response,
                                      Object mappedValue) {
        return false;
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) {
        HttpServletRequest req = (HttpServletRequest) request;
        String token = req.getHeader(JWTConstant.header_token);
        // A non-blank token is parsed, and parseJwt throws BizException if it is invalid or
        // expired. The provider's boolean is then returned: true lets the request continue down
        // the chain, and false stops it with no response written here.
        if (StrUtils.isNotBlank(token)) {
            return this.accountProvider.check(jwtUtils.parseJwt(token));
        }
        // Null, empty or whitespace-only headers end here with a not-logged-in BizException.
        throw BizException.fail("没有登录");
    }

    public PasswordFilter(final JWTUtils jwtUtils, final IAccountProvider accountProvider) {
        this.jwtUtils = jwtUtils;
        this.accountProvider = accountProvider;
    }

}
