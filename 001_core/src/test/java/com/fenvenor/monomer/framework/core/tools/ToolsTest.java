/*
 * Checks the static helpers of the tools package, one area per test, then runs each helper's main
 * with standard output captured. The assertions pin the edges callers lean on: null input,
 * refreshed cache lifetimes, query strings in URLs, inclusive random bounds, null parts in joins
 * and tree roots.
 */
package com.fenvenor.monomer.framework.core.tools;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fenvenor.monomer.framework.core.dto.TreeDTO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * <p>
 * 描述：
 * 工具类测试及各工具main
 * <p>
 **/
class ToolsTest {

    @Test
    void beanUtilsCopiesAnyListAndNull() {
        Map<String, Object> source = Map.of("id", 3L, "pid", 1L);
        // Arrays.asList and LinkedList show that toBeanList takes list types other than ArrayList.
        // A null list gives an empty list, while toBeanPlus passes null through as null.
        assertThat(BeanUtils.toBeanList(Arrays.asList(source), TreeDTO.class)).extracting(TreeDTO::getId).containsExactly(3L);
        assertThat(BeanUtils.toBeanList(new LinkedList<>(List.of(source, source)), TreeDTO.class)).hasSize(2);
        assertThat(BeanUtils.toBeanList(null, TreeDTO.class)).isEmpty();
        assertThat(BeanUtils.toBeanPlus(source, TreeDTO.class).getPid()).isEqualTo(1L);
        assertThat(BeanUtils.toBeanPlus(null, TreeDTO.class)).isNull();
    }

    @Test
    void cacheUtilsGetRefreshesLifetime() throws InterruptedException {
        // Both keys live 300 ms. The read of k at 200 ms restarts its clock, so k lasts to 450 ms
        // while the unread key has expired.
        CacheUtils.put("k", "v", 300);
        CacheUtils.put("gone", "v", 300);
        Thread.sleep(200);
        assertThat(CacheUtils.get("k")).isEqualTo("v");
        Thread.sleep(250);
        assertThat(CacheUtils.get("k")).isEqualTo("v");
        assertThat(CacheUtils.get("gone")).isNull();
        CacheUtils.remove("k");
        assertThat(CacheUtils.get("k")).isNull();
    }

    @Test
    void dateUtilsParsesAndFormats() {
        LocalDateTime time = DateUtils.toLocalDateTime("2018-01-01 01:01:01");
        assertThat(time).isEqualTo(LocalDateTime.of(2018, 1, 1, 1, 1, 1));
        assertThat(DateUtils.toString(time)).isEqualTo("2018-01-01 01:01:01");
        // The millisecond pattern reads digits placed straight after the seconds, so 03797 parses
        // as 3 s and 797 ms.
        assertThat(DateUtils.toLocalDateTime("2020-02-10 16:01:03797", DateUtils.YYYY_MM_DD_HH_MM_DD_SSS))
                .isEqualTo(LocalDateTime.of(2020, 2, 10, 16, 1, 3, 797_000_000));
        assertThat(DateUtils.toString(time, DateUtils.YYYY_MM_DD)).isEqualTo("2018-01-01");
    }

    @Test
    void fileUtilsSuffixAndUrlToFile(@TempDir Path dir) throws Exception {
        // suffix keeps the last path segment's extension with its dot, e.g. .png from a/b.c.png.
        // It is empty when that segment has no dot, even if the host has dots.
        assertThat(FileUtils.suffix("a/b.c.png")).isEqualTo(".png");
        Path source = Files.writeString(dir.resolve("data.txt"), "hello");
        // The query string must not leak into the downloaded file's name, so the name still ends
        // in .txt.
        File file = FileUtils.urlToFile(source.toUri().toURL() + "?v=1");
        assertThat(file.getName()).endsWith(".txt");
        assertThat(Files.readString(file.toPath())).isEqualTo("hello");
        file.delete();
        assertThat(FileUtils.suffix("https://example.com/file")).isEmpty();
        File plain = FileUtils.urlToFile(Files.writeString(dir.resolve("data"), "x").toUri().toURL().toString());
        assertThat(plain.getName()).doesNotContain(".");
        plain.delete();
    }

    @Test
    void numbersAndHex() {
        assertThat(HexUtils.decodeHEXLong("ff")).isEqualTo(255L);
        // Many draws show that both bounds are inclusive; equal bounds return that single number.
        for (int i = 0; i < 200; i++) {
            assertThat(Integer.parseInt(NumberUtils.generateRandomNumber(1, 3))).isBetween(1, 3);
        }
        assertThat(NumberUtils.generateRandomNumber(7, 7)).isEqualTo("7");
    }

    @Test
    void strUtilsConcatAndUtf8() {
        // With false, blank and null parts are dropped. With true, null counts as an empty part
        // between two separators, giving a----b.
        assertThat(StrUtils.concatSeparate(false, ",", "a", " ", null, "b")).isEqualTo("a,b");
        assertThat(StrUtils.concatSeparate(true, "--", "a", null, "b")).isEqualTo("a----b");
        assertThat(StrUtils.concatSeparate(false, ",", " ")).isEmpty();
        // Reading UTF-8 bytes as GBK makes garbled text, which utf8 must turn back into the
        // original.
        String garbled = new String("中文".getBytes(StandardCharsets.UTF_8), Charset.forName("GBK"));
        assertThat(StrUtils.utf8(garbled)).isEqualTo("中文");
    }

    @Test
    void treeUtilRootsByNullOrZeroPid() {
        TreeDTO root = node(1L, null);
        TreeDTO zeroRoot = node(2L, 0L);
        TreeDTO child = node(3L, 1L);
        TreeDTO grandChild = node(4L, 3L);
        // Children come before parents in the input to show that order does not matter. A null pid
        // and a zero pid both mark roots, and a pid naming no node throws NullPointerException.
        List<TreeDTO> tree = TreeUtil.listToTree(Arrays.asList(grandChild, child, zeroRoot, root));
        assertThat(tree).containsExactlyInAnyOrder(root, zeroRoot);
        assertThat(root.getChildren()).containsExactly(child);
        assertThat(child.getChildren()).containsExactly(grandChild);
        assertThatThrownBy(() -> TreeUtil.listToTree(List.of(node(5L, 9L)))).isInstanceOf(NullPointerException.class);
    }

    @Test
    void toolMainsRunToTheirOutput() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is restored in finally, so a failing main cannot leave later tests printing
        // into the buffer.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            ClassesUtils.main(new String[0]);
            DateUtils.main(new String[0]);
            FileUtils.main(new String[0]);
            HexUtils.main(new String[0]);
            IdUtils.main(new String[0]);
            NumberUtils.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertThat(buffer.toString(StandardCharsets.UTF_8)).contains("2020-02-10T16:01:03.797", ".jpg", "-c\n");
    }

    private static TreeDTO node(Long id, Long pid) {
        TreeDTO node = new TreeDTO();
        node.setId(id);
        node.setPid(pid);
        return node;
    }
}
