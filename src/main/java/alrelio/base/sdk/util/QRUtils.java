/*
 * Renders text as QR or other barcode bitmaps with ZXing. drawBarcodeAutoScale picks a divisor of
 * 2 on low-RAM devices, and drawBarcode picks the target size from the format. encodeAsBitmap then
 * divides the size by that scale, encodes with margin and error-correction hints, and paints each
 * module black or white into an RGB_565 bitmap. If it runs out of memory, drawBarcode retries once
 * at double the scale, and any remaining failure returns null.
 */
package alrelio.base.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import logging.Logger;

import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class QRUtils {
    /**
     * Target size for formats other than QR, before any scale is applied.
     */
    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_HEIGHT = 300;
    /**
     * QR target edge, so an unscaled QR is requested at 500 by 500.
     */
    private static final int DEFAULT_SIZE_BARCODE = 500;

    private QRUtils() {
    }

    /**
     * Returns a QR code bitmap, drawn at a lower resolution on low-RAM devices.
     */
    public static Bitmap drawQRCodeAutoScale(Context context, String contents) {

        return drawBarcodeAutoScale(context, BarcodeFormat.QR_CODE, contents);
    }


    /**
     * Returns null when encoding fails, when the contents are null, or when the out-of-memory
     * retry also fails.
     */
    private static Bitmap drawBarcode(BarcodeFormat format, String contents, int scale) {
        int width, height;
        if (format == BarcodeFormat.QR_CODE) {
            height = DEFAULT_SIZE_BARCODE;
            width = DEFAULT_SIZE_BARCODE;
        } else {
            height = DEFAULT_HEIGHT;
            width = DEFAULT_WIDTH;
        }

        Bitmap bmp;

        try {
            bmp = encodeAsBitmap(contents, format, width, height, scale);

        } catch (WriterException e) {
            Logger.log(e + "Could not encode content as barcode bitmap");

            return null;

        } catch (OutOfMemoryError e) {
            Logger.e(e, "Out of memory, can not encode content as barcode bitmap!");

            try {
                // Doubling halves the requested size again. For example, a QR at scale 2 asks for
                // 250 by 250, and the retry at scale 4 asks for 125 by 125.
                int newScale = scale * 2;
                bmp = encodeAsBitmap(contents, format, width, height, newScale);

            } catch (WriterException | OutOfMemoryError internalEx) {
                Logger.d(internalEx + "Could not retry barcode encoding with lower scale, aborting...");

                return null;

            }
        }

        return bmp;
    }

    /**
     * Uses scale 1 normally and scale 2 when the system reports a low-RAM device.
     */
    public static Bitmap drawBarcodeAutoScale(Context context, BarcodeFormat format, String contents) {


        int scale = 1;

        // If this service lookup returns null, the scale stays 1.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null) {
            if (manager.isLowRamDevice()) {
                scale = 2;
            }

        }

        return drawBarcode(format, contents, scale);
    }


    /**
     * The matrix ZXing returns can be larger than the requested size when the content needs more
     * modules, so the bitmap takes the matrix size, not the requested one.
     */
    private static Bitmap encodeAsBitmap(String contents,
                                         BarcodeFormat format,
                                         int desiredWidth,
                                         int desiredHeight,
                                         int scale) throws WriterException {

        if (contents == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        hints = new EnumMap<>(EncodeHintType.class);
        // Leaves a quiet zone two modules wide around the code.
        hints.put(EncodeHintType.MARGIN, 2);
        // Level H is ZXing's highest error-correction level for QR codes. It makes the code denser
        // but easier to read when partly damaged.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        int realScaleWidth = desiredWidth;
        int realScaleHeight = desiredHeight;

        // Integer division, so with scale 2 a 300 by 300 target becomes 150 by 150. A scale of 1
        // or less keeps the target size.
        if (scale > 1) {
            realScaleWidth = desiredWidth / scale;
            realScaleHeight = desiredHeight / scale;
        }

        Logger.i("Using a scale of " + "'%s', resulting in %sx%s", scale, desiredWidth, desiredHeight);

        BitMatrix result;
        try {
            // ZXing throws IllegalArgumentException for contents or sizes it cannot handle, for
            // example unsupported contents for a format. That case returns null instead of
            // throwing.
            result = writer.encode(contents, format, realScaleWidth, realScaleHeight, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // A set module is opaque black and a clear one opaque white, so an RGB_565 bitmap,
                // which has no alpha channel, loses nothing.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        // characters beyond Latin-1 need UTF-8
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        // Null means no CHARACTER_SET hint is added, so ZXing's default encoding is used. For
        // example, "café" stays on the default because é is 0xE9, while any character above 0xFF,
        // such as "€", selects UTF-8.
        return null;
    }
}
