/*
 * Each test starts Edit_Activity under Robolectric with a 40x20 photo of one colour in Helper.bmp
 * and frame 0, then works its buttons, menu and photo view through their ids. The checks run the
 * photo through drag, pinch and twist, through the opacity panel and the effect strip, through
 * gallery pick and crop into Helper.bmp, and through the round trip to the frame chooser. They
 * also follow Done into Final_Activity, the share, more-apps and rate intents, and the banner
 * shown online but hidden offline. Screens that the activity starts are not launched by
 * Robolectric, so tests build them by hand from the recorded intents.
 */
package com.welbevex.indianbridalphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The edit screen and what its buttons and menu lead to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private Edit_Activity edit;

    @Before
    public void setUp() {
        // Helper's fields are static and outlive each test, so they are reset before every start.
        // frameButtonChoosesFrame, for example, leaves framepos at 2.
        Helper.bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Every pixel becomes (10, 200, 250), so invert must turn pixel (0, 0) into (245, 55, 5).
        Helper.bmp.eraseColor(Color.rgb(10, 200, 250));
        Helper.framepos = 0;
        // The effect task then runs inside execute(), so effectName must be set before it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        edit = start(new Intent());
    }

    private static Edit_Activity start(Intent intent) {
        // visible() attaches the window, so views are laid out and get real sizes. The photo's
        // first fit and Done's snapshot size both depend on that.
        return Robolectric.buildActivity(Edit_Activity.class, intent).setup().visible().get();
    }

    private View view(int id) {
        return edit.findViewById(id);
    }

    private SandboxView photo() {
        // The photo view is taken to be the first child of ivrotate.
        return (SandboxView) ((ViewGroup) view(R.id.ivrotate)).getChildAt(0);
    }

    private String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void assertFrameShown(int pos) {
        Bitmap frame = ((BitmapDrawable) ((ImageView) view(R.id.mainfram)).getDrawable()).getBitmap();
        // sameAs compares pixels, so the frame shown is matched against a fresh decode of
        // Helper.frame[pos].
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(edit.getResources(), Helper.frame[pos])));
    }

    /**
     * Each x, y pair becomes one pointer, and pointer i gets id i. The action is passed as given,
     * so a pointer-down must already carry its pointer index shifted in.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0; precision
        // is 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void photoUnderFrameMovesZoomsAndRotates() {
        SandboxView photo = photo();
        assertSame(Helper.bmp, photo.bitmap);
        assertFrameShown(0);

        // Records the matrix from the first size fit, which the later moves are measured against.
        float[] fitted = values(photo.matrix);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // One finger moves from (10, 10) to (30, 25), so the translation must grow by (20, 15).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        // UP sets SandboxView's remembered count to 0, so the next DOWN only sets a new starting
        // point.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 25));
        float[] moved = values(photo.matrix);
        assertEquals(fitted[Matrix.MTRANS_X] + 20, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(fitted[Matrix.MTRANS_Y] + 15, moved[Matrix.MTRANS_Y], 0.01);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The change from one finger to two only records a start: midpoint (150, 100), distance
        // 100, angle 0°.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // Fingers at (100, 100) and (100, 300) give midpoint (100, 200), distance 200 and angle
        // 90°. That means a translation of (−50, 100), then scale 2 and a 90° turn about the
        // midpoint.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        float[] turned = values(photo.matrix);
        // A 90° turn has cosine 0 and sine 1. The fitted matrix has no skew, so MSCALE_X becomes 0
        // and MSKEW_Y becomes 2 × the fitted scale.
        assertEquals(0, turned[Matrix.MSCALE_X], 0.01);
        assertEquals(2 * fitted[Matrix.MSCALE_X], turned[Matrix.MSKEW_Y], 0.01);
    }

    @Test
    public void opacityPanelSetsAlpha() {
        // The opacity button shows the ll123 panel and hides the effect strip; the effect button
        // does the reverse.
        view(R.id.ivopacity).performClick();
        assertEquals(View.VISIBLE, view(R.id.ll123).getVisibility());
        assertEquals(View.GONE, view(R.id.scrol_effect).getVisibility());
        ((SeekBar) view(R.id.seekBar1)).setProgress(25);
        assertEquals(0.25f, photo().getAlpha(), 0.001);
        view(R.id.ivopacity).performClick();
        assertEquals(View.GONE, view(R.id.ll123).getVisibility());
    }

    @Test
    public void effectStripAppliesInvert() {
        view(R.id.iveffectallery).performClick();
        assertEquals(View.VISIBLE, view(R.id.scrol_effect).getVisibility());
        assertEquals(View.GONE, view(R.id.ll123).getVisibility());
        HorizontalListView effects = (HorizontalListView) view(R.id.scrol_effect);
        // Position 3 is the invert thumbnail in Helper.imgid2.
        effects.performItemClick(null, 3, 3);
        // Lets the main looper run any work still posted for it, such as the effect's result,
        // before the photo is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.rgb(245, 55, 5), photo().bitmap.getPixel(0, 0));
        view(R.id.iveffectallery).performClick();
        assertEquals(View.GONE, view(R.id.scrol_effect).getVisibility());
    }

    @Test
    public void cancelledPickKeepsPhotoForEffects() {
        view(R.id.gallery).performClick();
        // With a cancelled pick and null data, the photo must still be usable for effects.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ((HorizontalListView) view(R.id.scrol_effect)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.rgb(245, 55, 5), photo().bitmap.getPixel(0, 0));
    }

    @Test
    public void galleryPickIsCroppedIntoPhoto() {
        SandboxView before = photo();
        view(R.id.gallery).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The gallery result is a 300x200 JPEG, served for this content uri by the shadow
        // resolver.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/2");
        shadowOf(edit.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // A picked image is not used directly; it leads to CropImage, which works on the file at
        // tempPhotoFile.
        Intent cropIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals(edit.tempPhotoFile.getPath(), cropIntent.getStringExtra("image-path"));

        // A cancelled crop must leave the same photo view in place.
        shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        assertSame(before, photo());

        Activity crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup cropLayout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the crop layout is clicked; after it the crop activity has RESULT_OK and
        // tempPhotoFile holds an image narrower than the 300-pixel source.
        cropLayout.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(edit.tempPhotoFile.getPath());
        assertTrue(cropped.getWidth() < 300);

        // Feeding the crop's result back must load the cropped file into Helper.bmp and show that
        // same bitmap as the photo.
        shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(cropped.getWidth(), Helper.bmp.getWidth());
        assertEquals(cropped.getHeight(), Helper.bmp.getHeight());
        assertSame(Helper.bmp, photo().bitmap);
    }

    @Test
    public void frameButtonChoosesFrame() {
        // Each click of the frame button must start the chooser again, not only the first one.
        view(R.id.ivframegallery1).performClick();
        assertEquals(Frame_Selection_Activity.class.getName(), nextStarted(edit));
        view(R.id.ivframegallery1).performClick();
        assertEquals(Frame_Selection_Activity.class.getName(), nextStarted(edit));

        Activity frames = Robolectric.buildActivity(Frame_Selection_Activity.class).setup().get();
        ((ViewGroup) ((ViewGroup) frames.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        // Thumbnail index 2 stores 2 in Helper.framepos.
        assertEquals(2, Helper.framepos);
        assertEquals(Edit_Activity.class.getName(), nextStarted(frames));
        // A new edit screen has to show the stored frame when it is created.
        edit = start(new Intent());
        assertFrameShown(2);
    }

    @Test
    public void doneShowsSnapshot() {
        view(R.id.framedone).performClick();
        // Done's snapshot has the size of the rlsave view, and Final_Activity shows that very
        // bitmap object.
        assertEquals(view(R.id.rlsave).getWidth(), Helper.bitmap.getWidth());
        assertEquals(view(R.id.rlsave).getHeight(), Helper.bitmap.getHeight());
        assertEquals(Final_Activity.class.getName(), nextStarted(edit));
        Activity done = Robolectric.buildActivity(Final_Activity.class).setup().get();
        ImageView picture = (ImageView) ((ViewGroup) done.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(Helper.bitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
    }

    @Test
    public void menuSharesRatesAndGoesBack() {
        shadowOf(edit).clickMenuItem(R.id.shareapp);
        Intent share = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is sharestring followed by packagename.
        assertEquals(Helper.sharestring + Helper.packagename, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(edit).clickMenuItem(R.id.moreapp);
        assertEquals(Helper.accountstring, shadowOf(edit).getNextStartedActivity().getDataString());
        shadowOf(edit).clickMenuItem(R.id.rateus);
        assertEquals(Helper.packagename, shadowOf(edit).getNextStartedActivity().getDataString());

        // Robolectric now throws for intents that no activity can handle, so rate-us takes its
        // failure path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(edit).clickMenuItem(R.id.rateus);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // Home must lead back to the launcher in the same way that No on the exit screen does.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        SelectPhotoAndExitTest.assertReturnsToLauncher(edit);
    }

    @Test
    public void bannerHiddenOffline() {
        assertEquals(View.VISIBLE, view(R.id.ad_view).getVisibility());
        ConnectivityManager connectivity =
                (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. The banner is only decided when the screen is
        // created, so a new one is started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        edit = start(new Intent());
        assertEquals(View.GONE, view(R.id.ad_view).getVisibility());
    }
}
