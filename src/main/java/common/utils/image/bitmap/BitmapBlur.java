package common.utils.image.bitmap;

import android.graphics.Bitmap;

/**
 * Bitmap blur for blurred avatars and covers: the picture is scaled down by the given factor and
 * box-blurred with the given radius, horizontally then vertically. Glide's targets get a null
 * resource when a load starts or is cleared; that stays null.
 */
public class BitmapBlur {

    public static Bitmap blur(Bitmap source, float scale, int radius) {
        if (source == null) {
            return null;
        }
        // Each side is at least 1 pixel, so a tiny scale never gives an empty bitmap; 200x100 at
        // 0.25 gives 50x25.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        // The copy is a mutable ARGB_8888 bitmap, which setPixels needs, and a separate object
        // from source.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the scaled copy unblurred.
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // Separable blur: rows go into tmp, then columns go back into pixels, which ends up
        // holding the result.
        boxBlur(pixels, tmp, width, height, radius, true);
        boxBlur(tmp, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Each output pixel is the mean of the pixels within radius along one axis (edges clamped).
     */
    static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int count = 0;
                // Clamping repeats the edge pixel, so count is always 2 * radius + 1: radius 2 at
                // i = 0 samples 0, 0, 0, 1, 2.
                for (int k = i - radius; k <= i + radius; k++) {
                    int j = Math.min(length - 1, Math.max(0, k));
                    int p = horizontal ? in[line * width + j] : in[j * width + line];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int idx = horizontal ? line * width + i : i * width + line;
                out[idx] = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
            }
        }
    }
}
