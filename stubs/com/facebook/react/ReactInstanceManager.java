package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for React Native: only what this app calls. */
public class ReactInstanceManager {
  private final Context mApplicationContext;
  private final List<ReactPackage> mPackages;
  private final Map<String, ViewManager> mViewManagers = new HashMap<>();
  private ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
    mApplicationContext = applicationContext;
    mPackages = packages;
  }

  void onHostCreate(Activity activity) {
    // Builds the context once, synchronously, where React Native builds it in the background.
    if (mCurrentReactContext == null) {
      mCurrentReactContext = new ReactApplicationContext(mApplicationContext);
      for (ReactPackage reactPackage : mPackages) {
        mCurrentReactContext.addNativeModules(reactPackage.createNativeModules(mCurrentReactContext));
        for (ViewManager viewManager : reactPackage.createViewManagers(mCurrentReactContext)) {
          mViewManagers.put(viewManager.getName(), viewManager);
        }
      }
    }
    mCurrentReactContext.setCurrentActivity(activity);
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public Collection<ViewManager> getViewManagers() {
    return mViewManagers.values();
  }

  /**
   * Returns one stored manager per name, where React Native asks on-demand packages to create one.
   */
  public ViewManager createViewManager(String viewManagerName) {
    return mViewManagers.get(viewManagerName);
  }
}
