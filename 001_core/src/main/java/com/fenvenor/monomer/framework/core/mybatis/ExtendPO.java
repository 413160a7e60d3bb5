package com.fenvenor.monomer.framework.core.mybatis;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 描述：
 * 扩展实体基类：创建人、修改人
 * <p>
 **/
@Data
@EqualsAndHashCode(callSuper = true)
public class ExtendPO extends BasePO {

  /**
   * 创建人
   */
  private Long createdBy;

  /**
   * 修改人
   */
  private Long updatedBy;

}
