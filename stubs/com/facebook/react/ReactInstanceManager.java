package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for React Native, the host that loads this app: only the members that the app calls. */
public class ReactInstanceManager {
  private final Context mApplicationContext;
  private final List<ReactPackage> mPackages;
  private final List<ViewManager> mViewManagers = new ArrayList<>();
  private ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
    mApplicationContext = applicationContext;
    mPackages = packages;
  }

  /** Makes the one context with the modules and view managers of every package on first use. */
  void onHostCreate(Activity activity) {
    if (mCurrentReactContext == null) {
      mCurrentReactContext = new ReactApplicationContext(mApplicationContext);
      for (ReactPackage reactPackage : mPackages) {
        mCurrentReactContext.addNativeModules(reactPackage.createNativeModules(mCurrentReactContext));
        mViewManagers.addAll(reactPackage.createViewManagers(mCurrentReactContext));
      }
    }
    mCurrentReactContext.setCurrentActivity(activity);
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public List<ViewManager> getViewManagers() {
    return mViewManagers;
  }

  public ViewManager createViewManager(String viewManagerName) {
    for (ViewManager viewManager : mViewManagers) {
      if (viewManager.getName().equals(viewManagerName)) {
        return viewManager;
      }
    }
    return null;
  }
}
