package com.welbevex.indianbridalphoto;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The effects of the edit screen's strip. Each returns a new bitmap of the source's size, computed
 * from every source pixel with its alpha kept; every channel result is clamped to 0-255.
 */
public class Apply_Filter {
    private interface PixelFilter {
        int filter(int color);
    }

    private static Bitmap apply(Bitmap src, PixelFilter pixelFilter) {
        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixelFilter.filter(pixels[i]);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int color(int source, double red, double green, double blue) {
        return Color.argb(Color.alpha(source), clamp(red), clamp(green), clamp(blue));
    }

    private static int clamp(double channel) {
        return (int) Math.max(0, Math.min(255, channel));
    }

    public static Bitmap applyInvertEffect(Bitmap src) {
        return apply(src, c -> color(c, 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c)));
    }

    public static Bitmap applyTintEffect(Bitmap src, final int degree) {
        return apply(src, c -> {
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            hsv[0] = ((hsv[0] + degree) % 360 + 360) % 360;
            return Color.HSVToColor(Color.alpha(c), hsv);
        });
    }

    public static Bitmap applyBrightnessEffect(Bitmap src, final int value) {
        return apply(src, c -> color(c, Color.red(c) + value, Color.green(c) + value, Color.blue(c) + value));
    }

    /** Type 1, 2 or 3 raises red, green or blue by percent per cent. */
    public static Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
        final double factor = 1 + percent / 100.0;
        return applyColorFilterEffect(src, type == 1 ? factor : 1, type == 2 ? factor : 1, type == 3 ? factor : 1);
    }

    public static Bitmap applyColorFilterEffect(Bitmap src, final double red, final double green, final double blue) {
        return apply(src, c -> color(c, Color.red(c) * red, Color.green(c) * green, Color.blue(c) * blue));
    }

    /** Pushes each channel away from mid-grey by the factor ((100 + value) / 100) squared. */
    public static Bitmap applyContrastEffect(Bitmap src, double value) {
        final double contrast = Math.pow((100 + value) / 100, 2);
        return apply(src, c -> color(c, contrast(Color.red(c), contrast),
                contrast(Color.green(c), contrast), contrast(Color.blue(c), contrast)));
    }

    private static double contrast(int channel, double contrast) {
        return (channel / 255.0 - 0.5) * contrast * 255 + 127.5;
    }

    /** ANDs each pixel with shadingColor: 0xFFFFFF00 keeps red and green, 0xFF00FFFF green and blue. */
    public static Bitmap applyShadingFilter(Bitmap src, final int shadingColor) {
        return apply(src, c -> c & shadingColor);
    }

    /** Rounds each channel to a multiple of bitOffset. */
    public static Bitmap applyDecreaseColorDepthEffect(Bitmap src, final int bitOffset) {
        return apply(src, c -> color(c, depth(Color.red(c), bitOffset),
                depth(Color.green(c), bitOffset), depth(Color.blue(c), bitOffset)));
    }

    private static double depth(int channel, int bitOffset) {
        return Math.round(channel / (double) bitOffset) * bitOffset;
    }

    /** Noise: about one pixel in twenty, chosen at random, becomes a white speck. */
    public static Bitmap applyFleaEffect(Bitmap src) {
        final Random random = new Random();
        return apply(src, c -> random.nextInt(20) == 0 ? c | 0x00FFFFFF : c);
    }
}
