/*
 * Scans QR codes from the camera preview: frames go to zxing until one decodes, the text is saved
 * as the newest scan record in shared preferences, and a result screen opens with it. The camera
 * opens in onResume when the preview surface already exists, otherwise in surfaceCreated, and
 * onPause closes it. The decoded flag stops decoding after a hit and is cleared only when the
 * camera is reopened.
 */
package com.dradatro;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.util.SharedPreferenceUtil;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;
import com.dradatro.qrlibrary.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：相机预览帧交给 zxing 解码，解出后存入扫描记录并打开结果页
 */
public class CaptureActivity extends SinoBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/** 扫描记录最多保存条数 */
	private static final int HISTORY_MAX = 50;

	Camera camera;
	private SurfaceView preview;
	/**
	 * Tells onResume whether it can open the camera now or must wait for surfaceCreated.
	 */
	private boolean hasSurface;
	/**
	 * Set after the first successful decode so later frames are ignored; initCamera clears it.
	 */
	private boolean decoded;
	/**
	 * Size of the frames handed to onPreviewFrame, needed to read their luminance bytes.
	 */
	private Camera.Size previewSize;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTemplateTitleText.setText(getResources().getString(R.string.to_sweep));
		setContentView(R.layout.activity_capture);
		preview = (SurfaceView) findViewById(R.id.capture_preview);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader.setHints(hints);
		findViewById(R.id.capture_history_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goIntent(HistoryCodeActivity.class);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = preview.getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		if (!hasSurface) {
			// Removes the callback that onResume added while still waiting for a surface.
			preview.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	/**
	 * 打开相机并开始预览，每一帧回调 onPreviewFrame
	 */
	private void initCamera(SurfaceHolder holder) {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			// Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame stay in
			// the sensor's orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			previewSize = camera.getParameters().getPreviewSize();
			decoded = false;
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// Releases a half-opened camera before telling the user it could not be opened.
			closeCamera();
			showToast("无法打开相机，请检查相机权限");
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// Detaching the preview callback first stops frames arriving for a camera that is
			// being released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded || data == null) {
			return;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
				0, 0, previewSize.width, previewSize.height, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 这一帧里没有二维码，等下一帧
			return;
		} finally {
			// Runs whether or not the frame decoded, so no state carries over to the next frame.
			reader.reset();
		}
		// Set before handing off, so frames that arrive while the result screen opens are skipped.
		decoded = true;
		handleDecode(result.getText());
	}

	/**
	 * 解码成功：存入扫描记录，打开结果页
	 */
	private void handleDecode(String resultStr) {
		saveHistory(resultStr);
		Intent intent = new Intent(this, QrStrResultActivity.class);
		intent.putExtra("captureResult", resultStr);
		startActivity(intent);
	}

	/**
	 * 新记录放在最前面，最多保存50条
	 */
	private void saveHistory(String resultStr) {
		HistoryListVo historyListVo = null;
		// Records are kept as one JSON string; an unreadable string is logged and a new
		// HistoryListVo is used instead.
		String data = SharedPreferenceUtil.getString(getApplicationContext(), "historyListStr");
		if (data != null && data.length() > 0) {
			try {
				historyListVo = JSON.parseObject(data, HistoryListVo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (historyListVo == null || historyListVo.getJson() == null) {
			historyListVo = new HistoryListVo();
		}
		Calendar calendar = Calendar.getInstance();
		HistoryMessageVo message = new HistoryMessageVo();
		message.setContent(resultStr);
		// The type code depends on whether TextUtil.stringIsNull holds for what ValidUtil.validUrl
		// returns for the scanned text.
		message.setType(TextUtil.stringIsNull(ValidUtil.validUrl(resultStr)) ? "1" : "2");
		message.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		// Calendar.MONTH counts from 0, so 1 is added to store January as 1.
		message.setMonth(calendar.get(Calendar.MONTH) + 1);
		message.setYear(calendar.get(Calendar.YEAR));
		List<HistoryMessageVo> list = historyListVo.getJson();
		list.add(0, message);
		// New records go in at index 0 and the oldest are cut from the end, e.g. a 51st entry
		// pushes the last one out to keep 50.
		while (list.size() > HISTORY_MAX) {
			list.remove(list.size() - 1);
		}
		SharedPreferenceUtil.put(getApplicationContext(), "historyListStr", JSON.toJSONString(historyListVo));
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume then waits for surfaceCreated instead of opening the camera directly.
		hasSurface = false;
	}
}
