/*
 * Declares a single-method contract for reading login details from an incoming HTTP request.
 */
package com.fenvenor.monomer.framework.http.provider;

import com.fenvenor.monomer.framework.http.dto.LoginInfoDTO;

import javax.servlet.http.HttpServletRequest;

public interface ITokenProvider {

    LoginInfoDTO load(HttpServletRequest request);

}
