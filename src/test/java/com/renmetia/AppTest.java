/*
 * Drives the whole app under Robolectric. launch() starts it from the package's launcher intent,
 * and the helpers reach the React host, its current context and the "CanvasView" manager through
 * the Application. Each test then calls MyAppModule as JavaScript would, or feeds a new
 * configuration through the ActivityController. It checks the result through Robolectric shadows:
 * requested permissions, started intents, broadcasts, wake locks, and the rectangles and colours
 * that CanvasView draws. The crash test puts the former default handler back in a finally block,
 * and the permission test sets SDK_INT back to 35 the same way, because both values are
 * process-wide.
 */
package com.renmetia;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  /** Starts the app as the launcher does: its launcher intent opens MainActivity in MainApplication. */
  @SuppressWarnings("unchecked")
  static ActivityController<MainActivity> launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage returns null when the manifest gives this package no launcher
    // activity, and getComponent() would then throw.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The cast is unchecked, so a launcher of another class would still be built here and would
    // fail only where callers use it as a MainActivity.
    Class<MainActivity> launcher = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
    // setup() runs create, start, postCreate, resume and visible, so onCreate and onResume have
    // both run before any test touches the activity.
    return Robolectric.buildActivity(launcher, intent).setup();
  }

  static ReactInstanceManager instanceManager(Activity activity) {
    // The host comes from the Application, and MainApplication keeps it in a final field.
    // Activities launched in one application, such as before and after recreate(), therefore share
    // it.
    return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  static ReactContext reactContext(Activity activity) {
    return instanceManager(activity).getCurrentReactContext();
  }

  /** The "CanvasView" as the host creates it for JavaScript. */
  static View canvasView(Activity activity) {
    ReactApplicationContext context = (ReactApplicationContext) reactContext(activity);
    // The view gets a ThemedReactContext over the activity and is attached to nothing, so it has
    // no size until something lays it out, as draw() and Start do.
    return instanceManager(activity).createViewManager("CanvasView").createView(new ThemedReactContext(context, activity));
  }

  static Configuration night(Activity activity) {
    // Works on a copy, so the activity's own Configuration is left as it was and only uiMode
    // differs.
    Configuration config = new Configuration(activity.getResources().getConfiguration());
    // Replaces only the night bits: uiMode 0x11 (TYPE_NORMAL | NIGHT_NO) masked with ~0x30 gives
    // 0x01, and OR-ing NIGHT_YES 0x20 gives 0x21.
    config.uiMode = Configuration.UI_MODE_NIGHT_YES | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
    return config;
  }

  @Test
  public void startRunsDmxcatWithTheModuleAndTheViewManager() throws Exception {
    MainActivity activity = launch().get();
    // The content frame's first child is the root view that the activity set as its content, and
    // the cast on the next line needs it to be a gesture-handler root.
    View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("dmxcat", ((RNGestureHandlerEnabledRootView) root).getJSModuleName());
    MyAppModule module = reactContext(activity).getNativeModule(MyAppModule.class);
    assertNotNull(module);
    // The package's static instance must hand out the very module object the context holds, and
    // the activity just launched.
    assertSame(module, MyAppPackage.instance.getModule());
    assertSame(activity, MyAppPackage.instance.getActivity());
    assertTrue(instanceManager(activity).createViewManager("CanvasView") instanceof CanvasViewManager);
  }

  @Test
  public void crashIsLoggedThenHandedToThePreviousHandler() throws Exception {
    // The default handler belongs to the whole process, so it is saved here and put back in
    // finally for the later tests.
    Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    List<Throwable> handed = new ArrayList<>();
    // The recording handler plays the handler that was in place before, to which CrashHandler must
    // pass each crash after logging it.
    Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed.add(ex));
    try {
      ActivityController<MainActivity> controller = launch();
      // recreate() creates the activity a second time. The single hand-over asserted below holds
      // only if a second CrashHandler.init keeps the handler saved the first time instead of
      // saving itself, which its current != this check ensures.
      controller.recreate();
      RuntimeException crash = new RuntimeException("crash for the log");
      // The installed default handler is called directly on the test thread, so no thread has to
      // die for it.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
      File log = new File(controller.get().getFilesDir(), CrashHandler.CRASH_LOG);
      // CrashHandler appends to the log, so text from earlier crashes may come first; only
      // containment is checked.
      assertTrue(new String(Files.readAllBytes(log.toPath())).contains("crash for the log"));
      // The list equality shows that the same exception reached the previous handler exactly once.
      assertEquals(List.of(crash), handed);
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(original);
    }
  }

  @Test
  public void nightModeChangeIsBroadcastWithoutRestart() throws Exception {
    ActivityController<MainActivity> controller = launch();
    MainActivity activity = controller.get();
    // The same activity comes back from controller.get(), so the activity handled the uiMode
    // change itself instead of being recreated.
    controller.configurationChange(night(activity));
    assertSame(activity, controller.get());
    List<Intent> broadcasts = shadowOf(activity).getBroadcastIntents();
    // Only the newest broadcast is checked, since the launch may have sent others before it.
    Intent intent = broadcasts.get(broadcasts.size() - 1);
    assertEquals("onConfigurationChanged", intent.getAction());
    // The new configuration travels as a Parcelable extra named "newConfig".
    Configuration sent = intent.getParcelableExtra("newConfig");
    assertEquals(Configuration.UI_MODE_NIGHT_YES, sent.uiMode & Configuration.UI_MODE_NIGHT_MASK);
  }

  /** Records what CanvasView draws: the grid is stroked, the bars are filled. */
  static class RecordingCanvas extends Canvas {
    final List<RectF> grid = new ArrayList<>();
    final List<RectF> bars = new ArrayList<>();
    int background;
    int barColor;

    @Override
    public void drawRGB(int r, int g, int b) {
      // The drawRGB colour is recorded as the background.
      background = Color.rgb(r, g, b);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
      // Style decides the list: STROKE rectangles count as grid, while FILL and FILL_AND_STROKE
      // count as bars.
      if (paint.getStyle() == Paint.Style.STROKE) {
        grid.add(new RectF(left, top, right, bottom));
      } else {
        bars.add(new RectF(left, top, right, bottom));
        // Only the colour of the last filled rectangle is kept.
        barColor = paint.getColor();
      }
    }
  }

  static RecordingCanvas draw(View view) {
    // Fixes the view at 720 x 828 px so that the asserted rectangles follow from these numbers.
    view.layout(0, 0, 720, 828);
    RecordingCanvas canvas = new RecordingCanvas();
    view.draw(canvas);
    return canvas;
  }

  @Test
  public void canvasViewDrawsTheGridThenABarPerValue() throws Exception {
    ActivityController<MainActivity> controller = launch();
    MainActivity activity = controller.get();
    View view = canvasView(activity);
    RecordingCanvas empty = draw(view);
    assertEquals(8 * 2 * 32, empty.grid.size());
    assertTrue(empty.bars.isEmpty());
    assertEquals(Color.WHITE, empty.background);
    // 720 px wide at least: bars of 16 px, 6 px apart; a half row of (828 - 188) / 16 = 40 px
    assertEquals(new RectF(0, 16, 16, 56), empty.grid.get(0));
    // With 32 cells to a band, index 33 is band 1, cell 1. Its left edge is 16 + 6 = 22 and its
    // top is 56 + 6 = 62, and like every cell it is 16 wide and 40 high.
    assertEquals(new RectF(22, 62, 38, 102), empty.grid.get(33));

    ViewManager manager = instanceManager(activity).createViewManager("CanvasView");
    // Numbers arrive as doubles, as JavaScript numbers do, and updateProperties routes each key to
    // the manager's matching prop setter.
    manager.updateProperties(view, JavaOnlyMap.of("values", JavaOnlyArray.of(255.0, 0.0, 128.0), "width", 800.0));
    RecordingCanvas drawn = draw(view);
    // A filled rectangle is drawn for every one of the 512 cells, not only for the three that were
    // given values.
    assertEquals(512, drawn.bars.size());
    assertEquals(drawn.grid.get(0), drawn.bars.get(0));
    assertEquals(0, drawn.bars.get(1).height(), 0);
    // The bar rises from the cell bottom at 56. Value 128 reaches 56 - 36 = 20 px, about 40 * 128
    // / 255, while 255 fills the whole cell and 0 gives zero height.
    assertEquals(new RectF(44, 36, 60, 56), drawn.bars.get(2));
    assertEquals(Color.DKGRAY, drawn.barColor);

    controller.configurationChange(night(activity));
    RecordingCanvas atNight = draw(view);
    // The view is not recreated, so the same instance must switch to the night background and bar
    // colour.
    assertEquals(Color.rgb(0x2f, 0x34, 0x42), atNight.background);
    assertEquals(Color.rgb(0xcc, 0xcc, 0xcc), atNight.barColor);
  }

  /** What the callbacks that JavaScript hands to MyAppModule get. */
  private final List<Object> answers = new ArrayList<>();
  /**
   * Only the first argument of each call is recorded. JUnit builds a new AppTest for each test, so
   * answers starts empty every time.
   */
  private final Callback answer = args -> answers.add(args[0]);

  private MyAppModule module(Activity activity) {
    return reactContext(activity).getNativeModule(MyAppModule.class);
  }

  @Test
  public void bluetoothPermissionsAreRequestedFromAndroid12On() throws Exception {
    MainActivity activity = launch().get();
    // SDK_INT is forced to Android 11 (R) for two calls, and neither may request anything there.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
    try {
      module(activity).requestPermission();
      module(activity).requestBluetoothPermission();
    } finally {
      // Set to 35 in finally, so the calls below and later tests run as that API level.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
    assertNull(shadowOf(activity).getLastRequestedPermission());
    module(activity).requestPermission();
    // From Android 12 on, the two methods request the same pair of permissions in opposite orders.
    String[] requested = {BLUETOOTH_SCAN, BLUETOOTH_CONNECT};
    assertArrayEquals(requested, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    module(activity).requestBluetoothPermission();
    assertArrayEquals(new String[] {BLUETOOTH_CONNECT, BLUETOOTH_SCAN}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
  }

  @Test
  public void locationIsRequestedWhileNotGrantedUnlessARationaleIsDue() throws Exception {
    MainActivity activity = launch().get();
    // While a rationale is due, nothing is requested, yet the callback still gets the first true.
    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
    module(activity).requestLocationPermission(answer);
    assertNull(shadowOf(activity).getLastRequestedPermission());
    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
    module(activity).requestLocationPermission(answer);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertArrayEquals(new String[] {ACCESS_FINE_LOCATION}, request.requestedPermissions);
    // Once the permission is granted, no new request is made, and the last request stays the same
    // object.
    shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
    module(activity).requestLocationPermission(answer);
    assertSame(request, shadowOf(activity).getLastRequestedPermission());
    // true comes back in all three cases: rationale due, request made, and already granted.
    assertEquals(List.of(true, true, true), answers);
  }

  @Test
  public void dimWakeLockIsHeldFromAppearToDisappear() throws Exception {
    MyAppModule module = module(launch().get());
    // This first disappear comes before any appear and answers false.
    module.viewWillDisappear(answer);
    module.viewWillAppear(answer);
    PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
    assertTrue(lock.isHeld());
    // The flags are read by reflection, and they must show a dim wake lock, not a full or partial
    // one.
    assertEquals(PowerManager.SCREEN_DIM_WAKE_LOCK, (int) ReflectionHelpers.getField(lock, "mFlags"));
    module.viewWillAppear(answer);
    module.viewWillDisappear(answer);
    assertFalse(lock.isHeld());
    // The second appear answers true again, and the final disappear releases the lock captured
    // after the first appear.
    assertEquals(List.of(false, true, true, false), answers);
  }

  @Test
  public void exitAppFinishesTheActivity() throws Exception {
    MainActivity activity = launch().get();
    module(activity).exitApp();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void installApkViewsTheFileThroughTheFileProvider() throws Exception {
    MainActivity activity = launch().get();
    File apk = new File(activity.getFilesDir(), "update.apk");
    // The module path takes a file path string, while the activity overload below takes a file
    // Uri, and the two build content URIs under different authorities.
    module(activity).installApk(apk.getPath());
    assertInstallIntent(activity, "androidx.multidex.fileProvider");
    activity.installApk(Uri.fromFile(apk));
    assertInstallIntent(activity, "androidx.multidex.provider");
  }

  private static void assertInstallIntent(Activity activity, String authority) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("content://" + authority + "/files/update.apk", intent.getDataString());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    // Content URIs from a FileProvider cannot be read by the installer without this grant.
    assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void gpsSettingsAreStartedForResult() throws Exception {
    MainActivity activity = launch().get();
    module(activity).jumpToGPSSetting();
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
    // Request code 0 is the code that onActivityResult receives when the settings screen returns.
    assertEquals(0, started.requestCode);
  }

  @Test
  public void isNightModeFollowsTheConfiguration() throws Exception {
    ActivityController<MainActivity> controller = launch();
    module(controller.get()).isNightMode(answer);
    // The same activity is kept, so the second answer reflects the new night uiMode.
    controller.configurationChange(night(controller.get()));
    module(controller.get()).isNightMode(answer);
    assertEquals(List.of(false, true), answers);
  }
}
