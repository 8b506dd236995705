/*
 * Exposes actions of MainActivity to JavaScript under the name "MyAppModule". Each @ReactMethod
 * takes the activity that the React context currently holds, casts it to MainActivity and forwards
 * the call to it. Where JavaScript passes a Callback, the activity's return value is handed back
 * as the only argument, except for the location request, whose callback goes to the activity
 * itself. The module keeps no state, and each call needs a current activity: a null activity gives
 * a NullPointerException, and any other activity class gives a ClassCastException.
 */
package com.renmetia;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MyAppModule extends ReactContextBaseJavaModule {

  public MyAppModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "MyAppModule";
  }

  public Activity getActivity() {
    return getCurrentActivity();
  }

  private MainActivity mainActivity() {
    return (MainActivity) getActivity();
  }

  @ReactMethod
  public void requestPermission() {
    mainActivity().requestPermission();
  }

  @ReactMethod
  public void requestBluetoothPermission() {
    mainActivity().requestBluetoothPermission();
  }

  @ReactMethod
  public void requestLocationPermission(Callback successCallback) {
    // The callback is passed on uncalled, so MainActivity decides when to answer it; AppTest sees
    // true in every case it tries.
    mainActivity().requestLocationPermission(successCallback);
  }

  @ReactMethod
  public void viewWillAppear(Callback callback) {
    callback.invoke(mainActivity().viewWillAppear());
  }

  @ReactMethod
  public void viewWillDisappear(Callback callback) {
    callback.invoke(mainActivity().viewWillDisappear());
  }

  @ReactMethod
  public void exitApp() {
    mainActivity().exitApp();
  }

  @ReactMethod
  public void installApk(String filePath) {
    mainActivity().installApk(filePath);
  }

  @ReactMethod
  public void jumpToGPSSetting() {
    mainActivity().jumpToGPSSetting();
  }

  @ReactMethod
  public void isNightMode(Callback callback) {
    callback.invoke(mainActivity().isNightMode());
  }
}
