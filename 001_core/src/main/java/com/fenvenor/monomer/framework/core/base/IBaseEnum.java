package com.fenvenor.monomer.framework.core.base;

/**
 * <p>
 * 描述：
 * 数值枚举抽象：以getValue()的数值存取和转换
 * <p>
 **/
public interface IBaseEnum {

  /**
   * 枚举数值
   */
  int getValue();

}
