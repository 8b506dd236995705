/*
 * Unlike React Native's JavaOnlyMap, this map is a HashMap itself.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

/** Stand-in for React Native: only what this app calls. */
public class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
  public static JavaOnlyMap of(Object... keysAndValues) {
    JavaOnlyMap map = new JavaOnlyMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  @Override
  public void putString(String key, String value) {
    put(key, value);
  }
}
