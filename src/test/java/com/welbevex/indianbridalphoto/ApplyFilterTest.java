/*
 * Runs every effect on a 2x1 bitmap. The left pixel is opaque (10, 200, 250), and the right pixel
 * has the same colour at alpha 0x80. Each assertion compares the left result with the expected
 * opaque colour and checks that the right result kept its half alpha.
 */
package com.welbevex.indianbridalphoto;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The arithmetic of the effects (flea aside: it is random), clamping to 0-255 included. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyFilterTest {
    private static void assertPixel(int red, int green, int blue, Bitmap result) {
        assertEquals(Color.rgb(red, green, blue), result.getPixel(0, 0));
        assertEquals(0x80, Color.alpha(result.getPixel(1, 0)));
    }

    @Test
    public void filtersComputeEachChannel() {
        Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        src.setPixel(0, 0, Color.rgb(10, 200, 250));
        src.setPixel(1, 0, Color.argb(0x80, 10, 200, 250));
        assertPixel(245, 55, 5, Apply_Filter.applyInvertEffect(src));
        assertPixel(220, 10, 250, Apply_Filter.applyTintEffect(src, 100));
        // 10 + 80 = 90, while 200 + 80 = 280 and 250 + 80 = 330 both clamp to 255.
        assertPixel(90, 255, 255, Apply_Filter.applyBrightnessEffect(src, 80));
        // Type 1 boosts red only: 10 × 1.4 = 14.
        assertPixel(14, 200, 250, Apply_Filter.applyBoostEffect(src, 1, 40));
        assertPixel(255, 0, 0, Apply_Filter.applyColorFilterEffect(src, 255, 0.0, 0.0));
        // The factor is 1.1² = 1.21. Green gives (200/255 − 0.5) × 1.21 × 255 + 127.5 ≈ 215.2, so
        // 215. Red gives about −14.7, which clamps to 0.
        assertPixel(0, 215, 255, Apply_Filter.applyContrastEffect(src, 10));
        assertPixel(10, 200, 0, Apply_Filter.applyShadingFilter(src, 0xFFFFFF00));
        assertPixel(0, 200, 250, Apply_Filter.applyShadingFilter(src, 0xFF00FFFF));
        // 10/32 rounds to 0, and 200/32 = 6.25 rounds to 6, giving 192. 250/32 ≈ 7.8 rounds to 8,
        // giving 256, which clamps to 255.
        assertPixel(0, 192, 255, Apply_Filter.applyDecreaseColorDepthEffect(src, 32));
    }
}
