package com.fenvenor.monomer.framework.core.mybatis;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

/**
 * <p>
 * 描述：
 * 通用Mapper：单表操作、批量插入与自增主键回填
 * <p>
 **/
public interface MyMapper<T> extends Mapper<T>, MySqlMapper<T> {
}
