/*
 * Registers a DynamicDataSource with two targets, keyed main and second, each built from a URL
 * property.
 */
package com.fenvenor.monomer.example.config;

import com.fenvenor.monomer.framework.datasource.DynamicDataSource;

import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * 描述：
 * 动态数据源：main为默认数据源，另有second
 * <p>
 **/
@Configuration
public class DataSourceConfiguration {

    @Bean
    public DynamicDataSource dataSource(@Value("${spring.datasource.url}") String mainUrl,
                                        @Value("${example.datasource.second-url}") String secondUrl) {
        // The same main instance serves as a target and as the default. The service test shows
        // that connections go to it when no thread name is set or after the name is cleared.
        DataSource main = DataSourceBuilder.create().url(mainUrl).build();
        DynamicDataSource dataSource = new DynamicDataSource();
        dataSource.setTargetDataSources(Map.of("main", main, "second", DataSourceBuilder.create().url(secondUrl).build()));
        dataSource.setDefaultTargetDataSource(main);
        return dataSource;
    }
}
