/*
 * Renders the running app to a PNG. The native graphics mode makes Robolectric draw real pixels,
 * and the qualifiers fix the screen at 800 x 900 dp. The test launches the app through AppTest,
 * prints the native modules and view managers that the host holds, and passes the parsed values to
 * a fresh CanvasView. It then adds that view to the React root, lets the main looper lay it out
 * and draws the whole decor view into the bitmap.
 */
package com.renmetia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app and shows a "CanvasView" with -Dvalues=0,64,... in target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h900dp")
public class Start {
  @Test
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    MainActivity activity = AppTest.launch().get();
    ReactInstanceManager host = AppTest.instanceManager(activity);
    for (NativeModule module : host.getCurrentReactContext().getNativeModules()) {
      System.out.println("module: " + module.getName());
    }
    for (ViewManager manager : host.getViewManagers()) {
      System.out.println("view manager: " + manager.getName());
    }
    JavaOnlyArray values = new JavaOnlyArray();
    for (String value : System.getProperty("values", "0,64,128,255").split(",")) {
      // split drops trailing empty entries, but a leading or inner empty one, as in ",64", makes
      // Double.valueOf throw NumberFormatException.
      values.add(Double.valueOf(value));
    }
    View view = AppTest.canvasView(activity);
    host.createViewManager(CanvasViewManager.REACT_CLASS).updateProperties(view, JavaOnlyMap.of("values", values));
    ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    root.addView(view);
    // Idling the main looper runs the pending layout pass, so the added view and the decor have
    // sizes before they are drawn.
    shadowOf(Looper.getMainLooper()).idle();
    View screen = activity.getWindow().getDecorView();
    // createBitmap throws on a zero width or height, so this needs the layout above to have run.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The relative path needs a target directory under the working directory, or FileOutputStream
    // throws.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: target/start.png");
  }
}
