/*
 * Builds its screen in code, with no layout file: a row holding one thumbnail for each resource in
 * Helper.frame. Tapping the thumbnail at index pos stores pos in Helper.framepos, starts a new
 * Edit_Activity and finishes this chooser, so the frame choice passes between the screens only
 * through that shared static field.
 */
package com.welbevex.indianbridalphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows Helper.frame as thumbnails; a tap chooses that frame and opens the edit screen with it.
 */
public class Frame_Selection_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout frames = new LinearLayout(this);
        for (int i = 0; i < Helper.frame.length; i++) {
            // The loop counter changes on every pass and cannot be captured by the anonymous
            // listener, so each thumbnail gets its own final copy of its index.
            final int pos = i;
            ImageView frameView = new ImageView(this);
            frameView.setImageResource(Helper.frame[i]);
            frameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit_Activity reads Helper.framepos when it is created.
                    Helper.framepos = pos;
                    startActivity(new Intent(getApplicationContext(), Edit_Activity.class));
                    // Finishing takes the chooser off the back stack, so it does not stay under
                    // the edit screen it has just opened.
                    finish();
                }
            });
            // With width 0 and weight 1, the thumbnails split the row's width equally. With four
            // frames, each one gets a quarter.
            frames.addView(frameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(frames);
    }
}
