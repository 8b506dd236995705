/*
 * Hosts the React Native app "dmxcat" inside a gesture-handler root view and offers helpers that
 * JS-facing code can call. These cover runtime permission requests, a screen wake lock, APK
 * installation, opening location settings and dark mode detection. Configuration changes are
 * rebroadcast as an intent so other components can react to theme or orientation changes.
 */
package com.renmetia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends ReactActivity {
    boolean appStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 仅debug版本允许debug mode
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        // 注册CrashHandler
        CrashHandler.getInstance().init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any receiver registered for this action gets the new Configuration under the "newConfig"
        // extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        sendBroadcast(intent);
    }

    /**
     * @return the main component (displayed when the app is launched)
     */
    @Override
    protected String getMainComponentName() {
        return "dmxcat" ;
    }

    /**
     * @return the delegate for hosting a React Native rootView.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate(){
        return new ReactActivityDelegate(this, getMainComponentName()){
            @Override
            protected ReactRootView createRootView(){
                //创建react-native-gesture-handler所需要的rootview
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    private String requestPermissions[] = new String[]{
            Manifest.permission.CHANGE_WIFI_STATE,//wifi
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    //连接蓝牙权限
    private final String[] BluetoothPermissions = new String[]{
            Manifest.permission.BLUETOOTH_CONNECT,//连接
            Manifest.permission.BLUETOOTH_SCAN//附近蓝牙
    };
    private boolean checkSinglePermission(String perm) {
        //如果权限未授予，返回假
        return ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Kept as a field, so entries added by each requestPermission call accumulate across calls.
     */
    private ArrayList<String> PermissionsList = new ArrayList<>();
    public void requestPermission() {
        // Returns early below Android 6, which grants permissions at install. On Android 6 through
        // 11 the list may be empty, and then no request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){//安卓12及以上
            PermissionsList.add(Manifest.permission.BLUETOOTH_SCAN);
            PermissionsList.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        String permissions[] = PermissionsList.toArray(new String[PermissionsList.size()]);
        Log.d("requestPermissions", "requestPermissions = " + PermissionsList);
        Log.d("requestPermissions", "requestPermissions.length = " + permissions.length);
        if (permissions.length > 0){
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }
    public void requestBluetoothPermission(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){//安卓12及以上
            // Bluetooth runtime permissions exist only from Android 12; on older versions this
            // does nothing.
            ActivityCompat.requestPermissions(this, BluetoothPermissions, 1);
        }
    }

    public void requestLocationPermission(Callback successCallback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The callback receives true in every branch, including when a request was only just
            // shown and not yet answered.
            successCallback.invoke(true);
        } else {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                successCallback.invoke(true);
            }else{
                // 第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
                if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
                successCallback.invoke(true);
            }
        }
    }

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    //view will appear
    public boolean viewWillAppear() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (wakeLock == null) {
            // The lock is created once and reused; SCREEN_DIM keeps the screen on, possibly
            // dimmed.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"My Lock");
        }
        // Without reference counting, several acquire calls are undone by a single release in
        // viewWillDisappear.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        return true;
    }

    //view will disappear
    public boolean viewWillDisappear() {
        if(wakeLock != null){
            wakeLock.release();
        }
        return false;
    }

    public void exitApp() {
        MainActivity.this.finish();
    }

    //安卓原生安装包调用安装器安装
    public void installApk(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // 针对7.0 以上sd卡问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a content URI from this FileProvider authority replaces the file URI,
            // with read and write grants for the installer.
            Uri uri = FileProvider.getUriForFile(MainActivity.this, "androidx.multidex.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Before Android 7 the raw file URI is used and the installer is started in a new
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    public void installApk(Uri downloadFileUri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        String downloadFileUriPath = downloadFileUri.getPath();
        Log.d("installApk", "onReceive: file name = " + downloadFileUriPath);
        File file = new File(downloadFileUriPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses a different FileProvider authority from the path overload and grants only read
            // access.
            uri = FileProvider.getUriForFile(MainActivity.this, "androidx.multidex.provider", file);
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(file);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(install);
    }

    public void jumpToGPSSetting() {
        Intent gpsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 0 marks the settings screen's result for onActivityResult.
        startActivityForResult(gpsIntent, 0);
    }

    //判断是否是深色模式
    public boolean isNightMode() {
        // The mask keeps only the night bits of uiMode, so other UI mode flags do not affect the
        // result.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Log.e("currentNightMode", "" + currentNightMode);
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
