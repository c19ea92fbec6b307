/*
 * Base activity that lets the user take a photo or pick one from the gallery, then uploads an
 * image and reports the path the server returns. showHeadPopup launches the camera, which writes
 * into tempFile through imgUri, or the gallery, each under its own request code. Each upload first
 * compresses the bitmap. It then signs appid, token, motime and picType with Constants.signMD5 and
 * posts those fields, the file and the signature through OkGo. On response code 10000 the returned
 * data.path is passed to onUpPhoListener, which has to be registered through addOnUpPhoListener
 * before an upload succeeds.
 */
package com.welvivel.modanapp.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.utils.BitmapUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.UriUtil;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.BitmapUtil;
import talex.zsw.baselibrary.util.FileImgUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public abstract class PhoBaseActivity extends BaseActivity {
	/* 用来标识请求照相功能的activity */
	public static final int PHOTO_REQUEST_TAKEPHOTO = 5001;
	/* 用来标识请求gallery的activity */
	public static final int PHOTO_REQUEST_GALLERY = 5002;
	/* 用来标识裁剪图片结果的activity */
	public static final int PHOTO_REQUEST_CUT = 5003;

	/**
	 * Set each time the camera is launched; it points at tempFile, where the camera writes the
	 * full-size photo.
	 */
	public Uri imgUri;
	public OnUpPhoListener onUpPhoListener;
	/**
	 * Read at upload time as the pictype parameter and as part of the signature, so callers set it
	 * before starting an upload.
	 */
	public String picType;
	/**
	 * The file name is fixed when the activity object is created, so every photo taken in one
	 * activity instance goes to the same file in the external storage root.
	 */
	public File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
	

	@Override
	public void addOnUpPhoListener(OnUpPhoListener onUpPhoListener) {
		this.onUpPhoListener = onUpPhoListener;
	};

	@Override
	protected void showHeadPopup() {
		final SlideFromBottomPopup mSlidePopup = new SlideFromBottomPopup(this);
		mSlidePopup.setAdjustInputMethod(true);
		mSlidePopup.setTexts(new String[]{"拍照", "相册选择", "取消"});
		mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
			@Override
			public void onItemClick(View v) {
				switch (v.getId()) {
				case R.id.tx_1:
					mSlidePopup.dismiss();
					// The uri for tempFile is kept in imgUri because, with EXTRA_OUTPUT set, the
					// camera stores the full-size photo at that uri instead of returning it in the
					// result intent.
					Intent intentPhoto = new Intent("android.media.action.IMAGE_CAPTURE");
					intentPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					imgUri = UriUtil.getUri(PhoBaseActivity.this, tempFile);
					intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
					startActivityForResult(intentPhoto, PHOTO_REQUEST_TAKEPHOTO);
					break;
				// 使用相册选择图片
				case R.id.tx_2:
					// The pick is limited to images in external media storage, and the chosen
					// image comes back as a content uri.
					Intent intentPhone = new Intent(Intent.ACTION_PICK, null);
					intentPhone.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intentPhone, PHOTO_REQUEST_GALLERY);
					mSlidePopup.dismiss();
					break;
				case R.id.tx_3:
					mSlidePopup.dismiss();
					break;
				default:
					break;
				}
			}
		});
		mSlidePopup.showPopupWindow();
		return;
	}

	/**
	 * 使用当前系统时间作为上传图片的名称
	 */
	@Override
	public String getPhotoFileName() {
		// The quoted 'IMG' stays literal, so names look like IMG_ followed by the date and time
		// digits plus ".jpg"; two calls within the same second give the same name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 裁剪图片方法实现
	 */
	@Override
	public void setPicToView(Intent data, int width, int height, int size) {
		// Reads the small bitmap that a crop or capture intent returns under "data" and saves it
		// as temphead.jpg; nothing is saved when there are no extras or no bitmap.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				FileImgUtil.saveFile(this, "temphead.jpg", photo);
			}
		}
	}

	/**
	 * 从Uri获取文件的真实路径
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		// A uri with no scheme or a file scheme gives its path directly. A content uri is queried
		// for the DATA column. The result is null when there is no cursor, no row or no such
		// column, and for any other scheme.
		if (null == uri)
			return null;
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { ImageColumns.DATA }, null, null,
					null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}
		return data;
	}

	@Override
	protected void doUploadImage(String path) {
		// Avatar upload: the file name MonDanHeadpic.jpg and a 100 by 100 target for the sampled
		// decode.
		doUploadImage(path, "MonDanHeadpic.jpg", 100, 100);
	}

	@Override
	protected void doUploadImage(String path, String fileName, int resultWidth, int ressultHeight) {
		// The decode is sampled toward the requested size before compressImage runs; a null bitmap
		// ends the upload before any dialog is shown.
		Bitmap imgBitmap = BitmapUtils.decodeSampledBitmapFromFd(path, resultWidth, ressultHeight);
		imgBitmap = compressImage(imgBitmap);
		if (imgBitmap == null) {
			return;
		}
		sweetDialog("正在上传...", SweetAlertDialog.PROGRESS_TYPE, false);
		System.out.println("devtag:::path   " + path);
		// motime is in Unix seconds, so 1700000000123 ms becomes 1700000000. The signed map and
		// the posted params must carry identical appid, token, motime and pictype values, so
		// change both together.
		long motime = System.currentTimeMillis() / 1000;
		String token = (String) SPUtils.get(this, "token", "123456");
		
		
		
		Map<String, String> map = new HashMap<>();
		map.put("appid", "1234");
		map.put("token", token);
		map.put("motime", String.valueOf(motime));
		map.put("pictype", picType);
		
		// The signature covers only these four fields, not the file.
		String sign = Constants.signMD5("YOUR_SIGN_SALT", map);
		
		// The request is tagged with this activity, so OkGo can cancel it by that tag.
		PostRequest request = OkGo.post(Constants.getServerHost(Constants.URL_UPLOAD)).tag(this)
				.params("appid", "1234", new boolean[0]).params("token", token, new boolean[0])
				.params("motime", String.valueOf(motime), new boolean[0]).params("pictype", picType, new boolean[0])
				.params("file", BitmapUtil.saveBitmap(imgBitmap, fileName)).params("sign", sign, new boolean[0]);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				KLog.json(s);
				// On code 10000 the body is parsed again with org.json to reach data.path;
				// getString gives the text of "data" whether it holds a string or an object. Any
				// other code shows the server's message in an error dialog.
				_ResponseVo upPicVo = JsonUtil.getObject(s, _ResponseVo.class);
				closeDialog();
				if (upPicVo.getCode() == 10000) {
					closeDialog();
					try {
						JSONObject jsonObject = new JSONObject(s);
						String zx = jsonObject.getString("data");
						jsonObject = new JSONObject(zx);
						zx = jsonObject.getString("path");
						onUpPhoListener.onUpSuc(zx);
					} catch (JSONException e) {
						System.out.println("devtag:::" + e.getMessage());
						e.printStackTrace();
					}
				} else {
					sweetDialog(upPicVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				// Network or HTTP failures show a generic network-error message, and the listener
				// is not called.
				KLog.d(response);
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
				super.onError(call, response, e);
			}
		});
	}

	/**
	 * Same upload as the path variant, but it starts from an existing bitmap, so there is no
	 * sampled decode and no target size.
	 */
	protected void doUploadImage(Bitmap bitmap, String fileName) {
		bitmap = compressImage(bitmap);
		if (bitmap == null) {
			return;
		}
		sweetDialog("正在上传...", SweetAlertDialog.PROGRESS_TYPE, false);
		long motime = System.currentTimeMillis() / 1000;
		String token = (String) SPUtils.get(this, "token", "123456");
		Map<String, String> map = new HashMap<>();
		map.put("appid", "1234");
		map.put("token", token);
		map.put("motime", String.valueOf(motime));
		map.put("pictype", picType);
		
		String sign = Constants.signMD5("YOUR_SIGN_SALT", map);
		
		PostRequest request = OkGo.post(Constants.getServerHost(Constants.URL_UPLOAD)).tag(this)
				.params("appid", "1234", new boolean[0]).params("token", token, new boolean[0])
				.params("motime", String.valueOf(motime), new boolean[0]).params("pictype", picType, new boolean[0])
				.params("file", BitmapUtil.saveBitmap(bitmap, fileName)).params("sign", sign, new boolean[0]);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				KLog.json(s);
				_ResponseVo upPicVo = JsonUtil.getObject(s, _ResponseVo.class);
				closeDialog();
				if (upPicVo.getCode() == 10000) {
					closeDialog();
					try {
						JSONObject jsonObject = new JSONObject(s);
						String zx = jsonObject.getString("data");
						jsonObject = new JSONObject(zx);
						zx = jsonObject.getString("path");
						onUpPhoListener.onUpSuc(zx);
					} catch (JSONException e) {
						System.out.println("devtag:::" + e.getMessage());
						e.printStackTrace();
					}
				} else {
					sweetDialog(upPicVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				KLog.d(response);
				sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
				super.onError(call, response, e);
			}
		});
	}

	/**
	 * Receives the path of a successfully uploaded image, taken from data.path in the response.
	 */
	public interface OnUpPhoListener {
		public void onUpSuc(String fileUrl);
	}

}
