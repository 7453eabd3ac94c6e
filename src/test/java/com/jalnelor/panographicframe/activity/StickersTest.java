/*
 * Robolectric tests that drive EditingActivity through its on-screen controls and check its
 * sticker layer. Each test starts a fresh activity with Screen.start, taps panel buttons by id,
 * then checks the children of sticker_container and the activity's stickerTextViews and
 * stickerImageViews lists. Text stickers are checked for tagging, editing by touch, typeface
 * changes and deletion, while the text dialog's cancel button and the image sticker grid get their
 * own tests.
 */
package com.jalnelor.panographicframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnelor.panographicframe.R;
import com.jalnelor.panographicframe.stikerview.StickerImageView;
import com.jalnelor.panographicframe.stikerview.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    @Test
    public void textStickersAreAddedEditedRestyledAndDeleted() {
        EditingActivity activity = Screen.start(null);
        RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.sticker_container);
        Screen.tap(activity, R.id.rl_select_text);
        EditText field = Screen.addText(activity, "Hello");
        StickerTextView hello = (StickerTextView) Screen.lastSticker(activity);
        Screen.addText(activity, "World");
        StickerTextView world = (StickerTextView) Screen.lastSticker(activity);
        int count = container.getChildCount();
        // An empty string must not add a sticker, so the child count taken just before it stays
        // the same.
        Screen.addText(activity, "");
        assertEquals(count, container.getChildCount());
        // Tags follow the order of creation: the first text sticker gets 0 and the second gets 1.
        assertEquals(0, hello.getTag());
        assertEquals(1, world.getTag());
        assertEquals("World", world.getText());

        // The field is cleared first, so the check below can only pass if a tap on the sticker
        // (down then up at 10, 60) loads that sticker's text back into the field.
        field.setText("");
        Screen.touch(hello, MotionEvent.ACTION_DOWN, 10, 60);
        Screen.touch(hello, MotionEvent.ACTION_UP, 10, 60);
        assertEquals("Hello", field.getText().toString());

        // A font button restyles every text sticker, not only the newest one; the test pins rl_fs3
        // to typefaces index 2 and rl_fs12 to index 10.
        Screen.tap(activity, R.id.rl_fs3);
        assertSame(activity.typefaces.get(2), Screen.textView(hello).getTypeface());
        assertSame(activity.typefaces.get(2), Screen.textView(world).getTypeface());
        Screen.tap(activity, R.id.rl_fs12);
        assertSame(activity.typefaces.get(10), Screen.textView(world).getTypeface());

        // Deleting must take the view out of the container and out of stickerTextViews, while the
        // other sticker stays listed.
        hello.setControlsVisibility(true);
        Screen.deleteControl(hello).performClick();
        assertEquals(-1, container.indexOfChild(hello));
        assertFalse(activity.stickerTextViews.contains(hello));
        assertTrue(activity.stickerTextViews.contains(world));
    }

    @Test
    public void cancelInTheTextDialogClosesThePanels() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_select_text);
        Screen.tap(activity, R.id.rl_Add_text);
        // Cancel must hide the text panel and must not create a sticker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(View.GONE, EditingActivity.ll_text_container.getVisibility());
        assertEquals(0, activity.stickerTextViews.size());
    }

    @Test
    public void gridTapAddsAnImageStickerThatCanBeDeleted() {
        EditingActivity activity = Screen.start(null);
        Screen.tap(activity, R.id.rl_select_sticker);
        Screen.tap(activity, R.id.rl_cat_3);
        GridView grid = (GridView) activity.findViewById(R.id.sticker_grid_view);
        TypedArray category3 = activity.getResources().obtainTypedArray(R.array.category3);
        // The grid must show exactly as many items as the chosen category's array has.
        assertEquals(category3.length(), grid.getAdapter().getCount());

        Screen.tap(activity, R.id.rl_cat_2);
        TypedArray category2 = activity.getResources().obtainTypedArray(R.array.category2);
        // Clicking position 1 of category 2 must give a sticker whose first child is drawn from
        // that array's resource at index 1; the default of -1 makes a missing entry fail the
        // check.
        grid.performItemClick(null, 1, 1);
        StickerImageView sticker = (StickerImageView) Screen.lastSticker(activity);
        ImageView picture = (ImageView) sticker.getChildAt(0);
        assertEquals(category2.getResourceId(1, -1), shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Picking a sticker also hides the category panel.
        assertEquals(View.GONE, EditingActivity.ll_sticker_category_scroll_container.getVisibility());

        sticker.setControlsVisibility(true);
        Screen.deleteControl(sticker).performClick();
        RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.sticker_container);
        assertEquals(-1, container.indexOfChild(sticker));
        assertEquals(0, activity.stickerImageViews.size());
    }
}
