package com.welbevex.indianbridalphoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the finished picture: the snapshot of the edit screen that Done put into Helper.bitmap.
 */
public class Final_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        picture.setImageBitmap(Helper.bitmap);
        setContentView(picture);
    }
}
