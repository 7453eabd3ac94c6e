package com.jalnelor.panographicframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.jalnelor.panographicframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {

    @Test
    public void opensWithDefaultPhotoUnderTheAskedFrame() {
        EditingActivity activity = Screen.start(5);
        assertEquals(activity.png_shape_array.getResourceId(5, -1), Screen.frameShown());
        assertTrue(Screen.shown(EditingActivity.img_set_arrived).sameAs(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_frame)));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) EditingActivity.img_set_arrived.getLayoutParams();
        assertNotEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(255, EditingActivity.my_opacity_seekbar.getProgress());
        assertEquals(13, activity.typefaces.size());
        int width = (int) (0.90 * activity.getResources().getDisplayMetrics().widthPixels);
        RelativeLayout cover = (RelativeLayout) activity.findViewById(R.id.editing_cover);
        assertEquals(width, cover.getLayoutParams().width);
        assertEquals(width + 305, cover.getLayoutParams().height);

        Screen.start(null);
        assertEquals(activity.png_shape_array.getResourceId(0, -1), Screen.frameShown());
    }
}
