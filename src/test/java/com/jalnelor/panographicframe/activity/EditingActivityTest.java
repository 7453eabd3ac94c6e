/*
 * Drives EditingActivity through its buttons, list items and touch events using the Screen
 * helpers, and checks the results mostly through the activity's static fields. Each test starts a
 * fresh activity; the frame test resets shapeadcounter before counting because that field is
 * static.
 */
package com.jalnelor.panographicframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnelor.panographicframe.R;
import com.jalnelor.panographicframe.stikerview.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {

    @Test
    public void opensWithDefaultPhotoUnderTheAskedFrame() {
        EditingActivity activity = Screen.start(5);
        // Extra 5 selects entry 5 of png_shape_array as the frame.
        assertEquals(activity.png_shape_array.getResourceId(5, -1), Screen.frameShown());
        // With no photo picked, the photo view shows R.drawable.default_frame.
        assertTrue(Screen.shown(EditingActivity.img_set_arrived).sameAs(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_frame)));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) EditingActivity.img_set_arrived.getLayoutParams();
        // Frame 5 places the photo against the top of its parent.
        assertNotEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // Opacity starts at 255, fully opaque.
        assertEquals(255, EditingActivity.my_opacity_seekbar.getProgress());
        assertEquals(13, activity.typefaces.size());
        // The cover is 90% of the screen width and 305 px taller than it is wide: at 1000 px that
        // gives 900 by 1205.
        int width = (int) (0.90 * activity.getResources().getDisplayMetrics().widthPixels);
        RelativeLayout cover = (RelativeLayout) activity.findViewById(R.id.editing_cover);
        assertEquals(width, cover.getLayoutParams().width);
        assertEquals(width + 305, cover.getLayoutParams().height);

        // Without the extra, frame 0 is used.
        Screen.start(null);
        assertEquals(activity.png_shape_array.getResourceId(0, -1), Screen.frameShown());
    }

    @Test
    public void frameItemTapShowsThatFrameWithOneAdPerThreePicks() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_select_frame);
        RecyclerView frames = (RecyclerView) activity.findViewById(R.id.frames_recycler_view);
        // Reset first, because the counter is static.
        EditingActivity.shapeadcounter = 0;
        frames.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(activity.png_shape_array.getResourceId(3, -1), Screen.frameShown());
        assertEquals(3, EditingActivity.currant_Active_frame_is);
        // Each pick adds one, so the counter reads 2 after two picks and wraps to 0 on the third.
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, EditingActivity.shapeadcounter);
        frames.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(0, EditingActivity.shapeadcounter);
        int[] rules = ((RelativeLayout.LayoutParams) EditingActivity.img_set_arrived.getLayoutParams()).getRules();
        // Frame 2 moves the photo from the top to the bottom of its parent; frame 9 centres it.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Holders exist only for bound positions, so the list scrolls and lays out before item 9
        // can be clicked.
        frames.scrollToPosition(9);
        Screen.idle();
        frames.findViewHolderForAdapterPosition(9).itemView.performClick();
        rules = ((RelativeLayout.LayoutParams) EditingActivity.img_set_arrived.getLayoutParams()).getRules();
        assertNotEquals(0, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void filterTapShowsAFilteredCopyAndFiltersDoNotStack() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_select_filter);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.thumbnails);
        // Eleven filters, one thumbnail each.
        assertEquals(11, strip.getAdapter().getItemCount());
        int original = EditingActivity.bitmap_to_edit.getPixel(150, 150);

        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        int grey = Screen.shown(EditingActivity.img_set_arrived).getPixel(150, 150);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // The edited bitmap keeps its pixel, so the filter went to a copy.
        assertEquals(original, EditingActivity.bitmap_to_edit.getPixel(150, 150));

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        int amazon = Screen.shown(EditingActivity.img_set_arrived).getPixel(150, 150);
        // Red differing from green tells this result apart from the grey one left by filter 0.
        assertNotEquals(Color.red(amazon), Color.green(amazon));
    }

    @Test
    public void secondTapOnFrameClosesItsPanel() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_select_frame);
        // Opening a panel hides the main tool row; a second tap reverses both.
        assertEquals(View.VISIBLE, EditingActivity.ll_frames_covers.getVisibility());
        assertEquals(View.GONE, EditingActivity.ll_editing_tools_container.getVisibility());
        Screen.tap(activity, R.id.rl_select_frame);
        assertEquals(View.GONE, EditingActivity.ll_frames_covers.getVisibility());
        assertEquals(View.VISIBLE, EditingActivity.ll_editing_tools_container.getVisibility());
    }

    @Test
    public void textPanelClosesOnSecondTapAndLeavesStyleReachable() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_select_text);
        Screen.addText(activity, "Hi");
        StickerTextView sticker = (StickerTextView) Screen.lastSticker(activity);
        Screen.tap(activity, R.id.rl_select_text);
        // Two more taps after adding the text leave the text panel closed and the style button
        // usable.
        assertTrue(activity.findViewById(R.id.rl_select_text).isEnabled());
        Screen.tap(activity, R.id.rl_select_text);
        assertEquals(View.GONE, EditingActivity.ll_text_container.getVisibility());
        assertTrue(activity.findViewById(R.id.rl_select_style).isEnabled());
        Screen.tap(activity, R.id.rl_select_style);
        assertEquals(View.VISIBLE, EditingActivity.ll_text_style_scroll_container.getVisibility());
        Screen.tap(activity, R.id.rl_fs5);
        // rl_fs5 applies typefaces.get(4) to the sticker's text.
        assertSame(activity.typefaces.get(4), Screen.textView(sticker).getTypeface());
    }

    @Test
    public void opacityButtonOpensTheBarThatSetsThePhotoAlpha() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_color);
        assertEquals(View.VISIBLE, EditingActivity.ll_opacity_container.getVisibility());
        EditingActivity.my_opacity_seekbar.setProgress(100);
        // Progress maps straight to image alpha, so 100 gives 100.
        assertEquals(100, EditingActivity.img_set_arrived.getImageAlpha());
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomThePhoto() {
        Screen.start(null);
        ImageView photo = EditingActivity.img_set_arrived;
        float[] values = new float[9];
        Screen.touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        Screen.touch(photo, MotionEvent.ACTION_MOVE, 80, 90);
        Screen.touch(photo, MotionEvent.ACTION_UP, 80, 90);
        photo.getImageMatrix().getValues(values);
        // One finger moving from (50, 50) to (80, 90) translates the photo by 30 and 40.
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);

        Screen.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The second pointer's index is packed into the action bits, as real multi-touch events
        // carry it.
        Screen.touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        Screen.touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
        photo.getImageMatrix().getValues(values);
        // The finger spacing grows from 100 to 200 px, so the scale doubles.
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, values[Matrix.MSCALE_Y], 0.01f);
    }

    @Test
    public void backButtonClosesTheScreen() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_back_to_main);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOutsideClosesTheOpenPanel() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_select_filter);
        assertEquals(View.VISIBLE, EditingActivity.ll_filter_container.getVisibility());
        // A tap on the sticker area closes the open filter panel.
        Screen.tap(activity, R.id.sticker_container);
        assertEquals(View.GONE, EditingActivity.ll_filter_container.getVisibility());
    }
}
