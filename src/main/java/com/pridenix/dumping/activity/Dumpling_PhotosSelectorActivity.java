/*
 * Lets the user pick a greeting-card picture from the device gallery or take a new photo, crops it
 * to the size the caller asks for and returns it. onCreate reads the target size, loads gallery
 * paths through queryImages and shows them in a three-column grid whose first cell is the camera.
 * A tapped gallery image and a captured photo both reach crop. crop cuts the centred region with
 * the target aspect ratio, scales it, writes a JPEG into the cache, sets
 * Dumpling_FileUtils.imageFileName and finishes with the file URI as the result.
 */
package com.pridenix.dumping.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.adapter.Dumpling_PhotosSeletorAdapter;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.util.Dumpling_FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 选择贺卡图片：相册图片（第一格为拍照），按要求的宽高裁剪后返回 file:// 地址
 */
public class Dumpling_PhotosSelectorActivity extends Dumpling_SinoBaseActivity implements AdapterView.OnItemClickListener {

	private static final int TAKE_PHOTO = 1;
	private GridView gridView;
	private Dumpling_PhotosSeletorAdapter adapter;
	/**
	 * Target size from the caller; 0 or a missing extra keeps the source size in that direction.
	 */
	private int imageWidth;
	private int imageHeight;
	/** 相册图片 */
	private ArrayList<String> paths;
	/** 拍照保存的文件 */
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(getView(R.id.title_right_btn_share), mTemplateRightImg, mTemplateRightText);
		mTemplateTitleText.setText("选择图片");
		setContentView(R.layout.dumpling_activity_photos_selector);
		imageWidth = getIntent().getIntExtra("imageWidth", 0);
		imageHeight = getIntent().getIntExtra("imageHeight", 0);
		gridView = (GridView) findViewById(R.id.dumpling_card_photo_seletor);
		adapter = new Dumpling_PhotosSeletorAdapter(this);
		// Each cell is one third of the screen width.
		adapter.setItemSize(getResources().getDisplayMetrics().widthPixels / 3);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		paths = queryImages();
		adapter.setDataList(paths);
	}

	/**
	 * 相册中的图片，新的在前
	 */
	private ArrayList<String> queryImages() {
		ArrayList<String> paths = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Entries with no path, or whose file no longer exists on disk, are skipped.
				if (path != null && new File(path).exists()) {
					paths.add(path);
				}
			}
		} catch (Exception e) {
			// On failure the list keeps whatever was read before the error.
			showToast("读取相册失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return paths;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// 拍照
			cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
					"camera_" + System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, TAKE_PHOTO);
		} else {
			// Grid cell 0 is the camera, so gallery entries are shifted by one.
			crop(paths.get(position - 1));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera writes straight to cameraFile, so the file's existence, not the returned
		// data, shows that a photo was taken.
		if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
			crop(cameraFile.getPath());
		}
	}

	/**
	 * 按要求的宽高居中裁剪，保存后返回
	 */
	private void crop(String path) {
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null) {
			showToast("图片读取失败");
			return;
		}
		int width = imageWidth > 0 ? imageWidth : source.getWidth();
		int height = imageHeight > 0 ? imageHeight : source.getHeight();
		// 按目标宽高比取原图中间的区域
		int cropWidth = source.getWidth();
		// Example: a 1000x800 source with a 600x400 target gives 1000x666, which fits. A 400x600
		// target gives 1500, which is too tall, so the height becomes 800 and the width
		// 800*400/600 = 533, centred at an x offset of 233.
		int cropHeight = cropWidth * height / width;
		if (cropHeight > source.getHeight()) {
			cropHeight = source.getHeight();
			cropWidth = cropHeight * width / height;
		}
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
				(source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
		Bitmap result = Bitmap.createScaledBitmap(cropped, width, height, true);
		String fileName = "card_" + System.currentTimeMillis() + ".jpg";
		File file = new File(getCacheDir(), fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			result.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			showToast("图片保存失败");
			// On a save error the page stays open and no result is set.
			return;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
		// S3上的文件名
		Dumpling_FileUtils.imageFileName = "card/" + Dumpling_SinoConstans.USER_ID + "/" + fileName;
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		finish();
	}

	@Override
	public void onAntiViolence(View view) {
	}
}
