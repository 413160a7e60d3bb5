/*
 * Wraps a request so its parameters can be changed after it arrives. The constructor copies the
 * parameter map into a private HashMap, and addParameters edits that copy. All four parameter
 * getters then read the copy instead of the wrapped request, so added or removed parameters look
 * native to later readers.
 */
package com.fenvenor.monomer.framework.core.wrapper;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * <p>
 * 描述：
 * 请求包装器：在请求参数的副本上追加参数
 * <p>
 **/
public class HttpServletWrapper extends HttpServletRequestWrapper {

  private final Map<String, String[]> params;

  public HttpServletWrapper(HttpServletRequest request) {
    super(request);
    // Copying leaves the wrapped request's own map untouched.
    this.params = new HashMap<>(request.getParameterMap());
  }

  /**
   * 追加参数，同名参数被替换，null值移除该参数
   */
  public void addParameters(Map<String, Object> parameters) {
    parameters.forEach((key, value) -> {
      if (null == value) {
        params.remove(key);
      } else {
        // Each added value becomes a one-element array through String.valueOf, e.g. 5L becomes
        // {"5"}.
        params.put(key, new String[]{String.valueOf(value)});
      }
    });
  }

  @Override
  public String getParameter(String name) {
    String[] values = params.get(name);
    return null == values || values.length == 0 ? null : values[0];
  }

  @Override
  public String[] getParameterValues(String name) {
    return params.get(name);
  }

  @Override
  public Enumeration<String> getParameterNames() {
    return Collections.enumeration(params.keySet());
  }

  @Override
  public Map<String, String[]> getParameterMap() {
    return Collections.unmodifiableMap(params);
  }

}
