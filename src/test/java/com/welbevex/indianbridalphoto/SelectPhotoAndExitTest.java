/*
 * A new Select_Photo_Activity is built for each test. One test picks a 7x5 image and checks that
 * it is decoded into Helper.bmp and that the edit screen opens. The others press Back to reach
 * Exit_Activity, built from the intent the launcher recorded, and check its 39-app grid of 3
 * columns with store links. They also check its two ways of answering: the yes/no buttons and a
 * dialog on Back. One answer closes the exit screen and the launcher; the other returns to the
 * launcher through assertReturnsToLauncher, which EditActivityTest also uses.
 */
package com.welbevex.indianbridalphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The launcher screen picks a photo; Back leads to the exit screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotoAndExitTest {
    /**
     * JUnit makes a new instance for every test method, so no two tests share a launcher or its
     * recorded intents.
     */
    private final Activity launcher = Robolectric.buildActivity(Select_Photo_Activity.class).setup().get();

    @Test
    public void pickedPhotoOpensEditScreen() {
        launcher.findViewById(R.id.select_photo).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded photo must keep exactly 7x5.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/1");
        shadowOf(launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(Edit_Activity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, Helper.bmp.getWidth());
        assertEquals(5, Helper.bmp.getHeight());
    }

    private Activity openExitScreen() {
        // Called directly: the launcher starts Exit_Activity instead of finishing, and the
        // recorded intent is used to build that screen.
        launcher.onBackPressed();
        Intent exit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());
        return Robolectric.buildActivity(Exit_Activity.class, exit).setup().visible().get();
    }

    private void assertClosesApp(Activity exit) {
        // Runs posted work such as the close broadcast. The launcher finishing shows that the
        // broadcast reached its receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(launcher.isFinishing());
    }

    static void assertReturnsToLauncher(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(Select_Photo_Activity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings back the launcher already in the task and clears the
        // screens above it, rather than starting a second one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitGridOpensStoreLinks() {
        Activity exit = openExitScreen();
        RecyclerView grid = exit.findViewById(R.id.recycler_view);
        assertEquals(39, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The second cell must open the store page of the second app in the list.
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collagephotomixer", store.getDataString());
    }

    @Test
    public void yesClosesAppAndNoReturns() {
        Activity exit = openExitScreen();
        exit.findViewById(R.id.no).performClick();
        assertReturnsToLauncher(exit);
        exit = openExitScreen();
        // A new exit screen is needed because the first one finished after No.
        exit.findViewById(R.id.yes).performClick();
        assertClosesApp(exit);
    }

    @Test
    public void backAsksTheSameInADialog() {
        Activity exit = openExitScreen();
        // In the dialog, the positive button returns to the launcher and the negative button
        // closes the app.
        exit.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertReturnsToLauncher(exit);
        exit = openExitScreen();
        exit.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertClosesApp(exit);
    }
}
