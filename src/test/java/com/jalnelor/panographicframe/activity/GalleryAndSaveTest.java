/*
 * Follows a photo from the gallery pick through cropping into EditingActivity, and an edited
 * screen from Save into SaveActivity. Started intents are read back and results are fed in by hand
 * in place of the other apps.
 */
package com.jalnelor.panographicframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.jalnelor.panographicframe.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndSaveTest {

    @Test
    public void galleryPhotoIsCroppedSquareAndShownUnderTheFrame() throws Exception {
        EditingActivity activity = Screen.start(4);
        Screen.tap(activity, R.id.rl_select_from_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery is asked for any image type.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // A 300 by 200 red PNG in external storage is the picked file.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picked);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop screen is run on the started intent so that it yields the result code and data
        // the editor gets back.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Bitmap before = EditingActivity.bitmap_to_edit;
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Bitmap cropped = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "cropedimage").getPath());
        // A square crop of 300 by 200 keeps the shorter side and gives 200 by 200, saved as
        // cropedimage.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // The crop replaces the edited bitmap, and the frame chosen at start, 4, stays.
        assertNotSame(before, EditingActivity.bitmap_to_edit);
        assertSame(EditingActivity.bitmap_to_edit, Screen.shown(EditingActivity.img_set_arrived));
        assertEquals(activity.png_shape_array.getResourceId(4, -1), Screen.frameShown());
    }

    @Test
    public void cancelledPickStartsNoCropAndKeepsThePhoto() {
        EditingActivity activity = Screen.start(null);
        Bitmap before = EditingActivity.bitmap_to_edit;
        Screen.tap(activity, R.id.rl_select_from_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts nothing else and leaves the photo as it was.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertSame(before, EditingActivity.bitmap_to_edit);
    }

    @Test
    public void saveWritesTheJpegAndOpensTheSaveScreen() {
        EditingActivity activity = Screen.start(null);
        View container = activity.findViewById(R.id.sticker_container);
        Screen.tap(activity, R.id.rl_Save);
        File saved = new File(Environment.getExternalStorageDirectory(), ".temp/temp.jpeg");
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG is as wide as the sticker container, so it is the container that gets drawn.
        assertEquals(container.getWidth(), written.getWidth());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries temp.jpeg, matching the file checked above.
        assertEquals("temp.jpeg", intent.getStringExtra("image_saved"));
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        Bitmap shown = Screen.shown((android.widget.ImageView) save.findViewById(R.id.img_saved));
        // The save screen shows a bitmap the same size as the written file.
        assertEquals(written.getWidth(), shown.getWidth());
        assertEquals(written.getHeight(), shown.getHeight());
    }

    @Test
    public void failedWriteOpensNoSaveScreen() throws Exception {
        EditingActivity activity = Screen.start(null);
        // A plain file where the .temp folder belongs: the JPEG can't be written.
        new File(Environment.getExternalStorageDirectory(), ".temp").createNewFile();
        Screen.tap(activity, R.id.rl_Save);
        // When the write fails, no save screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
