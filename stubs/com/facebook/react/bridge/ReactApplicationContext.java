package com.facebook.react.bridge;

import android.content.Context;

/** Stand-in for React Native, the host that loads this app: only the members that the app calls. */
public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context);
  }
}
