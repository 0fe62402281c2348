/*
 * Shows an exit screen that asks the user to confirm leaving and shows a grid of other apps below
 * the question. The question can be answered in two places: the layout's yes and no buttons, and a
 * dialog raised by the back key. Confirming sends an ACTION_CLOSE broadcast and finishes this
 * activity. Declining starts Select_Photo_Activity with FLAG_ACTIVITY_CLEAR_TOP and then finishes
 * this one. onCreate builds the fixed item list from getAllItemList and hands it to
 * MoreAppViewAdapter inside a three-column grid.
 */
package com.welbevex.indianbridalphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class Exit_Activity extends Activity {
   /**
    * Bound in onCreate right after setContentView, so they stay null until then; their listeners
    * run the same confirm and decline steps as the dialog built in onBackPressed.
    */
   Button yesButton,noButton;
    /**
     * Created in onCreate with a span count of 3 and attached to the RecyclerView there; nothing
     * else reads it.
     */
    private GridLayoutManager lLayout;

    /**
     * Builds a new list on each call, in a fixed order, and that order is the order in which the
     * list is passed to the adapter; each entry holds an icon resource, a title and a store link.
     */
    private List<MoreAppItemObject> getAllItemList() {

        List<MoreAppItemObject> allItems = new ArrayList<MoreAppItemObject>();
        allItems.add(new MoreAppItemObject(R.mipmap.logo_armyphotosuit,"Commando Photo Suit","https://play.google.com/store/apps/details?id=com.example.woomanarmyphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_gridphotomixer,"Photo Grid Mixer","https://play.google.com/store/apps/details?id=com.example.collagephotomixer"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_policephotosuit,"Police Photo Suit","https://play.google.com/store/apps/details?id=com.example.policephotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_weddinganniversaryphoto,"Wedding Anniversary Photo Suit","https://play.google.com/store/apps/details?id=com.example.weddinganniversaryphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_indianmoneyphotoframe,"Money Photo Frame","https://play.google.com/store/apps/details?id=com.example.indianmoneyphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_anniversaryphoto,"Anniversary Photo Frame","https://play.google.com/store/apps/details?id=com.example.anniversarycelebrate"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_weddinganniver,"Wedding Anniversary Photo","https://play.google.com/store/apps/details?id=com.example.weddinganniversary"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_independacedayphoto,"Republic Day Photo Frame","https://play.google.com/store/apps/details?id=com.example.independacedayphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_naturedual,"Natural Dual Photo Frame","https://play.google.com/store/apps/details?id=com.example.naturedualphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_gardenphoto,"Garden Photo Frame","https://play.google.com/store/apps/details?id=com.example.gardenphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_bottlephoto,"Bottle Photo Frame","https://play.google.com/store/apps/details?id=com.example.bottlephotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_couplefashionphoto,"Couple Fashion Photo Suit","https://play.google.com/store/apps/details?id=com.example.coupleweddingphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_woomanshirt,"Wooman Shirt Photo Suit","https://play.google.com/store/apps/details?id=com.example.woomanshirtphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_blousedesign,"Designer Blouse Photo","https://play.google.com/store/apps/details?id=com.example.blousedressdesign"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_jungledual,"Jungle Dual Photo Frame","https://play.google.com/store/apps/details?id=com.example.jungledualphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_woomansareephotosuit,"Designer Saree Photo Suit","https://play.google.com/store/apps/details?id=com.example.woomansareephotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_flashalert,"Flash Alert On Call & SMS","https://play.google.com/store/apps/details?id=com.example.flashoncallsms"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_flagprofilephoto,"Flag Face Profile Photo","https://play.google.com/store/apps/details?id=com.example.flagfaceprofilephoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_salwarkameezphoto,"Wooman Salwar Photo Suit","https://play.google.com/store/apps/details?id=com.example.salwarphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_cakephoto,"Cake Photo Frame","https://play.google.com/store/apps/details?id=com.example.cakephotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.cityhordingphoto,"City Hording Photo Frame","https://play.google.com/store/apps/details?id=com.example.cityhordingphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_chaniyacholidesign,"Wooman Traditional Choli","https://play.google.com/store/apps/details?id=com.example.woomantraditionaldresssuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_goodmorningphoto,"Good Morning Pictures","https://play.google.com/store/apps/details?id=com.example.goodmorningpictures"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_photoblender,"Photo Blender","https://play.google.com/store/apps/details?id=com.example.picblendeffect"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_hijabphoto,"Hijab Photo Frame","https://play.google.com/store/apps/details?id=com.example.hijabfashionphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_writenameoncake,"Write Name On Birthday Cake","https://play.google.com/store/apps/details?id=com.example.nameonbirthdaycake"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_bookdual,"Dual Book Photo Frame","https://play.google.com/store/apps/details?id=com.example.doublephotobook"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_holiphotoframe,"Holi Photo Frame","https://play.google.com/store/apps/details?id=com.example.rainbowphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_indianbridal,"Indian Bridal Photo Suit","https://play.google.com/store/apps/details?id=com.example.indianbridalphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_indianclock,"Independence Clock Live Wallpaper","https://play.google.com/store/apps/details?id=com.example.indiansclocklive"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_whatsappprofile,"Best Whatsp Profile Photo 2018","https://play.google.com/store/apps/details?id=com.example.profilephotomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_couplephoto,"Love Dual Photo Frame","https://play.google.com/store/apps/details?id=com.example.lovedualphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_woomanfashionphoto,"Wooman Photo Suit","https://play.google.com/store/apps/details?id=com.example.indianwoomanfashion"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_woomanjacket,"Wooman Jacket Photo Suit","https://play.google.com/store/apps/details?id=com.example.woomanjacketphotosuit"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_kurtidesign,"Kurti Design 2018","https://play.google.com/store/apps/details?id=com.example.kurtidesignphoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_mynametattoodesign,"My Name Tattoo Design","https://play.google.com/store/apps/details?id=com.example.myphotonametattoo"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_weddinghairstyle,"Wedding Hair Style Photo Suit","https://play.google.com/store/apps/details?id=com.example.weddinghairstylephoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_sunflower,"Sun Flower Clock Wallpaper","https://play.google.com/store/apps/details?id=com.example.sunflowerclocklive"));
        // Thirty-nine entries in all, so in the three-column grid they fill 39 / 3 = 13 full rows
        // with no partial last row.
        allItems.add(new MoreAppItemObject(R.mipmap.logo_couplephoto,"Couple Photo Frame","https://play.google.com/store/apps/details?id=com.example.lovecouplephoto"));

        return allItems;
    }
    /**
     * The back key does not leave the screen directly; super.onBackPressed is never called, so the
     * default finish is skipped and the dialog's buttons decide what happens.
     */
    @Override
    public void onBackPressed(){

        try {
            AlertDialog.Builder dialog=new AlertDialog.Builder(this);
            dialog.setTitle("Exit Alert Dialog");
            dialog.setMessage("Do You Want to Exit?");
            // The positive slot carries the "No" label, so pressing it runs the decline path, the
            // same steps as noButton in onCreate.
            dialog.setPositiveButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                   Intent i = new Intent(getApplicationContext(), Select_Photo_Activity.class);
                    // With CLEAR_TOP, if Select_Photo_Activity is already in the task, the
                    // activities above it are removed and that instance is brought forward instead
                    // of stacking a second copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                   // Finishing here keeps the exit screen from staying in the back stack behind
                   // the photo screen.
                   finish ();

                }
            });
            // The negative slot carries the "Yes" label, so pressing it runs the confirm path, the
            // same steps as yesButton in onCreate.
            dialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The intent carries only the plain action string, so it reaches whatever
                    // receivers are registered for "ACTION_CLOSE"; this activity then finishes
                    // itself either way.
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();

                }
            });
            // No setCancelable call is made, so the dialog keeps the default of being cancelable;
            // back or an outside touch dismisses it and leaves the user on this screen.
            dialog.show();

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }catch (NoSuchMethodError e){
            e.printStackTrace();

        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch ( NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            // Every failure is only printed, so if building or showing the dialog throws, the
            // screen simply stays as it is with no dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the window is already full screen, without the status bar,
        // when the layout is first drawn.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exitactivity);

        // Both ids must exist in the exitactivity layout; if either is missing, findViewById
        // returns null and the setOnClickListener call below throws.
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Same confirm step as the dialog's "Yes": broadcast first, then finish, so
                    // any receivers get the intent even though this activity is closing.
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Same decline step as the dialog's "No", returning to Select_Photo_Activity
                    // with the back stack above it cleared.
                    Intent i = new Intent(getApplicationContext(), Select_Photo_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                   finish ();

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
        List<MoreAppItemObject> rowListItem = getAllItemList();
        // Span count 3 with the default vertical orientation, so items fill left to right and wrap
        // every third item.
        lLayout = new GridLayoutManager(Exit_Activity.this, 3);

        RecyclerView rowListView = findViewById(R.id.recycler_view);
        // This tells the RecyclerView that adapter changes will not alter its own size, so it can
        // skip re-measuring itself when items change.
        rowListView.setHasFixedSize(true);
        rowListView.setLayoutManager(lLayout);

        // The adapter gets this activity as its context together with the list built above; the
        // grid's contents and order come from that list.
        MoreAppViewAdapter rcAdapter = new MoreAppViewAdapter(Exit_Activity.this, rowListItem);
        rowListView.setAdapter(rcAdapter);
    }
}
