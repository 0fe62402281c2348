package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.edmodo.cropper.CropImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replacement for the simple-crop-image library's CropImage activity, which no registry here
 * serves. The cropping itself is com.edmodo.cropper's CropImageView: this shows the image at the
 * "image-path" extra (a free crop unless aspectX and aspectY are both above 0), and Save writes the
 * crop back to that path as JPEG and returns RESULT_OK with the same extra. Back returns
 * RESULT_CANCELED.
 */
public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String path = getIntent().getStringExtra("image-path");
        int aspectX = getIntent().getIntExtra("aspectX", 0);
        int aspectY = getIntent().getIntExtra("aspectY", 0);
        final CropImageView cropImageView = new CropImageView(this);
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(path));
        if (aspectX > 0 && aspectY > 0) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(aspectX, aspectY);
        }
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FileOutputStream out = new FileOutputStream(path);
                    cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    setResult(RESULT_OK, new Intent().putExtra("image-path", path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(save);
        setContentView(layout);
    }
}
