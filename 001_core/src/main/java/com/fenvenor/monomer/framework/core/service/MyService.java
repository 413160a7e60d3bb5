/*
 * Generic service over a MyMapper for one row type, passing each call to the mapper and keeping
 * rows cached by primary key in the "base_service" cache. Reads by key fill the cache, while key
 * deletes and selective updates evict. Full updates and updateDefaultCache overwrite the entry,
 * and cleanDefaultCache evicts without touching the database. Batch and upsert helpers call the
 * annotated methods through thisProxy, so each record gets the same cache handling.
 */
package com.fenvenor.monomer.framework.core.service;

import com.fenvenor.monomer.framework.core.mybatis.BasePO;
import com.fenvenor.monomer.framework.core.mybatis.MyMapper;

import java.util.List;

import org.apache.ibatis.session.RowBounds;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;

import tk.mybatis.mapper.weekend.Weekend;

/**
 * <p>
 * 描述：
 * 数据抽象服务
 * <p>
 **/
@CacheConfig(cacheNames = "base_service")
public abstract class MyService<T extends BasePO, K extends MyService> {

  @Autowired
  protected MyMapper<T> myMapper;

  /**
   * Spring proxy of the concrete service. Calls through it apply the cache annotations, which a
   * plain this call would skip.
   */
  @Autowired
  protected K thisProxy;

  /**
   * 条件筛选列表
   * 无需填充所有字段
   */
  public List<T> select(T record) {
    return myMapper.select(record);
  }

  /**
   * 全部
   */
  public List<T> selectAll() {
    return myMapper.selectAll();
  }

  /**
   * 主键查询
   */
  @Cacheable(key = "targetClass.canonicalName + ':' + T(String).valueOf(#key)", unless = "null == #result")
  public T selectByPrimaryKey(Object key) {
    // The cache key is the service class name, a colon and the key as a string. So for
    // com.a.UserService, both 5L and "5" map to "com.a.UserService:5". Null results are not
    // cached.
    return myMapper.selectByPrimaryKey(key);
  }

  /**
   * 记录数量
   */
  public int selectCount(T record) {
    return myMapper.selectCount(record);
  }

  /**
   * 查询一个
   */
  public T selectOne(T record) {
    return myMapper.selectOne(record);
  }

  /**
   * 删除
   */
  public int delete(T record) {
    return myMapper.delete(record);
  }

  /**
   * 主键删除
   */
  @CacheEvict(key = "targetClass.canonicalName + ':' + T(String).valueOf(#key)")
  public int deleteByPrimaryKey(Object key) {
    return myMapper.deleteByPrimaryKey(key);
  }

  /**
   * 插入
   */
  public int insert(T record) {
    return myMapper.insert(record);
  }

  /**
   * 批量插入
   */
  public int insertList(List<? extends T> recordList) {
    return myMapper.insertList(recordList);
  }

  /**
   * 插入带条件
   */
  public int insertSelective(T record) {
    return myMapper.insertSelective(record);
  }

  /**
   * 插入并回填自增ID
   */
  public int insertUseGeneratedKeys(T record) {
    return this.myMapper.insertUseGeneratedKeys(record);
  }

  /**
   * 更新条件 主键
   */
  @CachePut(key = "targetClass.canonicalName + ':' +  T(String).valueOf(#record.id)")
  public T updateByPrimaryKey(T record) {
    myMapper.updateByPrimaryKey(record);
    // Returns the passed record, not a reread row, and that record is what @CachePut stores under
    // record.id.
    return record;
  }

  /**
   * 更新制定字段 主键
   */
  @CacheEvict(key = "targetClass.canonicalName + ':' + T(String).valueOf(#record.id)")
  public T updateByPrimaryKeySelective(T record) {
    // Evicts the entry: the passed record holds only the updated fields, so the next read loads
    // the whole row as stored.
    myMapper.updateByPrimaryKeySelective(record);
    return record;
  }

  /**
   * 分页
   */
  public List<T> selectByRowBounds(T record, RowBounds rowBounds) {
    return myMapper.selectByRowBounds(record, rowBounds);
  }

  /**
   * 默认清除缓存
   */
  @CacheEvict(key = "targetClass.canonicalName + ':' + T(String).valueOf(#key)")
  public void cleanDefaultCache(Object key) {
  }

  /**
   * 默认更新缓存
   */
  @CachePut(key = "targetClass.canonicalName + ':' + T(String).valueOf(#record.id)")
  public T updateDefaultCache(T record) {
    // No database write; the record is only stored in the cache under record.id.
    return record;
  }

  /**
   * 批量删除方法
   */
  public void deleteList(List<? extends T> recordList) {
    for (T record : recordList) {
      // One delete statement and one eviction per record, keyed by getId().
      thisProxy.deleteByPrimaryKey(record.getId());
    }
  }

  /**
   * 有ID则更新，否则插入
   */
  public void updateOrInsert(T record) {
    // No id means a new row, and insertSelective touches no cache. Otherwise the selective update
    // evicts the row's entry.
    if (null == record.getId()) {
      thisProxy.insertSelective(record);
    } else {
      thisProxy.updateByPrimaryKeySelective(record);
    }
  }

  /**
   * 批量更新或插入
   */
  public void updateOrInsertList(List<? extends T> recordList) {
    for (T record : recordList) {
      this.updateOrInsert(record);
    }
  }

  /**
   * 条件查询
   */
  public List<T> selectByExample(Weekend<T> weekend) {
    return myMapper.selectByExample(weekend);
  }

}
