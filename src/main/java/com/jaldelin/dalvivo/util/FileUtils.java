/*
 * Static helpers for creating, deleting, reading and writing files, plus string helpers that split
 * paths into names and extensions. The createFile variants and ensureDirectory make sure a target
 * file and its parent directories exist before writers such as writeStringToFile open it.
 * copyStreamToFile and readStreamToString close the input stream they are given. The path helpers
 * work only on strings and treat the last '/' and the last '.' as separators.
 */
package com.jaldelin.dalvivo.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {

	private FileUtils() {
	}

	/**
	 * 如果文件不存在，自动创建父级目录和文件；如果文件存在，删除重新创建；
	 * @param saveFile 文件
	 */
	public static void createFile(File saveFile) throws IOException {
		createFile(saveFile, false);
	}
	/**
	 * @param saveFile 文件
	 * @param usePreviousFile true: 文件存在时不删除重新创建，使用之前的，false: 文件存在时，删除重新创建
	 */
	public static void createFile(File saveFile, boolean usePreviousFile) throws IOException {
		// With usePreviousFile false, an existing file is deleted and recreated empty. With true,
		// it is left as it is, contents included. For a missing file, the parent directories are
		// created first so createNewFile has somewhere to write.
		if (saveFile.exists()) {
		    if(!usePreviousFile){ // 如果文件存在不使用之前的，删除再创建
                saveFile.delete();
                saveFile.createNewFile();
            }
		} else {
			ensureDirectory(saveFile.getParentFile());
			saveFile.createNewFile();
		}
	}

	// 文件夹创建
	public static void ensureDirectory(File directory) {
		// Acts only when the directory is missing; mkdirs also creates every missing ancestor.
		if (!directory.exists())
			directory.mkdirs();
	}

	public static boolean deleteFile(File saveFile) {
		// Only regular files are deleted. A directory or a missing path returns false.
		if(saveFile.exists() && saveFile.isFile()) {
			return saveFile.delete();
		}
		return false;
	}

	public static boolean deleteFile(String path) {
		if(!ValidateUtils.isEmpty(path)){
			return deleteFile(new File(path));
		}
		return false;
	}


	/**
	 * Store input stream as a file
	 */
	public static void copyStreamToFile(InputStream inputStream, File saveFile) throws IOException {
		// If opening the output throws, the input stream is not closed here.
		OutputStream outputStream = new FileOutputStream(saveFile);
		try {
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
				outputStream.write(buffer, 0, len);
			}
		} finally {
			// The nested finally closes the input stream even when closing the output throws.
			try {
				outputStream.close();
			} finally {
				inputStream.close();
			}
		}
	}

	public static void copyStreamToPath(InputStream is, String path) throws IOException {
	}

	public static void writeStringToFile(File saveFile, String content) throws IOException {
		createFile(saveFile);
		FileOutputStream fos = new FileOutputStream(saveFile);
		try {
			// createFile first makes sure the parent directories exist, and FileOutputStream
			// truncates any old content. getBytes uses the platform default charset.
			fos.write(content.getBytes());
			fos.flush();
		} finally {
			fos.close();
		}
	}

	public static void saveBitmap(Bitmap bitmap, File f) {

		try {
			FileOutputStream fos = new FileOutputStream(f);
			try {
				// PNG is lossless, so Bitmap.compress ignores the quality value 90. Errors are
				// only logged.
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


	public static void writeBytesToFile(byte[] inputBytes, File saveFile){
		BufferedOutputStream bufferedOutputStream = null;
		try {
			FileOutputStream fos = new FileOutputStream(saveFile);
			bufferedOutputStream = new BufferedOutputStream(fos);
			bufferedOutputStream.write(inputBytes);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(bufferedOutputStream!=null)
			{
				try {
					// Closing the BufferedOutputStream flushes its buffer, which is what actually
					// writes the bytes out.
					bufferedOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String readFileToString(String path) throws IOException {
		InputStream in = new FileInputStream(new File(path));
		String str = readStreamToString(in);
		in.close();
		return str;
	}

	public static boolean fileExists(String path) {
		return ValidateUtils.isEmpty(path) ? false : new File(path).exists();
	}

	public static String readStreamToString(InputStream inputStream) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
		StringBuffer sb = new StringBuffer();
		char[] tmp = new char[1024];
		int read;
		// Reads 1 KB of chars at a time using the platform default charset. Closing the reader
		// also closes the stream that was passed in.
		while ((read = br.read(tmp)) != -1) {
			sb.append(tmp, 0, read);
		}
		br.close();
		return sb.toString();
	}

	public static String uriToFileName(String uriStr) {
		Uri uri = Uri.parse(uriStr);
		String query = uri.getQuery();
		return ValidateUtils.isEmpty(query) ? uri.getLastPathSegment() : query.replace('=', '_').replace('&', '_')
				+ uri.getLastPathSegment();
	}
	
	public static String getFileNameWithoutExtension(File file) {
		if (file == null || file.isDirectory()) {
			return null;
		} else {
			String name = file.getName();
			// Strips whatever getExtension returns, so "a.tar.gz" gives "a.tar". A name with no
			// dot is returned whole because its extension is empty.
			return name.substring(0, name.length() - getExtension(name).length());
		}
	}

    /**
     * "/xxx/aaa.png"
     *
     * @return "aaa"
     */
    public static String removeExtension(String filePath) {
        // remove path first
        int idx = filePath.lastIndexOf("/");
        if (idx > -1) {
            filePath = filePath.substring(idx + 1);
        }
        int extLength = getExtension(filePath).length();
        // For a dot-file such as "/x/.bashrc", the whole name counts as the extension, so the
        // result is an empty string.
        return extLength > 0 ? filePath.substring(0, filePath.length() - extLength) : filePath;
    }

    /**
     * "/xxx/yyy.png"
     *
     * @return "yyy.png"
     */
    public static String getFileNameFromPath(String filePath) {
        // remove path first
        int idx = filePath.lastIndexOf("/");
        if (idx > -1) {
            filePath = filePath.substring(idx + 1);
        }
        // A path ending in '/' gives an empty string, and a path with no '/' is returned
        // unchanged.
        return filePath;
    }

    public static String getExtension(String filePath) {
		if (filePath == null) {
			return null;
		} else {
			// The last dot anywhere in the string counts, even one in a directory name, so
			// "/a.b/c" gives ".b/c". The dot is included in the result, so "x.png" gives ".png".
			// Null input returns null.
			int idx = filePath.lastIndexOf(".");
			if (idx >= 0) {
				return filePath.substring(idx);
			} else {
				return "";
			}
		}
	}

}
