/*
 * Extends hutool's StrUtil with a joiner and a GBK-to-UTF-8 re-decoder.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.text.StrBuilder;
import cn.hutool.core.util.StrUtil;

import lombok.SneakyThrows;

public class StrUtils extends StrUtil {

  public static final String SEPARATE_COMMA = ",";

  /**
   * 字符串拼接
   *
   * @param isAllowEmpty 是否允许拼接空元素
   * @param separate     拼接间隔 建议单个字符
   * @param strs         元素列表
   * @return 格式后：xxxx,xxxx,xxxx
   */
  public static String concatSeparate(Boolean isAllowEmpty, CharSequence separate, CharSequence... strs) {
    StrBuilder sb = new StrBuilder();
    for (CharSequence str : strs) {
      // Blank elements are skipped unless isAllowEmpty is true, in which case null becomes "". For
      // example, (false, ",", "a", " ", "b") gives "a,b", and (true, ",", "a", null) gives "a,".
      if (isAllowEmpty || !StrUtils.isBlank(str)) {
        sb.append(StrUtils.nullToEmpty(str));
        sb.append(separate);
      }
    }
    // If nothing was kept the result is ""; otherwise the trailing separator is cut off.
    if (sb.length() == 0) {
      return "";
    }
    return sb.subSequence(0, sb.length() - separate.length()).toString();
  }

  /**
   * 将按GBK编码得到的字节以UTF-8重新解码
   */
  @SneakyThrows
  public static String utf8(String str) {
    return new String(str.getBytes("GBK"), "UTF-8");
  }

  public static void main(String[] args) {

  }

}
