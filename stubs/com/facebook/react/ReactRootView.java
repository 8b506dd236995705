package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for React Native: only what this app calls. */
public class ReactRootView extends FrameLayout {
  private String mJSModuleName;

  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
    mJSModuleName = moduleName;
    // Sets the activity at start, whereas React Native sets it on host resume.
    reactInstanceManager.onHostCreate((Activity) getContext());
  }

  public String getJSModuleName() {
    return mJSModuleName;
  }
}
