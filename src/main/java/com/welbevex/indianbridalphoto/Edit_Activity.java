/*
 * Screen where the user edits a photo inside a decorative frame. The working image lives in
 * Helper.bmp and is drawn by a SandboxView inside rotateContainer, under the frame picture in
 * mainFrameView. A gallery pick is copied to a temp file, cropped, decoded and swapped in. Effects
 * run on a background task and replace the view without writing back to Helper.bmp. Toolbar
 * buttons open or close the effect and opacity panels. The done button captures saveContainer into
 * Helper.bitmap before moving on, and both exits can pass through an interstitial ad whose close
 * callback finishes the navigation.
 */
package com.welbevex.indianbridalphoto;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Edit_Activity extends AppCompatActivity {
    RelativeLayout saveContainer, rotateContainer;
    ImageView mainFrameView, galleryButton, effectPreview;
    LinearLayout opacityLayout, seekBarLayout;
    float alpha;
    /**
     * Panel toggles that hold 0 or 1; opening one panel in onclickhandler resets the others to 0,
     * so the next tap on any button opens its panel.
     */
    int filterState, effectState, opacityState = 0, frameState;
    /**
     * decodedBitmap is the last cropped image, filteredBitmap is the last effect output (kept
     * across runs) and previousBitmap is the image saved before a gallery pick so it can be put
     * back.
     */
    Bitmap decodedBitmap, filteredBitmap, previousBitmap;
    SandboxView sandboxView;

    /**
     * Name of the file shared by the gallery copy, the crop screen and the decode after cropping;
     * onCreate picks its directory.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    String effectName;
    File tempPhotoFile;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mFinalInterstitialAd;

    SeekBar opacitySeekBar;

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytesRead bytes of each
     * chunk. It closes neither stream, so the caller owns them.
     */
    public static void copyStream(InputStream input, OutputStream output)throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void LoadInterstitial()
    {
        // Requests a new ad only when none is loading or loaded, so calling this again cannot
        // start a duplicate request.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    private void LoadFinalInterstitial()
    {
        if (!mFinalInterstitialAd.isLoading() && !mFinalInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mFinalInterstitialAd.loadAd(adRequest);
        }
    }
    /**
     * When the ad is shown, navigation waits for the listener's onAdClosed set in onCreate;
     * otherwise the frame selection screen opens right away, so the user reaches it either way.
     */
    private void showInterstitial()
    {
        if (mInterstitialAd!=null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        else
        {
            openFrameSelection();
        }
    }

    /**
     * Same pattern as showInterstitial, but the destination is Final_Activity, reached either
     * right away or from mFinalInterstitialAd's onAdClosed.
     */
    private void showFinalInterstitial()
    {
        if (mFinalInterstitialAd!=null && mFinalInterstitialAd.isLoaded())
        {
            mFinalInterstitialAd.show();
        }
        else
        {
            openFinalScreen();
        }
    }

    private void openFrameSelection()
    {
        // Failures to start the activity are only logged; the nested try guards the log call
        // itself, since Log.i rejects a null message.
        try {
            Intent i = new Intent(getApplicationContext(), Frame_Selection_Activity.class);
            startActivity(i);
        }catch (Exception e)
        {
            try {
                Log.i("Photos to Collage", e.getMessage());
            }catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }

    private void openFinalScreen()
    {
        try {
            Intent i = new Intent(getApplicationContext(), Final_Activity.class);
            startActivity(i);
        }catch (Exception e)
        {
            try {
                Log.i("Photos to Collage", e.getMessage());
            }catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }
    HorizontalListView frameList, effectList;

    /**
     * Called from onCreate only when isOnline reports a connection; offline, the banner view is
     * hidden instead.
     */
    private void setupBannerAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network that is connected or connecting;
        // getActiveNetworkInfo is called twice and returns null when there is no active network.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Request 1 is the gallery pick started by galleryButton and request 2 is the crop started by
     * startCropImage. The pick always leads into the crop. Any failure is swallowed; the image
     * held before the pick is put back, which leaves the current image and view unchanged.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // The picked content is copied into tempPhotoFile so the crop screen can work
                    // on a plain file path.
                    try (InputStream inputStream =getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream =
                            new FileOutputStream(tempPhotoFile)) {
                        copyStream(inputStream, fileOutputStream);
                    }

                    startCropImage();

                }  catch (ArrayIndexOutOfBoundsException e) {
                } catch (IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | NumberFormatException e) {
                } catch (Exception e) {
                }

            } else {

                try {

                    if (requestCode == 2) {

                        // Only the presence of the returned path is checked; the bitmap is decoded
                        // from tempPhotoFile, the same path handed to the crop screen.
                        String path = data.getStringExtra("image-path");
                        if (path != null) {

                            decodedBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                            // Helper.bmp becomes the new base image, so later effects and any
                            // screen reading Helper.bmp use the cropped photo.
                            Helper.bmp = decodedBitmap;
                            rotateContainer.removeAllViews();
                            sandboxView = new SandboxView(this, Helper.bmp);
                            rotateContainer.addView(sandboxView);
                        }
                    }
                }  catch (ArrayIndexOutOfBoundsException e) {
                } catch (IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | NumberFormatException e) {
                } catch (Exception e) {
                }
            }
        }
        // Runs for every result, including RESULT_CANCELED, so an abandoned pick or crop restores
        // the image cleared by the gallery click.
        if (Helper.bmp == null) {
            Helper.bmp = previousBitmap;
        }
    }

    /**
     * Raw AsyncTask that applies the effect named in effectName off the UI thread and shows the
     * result. A modal dialog blocks input until onPostExecute dismisses it.
     */
    private class LoadImage extends AsyncTask {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Edit_Activity.this);
            progressDialog.setMessage("Loading Image ....");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected Object doInBackground(Object[] arrayOfParams) {
            // execute receives a Bitmap[] as its varargs array, so the array arrives here
            // unchanged and the cast holds.
            Bitmap[] bitmaps = (Bitmap[]) arrayOfParams;
            return applyEffect(bitmaps);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((Bitmap) o);
        }

        /**
         * Reads Helper.bmp rather than its arguments, so each effect starts from the cropped base
         * image and effects do not stack. Example: choosing "invert" and then "tint" tints the
         * original, not the inverted image. If no name matches or a filter throws, the earlier
         * filteredBitmap is returned unchanged, and that may be null on the first run.
         */
        protected Bitmap applyEffect(Bitmap... param) {
            try {
                if (effectName == "invert") {

                    filteredBitmap = Apply_Filter.applyInvertEffect(Helper.bmp);

                } else if (effectName == "tint") {

                    filteredBitmap = Apply_Filter.applyTintEffect(Helper.bmp, 100);

                } else if (effectName == "britness") {

                    filteredBitmap = Apply_Filter.applyBrightnessEffect(Helper.bmp, 80);
                }
                else if (effectName == "boost") {

                    filteredBitmap = Apply_Filter.applyBoostEffect(Helper.bmp, 1, 40);

                } else if (effectName == "colorfilter") {

                    filteredBitmap = Apply_Filter.applyColorFilterEffect(Helper.bmp, 255, 0.0, 0.0);

                } else if (effectName == "contras") {

                    filteredBitmap = Apply_Filter.applyContrastEffect(Helper.bmp, 10);

                } else if (effectName == "yellow") {
                    filteredBitmap = Apply_Filter.applyShadingFilter(Helper.bmp, 0xFFFFFF00);

                } else if (effectName == "depth32") {
                    filteredBitmap = Apply_Filter.applyDecreaseColorDepthEffect(Helper.bmp, 32);

                } else if (effectName == "flea") {
                    filteredBitmap = Apply_Filter.applyFleaEffect(Helper.bmp);

                } else if (effectName == "cyan") {
                    filteredBitmap = Apply_Filter.applyShadingFilter(Helper.bmp, 0xFF00FFFF);

                } else if (effectName == "none") {

                    // "none" shows the base image itself, which undoes any effect on screen.
                    filteredBitmap = Helper.bmp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filteredBitmap;
        }

        /**
         * Runs on the UI thread and swaps in a new SandboxView holding the filtered bitmap. The
         * dialog is dismissed on both paths; a null result produces only a toast.
         */
        protected void showResult(Bitmap filteredBitmap) {
            if (filteredBitmap != null) {

                rotateContainer.removeAllViews();
                sandboxView = new SandboxView(Edit_Activity.this, filteredBitmap);
                rotateContainer.addView(sandboxView);
                progressDialog.dismiss();


            }else{
                progressDialog.dismiss();
                Toast.makeText(Edit_Activity.this,"Image Does Not exist or Network Error",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the crop library on tempPhotoFile; request code 2 is what onActivityResult matches to
     * decode the cropped file.
     */
    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", tempPhotoFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);

        startActivityForResult(intent, 2);
    }

    /**
     * This starts Select_Photo_Activity with FLAG_ACTIVITY_CLEAR_TOP, which removes any activities
     * above it in the task, and then finishes the current instance.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(getApplicationContext(), Select_Photo_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated for the
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_edit_activity);
        rotateContainer = findViewById(R.id.ivrotate);
        saveContainer = findViewById(R.id.rlsave);
        mainFrameView = findViewById(R.id.mainfram);
        effectPreview = findViewById(R.id.imageeffect);
        galleryButton = findViewById(R.id.gallery);
        effectList = findViewById(R.id.scrol_effect);
        frameList = findViewById(R.id.scrol_Frame);
        seekBarLayout = findViewById(R.id.llskbar);
        opacityLayout = findViewById(R.id.ll123);
        opacitySeekBar = findViewById(R.id.seekBar1);
        // Reset to 0 each time the screen is created; choosing any effect sets it to 1.
        Helper.count_effect = 0;
        // The frame picture is chosen by Helper.framepos, which indexes Helper.frame.
        mainFrameView.setImageResource(Helper.frame[Helper.framepos]);

        // The first SandboxView shows whatever image Helper.bmp holds when the screen opens; later
        // views replace it in rotateContainer.
        sandboxView = new SandboxView(Edit_Activity.this, Helper.bmp);
        rotateContainer.addView(sandboxView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        TextView toolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        // The toolbar title font is loaded from assets at the path in Helper.FontStyle.
        Typeface myFont = Typeface.createFromAsset(getAssets(), Helper.FontStyle);
        toolBarTitle.setTypeface(myFont);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                try {
                    // Cleared before the picker opens and assigned again after a successful crop
                    // (request 2). Wherever onActivityResult leaves it null, as when the pick or
                    // crop is abandoned, it puts previousBitmap back.
                    previousBitmap = Helper.bmp;
                    Helper.bmp = null;
                    Intent pickIntent = new Intent(Intent.ACTION_PICK);
                    pickIntent.setType("image/*");
                    startActivityForResult(pickIntent, 1);

                } catch (Exception e) {
                }
            }

        });

        effectList.setAdapter(new Effect_Adapter_Jacket(this));

        // Positions 0 to 10 each set an effect name and start a new LoadImage; any other position
        // does nothing. The order here must match the thumbnail order in Helper.imgid2 that
        // Effect_Adapter_Jacket shows.
        effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                Helper.count_effect = 1;
                if (pos == 0) {
                    effectName = "none";

                    LoadImage loadImage = new LoadImage();
                    // The array is passed to execute but applyEffect reads Helper.bmp directly, so
                    // the filter uses the base image as it stands when the task runs.
                    loadImage.execute(new Bitmap[]{Helper.bmp});
                } else if (pos == 1) {
                    effectName = "britness";

                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});
                } else if (pos == 2) {
                    effectName = "contras";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});
                } else if (pos == 3) {
                    effectName = "invert";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});
                } else if (pos == 4) {
                    effectName = "cyan";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});

                } else if (pos == 5) {
                    effectName = "yellow";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});

                } else if (pos == 6) {
                    effectName = "boost";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});

                } else if (pos == 7) {
                    effectName = "colorfilter";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});

                } else if (pos == 8) {
                    effectName = "flea";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});

                } else if (pos == 9) {
                    effectName = "depth32";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});

                } else if (pos == 10) {
                    effectName = "tint";
                    LoadImage loadImage = new LoadImage();
                    loadImage.execute(new Bitmap[]{Helper.bmp});

                }
            }
        });
        // With external storage mounted, the temp file goes to its root; otherwise it goes to the
        // app's internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            tempPhotoFile = new File(this.getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        opacitySeekBar.setProgress(opacitySeekBar.getMax());
        opacitySeekBar.setProgress(50);
        // The listener is registered after the setProgress calls, so those calls do not change the
        // view's alpha; the first change comes from the user.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Alpha is progress divided by the bar maximum, giving 0 to 1; for example,
                    // with a maximum of 100, progress 50 gives alpha 0.5. It applies to the
                    // current sandboxView, so a view swapped in later by a crop or an effect
                    // starts at full opacity.
                    alpha = (float) progress / seekBar.getMax();
                    sandboxView.setAlpha(alpha);
                }catch (NullPointerException | ClassCastException e)
                {

                }catch (Exception e)
                {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        mAdView = findViewById(R.id.ad_view);
        if(isOnline())
        {
            try
            {
                setupBannerAd();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            mAdView.setVisibility(View.GONE);
        }
        // Both interstitials use the same ad unit id and are loaded once here; each listener
        // finishes its own navigation when its ad is closed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                openFrameSelection();
            }
        });
        LoadInterstitial();

        mFinalInterstitialAd = new InterstitialAd(this);
        mFinalInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mFinalInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                openFinalScreen();
            }
        });
        LoadFinalInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The toolbar home arrow behaves like the back button and returns to
        // Select_Photo_Activity.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (id == R.id.shareapp) {
            // The shared text is Helper.sharestring followed by Helper.packagename, sent as plain
            // text to any app that accepts ACTION_SEND.
            String shareapp = Helper.sharestring + Helper.packagename;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT,
                    shareapp);
            startActivity(i);
        } else if (id == R.id.moreapp) {
            // If no installed app can handle the view intent, the ActivityNotFoundException is
            // caught and a toast is shown in place of the screen.
            Uri uri = Uri.parse(Helper.accountstring);
            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(moreAppsIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG)
                        .show();
            }
        } else if (id == R.id.rateus) {
            Uri uri = Uri.parse(Helper.packagename);
            Intent rateintent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(rateintent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG)
                        .show();
            }
        }
        // All items except home end here, so they also return the superclass's result.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Dispatches on the clicked view's id: the frame button goes to frame selection, the effect
     * and opacity buttons toggle their panels, and the done button captures the result.
     */
    public void onclickhandler(View v) {
        switch (v.getId()) {

            case R.id.ivframegallery1:
                showInterstitial();
                break;
            case R.id.iveffectallery:
                try {
                    // Opening the effect panel hides the seek bar, opacity and frame panels and
                    // clears the other toggles; a second tap hides all panels.
                    if (effectState == 0) {
                        effectList.setVisibility(View.VISIBLE);
                        seekBarLayout.setVisibility(View.GONE);
                        opacityLayout.setVisibility(View.GONE);
                        frameList.setVisibility(View.GONE);
                        effectState = 1;
                        frameState = 0;
                        filterState = 0;
                        opacityState = 0;

                    } else {
                        effectState = 0;
                        effectList.setVisibility(View.GONE);
                        seekBarLayout.setVisibility(View.GONE);
                        opacityLayout.setVisibility(View.GONE);
                        frameList.setVisibility(View.GONE);
                    }
                    break;
                } catch (OutOfMemoryError | NullPointerException e) {
                } catch (Exception e) {
                }
            case R.id.ivopacity:
                // Same toggle pattern for the opacity panel: the first tap shows only
                // opacityLayout and clears the other toggles, and the second tap hides every
                // panel.
                if (opacityState == 0) {
                    opacityState = 1;
                    frameState = 0;
                    filterState = 0;
                    effectState = 0;
                    opacityLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);
                } else {
                    opacityState = 0;
                    opacityLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);
                }
                break;
            case R.id.framedone:

                try {
                    // The drawing cache of saveContainer holds the frame and the edited photo as
                    // drawn now; Helper.bitmap keeps that capture for the next screen.
                    saveContainer.setDrawingCacheEnabled(true);
                    Helper.bitmap = saveContainer.getDrawingCache();
                    // This must run after the capture so Final_Activity, reached directly or after
                    // the ad closes, finds Helper.bitmap already set.
                    showFinalInterstitial();



                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
