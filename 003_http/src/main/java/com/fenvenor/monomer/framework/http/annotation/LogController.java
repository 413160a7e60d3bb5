/*
 * Meta-annotation that marks a class as a Spring controller whose handler return values are
 * written to the response body, as @RestController does; value sets the bean name through the
 * Controller alias.
 */
package com.fenvenor.monomer.framework.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ResponseBody;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Controller
@ResponseBody
public @interface LogController {
    @AliasFor(annotation = Controller.class)
    String value() default "";
}
