/*
 * Registers the app's native module and the CanvasView manager with React Native. The constructor
 * stores the newest instance in a static field, and createNativeModules stores the module it
 * builds. Other code can therefore reach the module and its activity without holding a reference
 * to the package.
 */
package com.renmetia;

import android.app.Activity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class MyAppPackage implements ReactPackage {
    /**
     * Set by each constructor call, so it points to the most recently created package.
     */
    public static MyAppPackage instance;

    private MyAppModule module;

    /**
     * Returns null until React Native has called createNativeModules.
     */
    public MyAppModule getModule() {
        return module;
    }

    public MyAppPackage() {
        instance = this;
    }

    public Activity getActivity() {
        // Throws NullPointerException if called before createNativeModules has created the module.
        return this.module.getActivity();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        this.module = new MyAppModule(reactContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(this.module);
        return modules;
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new CanvasViewManager(reactContext)
        );
    }
}
