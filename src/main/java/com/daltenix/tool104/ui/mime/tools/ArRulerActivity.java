/*
 * Estimates the horizontal distance to an object from the phone's tilt and a user-set camera
 * height, shown over a live back-camera preview. The seek bar stores the height in centimetres,
 * and each sensor event computes distance = height × tan(angle), refreshing the labels on every
 * fifth event. onResume requests camera permission before binding CameraX use cases and registers
 * the orientation sensor. When that sensor is missing, it falls back to the gyroscope plus
 * OrientationCalculator. onPause unregisters the listener and stops the calculator. Both rely on
 * the sensor manager and calculator that initView creates.
 */
package com.daltenix.tool104.ui.mime.tools;

import android.Manifest;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.gyqs.allnqx.R;
import com.daltenix.tool104.widget.dialog.HelpDialog;
import com.daltenix.tool104.databinding.VbstActivityArRulerBinding;
import com.daltenix.tool104.utils.VTBStringUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class ArRulerActivity extends BaseActivity<VbstActivityArRulerBinding, BasePresenter> implements SensorEventListener, SeekBar.OnSeekBarChangeListener {

    private SensorManager sensorManager = null;//声明一个传感器管理器对象
    private Sensor orientationSensor = null;//声明一个方向传感器对象

    /**
     * The same array is handed to OrientationCalculator; the gyroscope branch of onSensorChanged
     * reads its index 1.
     */
    private float[] mValues = new float[3];//从传感器提取三个坐标值
    private float angle;
    /**
     * Incremented once per sensor event; drives the one-in-five label refresh.
     */
    private int count;//更新ui计数器
    /**
     * Holds 0 until onProgressChanged first runs, so the distance reads 0 until then.
     */
    private int progress;//高度

    private ProcessCameraProvider cameraProvider = null;
    private Camera camera;

    private Preview preview;
    private ImageCapture imageCapture;


    private OrientationCalculator orientationCalculator;

    private void getViews() {
        binding.heightProgressbar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.includeTitle.setTitleStr("测高测距");
        binding.includeTitle.ivTitleRight.setImageResource(R.mipmap.ic_question);
        binding.includeTitle.ivTitleBack.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        binding.includeTitle.tvTitle.setTextColor(Color.WHITE);
        getViews();

        //应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //初始化
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);//实例化传感器管理器
        // May be null on devices without this sensor type; onResume checks for that and switches
        // to the gyroscope.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);//三轴方向数据
        orientationCalculator = new OrientationCalculator(mContext, mValues);
    }

    @Override
    public void onClickCallback(View view) {
        // The back icon closes the screen and the question-mark icon opens the help dialog.
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }else if (view.getId() == R.id.iv_title_right) {

            new HelpDialog(this).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_ar_ruler);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterListener(this) removes the listener from every sensor it was registered with,
        // including the gyroscope fallback. Each pause therefore matches the registrations made in
        // onResume.
        sensorManager.unregisterListener(this);//取消注册传感器
        orientationCalculator.stop();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // The raw seek bar value is used directly as centimetres.
        progress = progressValue;
        binding.height.setText(progress + "cm");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * get() blocks until the provider is ready. If the provider fails, the method returns without
     * a preview. Each resume calls this again once permission is granted.
     */
    private void startCamera () {
        com.google.common.util.concurrent.ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        CameraSelector cameraSelector;
        try {
            cameraProvider = cameraProviderFuture.get();
            //实例化预览对象
            preview = new Preview.Builder()
                    .build();

            //实例化图像捕获对象
            imageCapture = new ImageCapture.Builder()
                    .build();
            //配置相机的参数
            cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)//使用后置摄像头
                    .build();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
        // unbindAll clears the use cases bound on an earlier resume before the preview and capture
        // are bound again. Binding to this activity's lifecycle lets CameraX open and close the
        // camera along with it.
        try {
            //绑定前配置相机。主要是解绑所有用例。
            cameraProvider.unbindAll();
            //绑定用例
            camera = cameraProvider.bindToLifecycle(this
                    , cameraSelector
                    , preview
                    , imageCapture);
            // The preview surface is attached only after binding has returned a camera.
            if (null != preview) {
                if (null != binding.surfacePreview) {
                    if (null != camera) {
                        //绑定预览窗口surfaceView的生产者
                        preview.setSurfaceProvider(binding.surfacePreview.getSurfaceProvider());
                    }
                }
            }
        } catch (Exception e) {
            // Any binding failure ends with a toast and no rethrow, so the sensor readouts keep
            // working without a preview.
            System.out.println("Use case绑定失败");
            ToastUtils.showShort("相机打开失败");
        }
    }

    //当传感器的值发生变化时，系统将会调用该方法，用户可在该方法中根据其值的具体变化，进行相应的操作
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, values[1] is the pitch in degrees. Taking the absolute value
        // gives the same positive angle whichever way the phone tilts.
        angle = Math.abs(sensorEvent.values[1]);  //在屏幕指向自己时，与水平面的夹角
        // Gyroscope values are rotation rates, not angles, so the angle is read from the shared
        // array instead.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {//陀螺仪
            angle = mValues[1];
        }
        // count values 0, 5, 10 and so on refresh the text, which throttles label updates to every
        // fifth event.
        if (count % 5 == 0) {
            //定时，更新显示在屏幕上的数据
            binding.angle.setText("镜头角度：" + String.format(Locale.CHINA, "%.2f",angle));
        }
        //计算：距离 = 高度 * tan(角度)
        float distance = (float)(progress * Math.tan(angle * Math.PI / 180));
        // Example: a height of 150 cm at 45° gives 150 × 1 = 150.00 cm. A height of 100 cm at
        // 120°, where tan is about -1.732, gives -173.2, which is flipped here to 173.20.
        if (distance < 0) {distance = -distance;}
        if (count % 5 == 0) {
            //定时，更新显示在屏幕上的数据
            binding.distance.setText("与所测物体相距：" + String.format(Locale.CHINA, "%.2f",distance) + " cm");
        }
        // Incremented after both checks, so the very first event (count 0) fills both labels.
        count ++;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is requested on every resume, and the camera starts only when it is granted.
        // A denial leaves the preview empty while the sensors still run.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "",
                "当前功能需要使用相机权限, 点击确定查看授权详细信息和服务的具体功能用途", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isGranted) {
                        if (isGranted) {
                            startCamera();
                        }
                    }
                }, Manifest.permission.CAMERA);

        //第一个this：当前类，即实现了SensorEventListener接口的类
        //第二个orientationSensor：当前注册监听的传感器
        //第三个：当前时间应速率
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        if (orientationSensor == null) {
            // Fallback path: the gyroscope is registered at SENSOR_DELAY_GAME and
            // OrientationCalculator is started. onPause undoes both.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
            orientationCalculator.start();
        }
    }
}
