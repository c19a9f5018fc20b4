/*
 * Shared settings for the TensorFlow Lite finger and phone detection models: file and model names,
 * a download URL, confidence values, frame rate and the input tensor dimensions. It also holds
 * string keys for top and bottom QR entries and for confidence score index and value.
 */
package alrelio.base.sdk.common.constants;

public class TfLiteConstants {
    public static final int FINGERDETECTION_CONFIDENCESCROE = 40;

    public static final String FINGERDETECTION_MODEL_FILE_NAME = "finger_detection.tflite";

    public static final String FINGERDETECTION_MODEL ="finger_detection";
    public static final int PHONEDETECTION_CONFIDENCESCOR = 60;
    public static  final  int PHONEDETECTION_NUMBER_RESULTS=0;
    public static final String PHONEDETECTION_MODEL="phone_detection";

    public static final String PHONEDETECTION_MODEL_URL = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/phone_detection.tflite?alt=media&token=YOUR_STORAGE_TOKEN";

    public static final String PHONEDETECTION_MODEL_FILE_NAME = "phone_detection.tflite";

    public static final long MODEL_ALREADY_PRESENT = -1;
    public static final float DEFAULT_MODEL_ACCURACY = 0.61f;

    public static final String IS_DOWNLOADING="IsStillDownloading";

    public static final String USE_LOCAL_MODEL="DownloadFromStorage";

    public static final float FPS = 15.0f;

    /**
     * One batch of 300 by 300 pixels with 3 values each gives 1 × 300 × 300 × 3 = 270000 input
     * values.
     */
    public static final int DIM_BATCH_SIZE = 1;
    public static final int DIM_PIXEL_SIZE = 3;
    /**
     * This holds one int per pixel of a 300 × 300 frame, matching DIM_IMG_SIZE_X by
     * DIM_IMG_SIZE_Y. Only the reference is final: the single static array is shared by every user
     * of this class, and its contents can change.
     */
    public static final int[] intValues = new int[300 * 300];

    public static final int DIM_IMG_SIZE_X = 300;
    public static final int DIM_IMG_SIZE_Y = 300;

    public static String TOP_QR="topQr";
    public static String BOTTOM_QR="bottomQr";
    public static final String CONFIDENCE_SCORE_INDEX="confidenceScoreIndex";
    public static final String CONFIDENCE_SCORE_VALUE="confidenceScoreValue";
}
