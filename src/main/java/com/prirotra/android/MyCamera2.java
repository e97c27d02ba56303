/*
 * A camera screen that shows a live preview on a SurfaceView, takes JPEG photos or picks images
 * from the gallery, and keeps a list of photo paths that it hands back to the caller. The surface
 * callbacks drive the camera: surfaceCreated opens it, surfaceChanged chooses the focus mode,
 * preview size and picture size and then starts the preview, and surfaceDestroyed releases it. A
 * shutter press goes through onClick, then onAutoFocus when the focus mode is auto, then
 * onPictureTaken, which saves the file, adds a thumbnail and restarts the preview. The
 * isPreviewing flag is shared by these steps, so a second capture is not started while one is
 * being saved. The path list arrives in the starting intent under "dataList" and goes back under
 * the same key from both the back key and the OK button.
 */
package com.prirotra.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prirotra.util.AppUtils;
import com.prirotra.util.BitmapUtil;
import com.prirotra.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 此类使用Android的SurfaceView实现了相机的自定义拍照
 */
@SuppressLint("NewApi")
public class MyCamera2 extends BaseActivity implements Camera.AutoFocusCallback,
        Camera.PictureCallback, SurfaceHolder.Callback {
    private final static String TAG = "MyCamera2";
    /**
     * Limit on width times height used by pickPictureSize: 1280x720 (921600 pixels) fits, while
     * 1600x1200 (1920000 pixels) does not.
     */
    private static final int MAX_PIXELS = 1000000;// 照片像素数的上限
    LinearLayout imagesLayout;
    private String currentPath;// 当前选中的路径
    private Button folderButton, photoButton, okButton;
    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    private Camera camera = null;
    /**
     * Set by surfaceChanged to the first supported entry of its preference list; if none is
     * supported, the loop leaves it at FOCUS_MODE_FIXED. onClick waits for onAutoFocus only when
     * this equals FOCUS_MODE_AUTO, so continuous-picture and fixed modes both capture at once.
     */
    private String focusMode = Camera.Parameters.FOCUS_MODE_FIXED; // 存储支持的对焦模式
    /**
     * Each new thumbnail takes the current value as its delete button's tag, then the counter goes
     * up by one.
     */
    int photoCount = 0;// 控制addThumbnail()内部添加缩略图的下标
    /**
     * True while the preview runs and a capture may start; cleared just before takePicture and set
     * again once the preview restarts.
     */
    private boolean isPreviewing = true;
    /**
     * Static cache filled by whichever of getScreenWidth or getScreenHeight runs first, then
     * reused, including by later instances of this activity.
     */
    public static DisplayMetrics displayMetrics = null;
    /**
     * Replaced in initData by the list from the starting intent; thumbnails and this list grow
     * together on each saved or picked photo.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();// 存放相片路径的集合
    private SensorManager sensorManager = null; // 传感器
    private OrientationListener sensorListener = null; // 传感器监听器对象
    private Sensor sensor = null; // 传感器
    private float sensorY = 0;// 传感器的y轴的数据

    private Boolean isPort = false;
    /**
     * 当返回时，将图片路径集合传回去
     */
    @Override
    public void onBackPressed() {
        // If back is pressed while a capture is in progress, the preview is restarted before the
        // activity finishes.
        if (!isPreviewing) {
            surfaceView.setVisibility(View.VISIBLE);
            camera.startPreview();
            isPreviewing = true;
        }
        // Builds the same result as the OK button, RESULT_OK with the path list, so leaving by
        // back keeps the photos rather than cancelling.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", photoPaths);// 将图片路径集合传回去
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 添加缩略图
     */
    private void addThumbnail(String path) {
        // 向上面的LinearLayout中添加一个带删除按钮的缩略图
        int i = photoCount++;
        // Inflated with no parent, so the root layout attributes of camera_item are not applied;
        // imagesLayout gives the item default params when it is added below.
        final View view = getLayoutInflater().inflate(R.layout.camera_item, null);
        // 设置缩略图显示
        ImageView imageView = (ImageView) view.findViewById(R.id.photoshare_item_image);
        final Button button = (Button) view.findViewById(R.id.photoshare_item_delete);
        // Should loadBitmap throw, the tag is left unset, yet the item and its delete listener are
        // still added below.
        try {
            imageView.setImageBitmap(loadBitmap(path));
            button.setTag(i);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        button.setOnClickListener(new PhotoRemoveListener(this, view, button));
        imagesLayout.addView(view);
    }

    /**
     * 通过图片路径获取加载图片到内存中 photo是传递过来的含有路径的文件
     */
    private Bitmap loadBitmap(String photo) throws FileNotFoundException,
            IOException {
        // Stays null and is returned as null when the second decode runs out of memory, which
        // leaves the thumbnail blank.
        Bitmap bitmap = null;
        // 加载图片
        BitmapFactory.Options opts = new BitmapFactory.Options();// 解析位图的附加条件
        opts.inJustDecodeBounds = true;// 不分配内存
        // With inJustDecodeBounds set, this call only fills the image width and height into opts,
        // which the sample size computation below reads.
        BitmapFactory.decodeFile(photo, opts);// 解析图片文件
        // 计算缩放比
        opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, 150 * 150);// 按照宽高计算缩放比
        // 设置完缩放比后，需要使用Options.inJustDecodeBounds = false;重新读入图片
        opts.inJustDecodeBounds = false;
        // Second pass decodes pixels at the computed inSampleSize; an OutOfMemoryError is caught
        // and ignored here.
        try {
            bitmap = BitmapFactory.decodeFile(photo, opts);
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * Unregisters the accelerometer listener added in initData and frees the static BitmapHolder
     * bitmap if one is held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭传感器
        sensorManager.unregisterListener(sensorListener); // 关闭监听器
        BitmapHolder.recycleBitmap();
    }

    /**
     * 照片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 用来判断哪一个intent返回的代码
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Request code 1 is the gallery pick started from onClick; the chosen URI is turned
            // into a file path twice, once for the thumbnail and once for the list.
            addThumbnail(BitmapUtil.getRealPathFromUri(data.getData(), MyCamera2.this));
            photoPaths.add(BitmapUtil.getRealPathFromUri(data.getData(), MyCamera2.this));
        }
    }

    /**
     * 对焦时回调的方法
     */
    public void onAutoFocus(boolean success, Camera camera) {
        // A failed focus takes no picture; the user must press the shutter again. A second focus
        // callback while a picture is being taken is ignored.
        if (success && isPreviewing) {
            // 对焦成功之后直接拍照
            isPreviewing = false;
            this.camera.takePicture(null, null, this);
        }
    }

    /**
     * 拍照时回调的方法 将照片保存到sd卡
     */
    public void onPictureTaken(byte[] data, Camera camera) {
        String storageState = Environment.getExternalStorageState();// 获取内存卡状态
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            // 如果内存卡可用
            // 存放照片的文件夹
            File picDir = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Camera/");
            picDir.mkdirs();// 如果照片文件夹不存在则创建,否则因为没有文件夹没有权限而创建文件失败
            // 照片的命名，目前是 以当前系统 时间 命名
            File pic = new File(picDir, System.currentTimeMillis() + ".jpg");
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                System.out.println("方向是水平");
            } else {
                System.out.println("方向是竖直");
            }
                try {
                // Keeps the path of the most recently saved photo.
                currentPath = pic.getPath();
                FileOutputStream fos = new FileOutputStream(currentPath);
                fos.write(data);
                fos.close();
                // Thumbnail and path are added only after the bytes are written and the stream
                // closed, so a save that throws leaves the list as it was.
                addThumbnail(currentPath);
                photoPaths.add(currentPath); // 将图像的绝对路径存放在集合中
            } catch (Exception e) {
                Toast.makeText(MyCamera2.this, "保存图片失败", Toast.LENGTH_SHORT)
                        .show();
                e.printStackTrace();
            } finally {
                // 无论图片保存成功与否都要重新开启预览
                camera.startPreview();
                // Setting the flag back lets onClick accept the next shutter press, whether the
                // write succeeded or threw.
                isPreviewing = true;
            }
        } else{
            Toast.makeText(MyCamera2.this, "内存卡不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SurfaceHolder.Callback 1 创建时调用
     */
    public void surfaceCreated(SurfaceHolder holder) {
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
        }
        // Opens only when no camera is held, so a repeated surfaceCreated keeps the one already
        // open.
        if (camera == null) {
            // 打开相机, 失败时改为打开最后一个相机
            try {
                // Camera.open() with no argument opens the first back-facing camera and returns
                // null when the device has none, so camera can be null here without an exception.
                camera = Camera.open();
            } catch (RuntimeException e) {
                // Fallback opens the highest index camera when the default open throws; when that
                // throws too (no cameras, or the camera is held), camera stays null and
                // surfaceChanged says the camera cannot start.
                try {
                    camera = Camera.open(Camera.getNumberOfCameras() - 1);
                } catch (RuntimeException e2) {
                    e2.printStackTrace();
                }
                System.out.println("open()方法有问题");
            }
        }
    }

    /**
     * 设置对焦模式、预览尺寸与照片尺寸并开始预览
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.debug(TAG, ">>> width : " + width + ", height : " + height);
        // With no camera from surfaceCreated, only an alert is shown and the preview surface stays
        // empty.
        if (camera == null) {
            AppUtils.showAlert(MyCamera2.this, "当前相机无法正常启动");
            return;
        }
        Camera.Parameters parameters = camera.getParameters();// 初始化相机的parameters
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (parameters == null || focusModes == null) {
            // 若相机没有拿到parameters，则停止程序
            camera = null;
            AppUtils.showAlert(MyCamera2.this, "当前相机无法正常启动");
            return;
        }
        // 判断是否有连续对焦功能
        // 部分相机可能只支持手动对焦模式和“无穷远”对焦模式
        String[] focusModesPreference =
                { Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                        Camera.Parameters.FOCUS_MODE_AUTO,
                        Camera.Parameters.FOCUS_MODE_FIXED };
        // Walks the list in order and stops at the first supported mode; e.g. a camera offering
        // only auto and fixed skips continuous-picture and sets auto.
        for (int i = 0; i < focusModesPreference.length; i++) {
            focusMode = focusModesPreference[i];
            Logger.debug(TAG, String.format("checking if focus mode \"%s\" is supported...", focusMode));
            if (focusModes.contains(focusMode)) {
                Logger.debug(TAG, "supported, setting this as focus mode.");
                parameters.setFocusMode(focusMode);
                break;
            } else {
                Logger.debug(TAG, "unsupported, skipping to next...");
            }
        }

        // 必须要停止预览再装载配置, 否则会报错
        camera.stopPreview();
        // Preview frames come in sensor landscape order, so portrait turns the display by 90
        // degrees and landscape uses 0.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");// 预览图片旋转90度
            camera.setDisplayOrientation(90);
        } else { // 使得水平和垂直相机预览图片一致
            parameters.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }
        camera.startPreview();
        //设置照片的格式
        parameters.setPictureFormat(PixelFormat.JPEG);
        //设置相机预览照片的尺寸
        List<Size> sizeP = parameters.getSupportedPreviewSizes();
        int sizeIndex = 0;
        for (Size size : sizeP) {
            Logger.debug("size", String.format("support preview size %d:<%d, %d>", sizeIndex++, size.width, size.height));
        }
        Logger.debug(TAG, "width: " + width);
        Logger.debug(TAG, "height: " + height);

        // Target is three quarters of the surface in the sensor's landscape order, as the preview
        // sizes are given, e.g. a 1080x1920 surface asks for 1440x810.
        Size previewSize = pickPreviewSize(parameters, sizeP, Math.max(width, height) * 3 / 4, Math.min(width, height) * 3 / 4);
        parameters.setPreviewSize(previewSize.width, previewSize.height);//设置预览照片的尺寸
        Logger.debug(TAG, "预览宽是" + previewSize.width + "预览高是" + previewSize.height);

        // 设置surfaceView的布局(按比例缩放)
        int screenWidth = getScreenWidth(this);
        int screenHeight = getScreenHeight(this);
        // Long side over short side so it compares with picture width over height; a 1080x1920
        // screen gives 1920/1080, about 1.78.
        float screenRatio = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);// 与照片尺寸一样按横向计算

        // Preview sizes are landscape while the surface is laid out upright, so width and height
        // swap: a 1280x720 preview gives a 720x1280 surface.
        int surfaceWidth = previewSize.height;
        int surfaceHeight = previewSize.width;
        // Scales up with the aspect kept until the surface is as wide as the screen: 720x1280 on a
        // 1080-wide screen gets factor 1.5 and becomes 1080x1920. A surface at least as wide as
        // the screen is not shrunk.
        if (surfaceWidth < screenWidth) { //缩放
            float scaleRatio = (float) screenWidth / surfaceWidth;
            surfaceWidth = (int) (surfaceWidth * scaleRatio);
            surfaceHeight = (int) (surfaceHeight * scaleRatio);
        }

        Logger.debug(TAG, "screenWidth: " + screenWidth);
        Logger.debug(TAG, "screenHeight: " + screenHeight);
        Logger.debug(TAG, "surfaceWidth: " + surfaceWidth);
        Logger.debug(TAG, "surfaceHeight: " + surfaceHeight);

        FrameLayout.LayoutParams frameLP = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight);
        // Centered in its frame, so a surface taller than the frame extends equally above and
        // below.
        frameLP.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(frameLP);
        // 设置照片的尺寸
        List<Size> sizes = parameters.getSupportedPictureSizes();
        Size size = sizes.get(0);// 返回支持的图片格式
        Logger.debug(TAG, String.format("surface size:<%d, %d>", surfaceView.getWidth(), surfaceView.getHeight()));
        Logger.debug(TAG, String.format("\npreview size:<%d, %d>\n", previewSize.width, previewSize.height));
        // Picture size is chosen against the screen ratio, not the preview ratio, with the preview
        // size as a final preference when the camera also lists it as a picture size.
        Size ps = pickPictureSize(sizes, screenRatio, previewSize);
        Logger.debug(TAG, "照片宽" + ps.width + "照片高" + ps.height);
        parameters.setPictureSize(ps.width, ps.height);

        // All parameters must be set before this single call; later changes to the parameters
        // object have no effect. The preview started above is stopped first: a new preview size is
        // refused while it runs.
        camera.stopPreview();
        camera.setParameters(parameters);// 将设置装进相机里
        // If attaching the holder or starting the preview throws, the camera is released and set
        // to null, so later shutter presses in onClick do nothing.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();// 开始显示预览界面
            isPreviewing = true;
        } catch (Exception e) {
            camera.release();
            camera = null;
            AppUtils.showAlert(MyCamera2.this, "当前相机无法正常启动");;
        }
    }

    /**
     * 销毁时调用
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing and nulling here lets surfaceCreated open the camera again when the surface
        // comes back, since it only opens while camera is null.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 照片选择、拍照时的监听方法
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_folder) {
            // 跳转 相册进行照片选择 添加缩略图
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 is the one onActivityResult matches to add the picked image.
            startActivityForResult(intent, 1);
        } else if (id == R.id.camera_menu) {
        } else if (id == R.id.camera_ok) {
            // 点击时，将照片集合传回
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", photoPaths);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.camera_photo) {
            //用于拍照时，对焦模式的设定; 正在拍照(预览已停)时不再拍
            if (camera != null && isPreviewing) {
                // At most 8 paths in total, counting those passed in, picked from the gallery and
                // taken here; at 8 only a toast is shown.
                if (photoPaths.size() < 8) {
                    if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        // 自动对焦
                        camera.autoFocus(this);
                    } else {
                        // 手动对焦, 直接拍照
                        isPreviewing = false;
                        // The flag is cleared before takePicture so another press before
                        // onPictureTaken is ignored.
                        camera.takePicture(null, null, this);
                    }
                } else {
                    Toast.makeText(MyCamera2.this, "图片不能大于8张",
                            Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * 从多个支持的尺寸里面选择合适的照片尺寸
     */
    private Size pickPictureSize(List<Size> sizes, final float screenRatio, final Size previewSize) {
        Size ps = null;
        // Default result when neither rule below picks a size; it is the first entry from before
        // the sort.
        ps = sizes.get(0);
        int num = 0;
        for (Size size : sizes) {
            Logger.debug(TAG, String.format("Pre:support picture size %d:<%d, %d>", num++, size.width, size.height));
        }
        // First pass returns the first size in list order whose width/height is within 0.1 of the
        // screen ratio and has at most MAX_PIXELS: at ratio 1.78, 1280x720 (921600 pixels) is
        // taken but 1920x1080 (2073600 pixels) is passed over.
        for (Size size : sizes) {
            //通过计算比例，剔除不同比例的的宽高用于找到最合适的尺寸
            if (Math.abs(screenRatio - (float) size.width / size.height) < 0.1) {
                if (size.width * size.height <= MAX_PIXELS) {
                    return size;
                }

            }
        }
        // Reorders the caller's list in place; the loop below takes the entry just before the
        // first one at or above MAX_PIXELS, so it depends on this order.
        Collections.sort(sizes, new SizeAreaComparator(this));
        num = 0;
        for (Size size : sizes) {
            Logger.debug(TAG, String.format("After sort:support picture size %d:<%d, %d>", num++, size.width, size.height));
        }
        // E.g. sorted 640x480, 1280x720, 1600x1200: at i = 2, 1920000 reaches the limit, so
        // 1280x720 is picked. When the first entry already reaches it, or none does, ps keeps its
        // default.
        for (int i = 0; i < sizes.size(); ++i) {
            final Size size = sizes.get(i);
            // 取像素数达到上限之前的那个尺寸
            if (size.width * size.height >= MAX_PIXELS && i > 0) {
                ps = sizes.get(i - 1);
                break;
            }
        }
        // 预览尺寸也是支持的照片尺寸且不超过上限时, 使用预览尺寸
        if (sizes.contains(previewSize) && (previewSize.width * previewSize.height <= MAX_PIXELS)) {
            ps = previewSize;
        }
        Logger.debug(TAG, String.format("size:<%d, %d>", ps.width, ps.height));
        return ps;
    }

    /**
     * 从多个支持的尺寸里面选择合适的预览尺寸
     */
    private Size pickPreviewSize(Camera.Parameters params, List<Camera.Size> sizes, int width, int height) {
        // Width and height arrive in landscape order, so e.g. 1440x810 gives a target ratio of
        // about 1.78.
        double targetRatio = (double) width / height;
        Camera.Size optimalSize = null;
        if (sizes == null) {
            return null;
        }
        double minDiff = Double.MAX_VALUE;

        // Among sizes within 0.1 of the target ratio, keeps the one whose height is closest to the
        // target height; ties keep the earlier size because the test is strict. With target height
        // 810, 1280x720 (off by 90) beats 1920x1080 (off by 270).
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            //ASPECT_TOLERANCE=0.1
            if (Math.abs(ratio - targetRatio) > 0.1) {
                continue;
            }
            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }
        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // The fallback drops the ratio test and chooses by height alone.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;

    }

    /**
     * Returns the bitmap from the second decodeFile call, made with default options, so it is at
     * the file's full size.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        Bitmap bt;
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        BitmapFactory.decodeFile(path, opt);
        bt = BitmapFactory.decodeFile(path, opt);
        return bt;
    }

    /**
     * 获取屏幕宽度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context)
    {
        // Metrics are read once from the default display and then served from the static cache, so
        // later rotations do not change the returned value.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(displayMetrics);
        }

        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context)
    {
        // Shares the cache with getScreenWidth; whichever runs first fills both width and height.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            WindowManager manager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(displayMetrics);
        }

        return displayMetrics.heightPixels;
    }

    @Override
    protected void initViews() {
        imagesLayout = (LinearLayout) findViewById(R.id.linearlayout_images);
        folderButton = (Button) findViewById(R.id.camera_folder);
        photoButton = (Button) findViewById(R.id.camera_photo);
        okButton = (Button) findViewById(R.id.camera_ok);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
    }

    @Override
    protected void initData() {
        // initViews looks up views in the layout set here, so it relies on this running before it.
        setContentView(R.layout.activity_camera2);
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);// 获取传感器管理服务
        // TYPE_ORIENTATION: 方向传感器, 测量物理方向的传感器,该传感器已经被TYPE_ROTATION_VECTOR完全取代.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//返回指定类型（这里类型是加速）的默认传感器。
        sensorListener = new OrientationListener();
        // 注册监听,SENSOR_DELAY_NORMAL为传感器的灵敏度
        sensorManager.registerListener(sensorListener,
                sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // The starting intent must carry extras holding a string ArrayList under "dataList";
        // initPreview then reads its size.
        photoPaths = (ArrayList<String>) this.getIntent().getExtras().getSerializable("dataList");
    }

    @Override
    protected void initPreview() {
        // Shows thumbnails for paths passed in before the camera starts; photoCount advances once
        // for each.
        for(int i = 0;i < photoPaths.size();i++) {
            addThumbnail(photoPaths.get(i));
        }
        //初始化相机
        surfaceHolder = surfaceView.getHolder();// 给SurfaceView添加CallBack监听
        // From here surfaceCreated, surfaceChanged and surfaceDestroyed open, configure and
        // release the camera.
        surfaceHolder.addCallback(this);
        // Push buffers is the surface type older Android versions require for a camera preview;
        // newer versions set it on their own.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        isPreviewing = true;
        // getWindow()获得当前窗口的实例 setSoftInputMode()设置输入法显示模式
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN
        // 当窗口焦点变化时总是撤销系统暂时绑定的输入法,即对用户来说,输入法总是被隐藏的
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void bindListeners() {
        // All three buttons share onClick, which dispatches on the view id.
        folderButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    // 定义传感器监听器
    private class OrientationListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // 预览时记录y轴的数据
            if (isPreviewing) {
                // Updated only while previewing, so during a capture it keeps the last reading
                // taken before the shutter.
                sensorY = event.values[1];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Static holder for one bitmap; recycleBitmap frees it and clears the field only when it is
     * set and not already recycled, and onDestroy calls it.
     */
    private static class BitmapHolder {
        public static Bitmap bitmap = null;

        public static void recycleBitmap() {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

}
