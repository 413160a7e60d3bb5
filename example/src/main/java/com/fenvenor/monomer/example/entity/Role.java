/*
 * Roles coded by number for storage and request binding: USER is 1 and ADMIN is 2.
 */
package com.fenvenor.monomer.example.entity;

import com.fenvenor.monomer.framework.core.base.IBaseEnum;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * <p>
 * 描述：
 * 账号角色：USER只读，ADMIN可写
 * <p>
 **/
@Getter
@AllArgsConstructor
public enum Role implements IBaseEnum {

    USER(1),
    ADMIN(2);

    private final int value;
}
