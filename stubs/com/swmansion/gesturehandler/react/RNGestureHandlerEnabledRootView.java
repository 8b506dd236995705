package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

/** Stand-in for react-native-gesture-handler: a plain ReactRootView. */
public class RNGestureHandlerEnabledRootView extends ReactRootView {
  /**
   * Unlike the library's view, this one intercepts no touch events.
   */
  public RNGestureHandlerEnabledRootView(Context context) {
    super(context);
  }
}
