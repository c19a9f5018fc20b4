/*
 * Builds file paths under the app's external Movies files directory, creating a sub-directory when
 * storage can be read and written, and finds a MIME type for a Uri. Content URIs ask the
 * ContentResolver, and any other URI is matched by its extension.
 */
package app.config;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import logging.Logger;

import java.io.File;

/**
 * Utilities for file paths and MIME types.
 */
public class FileUtils {

    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Returns the directory path joined to filePath with a slash, for example dirName "clips" and
     * filePath "a.mp4" give the Movies files path followed by "/clips/a.mp4". If storage is not
     * mounted for writing, creation is skipped and the path is returned anyway. If creation fails,
     * an empty string is returned.
     */
    public static String getFilePath(Context context, String filePath, String dirName) {
        //Get the directory.
        File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), dirName);
        //Setup directory.
        if (isExternalStorageReadable() && isExternalStorageWritable()) {
            if (!directory.exists())
                if (!directory.mkdirs()) {
                    //Failed to setup folder.
                    Logger.info("ERROR", "Failed to setup folder");
                    return "";
                }
        }
        return directory.getPath() + "/" + filePath;
    }

    /**
     * The result can be null when the resolver or the extension table has no type for the URI.
     */
    public static String getMimeType(@NonNull Uri uri, Context context) {
        String mimeType;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            // The extension is lowercased first, so "CLIP.MP4" looks up "mp4".
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

}
