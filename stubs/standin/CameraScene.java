/*
 * Part of the camera stand-ins (CameraX and Play services vision CameraSource need a real camera;
 * there is none on the JVM): what the device camera sees. By default a plain solid grey frame; a
 * test may put a picture in front of the camera (for example a QR code to scan).
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class CameraScene {
  private static final int PLAIN = Color.rgb(128, 128, 128);
  private static volatile Bitmap scene;
  private static Bitmap plain;

  private CameraScene() {
  }

  /** For tests only: the picture the camera sees from now on; null brings back the plain frame. */
  public static void setScene(Bitmap picture) {
    scene = picture;
  }

  /** The current frame: the test's picture, or a plain frame of the given size. */
  public static synchronized Bitmap frame(int width, int height) {
    Bitmap picture = scene;
    if (picture != null) {
      // The test's picture is returned at its own size, ignoring the requested width and height.
      return picture;
    }
    if (plain == null || plain.getWidth() != width || plain.getHeight() != height) {
      plain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      plain.eraseColor(PLAIN);
    }
    return plain;
  }
}
