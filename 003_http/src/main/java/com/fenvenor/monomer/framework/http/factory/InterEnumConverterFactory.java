/*
 * Maps an Integer to the enum constant whose getValue equals it, by a linear scan of the target's
 * constants. EnumConverterFactory reuses the same scan after parsing its text.
 */
package com.fenvenor.monomer.framework.http.factory;

import com.fenvenor.monomer.framework.core.base.IBaseEnum;

import org.springframework.core.convert.converter.Converter;
import org.springframework.core.convert.converter.ConverterFactory;

/**
 * 请求参数 Integer 转 IBaseEnum：取getValue()等于该数值的枚举
 */
public class InterEnumConverterFactory implements ConverterFactory<Integer, IBaseEnum> {

    @Override
    public <T extends IBaseEnum> Converter<Integer, T> getConverter(Class<T> targetType) {
        // Unboxing to int means a null source throws NullPointerException.
        return source -> valueOf(targetType, source);
    }

    /**
     * getValue()等于value的枚举，没有时为null
     */
    static <T extends IBaseEnum> T valueOf(Class<T> targetType, int value) {
        // Constants are scanned in declaration order and the first match wins, so a duplicated
        // value always resolves to the earlier constant.
        for (T constant : targetType.getEnumConstants()) {
            if (constant.getValue() == value) {
                return constant;
            }
        }
        return null;
    }
}
