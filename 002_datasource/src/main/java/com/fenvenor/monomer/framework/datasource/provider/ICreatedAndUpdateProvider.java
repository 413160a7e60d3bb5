/*
 * Declares one method that implementations fill in to return an ExtendPO.
 */
package com.fenvenor.monomer.framework.datasource.provider;

import com.fenvenor.monomer.framework.core.mybatis.ExtendPO;

/**
 * 
 * 生成创建人、修改人
 * 
 *
 */
public interface ICreatedAndUpdateProvider {
	public ExtendPO getExtendPO();
}
