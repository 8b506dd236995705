package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for React Native: only what this app calls. */
public class ReactContext extends ContextWrapper {
  private final Map<Class<?>, NativeModule> mNativeModules = new HashMap<>();
  /**
   * Held strongly here, whereas React Native keeps the current activity through a weak reference.
   */
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void addNativeModules(List<NativeModule> modules) {
    for (NativeModule module : modules) {
      mNativeModules.put(module.getClass(), module);
    }
  }

  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    return nativeModuleInterface.cast(mNativeModules.get(nativeModuleInterface));
  }

  public Collection<NativeModule> getNativeModules() {
    return mNativeModules.values();
  }

  public void setCurrentActivity(Activity activity) {
    mCurrentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  /** No JavaScript runs here: the module logs each call made to it. */
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          Log.d("ReactContext", jsInterface.getSimpleName() + "." + method.getName() + Arrays.toString(args));
          return null;
        }));
  }
}
