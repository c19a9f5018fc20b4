/*
 * Part of the barcode stand-ins (ML Kit and Play services vision barcode scanning run native code,
 * which can't run on the JVM): decodes the barcodes in an image for real with ZXing. Formats use
 * the numbers ML Kit and Play services vision share (QR code = 256, 0 = all formats).
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BarcodeDecoding {

  /** One decoded barcode. */
  public static final class Found {
    public final String text;
    public final int format;
    public final Point[] corners;
    public final Rect box;

    Found(String text, int format, Point[] corners, Rect box) {
      this.text = text;
      this.format = format;
      this.corners = corners;
      this.box = box;
    }
  }

  private static final Map<BarcodeFormat, Integer> FORMATS = new LinkedHashMap<>();

  static {
    FORMATS.put(BarcodeFormat.CODE_128, 1);
    FORMATS.put(BarcodeFormat.CODE_39, 2);
    FORMATS.put(BarcodeFormat.CODE_93, 4);
    FORMATS.put(BarcodeFormat.CODABAR, 8);
    FORMATS.put(BarcodeFormat.DATA_MATRIX, 16);
    FORMATS.put(BarcodeFormat.EAN_13, 32);
    FORMATS.put(BarcodeFormat.EAN_8, 64);
    FORMATS.put(BarcodeFormat.ITF, 128);
    FORMATS.put(BarcodeFormat.QR_CODE, 256);
    FORMATS.put(BarcodeFormat.UPC_A, 512);
    FORMATS.put(BarcodeFormat.UPC_E, 1024);
    FORMATS.put(BarcodeFormat.PDF_417, 2048);
    FORMATS.put(BarcodeFormat.AZTEC, 4096);
  }

  private BarcodeDecoding() {
  }

  public static List<Found> decode(Bitmap bitmap, int formats) {
    if (bitmap == null) {
      return Collections.emptyList();
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    return decode(new RGBLuminanceSource(width, height, pixels), formats);
  }

  /** Decodes a grey (luminance) plane, such as the Y plane of a YUV camera frame. */
  public static List<Found> decode(byte[] luminance, int rowStride, int width, int height, int formats) {
    int rows = Math.min(height, luminance.length / Math.max(rowStride, 1));
    if (rows <= 0 || width <= 0) {
      return Collections.emptyList();
    }
    return decode(new PlanarYUVLuminanceSource(luminance, rowStride, rows, 0, 0, Math.min(width, rowStride), rows, false), formats);
  }

  private static List<Found> decode(LuminanceSource source, int formats) {
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    List<BarcodeFormat> possible = new ArrayList<>();
    for (Map.Entry<BarcodeFormat, Integer> entry : FORMATS.entrySet()) {
      if (formats == 0 || (formats & entry.getValue()) != 0) {
        possible.add(entry.getKey());
      }
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
    MultiFormatReader reader = new MultiFormatReader();
    reader.setHints(hints);
    try {
      // At most one barcode is found per image, while ML Kit's scanner reports every barcode it
      // detects.
      Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
      return Collections.singletonList(toFound(result));
    } catch (ReaderException e) {
      return Collections.emptyList();
    }
  }

  private static Found toFound(Result result) {
    ResultPoint[] points = result.getResultPoints() != null ? result.getResultPoints() : new ResultPoint[0];
    // Corners are ZXing's result points as given, for a QR code its finder-pattern centres and
    // maybe an alignment point, so not always four, and the box spans only them; ML Kit gives a
    // code's four corners and a box round the whole code.
    Point[] corners = new Point[points.length];
    int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
    for (int i = 0; i < points.length; i++) {
      int x = Math.round(points[i].getX());
      int y = Math.round(points[i].getY());
      corners[i] = new Point(x, y);
      left = Math.min(left, x);
      top = Math.min(top, y);
      right = Math.max(right, x);
      bottom = Math.max(bottom, y);
    }
    Rect box = points.length > 0 ? new Rect(left, top, right, bottom) : new Rect();
    Integer format = FORMATS.get(result.getBarcodeFormat());
    return new Found(result.getText(), format != null ? format : 0, corners, box);
  }
}
