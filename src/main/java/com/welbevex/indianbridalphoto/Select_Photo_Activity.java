/*
 * Tapping select_photo asks for any image with ACTION_PICK and request code 1. When the pick
 * returns RESULT_OK, the chosen content is decoded into Helper.bmp and Edit_Activity is started.
 * Back opens the exit screen instead of leaving. The close receiver is registered for the whole
 * life of the activity, from onCreate to onDestroy, so another screen can finish this one while it
 * sits under others.
 */
package com.welbevex.indianbridalphoto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher screen: picks a photo from the gallery into Helper.bmp and opens Edit_Activity with
 * it. Back opens Exit_Activity, whose "ACTION_CLOSE" broadcast closes this screen too.
 */
public class Select_Photo_Activity extends Activity {
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_photo_activity);
        // This registration must stay paired with the unregister in onDestroy. Otherwise the
        // receiver is leaked, or unregistering one that was never registered throws.
        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));
        findViewById(R.id.select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick skips everything, so Helper.bmp and this screen stay as they
        // were.
        if (resultCode == RESULT_OK) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                Helper.bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                startActivity(new Intent(getApplicationContext(), Edit_Activity.class));
            } catch (IOException e) {
                // If opening the stream fails, the error is only logged and the edit screen is not
                // opened. If only close fails, Helper.bmp has already been replaced but the edit
                // screen still does not start.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes this screen; it stays under Exit_Activity.
        startActivity(new Intent(getApplicationContext(), Exit_Activity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
