/*
 * Turns picture files and Base64 text into bitmaps, and bitmaps into JPEG streams, bytes, Base64
 * text or a map marker. File paths go through decodeSampledBitmap or a full decode, then through
 * rotate with the angle getExifRotation reads from the same file. Whenever rotate makes a new
 * bitmap it recycles its input, so callers keep only the returned one. All methods are static and
 * share no state.
 */
package com.alnoto.cloudshopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Base64;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * Decoding, scaling, rotating and compressing of pictures for uploads, shares and map markers.
 */
public class BitmapUtils {

	/**
	 * Quality used for every JPEG this class writes.
	 */
	private static final int JPEG_QUALITY = 80;

	/**
	 * Degrees (0, 90, 180 or 270) the picture must be turned to stand upright, from its EXIF
	 * orientation; 0 when it has none or cannot be read.
	 */
	public static int getExifRotation(String path) {
		// A file that cannot be read throws, and the catch gives 0. Flip and transpose
		// orientations fall to the default and also give 0.
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Decodes the file at a power-of-two sample size so that it fits in maxWidth by maxHeight; a
	 * limit of 0 or less leaves that side free. Null when the file is no picture.
	 */
	public static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels. A file BitmapFactory cannot
		// read leaves the sizes not positive.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sampleSize = 1;
		// Doubles until both sides fit after integer division. Fitting 4000 by 3000 into 1024 by
		// 1024 fails at 1 and at 2; at 4 it gives 1000 by 750, so sampleSize is 4.
		while ((maxWidth > 0 && options.outWidth / sampleSize > maxWidth)
				|| (maxHeight > 0 && options.outHeight / sampleSize > maxHeight)) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Decodes the whole file and turns it upright by its EXIF orientation.
	 */
	public static Bitmap decodeBitmapWithRotation(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return rotate(bitmap, getExifRotation(path));
	}

	private static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (bitmap == null || degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);
		// When a new bitmap came back, the input is recycled, so the caller's old reference must
		// not be drawn again. When createBitmap returns the same object, it is left alone.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * Scales to exactly width by height.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * The picture as JPEG bytes to upload.
	 */
	public static InputStream toJpegInputStream(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * JPEG bytes of at most maxKb kilobytes (a share thumbnail, for example 32 KB): the quality
	 * is lowered step by step, then the picture is halved until it fits.
	 */
	public static byte[] compressToSizeLimit(Bitmap bitmap, float maxKb) {
		if (bitmap == null) {
			return null;
		}
		// A limit of 32 KB gives 32768 bytes. A limit of 0 or less can never be met, so the loop
		// shrinks the picture until a side is 1 pixel and returns that.
		long limit = (long) (maxKb * 1024);
		Bitmap current = bitmap;
		while (true) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int quality = 100;
			current.compress(Bitmap.CompressFormat.JPEG, quality, out);
			// Quality steps 100, 90 and so on, stopping at 10; reset empties the buffer before
			// each try.
			while (out.size() > limit && quality > 10) {
				quality -= 10;
				out.reset();
				current.compress(Bitmap.CompressFormat.JPEG, quality, out);
			}
			// Also returns when a side can no longer be halved, even if the bytes are still over
			// the limit.
			if (out.size() <= limit || current.getWidth() <= 1 || current.getHeight() <= 1) {
				return out.toByteArray();
			}
			// Halves each side, never below 1, and starts again at quality 100: 640 by 480 becomes
			// 320 by 240.
			current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
					Math.max(1, current.getHeight() / 2), true);
		}
	}

	/**
	 * Reads the picture, fitted into maxWidth by maxHeight (0 or less: no limit on that side) and
	 * turned upright, as Base64 JPEG text. Null when the file is no picture.
	 */
	public static String encodeImageToBase64(String path, int maxWidth, int maxHeight) {
		Bitmap bitmap = decodeSampledBitmap(path, maxWidth, maxHeight);
		if (bitmap == null) {
			return null;
		}
		// The picture is turned after sampling, so the limits hold for the stored sides: after a
		// 90 degree turn, the width is bounded by maxHeight.
		bitmap = rotate(bitmap, getExifRotation(path));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		bitmap.recycle();
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Decodes a picture sent as Base64 text; null when it is empty or no picture.
	 */
	public static Bitmap decodeBase64Bitmap(String base64) {
		if (base64 == null || "".equals(base64)) {
			return null;
		}
		try {
			// A malformed string makes Base64.decode throw IllegalArgumentException, which is
			// caught below. Bytes that are no picture make decodeByteArray return null.
			byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The file types accepted for an ID-picture upload, by file name suffix.
	 */
	public static boolean isSupportedImageType(String suffix) {
		if (suffix == null) {
			return false;
		}
		// The suffix is compared without its dot. Locale.US keeps lower-casing the same in every
		// device language.
		String s = suffix.toLowerCase(Locale.US);
		return s.equals("jpg") || s.equals("jpeg") || s.equals("png") || s.equals("bmp");
	}

	/**
	 * A round map marker with the text (a count) in its middle.
	 */
	public static BitmapDescriptor createTextMarker(Context context, String text) {
		float density = context.getResources().getDisplayMetrics().density;
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(12 * density);
		textPaint.setFakeBoldText(true);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// The diameter is the larger of 28 dp and the text width plus 6 dp per side. At density 2,
		// a 40 px text gives max(56, 64) = 64 px.
		int size = (int) Math.max(28 * density, bounds.width() + 12 * density);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(Color.rgb(0xF2, 0x5A, 0x29));
		canvas.drawCircle(size / 2F, size / 2F, size / 2F, circlePaint);
		float x = (size - textPaint.measureText(text)) / 2F;
		// Ascent is negative, so this puts the middle of the text, between ascent and descent, on
		// the circle's centre.
		float y = size / 2F - (textPaint.descent() + textPaint.ascent()) / 2F;
		canvas.drawText(text, x, y, textPaint);
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}
}
