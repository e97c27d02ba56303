/*
 * Shows one image full screen as an activity and lets the user drag it with one finger and
 * pinch-zoom it with two. loadImage reads the URL from the img_url extra, asks ImageUtil for a
 * bitmap stored under the MD5 of that URL, fits it to the screen width and reveals it. Each move
 * rebuilds currentMatrix from savedMatrix, the snapshot taken when the gesture began. After every
 * event, constrainMatrix clamps scale and position before the matrix goes to the ImageView, so the
 * down events must set touchMode, savedMatrix, startPoint, midPoint and oldDist before any move is
 * applied.
 */
package com.prirotra.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.prirotra.android.R;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;

public class ImageZoomDialog extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	String TAG = "ImageZoomDialog";
	ImageView imageView;
	Matrix currentMatrix = new Matrix();

	static final int MODE_NONE = 0;
	static final int MODE_DRAG = 1;
	static final int MODE_ZOOM = 2;
	/**
	 * Largest scale a pinch may reach; a pinch past it snaps back to the matrix saved at the start
	 * of the gesture.
	 */
	static final float MAX_SCALE = 4.0f;
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1.0f;
	/**
	 * Scale that fits the bitmap's width to the screen, or 1 when the bitmap is no wider;
	 * computeFitScale sets it, and constrainMatrix uses it as the pinch floor.
	 */
	float minScale;
	DisplayMetrics displayMetrics;
	Context context = this;
	private Bitmap bitmap;
	private SharedPreferences preferences;
	ProgressBar progressBar;
	private ViewSwitcher viewSwitcher;
	private Button zoomInButton;
	private Button zoomOutButton;
	private static final double SCALE_DOWN_RATIO = 0.8;
	private static final double SCALE_UP_RATIO = 1.25;
	private float scaleX = 1;
	private float scaleY = 1;
	private int initialMode = MODE_NONE;
	int touchMode = MODE_NONE;
	private Bitmap scaledBitmap;
	Handler handler = new ImageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_zoom_dialog);
		initViews();
		loadImage();
	}

	private void initViews() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		progressBar = (ProgressBar) this
				.findViewById(R.id.imagezoomdialog_progress);
		imageView = (ImageView) this
				.findViewById(R.id.imagezoomdialog_image);
		imageView.setOnTouchListener(this);
		viewSwitcher = (ViewSwitcher) this
				.findViewById(R.id.imagezoomdialog_view_switcher);
	}

	final void loadImage() {

		String url = getIntent().getStringExtra("img_url");
		Logger.debug(TAG, "图片url" + url);
		String uri = ImageUtil.getImageDir().concat(ImageUtil.toMd5(url));
		Logger.debug(TAG, "转后图片的uri" + uri);
		bitmap = ImageUtil.loadBitmap(context, uri, url,
				new ImageLoadCallback(this));
		// A null bitmap means the image is not available yet: it is downloading, and the callback
		// loads it again once it is there, or the loadImage preference is false and nothing loads,
		// which the dialog says before the activity finishes.
		if (null == bitmap) {
			imageView.setImageResource(R.drawable.download);
			preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			// Defaults to true when the preference was never stored, so the placeholder simply
			// stays shown.
			boolean read = preferences.getBoolean("loadImage", true);
			if (!read) {
				new AlertDialog.Builder(this)
						.setTitle("温馨提示")
						.setMessage("图片加载失败或已被删除！")
						.setPositiveButton("确定", new PositiveClickListener(this))
						.setCancelable(false).show();
				Toast.makeText(context, "请设置通过网络加载图片！", Toast.LENGTH_LONG)
						.show();
				this.finish();
			}
			return;
		}
		imageView.setImageBitmap(bitmap);
		// Fitting comes before constrainMatrix, so centring works on the already scaled bounds.
		computeFitScale();
		constrainMatrix();
		imageView.setImageMatrix(currentMatrix);
		this.viewSwitcher.showNext();
	}

	public boolean onTouch(View v, MotionEvent event) {
		ImageView imageView = (ImageView) v;
		// Masking drops the pointer index bits, so a second finger going down or up matches the
		// POINTER cases whichever finger it is.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = MODE_DRAG;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = MODE_NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Zoom starts only when the fingers are more than 10 pixels apart; otherwise the mode
			// stays DRAG and the small distance is never used as a divisor.
			if (oldDist > 10f) {
				savedMatrix.set(currentMatrix);
				midPoint(midPoint, event);
				touchMode = MODE_ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == MODE_DRAG) {
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (touchMode == MODE_ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					currentMatrix.set(savedMatrix);
					// Scale is relative to the saved start matrix, not compounded per event:
					// fingers that start 200 px apart and are now 300 px apart give 1.5 over the
					// start state.
					float scale = newDist / oldDist;
					currentMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}
			}
			break;
		}
		// The view copies the matrix, so it is handed over once constrained.
		constrainMatrix();
		imageView.setImageMatrix(currentMatrix);
		return true;
	}

	private void constrainMatrix() {
		float[] values = new float[9];
		currentMatrix.getValues(values);
		if (touchMode == MODE_ZOOM) {
			// Below the fit scale the matrix is replaced by a plain scale, dropping any
			// translation, and centerImage then repositions it.
			if (values[Matrix.MSCALE_X] < minScale) {
				currentMatrix.setScale(minScale, minScale);
			}
			// Both checks read values taken before setScale, so the first branch cannot change
			// what this one sees.
			if (values[Matrix.MSCALE_X] > MAX_SCALE) {
				currentMatrix.set(savedMatrix);
			}
		}
		centerImage();
	}

	private void computeFitScale() {
		// For a 1440 px wide bitmap on a 1080 px screen, minScale is 0.75 and the matrix shrinks
		// the image; a bitmap no wider than the screen keeps its size.
		if (bitmap.getWidth() >= displayMetrics.widthPixels) {
			minScale = (float) displayMetrics.widthPixels / bitmap.getWidth();
		} else {
			minScale = 1.0f;
		}
		if (minScale < 1.0) {
			currentMatrix.postScale(minScale, minScale);
		}
	}

	private void centerImage() {
		clampTranslation(true, true);
	}

	/**
	 * Maps the bitmap's bounds through a copy of the current matrix, then shifts it. A dimension
	 * smaller than the screen is centred, and a larger one is moved so no gap shows at either
	 * edge. Example: screen height 1920 and image height 960 at top 100 give dy = (1920 - 960) / 2
	 * - 100 = 380.
	 */
	protected void clampTranslation(boolean horizontal, boolean vertical) {
		float dx = 0, dy = 0;
		Matrix matrix = new Matrix();
		matrix.set(currentMatrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		float height = rect.height();
		float width = rect.width();
		if (vertical) {
			int screenHeight = displayMetrics.heightPixels;
			if (height < screenHeight) {
				dy = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < screenHeight) {
				// The bottom gap is measured against the ImageView's height, while the horizontal
				// case uses the screen width.
				dy = imageView.getHeight() - rect.bottom;
			}
		}
		if (horizontal) {
			int screenWidth = displayMetrics.widthPixels;
			if (width < screenWidth) {
				dx = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < screenWidth) {
				dx = screenWidth - rect.right;
			}
		}
		currentMatrix.postTranslate(dx, dy);
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	public void onClick(View v) {
		if (v == zoomInButton) {
			zoomIn();
		} else if (v == zoomOutButton) {
			zoomOut();
		}
	}

	/**
	 * Each call scales the original bitmap by the running scale, which compounds as 1, 0.8, 0.64;
	 * a zoomOut followed by a zoomIn returns to 0.8 × 1.25 = 1.
	 */
	private void zoomOut() {
		// get the original dimensions of the bitmap
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// update the scale
		scaleX *= SCALE_DOWN_RATIO;
		scaleY *= SCALE_DOWN_RATIO;

		// set matrix parameters
		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);

		// apply these changes on bitmap
		scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);

		// set the newly created bitmap onto the image view
		imageView.setImageBitmap(scaledBitmap);
	}

	private void zoomIn() {

		try {
			// get the original dimensions of the bitmap
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			// update the scale
			scaleX *= SCALE_UP_RATIO;
			scaleY *= SCALE_UP_RATIO;

			// set matrix parameters
			Matrix matrix = new Matrix();
			matrix.postScale(scaleX, scaleY);

			// apply these changes on bitmap
			scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
					matrix, true);

			// set the newly created bitmap onto the image view
			imageView.setImageBitmap(scaledBitmap);
		} catch (Exception e) {
		}
	}

}
