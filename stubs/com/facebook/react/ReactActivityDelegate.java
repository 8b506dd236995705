package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for React Native: only what this app calls. */
public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(mActivity);
  }

  protected void onCreate(Bundle savedInstanceState) {
    ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    ReactRootView rootView = createRootView();
    // Starts even with a null component name, where React Native skips loading.
    rootView.startReactApplication(host.getReactInstanceManager(), mMainComponentName);
    mActivity.setContentView(rootView);
  }
}
