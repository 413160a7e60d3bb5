package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.bean.BeanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：
 * 继承增强Bean工具类
 * <p>
 **/
public class BeanUtils extends BeanUtil {

    /**
     * 拷贝列表
     */
    public static <T> List<T> toBeanList(Object source,Class<T> clazz){
        List<T> tlist = new ArrayList<>();
        // Any List source is copied. Null or any other type gives an empty list.
        if (source instanceof List){
            List sources = (List) source;
            sources.stream().forEach(sou -> {
                tlist.add(toBean(sou,clazz));
            });
        }
        return tlist;
    }

    /**
     * 可以判断为null将返回null不报NPE
     */
    public static <T> T toBeanPlus(Object source,Class<T> clazz){
        if (null == source){
            return null;
        }
        return toBean(source,clazz);
    }
}
