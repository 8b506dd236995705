/*
 * Exposes CanvasView to React Native under the component name "CanvasView". It creates a view per
 * JS instance and forwards the "values" and "width" props to the matching view setters, each of
 * which triggers a redraw.
 */
package com.renmetia;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class CanvasViewManager extends SimpleViewManager<CanvasView> {
  /**
   * JS must request the component by exactly this name, because getName returns it.
   */
  public static final String REACT_CLASS = "CanvasView";

  /**
   * Kept from construction but never read in this class.
   */
  ReactApplicationContext mCallerContext;

  public CanvasViewManager(ReactApplicationContext reactContext) {
    mCallerContext = reactContext;
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  public CanvasView createViewInstance(ThemedReactContext reactContext) {
    return new CanvasView(reactContext);
  }

  @ReactProp(name = "values")
  public void setValues(CanvasView view, ReadableArray values) {
    view.setValues(values);
  }

  @ReactProp(name = "width")
  public void setWidth(CanvasView view, int width) {
    view.setWidth(width);
  }
}
