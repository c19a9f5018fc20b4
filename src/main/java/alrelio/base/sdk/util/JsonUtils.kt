/*
 * File and JSON helpers. They read raw resources as text, parse JSON with Gson into a requested
 * Type, and save text, bitmaps or maps as files under an "Alrelio" folder in the app's external
 * files directory. The save flow is setupFullPath, then a local write, then copyFileToDownloads to
 * copy the file into the public Downloads area. A callback then receives true only when a
 * Downloads URI was obtained.
 */
package alrelio.base.sdk.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.google.gson.Gson
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Subfolder created inside the app-specific external files directory.
 */
private const val DEFAULT_APP_DATA_DIRECTORY = "Alrelio"

fun readRawTextFile(ctx: Context, resId: Int): String? {
    val inputStream = ctx.resources.openRawResource(resId)
    val inputreader = InputStreamReader(inputStream)
    val buffreader = BufferedReader(inputreader)
    var line: String?
    val text = StringBuilder()
    try {
        // A newline is appended after every line, including the last, so "a" and "b" produce
        // "a\nb\n". An IOException discards any partial text and returns null.
        while (buffreader.readLine().also { line = it } != null) {
            text.append(line)
            text.append('\n')
        }
    } catch (e: IOException) {
        return null
    }
    return text.toString()
}

/**
 * The given Type decides what kind of object Gson builds from the resource text.
 */
fun getJsonFromRawResource(context: Context, resId: Int, type: Type?): Any =
    getJsonFromString(readRawTextFile(context, resId), type)

fun getJsonFromString(json: String?, jsonObjectClassType: Type?): Any =
    Gson().fromJson(json, jsonObjectClassType)

/**
 * Overwrites any existing content, because append is false. An IOException is logged only when it
 * has a message and is not rethrown.
 */
fun saveFile(file: File?, text: String?) {
    try {
        val writer = FileWriter(file, false)
        writer.write(text)
        writer.close()
    } catch (ex: IOException) {
        ex.message?.let {
            Logger.e(ex, it)
        }
    }
}

/**
 * The file is named name plus ".png", and the bitmap is written at quality 100. A null bitmap
 * leaves an empty file that is still copied to Downloads.
 */
@Throws(IOException::class)
fun saveImageAsFile(context: Context, bitmap: Bitmap?, name: String, run: (Boolean) -> Unit) {
    val fileDirectoryLocation = "$name.png"
    val fileDir = setupFullPath(context, fileDirectoryLocation)
    val outStream = BufferedOutputStream(FileOutputStream(File(fileDir)))
    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
    outStream.close()
    val downloadsUri = copyFileToDownloads(context, File(fileDir), fileDirectoryLocation)
    run(downloadsUri != null)
}

@Throws(IOException::class)
fun saveMapAsJsonFile(
    context: Context,
    pref: AlrelioPref?,
    map: HashMap<String, Any>?,
    callTag: String,
    run: (Boolean) -> Unit
) {
    val jsonNew = Gson().toJson(map)
    // The file name is callTag followed by the stored "RandomFileName" value; callTag "scan" with
    // id "42" gives "scan42.json". A null pref puts the text "null" in the name.
    val id = pref?.getString("RandomFileName", "")
    val jsonFileDirectoryLocation =
        "$callTag${id}.json" // Where the file is to be stored.

    // Code for writing the json data and setting up full path.
    val jsonFileDir = setupFullPath(context, jsonFileDirectoryLocation)
    val jsonFile = File(jsonFileDir)
    saveFile(jsonFile, jsonNew)
    // Code for copying the file to download.
    val downloadsUri = copyFileToDownloads(context, jsonFile, jsonFileDirectoryLocation)
    // The callback reports only whether a Downloads URI was obtained. Local write errors are
    // swallowed by saveFile.
    run(downloadsUri != null)
}

/**
 * Setup the full local path for saving files.
 */
fun setupFullPath(context: Context, name: String): String {
    val filesPathDirectory = File(context.getExternalFilesDir(null), DEFAULT_APP_DATA_DIRECTORY)
    // The folder is created only when storage is both readable and writable; otherwise the path is
    // still built.
    if (AlrelioPref.isExternalStorageReadable() && AlrelioPref.isExternalStorageWritable()) {
        if (!filesPathDirectory.exists() && !filesPathDirectory.mkdirs()) {
            Logger.f("ERROR", "Failed to setup folder")
            return ""
        }
    }
    // Example: name "report.json" yields the external files path followed by
    // "/Alrelio/report.json".
    return StringBuilder().apply {
        append(filesPathDirectory.path)
        append("/")
        append(name)
    }.toString()
}

@Throws(IOException::class)
fun copyFileToDownloads(context: Context, downloadedFile: File, name: String): Uri? {
    val resolver = context.contentResolver
    // On Android Q and later, a MediaStore Downloads entry with this display name is inserted. On
    // earlier versions, a FileProvider URI for Downloads/name is built with authority packageName
    // plus ".provider".
    val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        val mediaStoreUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        resolver.insert(mediaStoreUri, contentValues)
    } else {
        FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                name
            )
        )
    }
    // Copies in 1 KB chunks until read returns -1, and use closes the output stream afterwards.
    if (uri != null) {
        val outputStream = resolver.openOutputStream(uri)
        outputStream.use {
            val buf = ByteArray(1024)
            var len = buf.size
            val inputStream = BufferedInputStream(FileInputStream(downloadedFile.absoluteFile))
            while (inputStream.read(buf, 0, buf.size).also { len = it } != -1) {
                outputStream?.write(buf, 0, len)
            }
            outputStream?.flush()
            inputStream.close()
        }
    }
    return uri
}
