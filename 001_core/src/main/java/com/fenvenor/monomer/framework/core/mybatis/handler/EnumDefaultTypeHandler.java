/*
 * Maps IBaseEnum constants to integer columns for MyBatis, with one handler per enum class given
 * to the constructor. Writing binds the constant's getValue() as an int. Every read path fetches
 * the column as a string, and valueOf finds the constant with that number.
 */
package com.fenvenor.monomer.framework.core.mybatis.handler;

import com.fenvenor.monomer.framework.core.base.IBaseEnum;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedTypes;

/**
 * <p>
 * 描述：
 * 枚举类型转换器
 * <p>
 **/
@MappedTypes(IBaseEnum.class)
public class EnumDefaultTypeHandler<E extends IBaseEnum> extends BaseTypeHandler {

  private final Class<E> type;

  public EnumDefaultTypeHandler(Class<E> type) {
    this.type = type;
  }

  private E valueOf(String value){
    if (null == value){ return null; }
    E[] types = type.getEnumConstants();
    for (E ty:types){
      // Parses the column text on each pass. A column holding "2" returns the constant whose
      // getValue() is 2; text that isn't an integer throws NumberFormatException, and no match
      // returns null.
      if(ty.getValue() == Integer.parseInt(value)){
        return ty;
      }
    }
    return null;
  }

  @Override
  public void setNonNullParameter(PreparedStatement preparedStatement, int i, Object parameter, JdbcType jdbcType) throws SQLException {
    // A parameter that is not an IBaseEnum binds nothing.
    if (parameter instanceof IBaseEnum) {
      IBaseEnum ibe = (IBaseEnum) parameter;
      preparedStatement.setInt(i, ibe.getValue());
    }
  }

  @Override
  public Object getNullableResult(ResultSet resultSet, String columnName) throws SQLException {
    return this.valueOf(resultSet.getString(columnName));
  }

  @Override
  public Object getNullableResult(ResultSet resultSet, int columnIndex) throws SQLException {
    return this.valueOf(resultSet.getString(columnIndex));
  }

  @Override
  public Object getNullableResult(CallableStatement callableStatement, int columnIndex) throws SQLException {
    return this.valueOf(callableStatement.getString(columnIndex));
  }

}
