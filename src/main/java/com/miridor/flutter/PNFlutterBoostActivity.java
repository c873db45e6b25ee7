/*
 * Hosts FlutterBoost pages in a native activity whose content draws edge to edge behind a light
 * status bar.
 */
package com.miridor.flutter;

import android.os.Bundle;

import androidx.core.view.WindowCompat;

import com.obdelia.azeroth.utils.Tinter;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class PNFlutterBoostActivity extends FlutterBoostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏颜色为沉浸式
        Tinter.enableIfSupport(this);
        //修改状态栏颜色为白色主题
        Tinter.setLightStatusBar(this);
        // Passing false lets the Flutter view extend under the system bars instead of being padded
        // by them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }
}
