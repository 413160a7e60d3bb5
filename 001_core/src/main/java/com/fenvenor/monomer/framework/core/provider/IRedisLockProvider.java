package com.fenvenor.monomer.framework.core.provider;

/**
 * <p>
 * 描述：
 * Redis自定义锁服务抽象
 * <p>
 **/
public interface IRedisLockProvider {

	/**
	 * 抢锁
	 * @param key Redis-key
	 * @param timeout 加锁时长
	 * @return 加锁结果
	 */
	public long lock(String key, Long timeout);

	/**
	 * 释放锁
	 * @param key Redis-key
	 */
	public void unlock(String key, Long timeout);
}
