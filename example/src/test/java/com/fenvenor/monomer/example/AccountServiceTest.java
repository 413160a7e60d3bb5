/*
 * Drives the example's service against the in-memory databases. Rows are added through helpers
 * with a fixed time and the ADMIN role, and each test uses its own name prefix to avoid clashing
 * with shared rows. Raw JdbcTemplate reads and writes bypass the service cache to show what the
 * table really holds, and cache checks read the base_service cache directly.
 */
package com.fenvenor.monomer.example;

import static org.assertj.core.api.Assertions.assertThat;

import com.fenvenor.monomer.example.entity.Account;
import com.fenvenor.monomer.example.entity.Role;
import com.fenvenor.monomer.example.service.AccountService;
import com.fenvenor.monomer.framework.core.mybatis.handler.DateDefaultTypeHandler;
import com.fenvenor.monomer.framework.datasource.DynamicDataSourceContextHolder;

import java.sql.Connection;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.type.JdbcType;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.jdbc.core.JdbcTemplate;

import tk.mybatis.mapper.weekend.Weekend;

/**
 * <p>
 * 描述：
 * 类型转换器、MyService及其缓存、动态数据源；与WebTest共用一个上下文(同一内存库)
 * <p>
 **/
@SpringBootTest
@AutoConfigureMockMvc
class AccountServiceTest {

    /**
     * Whole seconds, so a value written and read back compares equal.
     */
    private static final LocalDateTime TIME = LocalDateTime.of(2023, 5, 6, 7, 8, 9);

    @Resource
    private AccountService accountService;

    @Resource
    private JdbcTemplate jdbc;

    @Resource
    private CacheManager cacheManager;

    @Resource
    private DataSource dataSource;

    @Resource
    private SqlSessionFactory sqlSessionFactory;

    @Test
    void dateHandlerBindsAndReadsTimeOfDayAndEpochAsNull() {
        Long id = insert("c1");
        // Plain JDBC shows that the exact timestamp reached the column.
        assertThat(jdbc.queryForObject("select create_time from account where id = ?", Timestamp.class, id))
                .isEqualTo(Timestamp.valueOf(TIME));
        assertThat(accountService.selectByPrimaryKey(id).getCreateTime()).isEqualTo(TIME);
        // Epoch zero written behind the service must read back as null. The cached entity is
        // evicted first, or the old cached value would be returned.
        jdbc.update("update account set create_time = ? where id = ?", new Timestamp(0), id);
        accountService.cleanDefaultCache(id);
        assertThat(accountService.selectByPrimaryKey(id).getCreateTime()).isNull();
        // The custom date handler must not be registered for LocalDate with DATE.
        assertThat(sqlSessionFactory.getConfiguration().getTypeHandlerRegistry().getTypeHandler(LocalDate.class, JdbcType.DATE))
                .isNotInstanceOf(DateDefaultTypeHandler.class);
    }

    @Test
    void enumHandlerWritesNumberAndReadsConstant() {
        Long id = insert("c2");
        // Role is stored as its number, 2 for ADMIN; an unknown number such as 9 reads back as
        // null instead of failing.
        assertThat(jdbc.queryForObject("select role from account where id = ?", Integer.class, id)).isEqualTo(2);
        assertThat(accountService.selectByPrimaryKey(id).getRole()).isEqualTo(Role.ADMIN);
        jdbc.update("update account set role = 9 where id = ?", id);
        accountService.cleanDefaultCache(id);
        assertThat(accountService.selectByPrimaryKey(id).getRole()).isNull();
    }

    @Test
    void serviceRunsMapperOperations() {
        Account first = account("c3a");
        // insertSelective returns the affected row count, and insertUseGeneratedKeys fills a new,
        // distinct id into the entity.
        assertThat(accountService.insertSelective(first)).isEqualTo(1);
        Account second = account("c3b");
        accountService.insertUseGeneratedKeys(second);
        assertThat(second.getId()).isNotNull().isNotEqualTo(first.getId());
        accountService.insert(account("c3c"));
        // Both identical rows of the batch insert. The name probe then acts as an equality
        // condition to count, delete and match them.
        assertThat(accountService.insertList(List.of(account("c3d"), account("c3d")))).isEqualTo(2);

        Account probe = new Account();
        probe.setName("c3d");
        assertThat(accountService.select(probe)).hasSize(2);
        assertThat(accountService.selectCount(probe)).isEqualTo(2);
        assertThat(accountService.delete(probe)).isEqualTo(2);
        probe.setName("c3a");
        assertThat(accountService.selectOne(probe).getId()).isEqualTo(first.getId());

        first.setName("c3a2");
        first.setRole(null);
        // The full update writes every column, so the null role clears the stored value, unlike
        // the selective update further down.
        accountService.updateByPrimaryKey(first);
        assertThat(jdbc.queryForObject("select role from account where id = ?", Integer.class, first.getId())).isNull();
        Weekend<Account> weekend = Weekend.of(Account.class);
        // The getter reference names the column. c3% matches the three remaining c3 rows, since
        // the c3d pair is already deleted.
        weekend.weekendCriteria().andLike(Account::getName, "c3%");
        assertThat(accountService.selectByExample(weekend)).extracting(Account::getName).containsExactlyInAnyOrder("c3a2", "c3b", "c3c");
        assertThat(accountService.selectByRowBounds(new Account(), new RowBounds(0, 2))).hasSize(2);
        assertThat(accountService.selectAll()).extracting(Account::getName).contains("admin", "c3a2");
        assertThat(accountService.deleteByPrimaryKey(second.getId())).isEqualTo(1);
    }

