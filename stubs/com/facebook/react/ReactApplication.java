package com.facebook.react;

/** Stand-in for React Native: only what this app calls. */
public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
