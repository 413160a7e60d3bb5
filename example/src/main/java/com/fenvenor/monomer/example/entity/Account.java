/*
 * Persistent row of table account: name, password, role and creation time. JsonIgnore keeps the
 * password out of JSON output, and the time column is typed as TIMESTAMP.
 */
package com.fenvenor.monomer.example.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fenvenor.monomer.framework.core.mybatis.BasePO;

import java.time.LocalDateTime;

import javax.persistence.Table;

import org.apache.ibatis.type.JdbcType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import tk.mybatis.mapper.annotation.ColumnType;

/**
 * <p>
 * 描述：
 * 账号
 * <p>
 **/
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "account")
public class Account extends BasePO {

    private String name;

    /**
     * 密码的md5
     */
    @JsonIgnore
    private String password;

    /**
     * Stored as its getValue number, so ADMIN is 2, as the service test shows.
     */
    private Role role;

    @ColumnType(jdbcType = JdbcType.TIMESTAMP)
    private LocalDateTime createTime;
}
