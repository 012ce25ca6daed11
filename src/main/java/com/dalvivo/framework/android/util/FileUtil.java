/*
 * File-system and image helpers: creating files and directories, deleting, copying and moving,
 * reading and writing strings and bytes, splitting names and extensions, and turning files or
 * images into Base64 text. obbFile and obbDir prepare a path before writing. cutFileTo is built
 * from copyFileTo followed by deleteFile. bitmapToString uses getSmallBitmap, which calls
 * calculateInSampleSize so a reduced image is decoded. The writers close their streams in finally
 * blocks. Several methods print stack traces and report failure by return value instead of
 * throwing.
 */
package com.dalvivo.framework.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.jaldelin.dalvivo.util.ValidateUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 跟文件相关的公用方法包装类
 */

public class FileUtil {

    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private FileUtil() {
        super();
    }

    public static void obbFile(File file) throws IOException {
        // Defaults to append = false, so an existing file is emptied.
        obbFile(file, false);
    }

    /**
     * 确保文件存在；append 为 false 时删除并重建已有文件
     *
     */
    public static void obbFile(File file, boolean append) throws IOException {
        // With append false an existing file is deleted and recreated empty, so later writes start
        // from nothing. With append true the existing file is left untouched.
        if (file.exists()) {
            if (!append) {
                file.delete();
                file.createNewFile();
            }
        } else {
            // For a new file the parent directories are created first, because createNewFile
            // throws an IOException when they are missing.
            obbDir(file.getParentFile());
            file.createNewFile();
        }
    }

    public static void obbDir(File file) {
        // mkdirs creates every missing ancestor; its boolean result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean deleteFile(File file) {
        boolean success = false;
        //路径是文件, 并且存在, 才进行删除.
        if (file.exists() && file.isFile()) {
            success = file.delete();
        }
        return success;
    }

    public static boolean deleteFile(String path) {
        boolean success = false;

        //路径是文件, 并且存在, 才进行删除.
        if (!ValidateUtils.isEmpty(path)) {
            File f = new File(path);
            success = deleteFile(f);
        }

        return success;
    }


