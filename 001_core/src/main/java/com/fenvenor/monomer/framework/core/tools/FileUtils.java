package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.URLUtil;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import lombok.SneakyThrows;

public class FileUtils extends FileUtil {

  public static void main(String[] args) {

    System.out.println(suffix("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1591274158480&di=0536b2f5b906efd718256e5c9f209979&imgtype=0&src=http%3A%2F%2Fimg9.itboth.com%2F28%2F07%2Frm2ERb.jpg"));

  }

  /**
   * 根据URL文件路劲转化为file
   */
  @SneakyThrows
  public static File urlToFile(String url) throws MalformedURLException {
    try (InputStream is = URLUtil.getStream(new URL(url))) {
      // Temp file named by a random UUID plus the suffix of the URL's path. It is not deleted here,
      // so the caller owns it.
      File file = File.createTempFile(IdUtils.fastSimpleUUID(), suffix(new URL(url).getPath()));
      FileUtil.writeFromStream(is, file);
      return file;
    }
  }

  /**
   * 获取URL文件后缀
   */
  public static String suffix(String fileName) {
    // Returns everything from the last '.', inclusive, e.g. "a/b.png" gives ".png". A last segment
    // with no '.' gives "".
    int dot = fileName.lastIndexOf(".");
    return dot > fileName.lastIndexOf("/") ? fileName.substring(dot) : "";
  }

}
