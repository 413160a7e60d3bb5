/*
 * Boots the example app. Component scanning spans every package under com.fenvenor.monomer so the
 * framework modules' beans load, mappers come from the example mapper package, and Spring caching
 * is switched on.
 */
package com.fenvenor.monomer.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * <p>
 * 描述：
 * 示例应用：扫描com.fenvenor.monomer下框架的配置与组件
 * <p>
 **/
@SpringBootApplication(scanBasePackages = "com.fenvenor.monomer")
@MapperScan(basePackages = "com.fenvenor.monomer.example.mapper")
@EnableCaching
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
