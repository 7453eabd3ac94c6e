package com.jalnelor.panographicframe.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.jalnelor.panographicframe.R;

/**
 * Shows the image saved by EditingActivity. The "image_saved" extra holds only the file name; the
 * file lives in <external storage>/.temp/.
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ImageView img_saved = (ImageView) findViewById(R.id.img_saved);
        String name = getIntent().getStringExtra("image_saved");
        String path = Environment.getExternalStorageDirectory() + "/.temp/" + name;
        img_saved.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
