// Stand-in for Huawei Mobile Services (HMS) floating buoy: not on any registry here, and it needs Huawei's servers.
// The buoy is a plain square on the activity's window, tagged TAG.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BuoyClient {
    public static final String TAG = "hms_buoy";

    private final Activity activity;

    BuoyClient(Activity activity) {
        this.activity = activity;
    }

    public void showFloatWindow() {
        buoy().setVisibility(View.VISIBLE);
    }

    public void hideFloatWindow() {
        buoy().setVisibility(View.GONE);
    }

    private View buoy() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View buoy = decor.findViewWithTag(TAG);
        if (buoy == null) {
            buoy = new View(activity);
            buoy.setTag(TAG);
            buoy.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
            decor.addView(buoy, new FrameLayout.LayoutParams(96, 96, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        return buoy;
    }
}
