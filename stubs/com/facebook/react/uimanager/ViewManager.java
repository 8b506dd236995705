package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;

/** Stand-in for React Native: only what this app calls. */
public abstract class ViewManager<T extends View> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  public void updateProperties(T viewToUpdate, JavaOnlyMap props) {
    for (Method method : getClass().getMethods()) {
      ReactProp prop = method.getAnnotation(ReactProp.class);
      if (prop == null || !props.containsKey(prop.name())) {
        continue;
      }
      Object value = props.get(prop.name());
      // Only int parameters are converted here, whereas React Native also converts float, boolean
      // and other prop types.
      if (method.getParameterTypes()[1] == int.class) {
        value = ((Number) value).intValue();
      }
      try {
        method.invoke(this, viewToUpdate, value);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
  }
}
