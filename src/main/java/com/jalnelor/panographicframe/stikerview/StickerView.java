/*
 * Base for movable stickers. The constructor adds a delete control, setContent places one bordered
 * content view beneath it, and onTouchEvent drags the whole sticker and tells a tap from a drag.
 * The touch fields carry one gesture from down to up, and the two abstract hooks are how
 * subclasses hear of taps. setContent must run before setControlsVisibility, which borders the
 * content view.
 */
package com.jalnelor.panographicframe.stikerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared parts of the stickers: one content view with a thin border, a "Delete" control in the
 * top right corner above the content, and dragging. Subclasses supply the content through
 * setContent and turn the two hooks into their own listener calls.
 */
abstract class StickerView extends FrameLayout {

    private static final int DELETE_HEIGHT_DP = 24;

    private final TextView deleteView;
    private View contentView;

    /**
     * Raw screen coordinates at finger down, kept to measure total travel against the touch slop.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    /**
     * Set once travel passes the slop, after which the gesture can no longer count as a tap.
     */
    private boolean moved;
    private final int touchSlop;

    StickerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        deleteView = new TextView(context);
        deleteView.setText("Delete");
        deleteView.setContentDescription("delete");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setBackgroundColor(Color.RED);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setPadding(dp(6), 0, dp(6), 0);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteTapped();
            }
        });
        addView(deleteView, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, dp(DELETE_HEIGHT_DP), Gravity.TOP | Gravity.RIGHT));
    }

    /** Called when the delete control is tapped. */
    abstract void onDeleteTapped();

    /** Called when the sticker is tapped without being dragged. */
    abstract void onContentTapped();

    /**
     * Adds the content below the delete control, with the given size in pixels or
     * WRAP_CONTENT. Subclass constructors call this once.
     */
    void setContent(View content, int width, int height) {
        contentView = content;
        // A clickable child would take the touches, and this view's onTouchEvent would not see the
        // drag.
        content.setClickable(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                Gravity.TOP | Gravity.LEFT);
        // A top margin equal to the delete control's height puts the content just below it.
        params.topMargin = dp(DELETE_HEIGHT_DP);
        // Index 0 keeps the content ahead of the delete control, so getChildAt(0) is the content.
        addView(content, 0, params);
        setControlsVisibility(true);
    }

    public void setControlsVisibility(boolean visible) {
        deleteView.setVisibility(visible ? View.VISIBLE : View.GONE);
        setBorder(contentView, visible);
    }

    @SuppressWarnings("deprecation")
    private void setBorder(View view, boolean visible) {
        if (visible) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            border.setStroke(dp(1), Color.GRAY);
            view.setBackgroundDrawable(border);
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because event coordinates are relative to this view,
                // which moves with each setX; from a last rawX of 100 to 130, getX grows by 30.
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (Math.abs(lastRawX - downRawX) > touchSlop || Math.abs(lastRawY - downRawY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs no slop breach during the moves and an up within the slop: with a
                // slop of 16, down at 0 and up at 10 is a tap, up at 20 is not.
                if (!moved && Math.abs(event.getRawX() - downRawX) <= touchSlop
                        && Math.abs(event.getRawY() - downRawY) <= touchSlop) {
                    onContentTapped();
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        // Returning true for every event, including down, keeps the gesture's later move and up
        // events coming here.
        return true;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates; 24 dp at density 1.5 gives 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
