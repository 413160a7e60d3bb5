/*
 * Converts between LocalDateTime fields and DATE or TIMESTAMP columns for MyBatis, and as a Spring
 * component it can be picked up as a bean. Writing binds the value as a Timestamp. All three read
 * paths fetch a Timestamp and pass it through toLocalDateTime, which maps null, and any instant
 * not after the epoch, to null.
 */
package com.fenvenor.monomer.framework.core.mybatis.handler;

import cn.hutool.core.date.DateUtil;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Date;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 描述：
 * 时间类型转换器：column中不晚于0值的日期将转换为null
 * <p>
 **/
@MappedTypes({LocalDateTime.class})
@MappedJdbcTypes({JdbcType.DATE, JdbcType.TIMESTAMP})
@Component
public class DateDefaultTypeHandler extends BaseTypeHandler<LocalDateTime> {

  // Epoch instant (0 ms) that a read value must be strictly after to be kept.
  private Date defaultDate = new Date(0);

  @Override
  public void setNonNullParameter(PreparedStatement preparedStatement, int i, LocalDateTime localDateTime, JdbcType jdbcType) throws SQLException {
    preparedStatement.setTimestamp(i, Timestamp.valueOf(localDateTime));
  }

  @Override
  public LocalDateTime getNullableResult(ResultSet resultSet, String columnName) throws SQLException {
    return this.toLocalDateTime(resultSet.getTimestamp(columnName));
  }

  @Override
  public LocalDateTime getNullableResult(ResultSet resultSet, int columnIndex) throws SQLException {
    return this.toLocalDateTime(resultSet.getTimestamp(columnIndex));
  }

  @Override
  public LocalDateTime getNullableResult(CallableStatement callableStatement, int columnIndex) throws SQLException {
    return this.toLocalDateTime(callableStatement.getTimestamp(columnIndex));
  }

  private LocalDateTime toLocalDateTime(Timestamp d) {
    if (d != null) {
      Date rs = new Date(d.getTime());
      // The comparison is strict: a getTime() of 0 or any negative value gives null, while 1 ms
      // gives a LocalDateTime.
      if (rs.after(defaultDate)) {
        return DateUtil.toLocalDateTime(rs);
      }
    }
    return null;
  }

}
