package com.facebook.react.uimanager;

import android.view.View;

/** Stand-in for React Native, the host that loads this app: only the members that the app calls. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
