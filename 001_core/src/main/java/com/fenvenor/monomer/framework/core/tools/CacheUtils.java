/*
 * Process-wide hutool timed cache with a default life of 5 × 60,000 = 300,000 ms, pruned once per
 * second by the static block.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.cache.CacheUtil;
import cn.hutool.cache.impl.TimedCache;
import cn.hutool.core.date.DateUnit;

/**
 * <p>
 * 描述：
 * 本地定时缓存工具类
 * <p>
 **/
public class CacheUtils extends CacheUtil {

    private static final Integer CACHE_TIME = 5;

    private static final TimedCache<String, Object> timedCache = newTimedCache(DateUnit.MINUTE.getMillis() * CACHE_TIME);

    static {
        timedCache.schedulePrune(DateUnit.SECOND.getMillis());
    }

    public static void put(String key,Object value){
        timedCache.put(key,value);
    }

    public static void put(String key,Object value,long timeout){
        timedCache.put(key,value,timeout);
    }

    /**
     * 读取并重新放入以刷新过期时间
     */
    public static Object get(String key){
        // Re-putting restarts the timeout with the 5-minute default, so an entry stored with a
        // custom timeout gets that default after its first read.
        Object obj = timedCache.get(key);
        put(key,obj);
        return timedCache.get(key);
    }

    public static void remove(String key){
        timedCache.remove(key);
    }

}
