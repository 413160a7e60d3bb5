package com.fenvenor.monomer.framework.keeper.constant;

/**
 * 权限
 */
public class PermConstant {
    /**
     * 权限分隔符
     */
    public final static String SPLIT = ":";
}