    @Test
    void primaryKeyCacheIsFilledPutEvictedAndReplaced() {
        Long id = insert("c4");
        Cache cache = cacheManager.getCache("base_service");
        // The cache key is the service's canonical class name, a colon and the id, e.g. ending in
        // AccountService:5.
        String key = AccountService.class.getCanonicalName() + ":" + id;
        Account loaded = accountService.selectByPrimaryKey(id);
        // The cache holds the very instance returned, not a copy.
        assertThat(cache.get(key).get()).isSameAs(loaded);

        loaded.setName("c4put");
        // The full update returns the entity it was given and puts it into the cache under the
        // same key.
        Account put = accountService.updateByPrimaryKey(loaded);
        assertThat(cache.get(key).get()).isSameAs(put);

        Account partial = new Account();
        partial.setId(id);
        partial.setName("c4sel");
        accountService.updateByPrimaryKeySelective(partial);
        // After the selective update only the name differs; role and time come from the table, so
        // the cache did not keep the earlier whole entity.
        Account whole = accountService.selectByPrimaryKey(id);
        assertThat(whole.getName()).isEqualTo("c4sel");
        assertThat(whole.getRole()).isEqualTo(Role.ADMIN);
        assertThat(whole.getCreateTime()).isEqualTo(TIME);

        Account replaced = account("c4cache");
        replaced.setId(id);
        // updateDefaultCache changes only the cached copy: reads return c4cache while the table
        // still holds c4sel.
        accountService.updateDefaultCache(replaced);
        assertThat(accountService.selectByPrimaryKey(id).getName()).isEqualTo("c4cache");
        assertThat(jdbc.queryForObject("select name from account where id = ?", String.class, id)).isEqualTo("c4sel");

        // Dropping the entry makes the next read reload c4sel. Deleting by key leaves no entry
        // either, and a missing row reads as null.
        accountService.cleanDefaultCache(id);
        assertThat(cache.get(key)).isNull();
        assertThat(accountService.selectByPrimaryKey(id).getName()).isEqualTo("c4sel");
        accountService.deleteByPrimaryKey(id);
        assertThat(cache.get(key)).isNull();
        assertThat(accountService.selectByPrimaryKey(id)).isNull();
    }

    @Test
    void upsertAndBatchGoThroughTheCache() {
        Account fresh = account("c5");
        // With a null id the upsert inserts and fills the generated id back.
        accountService.updateOrInsert(fresh);
        Long id = fresh.getId();
        assertThat(accountService.selectByPrimaryKey(id).getName()).isEqualTo("c5");

        Account change = new Account();
        change.setId(id);
        change.setName("c5b");
        Account other = account("c5c");
        // The entry with an id is updated selectively, keeping ADMIN, and the one without an id is
        // inserted.
        accountService.updateOrInsertList(List.of(change, other));
        assertThat(accountService.selectByPrimaryKey(id).getName()).isEqualTo("c5b");
        assertThat(accountService.selectByPrimaryKey(id).getRole()).isEqualTo(Role.ADMIN);
        assertThat(accountService.selectByPrimaryKey(other.getId()).getName()).isEqualTo("c5c");

        accountService.deleteList(List.of(change, other));
        // Both rows read as null afterwards, so their cache entries went too.
        assertThat(accountService.selectByPrimaryKey(id)).isNull();
        assertThat(accountService.selectByPrimaryKey(other.getId())).isNull();
    }

    @Test
    void connectionComesFromTheThreadsTarget() throws Exception {
        assertThat(url()).contains("mem:main");
        // Setting the name routes connections to the second database. Clearing it in finally keeps
        // a failed assertion from leaving this thread on second.
        DynamicDataSourceContextHolder.setDataSourceType("second");
        try {
            assertThat(url()).contains("mem:second");
        } finally {
            DynamicDataSourceContextHolder.clearDataSourceType();
        }
        assertThat(url()).contains("mem:main");
    }

    private String url() throws Exception {
        try (Connection connection = dataSource.getConnection()) {
            return connection.getMetaData().getURL();
        }
    }

    private Long insert(String name) {
        Account account = account(name);
        // insert fills the generated id into the entity, which the helper returns.
        accountService.insert(account);
        return account.getId();
    }

    private static Account account(String name) {
        Account account = new Account();
        account.setName(name);
        account.setRole(Role.ADMIN);
        account.setCreateTime(TIME);
        return account;
    }
}
