/*
 * Wraps an ImageView as sticker content at a fixed square size and forwards the base class's
 * delete and tap hooks to an optional listener.
 */
package com.jalnelor.panographicframe.stikerview;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * A draggable picture sticker. A tap calls onEdit, the delete control calls onDeleteClick.
 */
public class StickerImageView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerImageView sticker);
    }

    private final ImageView imageView;
    private OperationListener operationListener;

    public StickerImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // This is 120 dp in pixels; at density 2 that is 240, giving a 240 by 240 image box with
        // the picture fitted inside.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                getResources().getDisplayMetrics());
        setContent(imageView, size, size);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    @Override
    void onDeleteTapped() {
        // With no listener set, taps on delete or on the content do nothing.
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    void onContentTapped() {
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
    }
}
