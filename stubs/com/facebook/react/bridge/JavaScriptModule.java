package com.facebook.react.bridge;

/** Stand-in for React Native: only what this app calls. */
public interface JavaScriptModule {
}
