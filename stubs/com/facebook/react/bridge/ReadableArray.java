package com.facebook.react.bridge;

/** Stand-in for React Native, the host that loads this app: only the members that the app calls. */
public interface ReadableArray {
  int size();

  int getInt(int index);
}
