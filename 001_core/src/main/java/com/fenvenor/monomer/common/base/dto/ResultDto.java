/*
 * Response body of a numeric code and a message. Its fail and error factories borrow
 * BizException's codes, 400 and 500, so responses and thrown errors share one numbering.
 */
package com.fenvenor.monomer.common.base.dto;

import com.fenvenor.monomer.common.utils.exception.BizException;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <p>
 * 描述：
 * 响应结果
 * <p>
 **/
@Data
@AllArgsConstructor
public class ResultDto {

    private int code;

    private String message;

    public static ResultDto fail(String message) {
        return new ResultDto(BizException.FAIL, message);
    }

    public static ResultDto error(String message) {
        return new ResultDto(BizException.ERROR, message);
    }
}
