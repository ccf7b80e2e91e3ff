/*
 * Stand-in for the image cropper view com.leashin.imagecropper.ImageCropper (no registry this
 * build can reach serves it). An ImageView that shows the whole image (fit centre) under a square
 * crop frame: the largest square that fits on the shown image, centred at first, which a drag
 * moves over the image. h() crops for real: it returns the pixels of the image under the frame.
 */
package com.leashin.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageCropper extends ImageView {

	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Centre of the frame, as a fraction of the shown image's width and height. */
	private float centreX = 0.5f, centreY = 0.5f;
	private float lastX, lastY;

	public ImageCropper(Context context) {
		this(context, null);
	}

	public ImageCropper(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageCropper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.FIT_CENTER);
		shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		centreX = 0.5f;
		centreY = 0.5f;
		super.setImageDrawable(drawable);
	}

	/** The cropped image: the pixels under the frame, or null when there is no image. */
	public Bitmap h() {
		Drawable drawable = getDrawable();
		Bitmap source = toBitmap(drawable);
		if (source == null) {
			return null;
		}
		RectF frame = frameRect();
		Matrix toImage = new Matrix();
		RectF crop = new RectF();
		if (frame != null && imageToView().invert(toImage)) {
			toImage.mapRect(crop, frame);
			// drawable units to bitmap pixels (a BitmapDrawable may be scaled for the screen)
			crop.left = crop.left * source.getWidth() / drawable.getIntrinsicWidth();
			crop.right = crop.right * source.getWidth() / drawable.getIntrinsicWidth();
			crop.top = crop.top * source.getHeight() / drawable.getIntrinsicHeight();
			crop.bottom = crop.bottom * source.getHeight() / drawable.getIntrinsicHeight();
		} else {
			// not laid out yet: the centred square of the whole image
			float side = Math.min(source.getWidth(), source.getHeight());
			crop.set((source.getWidth() - side) / 2, (source.getHeight() - side) / 2,
					(source.getWidth() + side) / 2, (source.getHeight() + side) / 2);
		}
		int side = Math.max(1, Math.min(Math.round(Math.min(crop.width(), crop.height())),
				Math.min(source.getWidth(), source.getHeight())));
		int x = Math.max(0, Math.min(source.getWidth() - side, Math.round(crop.left)));
		int y = Math.max(0, Math.min(source.getHeight() - side, Math.round(crop.top)));
		return Bitmap.createBitmap(source, x, y, side, side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF frame = frameRect();
		if (frame == null) {
			return;
		}
		canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		RectF shown = shownRect();
		if (shown == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			centreX += (event.getX() - lastX) / shown.width();
			centreY += (event.getY() - lastY) / shown.height();
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			return true;
		default:
			return true;
		}
	}

	/** Drawable units to view pixels, as the image is drawn. */
	private Matrix imageToView() {
		Matrix matrix = new Matrix(getImageMatrix());
		matrix.postTranslate(getPaddingLeft(), getPaddingTop());
		return matrix;
	}

	/** Where the image is shown in the view, or null when there is none or no layout yet. */
	private RectF shownRect() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return null;
		}
		RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		imageToView().mapRect(shown);
		return shown.width() > 0 && shown.height() > 0 ? shown : null;
	}

	/** The crop frame in view pixels, kept on the shown image; null as for shownRect. */
	private RectF frameRect() {
		RectF shown = shownRect();
		if (shown == null) {
			return null;
		}
		float side = Math.min(shown.width(), shown.height());
		float half = side / 2;
		float x = shown.left + centreX * shown.width();
		float y = shown.top + centreY * shown.height();
		x = Math.max(shown.left + half, Math.min(shown.right - half, x));
		y = Math.max(shown.top + half, Math.min(shown.bottom - half, y));
		centreX = (x - shown.left) / shown.width();
		centreY = (y - shown.top) / shown.height();
		return new RectF(x - half, y - half, x + half, y + half);
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
		}
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Rect shownBounds = drawable.copyBounds();
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		drawable.setBounds(shownBounds);
		return bitmap;
	}
}
