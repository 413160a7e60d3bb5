/*
 * Routes each connection to the data source whose key DynamicDataSourceContextHolder currently
 * holds.
 */
package com.fenvenor.monomer.framework.datasource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 动态数据源
 *
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

    /**
     * 获取当前使用的数据源（可参考{@link DynamicDataSourceContextHolder}）
     *
     * @return 数据源的名字
     */
    @Override
    protected Object determineCurrentLookupKey() {
        // A null key makes Spring use the default target data source.
        return DynamicDataSourceContextHolder.getDataSourceType();
    }

}
