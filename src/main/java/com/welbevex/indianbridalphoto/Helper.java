package com.welbevex.indianbridalphoto;

import android.graphics.Bitmap;

/**
 * Shared state between the screens: the photo being edited, the finished picture, the chosen
 * frame and effect, and the art and links they use.
 */
public class Helper {
    // bmp is the photo picked (and cropped) by the user; bitmap is the finished picture.
    public static Bitmap bmp, bitmap;
    public static int count_effect, framepos;
    public static int[] frame = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3,
            R.drawable.frame_4};
    // One thumbnail per position of the effect strip, in the order Edit_Activity maps them.
    public static int[] imgid2 = {R.drawable.effect_none, R.drawable.effect_brightness,
            R.drawable.effect_contrast, R.drawable.effect_invert, R.drawable.effect_cyan,
            R.drawable.effect_yellow, R.drawable.effect_boost, R.drawable.effect_colorfilter,
            R.drawable.effect_flea, R.drawable.effect_depth32, R.drawable.effect_tint};
    public static String FontStyle = "DejaVuSans-Bold.ttf";
    public static String sharestring = "Try this app: ";
    public static String packagename = "https://play.google.com/store/apps/details?id=com.example.indianbridalphoto";
    public static String accountstring = "https://play.google.com/store/apps/developer?id=Example";
}
