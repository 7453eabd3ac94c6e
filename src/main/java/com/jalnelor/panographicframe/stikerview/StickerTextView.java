/*
 * Wraps a TextView as sticker content sized to its text and forwards the delete and tap hooks to
 * an optional listener; the listener receives the sticker, so it can read or change its text and
 * typeface.
 */
package com.jalnelor.panographicframe.stikerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A draggable text sticker. A tap calls onEdit, the delete control calls onDeleteClick.
 */
public class StickerTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerTextView sticker);
    }

    private final TextView textView;
    private OperationListener operationListener;

    public StickerTextView(Context context) {
        super(context);
        textView = new TextView(context);
        // A size in sp follows the user's font scale, unlike dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        textView.setTextColor(Color.BLACK);
        // 8 dp of padding, 16 px at density 2, keeps the text off the border drawn around the
        // content.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // WRAP_CONTENT lets the sticker grow and shrink as setText changes the text.
        setContent(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTypefacein(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    @Override
    void onDeleteTapped() {
        // Without a listener, delete and tap are ignored.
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
