/*
 * Turns exceptions thrown from controllers into ResultDto bodies, logging each one first. Spring
 * chooses the handler whose declared exception type is closest to the thrown one, so the generic
 * Exception handler only catches what no other handler here matches. Business and argument errors
 * become ResultDto.fail with a readable message, while anything else becomes ResultDto.error with
 * a fixed text so internal details stay out of the response.
 */
package com.fenvenor.monomer.framework.http.advice;

import com.fenvenor.monomer.common.base.dto.ResultDto;
import com.fenvenor.monomer.common.utils.exception.BizException;

import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class ExceptionAdvice {

    private final static Logger log = LoggerFactory.getLogger(ExceptionAdvice.class);

    @ResponseBody
    @ExceptionHandler(Exception.class)
    public ResultDto handle(Exception e){
        // Logged at error level with the full stack trace, because the response carries only the
        // fixed message.
        log.error("【服务器异常】->\n", e);

        return ResultDto.error("服务器异常");
    }

    @ExceptionHandler(value = BizException.class)
    @ResponseBody
    public ResultDto handle(BizException e) {
        log.warn("【业务异常】->", e);

        return ResultDto.fail(e.getMessage());
    }

    @ExceptionHandler({MethodArgumentNotValidException.class})
    @ResponseBody
    public ResultDto handle(MethodArgumentNotValidException e) {
        // Each field error adds 【field->message】, so a blank name field gives the prefix followed
        // by 【name->must not be blank】; with no field errors only the prefix and colon remain.
        final StringBuffer sb = new StringBuffer("参数错误").append(":");
        e.getBindingResult().getFieldErrors().forEach(error -> {
            sb.append("【").append(error.getField()).append("->").append(error.getDefaultMessage()).append("】");
        });

        log.warn("【参数错误】->{}", sb.toString());
        return ResultDto.fail(sb.toString());
    }

    @ExceptionHandler({ConstraintViolationException.class})
    @ResponseBody
    public ResultDto handle(ConstraintViolationException e) {
        final StringBuffer sb = new StringBuffer("参数错误").append(":");
        e.getConstraintViolations().stream().forEach(cons -> {
            // Only the violation message is appended, each followed by a semicolon; the property
            // path is left out.
            sb.append("【").append(cons.getMessage()).append("】;");
        });

        log.warn("【参数错误】->{}", sb.toString());
        return ResultDto.fail(sb.toString());
    }

    @ExceptionHandler({BindException.class})
    @ResponseBody
    public ResultDto handle(BindException e) {
        final StringBuffer sb = new StringBuffer("参数错误").append(":");
        // getAllErrors includes object-level errors as well as field errors, but only their
        // default messages are shown, without field names.
        e.getBindingResult().getAllErrors().stream().forEach(be -> {
            sb.append("【").append(be.getDefaultMessage()).append("】;");
        });

        log.warn("【参数错误】->\n{}", sb.toString());
        return ResultDto.fail(sb.toString());
    }

    @ResponseBody
    @ExceptionHandler(value = IllegalArgumentException.class)
    public Object handle(IllegalArgumentException e){
        log.warn("【校验异常】->", e);
        return ResultDto.fail(e.getMessage());
    }
}
