package com.jalnelor.panographicframe.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as its launcher does and lets the main looper run. */
final class Screen {

    private Screen() {
    }

    static EditingActivity start(Integer frameposition) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (frameposition != null) {
            intent.putExtra("frameposition", frameposition);
        }
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void tap(EditingActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static int frameShown() {
        return shadowOf(EditingActivity.img_set_frame.getDrawable()).getCreatedFromResId();
    }
}
