/*
 * Gives the activity tests one way to start EditingActivity with an optional frameposition extra,
 * act on it and read its state. Each action is followed by idle(), so posted work finishes before
 * a test asserts. Readers such as shown and frameShown assume bitmap drawables and drawables
 * loaded from resources.
 */
package com.jalnelor.panographicframe.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelor.panographicframe.R;
import com.jalnelor.panographicframe.stikerview.StickerTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Starts the app as its launcher does and lets the main looper run. */
final class Screen {

    private Screen() {
    }

    static EditingActivity start(Integer frameposition) {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher's intent is taken and the extra added to it, but the activity built is
        // EditingActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (frameposition != null) {
            intent.putExtra("frameposition", frameposition);
        }
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Advances the looper clock by 100 ms, so tasks posted with short delays also run, not
        // just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void tap(EditingActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static int frameShown() {
        // Robolectric records the resource id a drawable was loaded from; comparing ids avoids
        // comparing pixels.
        return shadowOf(EditingActivity.img_set_frame.getDrawable()).getCreatedFromResId();
    }

    /** Sends one touch event with a pointer at each (x, y) pair given. */
    static void touch(View view, int action, float... xy) {
        // Integer division: five values make two pointers, and the odd value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their indexes, 0 and 1 for a two-finger event.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, and precision is 1 on both axes.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Adds a text sticker through the TEXT dialog; returns the dialog's field. */
    static EditText addText(EditingActivity activity, String text) {
        tap(activity, R.id.rl_Add_text);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the text field itself.
        EditText field = (EditText) shadowOf(dialog).getView();
        field.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return field;
    }

    static View lastSticker(EditingActivity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.sticker_container);
        // The newest sticker is the last child; with no children, getChildAt(-1) returns null.
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** The delete control: the child with content description "delete". */
    static View deleteControl(ViewGroup sticker) {
        for (int i = 0; i < sticker.getChildCount(); i++) {
            if ("delete".equals(sticker.getChildAt(i).getContentDescription())) {
                return sticker.getChildAt(i);
            }
        }
        return null;
    }

    static TextView textView(StickerTextView sticker) {
        // Child 0 is the content, because setContent inserts it before the delete control.
        return (TextView) sticker.getChildAt(0);
    }
}
