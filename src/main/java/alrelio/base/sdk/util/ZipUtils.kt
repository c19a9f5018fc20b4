/*
 * Packs files into zip archives and unpacks archives onto disk, using java.util.zip over plain
 * file streams. Extraction reads entries one at a time, creates directories as it goes and skips
 * entries whose canonical path falls outside the target folder. Packing either takes a list of
 * paths, naming each entry by cutting its path after the first slash, or takes one file or folder.
 * A folder is walked recursively, with entry names taken relative to the folder's parent. unzip
 * and zipFileAtPath log failures and return false, while zip and zipSubFolder let IOException
 * reach the caller.
 */
package alrelio.base.sdk.util

import logging.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

private const val BUFFER_SIZE = 6 * 1024

/**
 * Splits on forward slashes only, so "a/b/c.txt" gives "c.txt" and a path ending in "/" gives an
 * empty string.
 */
internal fun getLastPathComponent(filePath: String): String {
    val segments = filePath.split("/").toTypedArray()
    return if (segments.isEmpty()) {
        ""
    } else segments[segments.size - 1]
}

internal fun unzip(zipFilePath: String?, location: String): Boolean {
    try {
        File(location).run {
            if (!isDirectory) mkdirs()
        }
        ZipInputStream(FileInputStream(zipFilePath)).use { zipInputStream ->
            while (true) {
                val ze: ZipEntry = zipInputStream.nextEntry ?: break
                val path = location + File.separator + ze.name
                // Skip entries that would be written outside the target directory
                if (!File(path).canonicalPath.startsWith(File(location).canonicalPath + File.separator)) continue
                if (ze.isDirectory) {
                    File(path).run {
                        if (!isDirectory) mkdirs()
                    }
                } else {
                    // Parent folders are created here as well, since an archive may list a file
                    // without, or before, its directory entry.
                    File(path).parentFile?.mkdirs()
                    FileOutputStream(path, false).use { fileOutputStream ->
                        var b: Int = zipInputStream.read()
                        while (b != -1) {
                            fileOutputStream.write(b)
                            b = zipInputStream.read()
                        }
                        zipInputStream.closeEntry()
                    }
                }
            }
        }
        return true
    } catch (e: Exception) {
        // Any failure, including an unreadable archive or a failed write, is logged and gives
        // false, so callers can tell a partial extraction from a full one.
        Logger.d("Unzip exception!\nDetails: ${e.message}")
    }
    return false
}

@Throws(IOException::class)
internal fun zip(files: Array<String>, zipFile: String?) {
    // use closes the archive even when a read throws, and the exception still reaches the caller.
    ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { out ->
        val data = ByteArray(BUFFER_SIZE)
        for (i in files.indices) {
            val unmodifiedFilePath: String = files[i]
            BufferedInputStream(FileInputStream(unmodifiedFilePath), BUFFER_SIZE).use { origin ->
                val relativePathIndex: Int = unmodifiedFilePath.indexOf("/")
                val entryPath: String = unmodifiedFilePath.substring(relativePathIndex + 1)
                val entry = ZipEntry(entryPath)
                out.putNextEntry(entry)
                var count: Int
                // read may fill fewer than BUFFER_SIZE bytes, so only count bytes are written on
                // each pass.
                while (origin.read(data, 0, BUFFER_SIZE).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            }
        }
    }
}

internal fun zipFileAtPath(sourcePath: String, destinationPath: String?): Boolean {
    val BUFFER = 2048
    val sourceFile = File(sourcePath)
    try {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(destinationPath)))
            .use { out ->
                if (!sourceFile.isDirectory) {
                    // Used to zip only file
                    val data = ByteArray(BUFFER)
                    BufferedInputStream(FileInputStream(sourcePath), BUFFER).use { origin ->
                        val lastPath: String = getLastPathComponent(sourcePath)
                        val entry = ZipEntry(lastPath)
                        entry.time = sourceFile.lastModified() // to keep modification time after unzipping
                        out.putNextEntry(entry)
                        var count: Int
                        while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                            out.write(data, 0, count)
                        }
                    }
                } else {
                    // Used to zip folder with its subfolders and files
                    sourceFile.parent?.length?.let { zipSubFolder(out, sourceFile, it) }
                }
            }
        return true
    } catch (e: Exception) {
        Logger.d("Error while creating zip !\nDetails: ${e.message}")
    }
    return false
}

@Throws(IOException::class)
private fun zipSubFolder(out: ZipOutputStream, folder: File, basePathLength: Int) {
    val BUFFER = 2048
    val fileList = folder.listFiles()
    var data: ByteArray
    // Subfolders are handled depth-first before later siblings, and an empty folder adds no entry.
    for (file: File in fileList!!) {
        if (file.isDirectory) {
            zipSubFolder(out, file, basePathLength)
        } else {
            data = ByteArray(BUFFER)
            val unmodifiedFilePath = file.path
            val relativePath = unmodifiedFilePath.substring(basePathLength)
            BufferedInputStream(
                FileInputStream(unmodifiedFilePath),
                BUFFER
            ).use { origin ->
                val entry = ZipEntry(relativePath)
                entry.time = file.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                var count: Int
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            }
        }
    }
}
