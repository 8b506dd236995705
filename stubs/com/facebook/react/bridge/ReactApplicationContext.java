package com.facebook.react.bridge;

import android.content.Context;

/** Stand-in for React Native: only what this app calls. */
public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context);
  }
}
