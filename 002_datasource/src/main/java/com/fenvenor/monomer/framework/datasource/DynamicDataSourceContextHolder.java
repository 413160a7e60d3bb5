/*
 * Per-thread holder of a data-source name. Set it before the work and clear it afterwards, because
 * a reused thread keeps the value for its next task.
 */
package com.fenvenor.monomer.framework.datasource;

/**
 * 当前线程使用的数据源名字
 *
 */
public class DynamicDataSourceContextHolder {

    private static final ThreadLocal<String> CONTEXT_HOLDER = new ThreadLocal<>();

    /**
     * 设置当前线程的数据源名字
     */
    public static void setDataSourceType(String dataSourceType) {
        CONTEXT_HOLDER.set(dataSourceType);
    }

    /**
     * 获取当前线程的数据源名字，未设置时为null
     */
    public static String getDataSourceType() {
        return CONTEXT_HOLDER.get();
    }

    /**
     * 清除当前线程的数据源名字，恢复默认数据源
     */
    public static void clearDataSourceType() {
        CONTEXT_HOLDER.remove();
    }

}
