/*
 * Serializable base entity whose Long id is the marked key, generated through JDBC generated keys
 * on insert.
 */
package com.fenvenor.monomer.framework.core.mybatis;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

/**
 * <p>
 * 描述：
 * 实体基类：数据库自增主键id
 * <p>
 **/
@Data
public class BasePO implements Serializable {

  @Id
  @GeneratedValue(generator = "JDBC")
  private Long id;

}