    /**
     * Copies in 1024-byte chunks until read returns -1. The nested finally closes the output first
     * and then the input, even if closing the output throws, so this method closes both streams it
     * is given.
     */
    public static void writeToFile(InputStream input, File file) throws IOException {
        // Opening the FileOutputStream truncates any existing file at that path.
        FileOutputStream outputStream = new FileOutputStream(file);

        try {
            int length;
            byte[] buffer = new byte[1024];
            while ((length = input.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            try {
                outputStream.close();
            } finally {
                input.close();
            }
        }
    }

    public static void writeToFile(InputStream input, String path) throws IOException {

    }

    /**
     * 把字符串写到一个文件中
     *
     */
    public static void writeStrToFile(File file, String content) throws IOException {
        // Creates the file and its parent directories, or empties an existing file, before
        // writing.
        obbFile(file, false);
        FileOutputStream os = new FileOutputStream(file);
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            os.write(content.getBytes());
            os.flush();
        } finally {
            os.close();
        }
    }

    //将图片写入到文件中
    public static void Bitmap2File(Bitmap bitmap, File file) {

        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 90 does not change the output. Errors are
                // only printed, so the caller cannot tell whether the write failed.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文件，并把读到的内容保存到一个字符串中
     *
     */
    public static String readStrFromFile(final String path) throws IOException {
        // The finally block makes sure the stream is closed even when reading throws.
        InputStream is = new FileInputStream(new File(path));
        String content;
        try {
            content = readStrFromInputStream(is);
        } finally {
            is.close();
        }
        return content;
    }

    public static boolean isExists(String filePath) {
        boolean exists = false;
        // A null or empty path counts as not existing.
        if (!ValidateUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            exists = f.exists();
        }
        return exists;
    }

    /**
     * 读取输入流，并把读取到的内容保存到字符串中
     *
     */
    public static String readStrFromInputStream(InputStream is) throws IOException {
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        // InputStreamReader is built without a charset, so it decodes with the platform default.
        reader = new BufferedReader(new InputStreamReader(is));
        String inputLine = "";
        // readLine drops line terminators and the lines are appended with no separator, so "a\nb"
        // becomes "ab".
        while ((inputLine = reader.readLine()) != null) {
            sb.append(inputLine);
        }
        // Closing the reader also closes the stream it wraps.
        reader.close();
        return sb.toString();
    }

    /**
     * 转换url为文件名(包含后缀)等符号进行转换
     *
     */
    public static String converUrlToName(String url) {
        Uri uri = Uri.parse(url);
        String query = uri.getQuery();
        return ValidateUtils.isEmpty(query)?uri.getLastPathSegment():query.replace('=', '_').replace('&', '_')+uri.getLastPathSegment();
    }

    public static String getFileName(File file) {
        // A null file or a directory yields null. Otherwise the result is the name minus its last
        // extension, e.g. "a.tar.gz" gives "a.tar" and "README" stays "README".
        if (file == null) {
            return null;
        } else {
            if (file.isDirectory()) {
                return null;
            } else {
                String fileName = file.getName();
                return fileName.substring(0, fileName.length() - getExtension(fileName).length());
            }
        }
    }

    /**
     * /sdcard/dir/file.ext中的file
     */
    public static String getFileName(String path) {
        // Keeps only the text after the last '/', then cuts at the last '.', e.g.
        // "/sdcard/dir/file.ext" gives "file". A name with no dot is returned whole.
        int index = path.lastIndexOf("/");
        if (index > -1) {
            path = path.substring(index + 1);
        }
        int getExtensionLength = getExtension(path).length();
        if (getExtensionLength > 0) index = path.length() - getExtensionLength;
        else index = path.length();
        return path.substring(0, index);
    }

    /**
     * /sdcard/dir/file.ext中的file.ext
     */
    public static String getFileNameAndExtend(String path) {
        int index = path.lastIndexOf("/");
        if (index > -1) {
            path = path.substring(index + 1);
        }
        return path;
    }

    /**
     * 扩展名（含 .），如 .web
     */
    public static String getExtension(String path) {
        // A null path yields null and a path with no dot yields "". Only the last dot counts, e.g.
        // "a.b.c" gives ".c".
        String extension = null;
        if (path == null) {
            extension = null;
        } else {
            final int dotIndex = path.lastIndexOf(".");
            extension = dotIndex >= 0 ? path.substring(dotIndex) : "";
        }
        return extension;
    }

    /**
     * 字符数组转文件
     */
    public static void byte2File(final byte[] by, File file) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(by);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and closes the wrapped fos as well. Errors
            // are printed, not thrown.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文件移动
     * copyFileTo： 把原文件移到指定路径，原文件不会消失
     * cutFileTo： 把原文件移到指定路径，原文件会消失
     *
     * @param source:文件
     * @param toFilePath:文件移动的到的路径
     */
    public static boolean copyFileTo(File source, File toFilePath) {
        boolean success = false;
        BufferedSource source1 = null;
        if ((source != null) && (toFilePath != null)) {
            // Parent directories of both files are created if missing. The target's parent
            // directory must exist before Okio.sink can open the target file.
            if (!source.getParentFile().exists()) { //原目录是否存在，不存则创建文件夹
                source.getParentFile().mkdirs();
            }
            if (!toFilePath.getParentFile().exists()) { //目标(to)目录是否存在，不存则创建文件夹
                toFilePath.getParentFile().mkdirs();
            }
            BufferedSink sink = null;
            try {
                // Okio.sink opens the target for writing and replaces its content. writeAll then
                // drains the whole source into it.
                sink = Okio.buffer(Okio.sink(toFilePath));
                source1 = Okio.buffer(Okio.source(source));
                sink.writeAll(source1);
                sink.emitCompleteSegments();
                sink.flush();
                // success is set only after the flush finishes, so an IOException at any step
                // leaves false. Both ends are closed quietly in finally.
                success = true;
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                Util.closeQuietly(sink);
                Util.closeQuietly(source1);
            }
        }
        return success;
    }

    /**
     * 文件移动
     * copyFileTo： 把原文件移到指定路径，原文件不会消失
     * cutFileTo： 把原文件移到指定路径，原文件会消失
     *
     * @param source:文件
     */
    public static boolean cutFileTo(File source, File toFilePath) {
        boolean success = false;
        // The source is deleted only after a successful copy. The result is the delete's outcome,
        // so false can mean either a failed copy or a copy that now sits beside an undeleted
        // source.
        if (copyFileTo(source, toFilePath)) {
            success = deleteFile(source);
        }
        return success;
    }

    /**
     * 将文件转成base64 字符串
     *
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the file length, so the whole file is held in memory before
        // encoding.
        byte[] buffer = new byte[(int) file.length()];
        try {
            inputFile.read(buffer);
        } finally {
            inputFile.close();
        }
        // Base64.DEFAULT inserts line breaks into the encoded output.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * 压缩图片并转成base64 字符串
     */
    public static String bitmapToString(String url) {
        // Returns null when the path cannot be decoded as an image. Otherwise the downsampled
        // bitmap is compressed as JPEG at quality 40.
        Bitmap mBitmap = getSmallBitmap(url);
        if (mBitmap == null) {
            return null;
        }
        ByteArrayOutputStream mByteOutStream = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, mByteOutStream);
        byte[] mbyte = mByteOutStream.toByteArray();
        Log.d("d", "压缩后的大小=" + mbyte.length);
        return Base64.encodeToString(mbyte, Base64.DEFAULT);
    }

    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass, with inJustDecodeBounds set, fills only outWidth and outHeight without
        // allocating pixels. The second pass decodes the pixels using the computed inSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 计算inSampleSize的值
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // 根据计算的inSampleSize的值解码图片生成Bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算缩放比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // width holds outHeight and height holds outWidth, so the image's height is checked
        // against reqHeight and its width against reqWidth. For a 1080x1920 photo with limits
        // 480x800: 1920/800 = 2.4 rounds to 2, 1080/480 = 2.25 rounds to 2, and min gives 2.
        // Taking the smaller ratio applies the lesser reduction, and an image within both limits
        // keeps 1.
        int width = options.outHeight;
        int height = options.outWidth;
        int inSampleSize = 1;
        if (width > reqHeight || height > reqWidth) {
            int widthRadio = Math.round(width * 1.0f / reqHeight);
            int heightRadio = Math.round(height * 1.0f / reqWidth);
            inSampleSize = Math.min(widthRadio, heightRadio);
        }
        return inSampleSize;
    }
}
