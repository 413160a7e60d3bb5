package com.fenvenor.monomer.framework.core.provider;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 描述：
 * Redis操作服务抽象
 * <p>
 **/
public interface IRedisProvider {

	/**
	 * 查询Key
	 */
	public Collection<String> keys(String key);

	/**
	 * 删除key
	 */
	public void delete(String key);

	/**
	 * 删除key
	 */
	public void delete(Collection<String> keys);

	/**
	 * 获取过期时间
	 */
	public Long getExpire(String key);

	/**
	 * Hash操作
	 */
	public <T> void hashPut(String key, Object hashKey, Object value);

	/**
	 * Hash数值++
	 */
	public double increment(String key, Object hashKey, double delta);

	/**
	 * Hash数值++
	 */
	public long increment(String key, Object hashKey, long delta);

	/**
	 * 是否存在Hash
	 */
	public boolean hasKey(String key,Object hashKey);

	/**
	 * 不存就新增
	 */
	public void putIfAbsent(String key, Object hashKey, Object value);

	/**
	 * 删除 Hash
	 */
	public void delete(String key, Object... hashKeys);

	/**
	 * 查询 Hash
	 */
	public <T> T get(String key, Object hashKey, Class<T> clazz);

	/**
	 *  获取对象
	 */
	public <T> T get(String key, Class<T> clazz);

	/**
	 * 获取String
	 */
	public String getStr(String key);

	/**
	 * 批量获取对象
	 */
	public <T> List<T> mget(Collection<String> keys,Class<T> clazz);

	/**
	 * 设置数据
	 */
	public <T> void set(String key, T value, Long timeout, TimeUnit unit);


	/**
	 * 获取并更新数据
	 */
	public <T> T getAndSet(String key, T value, Class<T> clazz);


	/**
	 * 数量递减
	 */
	public int decrement(String key, int delta);

	/**
	 * 数量递增
	 */
	public int increment(String key, int delta);

	/**
	 * 设置过期时
	 */
	public boolean setExpore(String key, Long timeout, TimeUnit unit);

	/**
	 * 队列：取元素数量
	 */
	public int size(String key);

	/**
	 * 队列：取全部或多个元素
	 */
	public <T> List<T> range(String key, long start, long end, Class<T> clazz);

	/**
	 * 队列：右侧插入全部元素
	 */
	public void rightPushAll(String key, Collection<?> values, Long timeout, TimeUnit unit);

	/**
	 * 队列：右侧插入一个元素
	 */
	public <T> void rightPush(String key,T t);

	/**
	 * 队列：左侧插入一个元素
	 */
	public <T> void leftPush(String key, T t);

	/**
	 * 队列：左侧弹出一个元素
	 */
	public <T> T leftPop(String key, Class<T> clazz);

	/**
	 * 队列：移除指定元素
	 */
	public void remove(String key, int count , Object t);

	/**
	 * 有序集合：取索引
	 */
	public Long rank(String key, Object t);

	/**
	 * 有序集合：取集合元素
	 */
	public <T> List<T> zrange(String key, long start, long end, Class<T> clazz);

	/**
	 * 有序集合：取集合总数
	 */
	public int zcard(String key);

	/**
	 * 有序集合：添加元素
	 */
	public void zadd(String key,Object t, double weights);

	/**
	 * 有序集合：移除元素
	 */
	public void zrem(String key,Object t);

	/**
	 * 有序集合：合并多个集合并存入目标集合
	 */
	public void unionStore(String tkey, Collection<String> keys, Long timeout, TimeUnit u);

	/**
	 * 有序集合：取逆向指定索引范围元素
	 */
	public <T> List<T> reverseRange(String key, long start , long end, Class<T> clazz);

	/**
	 * 有序集合：取逆向指定索引范围带分数元素
	 */
	public Set reverseRangeWithScores(String key, long start , long end);

	/**
	 * 有序集合：获取Score
	 */
	public Double score(String key, Object t);
}
