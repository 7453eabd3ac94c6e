// Small replacement for the uCrop library (image crop), written for this app.
// No UI: it crops the largest centred area with the asked aspect ratio, shrinks it to the
// maximum size, saves it as JPEG and returns at once.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Uri source = (Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            Uri destination = (Uri) intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (source == null || destination == null) {
                throw new IllegalArgumentException("Source or destination Uri missing");
            }
            float aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f);
            float aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f);
            int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
            int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);

            Bitmap bitmap = decode(source);
            Bitmap cropped = cropAndScale(bitmap, aspectX, aspectY, maxWidth, maxHeight);
            save(cropped, destination);

            // The result carries only the output Uri, unlike uCrop, which also returns the crop's
            // aspect ratio, size and offsets as extras.
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
            setResult(RESULT_OK, result);
        } catch (Exception t) {
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_ERROR, t);
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }

    private Bitmap decode(Uri source) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Could not open " + source);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Could not decode image: " + source);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /** Width and height of the largest area of a width x height image with ratio x:y. */
    private static int[] cropSize(int width, int height, float aspectX, float aspectY) {
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                cropWidth = Math.round(height * aspectX / aspectY);
            } else {
                cropHeight = Math.round(width * aspectY / aspectX);
            }
        }
        cropWidth = Math.max(1, Math.min(width, cropWidth));
        cropHeight = Math.max(1, Math.min(height, cropHeight));
        return new int[]{cropWidth, cropHeight};
    }

    /** Scale that fits width x height inside the maximum size; never above 1. */
    private static float scaleFor(int width, int height, int maxWidth, int maxHeight) {
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / width);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / height);
        }
        return scale;
    }

    private static Bitmap cropAndScale(Bitmap bitmap, float aspectX, float aspectY,
                                       int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] crop = cropSize(width, height, aspectX, aspectY);
        int cropWidth = crop[0];
        int cropHeight = crop[1];
        float scale = scaleFor(cropWidth, cropHeight, maxWidth, maxHeight);

        Matrix matrix = null;
        if (scale < 1f) {
            int outWidth = Math.max(1, Math.round(cropWidth * scale));
            int outHeight = Math.max(1, Math.round(cropHeight * scale));
            matrix = new Matrix();
            matrix.postScale((float) outWidth / cropWidth, (float) outHeight / cropHeight);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
    }

    private void save(Bitmap bitmap, Uri destination) throws IOException {
        OutputStream out;
        if ("file".equals(destination.getScheme())) {
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
        } else {
            out = getContentResolver().openOutputStream(destination);
            if (out == null) {
                throw new IOException("Could not open " + destination);
            }
        }
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write JPEG to " + destination);
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
