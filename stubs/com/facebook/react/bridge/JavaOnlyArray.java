package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for React Native: only what this app calls. */
public class JavaOnlyArray extends ArrayList<Object> implements ReadableArray {
  public static JavaOnlyArray of(Object... values) {
    JavaOnlyArray array = new JavaOnlyArray();
    array.addAll(Arrays.asList(values));
    return array;
  }

  @Override
  public int getInt(int index) {
    return ((Number) get(index)).intValue();
  }
}
