/*
 * Turns packed ARGB int pixels into one luminance byte per pixel for ZXing, stored row by row in a
 * single array. getMatrix and getRow read that array directly, and renderCroppedGreyScaleBitmap
 * expands it back into an opaque grey bitmap.
 */
package com.galmeto.firstcampro.camera;

import android.graphics.Bitmap;
import android.hardware.Camera.Size;

public class RGBLuminanceSource extends LuminanceSource {

    private byte[] luminances;

    /**
     * pixels must hold at least width*height entries in row-major order; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public RGBLuminanceSource(int[] pixels, Size size) {
        super(size.width, size.height);
        int width = size.width;
        int height = size.height;
        luminances = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[offset + x];
                // The shifts and masks drop the alpha byte, so transparency has no effect on
                // luminance.
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                // Grey pixels keep their value exactly; others use (r+2g+b)/4, weighting green
                // double. For r=200, g=100, b=0 this gives (200+200+0)>>2 = 100.
                if (r == g && g == b) {
                    luminances[offset + x] = (byte) r;
                } else {
                    luminances[offset + x] = (byte) ((r + g + g + b) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so a caller that writes into it changes this source's
        // data.
        return luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A missing or too-short buffer is replaced. A longer one is reused, with only its first
        // width bytes overwritten.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public Bitmap renderCroppedGreyScaleBitmap() {

        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        byte[] yuv = luminances;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // & 0xff undoes Java's signed byte, so a stored 200 reads as 200 rather than -56.
                int grey = yuv[y * width + x] & 0xff;
                // Multiplying by 0x010101 copies grey into the red, green and blue bytes, so 0x80
                // becomes 0x808080, and the OR sets full alpha.
                pixels[y * width + x] = 0xFF000000 | (grey * 0x00010101);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
