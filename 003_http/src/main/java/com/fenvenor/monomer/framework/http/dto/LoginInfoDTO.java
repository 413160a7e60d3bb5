/*
 * Login data an ITokenProvider returns; TokenFilter copies its properties into request parameters
 * for controllers.
 */
package com.fenvenor.monomer.framework.http.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.SuperBuilder;

/**
 * token校验成功后,登录信息的 数据包装类
 */
@Data
@SuperBuilder
@AllArgsConstructor
public class LoginInfoDTO {
    private Long tokenId$$;
}
