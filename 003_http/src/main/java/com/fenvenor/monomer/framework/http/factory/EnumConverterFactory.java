/*
 * Converts request text to an IBaseEnum. Blank text gives null; other text is trimmed, parsed as
 * an int and matched through the Integer factory's lookup.
 */
package com.fenvenor.monomer.framework.http.factory;

import com.fenvenor.monomer.framework.core.base.IBaseEnum;
import com.fenvenor.monomer.framework.core.tools.StrUtils;

import org.springframework.core.convert.converter.Converter;
import org.springframework.core.convert.converter.ConverterFactory;

/**
 * 请求参数 String 转 IBaseEnum：取getValue()等于该数值的枚举
 */
public class EnumConverterFactory implements ConverterFactory<String, IBaseEnum> {

    @Override
    public <T extends IBaseEnum> Converter<String, T> getConverter(Class<T> targetType) {
        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
        return source -> StrUtils.isBlank(source) ? null
                : InterEnumConverterFactory.valueOf(targetType, Integer.valueOf(source.trim()));
    }
}
