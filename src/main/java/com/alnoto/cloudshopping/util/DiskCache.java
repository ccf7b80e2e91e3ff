/*
 * Reads, writes, sizes and deletes files under the external storage root, addressing each file as
 * base path plus directory name, separator and file name. The base path and mount state are
 * captured once in the constructor. saveBytes, saveStream and getAvailableBytes test that stored
 * state, while isMounted, getSize and deleteRecursive re-read the live state on each call. Writes
 * go through getDir, then createFile, before a stream is opened.
 */
package com.alnoto.cloudshopping.util;

import android.os.Environment;
import android.os.StatFs;

import com.alnoto.cloudshopping.GlobalApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {
	/**
	 * Snapshot of the external storage state at construction; it is never refreshed afterwards.
	 */
	private String storageState = null;
	/**
	 * Always ends with the separator, so paths are built by appending the directory name directly.
	 */
	private String basePath = null;

	public DiskCache() {
		this.basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		this.storageState = Environment.getExternalStorageState();
	}

	/**
	 * Walks the tree depth-first and sums plain-file lengths, so a directory itself adds nothing;
	 * returns 0 when storage is not mounted at call time.
	 */
	public long getSize(String dirPath) {
		long size = 0;
		if (isMounted()) {
			File file = new File(dirPath);
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				for (int i = 0; i < children.length; i++) {
					size += getSize(dirPath + File.separator + children[i].getName());
				}
			} else {
				size += file.length();
			}
		}
		return size;
	}

	/**
	 * Same walk as getSize but without the mount check, so it also measures paths outside external
	 * storage, such as the app cache directory.
	 */
	public long measureSize(String dirPath) {
		long size = 0;
		File file = new File(dirPath);
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			for (int i = 0; i < children.length; i++) {
				size += measureSize(dirPath + File.separator + children[i].getName());
			}
		} else {
			size += file.length();
		}
		return size;
	}

	/**
	 * Free space is block size times available blocks: 4096-byte blocks with 1000 free give
	 * 4,096,000. The result is 0 when the stored state was not mounted.
	 */
	public long getAvailableBytes() {
		long availableBytes = 0;
		if (this.storageState.equals(Environment.MEDIA_MOUNTED)) {
			File rootPath = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(rootPath.getPath());

			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			availableBytes = blockSize * availableBlocks;
		}

		return availableBytes;
	}

	public boolean saveBytes(String dirname, String filename, byte[] bytes) {
		if (bytes == null)// 当bytes为空返回false
			return false;
		OutputStream buffOut = null;
		try {
			// The comparison is strict, and getAvailableBytes returns 0 when unmounted, so even an
			// empty array is refused when no free space is reported.
			if (this.storageState.equals(Environment.MEDIA_MOUNTED) && bytes.length < getAvailableBytes()) {
				getDir(dirname);
				File saveFile = createFile(dirname, filename);
				buffOut = new BufferedOutputStream(new FileOutputStream(saveFile));
				buffOut.write(bytes);
				buffOut.flush();
			} else {
				return false;
			}
		} catch (Exception error) {
			error.printStackTrace();
			return false;
		} finally {
			try {
				if (buffOut != null)
					buffOut.close();
			} catch (IOException ioError) {
			}
		}
		return true;
	}

	public boolean hasFile(String dirname, String filename) {
		File saveFile = new File(this.basePath + dirname + File.separator + filename);
		return saveFile.exists();
	}

	/**
	 * Returns null both when the file is missing and when opening or reading fails.
	 */
	public byte[] readBytes(String dirname, String filename) {
		byte[] fileBytes = null;
		InputStream buffin = null;
		File saveFile = new File(this.basePath + dirname + File.separator + filename);
		if (saveFile.exists()) {

			try {
				buffin = new BufferedInputStream(new FileInputStream(saveFile));
				// The array is sized from available() and filled by a single read call.
				fileBytes = new byte[buffin.available()];
				buffin.read(fileBytes);
			} catch (FileNotFoundException e) {
				return null;
			} catch (IOException e) {
				return null;
			} finally {
				try {
					if (buffin != null)
						buffin.close();
				} catch (IOException e) {
					// do nothing
				}
			}
		}
		return fileBytes;

	}

	public String getFilePath(String dirname, String filename) {
		return this.basePath + dirname + File.separator + filename;
	}

	public File saveStream(String dirname, String filename, InputStream inputStream) {

		File saveFile = null;
		OutputStream buffOut = null;
		try {
			// Only the stream's available() count is checked against free space; the copy loop
			// below reads until end of stream regardless of that count.
			int size = inputStream.available();
			if (this.storageState.equals(Environment.MEDIA_MOUNTED) && size < getAvailableBytes()) {
				// 长度如果大于剩余空间，则不存入
				// make the directories if necessary
				getDir(dirname);
				// create the file in the file system
				saveFile = createFile(dirname, filename);
				buffOut = new BufferedOutputStream(new FileOutputStream(saveFile));

				byte[] buffer = new byte[4096]; // 4K buffer
				int bytesRead;

				// 将InputStream中的字节写进去
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					buffOut.write(buffer, 0, bytesRead);
				}
				buffOut.flush();
			}
		} catch (IOException error) {
			// A failed copy deletes the partly written file and returns null, as do the unmounted
			// and too-large cases.
			error.printStackTrace();
			if (saveFile != null) {
				saveFile.delete();
				saveFile = null;
			}
		} finally {
			try {
				if (buffOut != null)
					buffOut.close();
			} catch (Exception e) {
			}
		}
		return saveFile;
	}

	/*
	 * Make the directories if necessary. It is not needed to call if you will
	 * use "saveStream" since it will call this method.
	 */
	public File getDir(String dirName) {
		File rootPath = new File(this.basePath + dirName + File.separator);
		// make the directories if they don't exist
		if (!rootPath.exists()) {
			rootPath.mkdirs();
		}
		return rootPath;
	}

	/*
	 * Create file in disk.
	 */
	public File createFile(String dir, String fileName) throws IOException {
		File saveFile = new File(this.basePath + dir + File.separator + fileName);
		// create the file in the file system
		saveFile.createNewFile();
		return saveFile;
	}

	/*
	 * Judges whether there is a Sd Card in the phone.
	 */
	public boolean isMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public String getBasePath() {
		return basePath;
	}

	public String getStorageState() {
		return storageState;
	}

	/**
	 * Deletes children first because File.delete cannot remove a non-empty directory; only a plain
	 * file's delete result is returned, so a call on a directory yields false.
	 */
	public boolean deleteRecursive(String dirPath) {
		boolean result = false;
		if (isMounted()) {
			File file = new File(dirPath);
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				for (int i = 0; i < children.length; i++) {
					deleteRecursive(dirPath + File.separator + children[i].getName());
				}
				file.delete();
			} else {
				result = file.delete();
			}
		}
		return result;
	}

	/**
	 * Any exception from building or checking the path becomes false.
	 */
	public static boolean fileExists(String path) {
		boolean result = false;
		try {
			File file = new File(path);
			result = file.exists();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取挂载的外部存储，没有挂载则从内部存储获取
	 */
	public static String getStorageRoot() {
		// Falls back to the app's private cache directory when external storage is not mounted.
		boolean exsit = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (exsit) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		return GlobalApplication.getAppContext().getCacheDir().getAbsolutePath();
	}

	public static void recordEvent(String eventName, String eventLabel) {
	}

	public static synchronized void recordEventSynced(String eventName, String eventLabel) {
	}
}
