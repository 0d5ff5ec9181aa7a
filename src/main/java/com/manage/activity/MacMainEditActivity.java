/*
 * Lets a user fill in and submit a maintenance record for a device, with a photo in each of two
 * slots (pre and post), either as a new entry or starting from a record loaded from the server.
 * onCreate reads the intent extras, and init uses label to decide which pickers are shown and
 * whether getDatas loads an existing record. Photos come from the camera or gallery through
 * onActivityResult, are saved and scaled locally, then uploaded by sendPostPhoto. Every network
 * reply arrives on the one shared handler and is dispatched by msg.what in handlerMessage, which
 * fills the form, stores upload URLs and finishes the activity after a successful submit.
 */
package com.manage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActMaintainEditBinding;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.FindMaintenance;
import com.manage.toole.FileUtils;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.DialogBigImgView;
import com.manage.view.SmallDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MacMainEditActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage
{
	/**
	 * Generated binding for act_maintain_edit; all form fields and image views are read and
	 * written through it.
	 */
	private ActMaintainEditBinding _Binding;
	/**
	 * Passed to every IntefaceManager call so that each reply comes back to handlerMessage on this
	 * activity.
	 */
	private HandlerUtil.HandlerMessage handler;
	/**
	 * Loading dialog shared by the submit and photo-upload flows; handlerMessage and sendPostPhoto
	 * dismiss whichever one is current.
	 */
	private Dialog dialog;
	
	/**
	 * Local file paths: strImgPath is the working path for the current pick, and preImgPath and
	 * postImgPath keep the file behind each slot; fileName is wbq.png or wbh.png depending on
	 * path.
	 */
	private String preImgPath, postImgPath, strImgPath, fileName;
	/**
	 * Server URLs for the two photos, set by messages 7, 8 and 3. They start as "" so the length
	 * checks and the ";" join in postDatas work before any upload.
	 */
	private String prePicURL = "", postPicURL = "";
	/**
	 * Scaled bitmaps shown in the two image views; qBitmap belongs to slot 11 and hBitmap to the
	 * other slot.
	 */
	private Bitmap qBitmap = null, hBitmap = null;
	/**
	 * Selects the photo slot: 11 for the pre photo, 22 for the post photo. preAction and
	 * postAction set it before a pick, and onActivityResult and sendPostPhoto read it afterwards.
	 */
	private int path = 11;
	private String _id = "", _alarmId = "", pName = "", pCode = "", equipmentType = "", mac = "";
	private String dateTime = "", alarmInfo = "";
	/**
	 * The record returned by message 3; postDatas uses its mac for the device command.
	 */
	private FindMaintenance data = null;
	//0新增进来，1点维保项进来,2，故障通知进来，3已处理进来，4，主界面报警进来
	private int label = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_Binding = DataBindingUtil.setContentView(this, R.layout.act_maintain_edit);
		
		handler = new HandlerUtil.HandlerMessage(this);
		
		// Only equipmentType, _id and _alarmId are turned into "" when missing. init calls isEmpty
		// on the last two, and postDatas adds them to the form without a null check, while pCode
		// and mac get their own null checks there.
		equipmentType = this.getIntent().getStringExtra("equipmentType");
		label = this.getIntent().getIntExtra("label", 0);
		_id = this.getIntent().getStringExtra("id");
		_alarmId = this.getIntent().getStringExtra("alarmId");
		mac = this.getIntent().getStringExtra("mac");
		pCode = this.getIntent().getStringExtra("projectCode");
		pName = this.getIntent().getStringExtra("projectName");
		alarmInfo = this.getIntent().getStringExtra("alarmInfo");
		
		if(equipmentType == null || equipmentType.length()<1)
			equipmentType = "";
		if(_id == null || _id.length()<1)
			_id = "";
		if(_alarmId == null || _alarmId.length()<1)
			_alarmId = "";
		
		init();
	}

	//0新增进来，1点维保项进来,2，故障通知进来，3已处理进来，4，主界面报警进来
	protected void init()
	{
		// The current time is the default maintenance time; message 3 may replace it for labels 3
		// and 4.
		dateTime = Tooles.getTime();
		_Binding.tvTime.setText(dateTime);
		
		if(label==0)
			_Binding.ibProject.setVisibility(View.VISIBLE);
		if(label==0 || label==1 || label==4)
			_Binding.ibMac.setVisibility(View.VISIBLE);
		
		if(label==1 || label==2) {
			_Binding.tvProjectName.setText(pName);
			_Binding.tvMac.setText(mac);
		}
		if(label==0 || label==1 || label==2) {
			_Binding.tvProjectName.setText(pName);
			_Binding.tvMac.setText(mac);
		}
		
		// Labels 0 to 2 start with an empty form, so the loading overlay is hidden at once. For
		// other labels the alarm text is shown first, and the overlay stays until message 3
		// arrives.
		if(label==0 || label==1 || label==2)
			_Binding.rlLoading.setVisibility(View.GONE);
		else {
			_Binding.etGznr.setText(alarmInfo);
			getDatas();
		}
		
		// The order-number row shows _id when present and falls back to _alarmId; with neither it
		// is hidden.
		if(_id.isEmpty() && _alarmId.isEmpty())
			_Binding.rlGdh.setVisibility(View.GONE);
		else {
			_Binding.rlGdh.setVisibility(View.VISIBLE);
			if(!_id.isEmpty())
				_Binding.tvAlarmId.setText(""+_id);
			else
				_Binding.tvAlarmId.setText(""+_alarmId);
		}
		
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				submitAction();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees both bitmaps, then drops pending handler messages so that replies arriving after
		// destruction do not reach views that are gone. The open dialog is dismissed so that its
		// window is not left behind.
		if(hBitmap != null && !hBitmap.isRecycled())
        {
            hBitmap.recycle();
            hBitmap = null;
        }
		if(qBitmap != null && !qBitmap.isRecycled())
        {
			qBitmap.recycle();
			qBitmap = null;
        }
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	private void postDatas() 
	{
		// The dialog is dismissed by message 1 or 2. The form is sent as URL-encoded fields, and
		// imgUrls joins the two photo URLs with ";", which is the same layout message 3 splits.
		dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
		dialog.show();
		RequestBody requestBody = new FormBody.Builder()
				.add("Content-Type", "application/json")
				.add("projectCode", pCode == null ? "" : pCode)
				.add("mac", mac == null ? "" : mac)
				.add("id", _id)
				.add("alarmId", _alarmId)
				.add("maintenanceTime", _Binding.tvTime.getText().toString())
				.add("maintenanceContent", _Binding.etWbnr.getText().toString())
				.add("malfunctionContent", _Binding.etGznr.getText().toString())
				.add("handledResult", _Binding.etCljg.getText().toString())
				.add("suggest", _Binding.etYjjy.getText().toString())
				.add("imgUrls", prePicURL+";"+postPicURL)
			.build();
		IntefaceManager.sendUpdateMaintenance(requestBody, handler);
		
		// data is set only by message 3, which is requested only when label is 3 or 4. For
		// equipment types 2, 6 and 7 the device command is sent only when the record has been
		// loaded. The update and the device command go out together and both reply to the same handler.
		if(data != null && equipmentType!=null && equipmentType.length()>0 && (equipmentType.equals("2") || equipmentType.equals("6") || equipmentType.equals("7"))) {
			if(equipmentType.equals("2"))
				IntefaceManager.sendBoxsAlarmChnlControl(data.getMac(), handler);
			else
				IntefaceManager.sendForsafeCommand(data.getMac(), equipmentType, handler);
		}
	}
	
	public void projectAction(View view)
	{
		// Only a new entry (label 0) may change the project; the choice returns through
		// onActivityResult with code 100.
		if(label==0)
		{
			Intent it = new Intent(MacMainEditActivity.this, ListProjectActivity.class);
			startActivityForResult(it, 100);
		}
	}
	
	public void macListAction(View view)
	{
		// Label 4 only opens the device details, while labels 0 and 1 let the user pick a device.
		// That pick needs a project code longer than one character, so a one-character code counts
		// as no project.
		if(label==4) {
			StaticDatas.showMapCode = 333;
			Intent it = new Intent(MacMainEditActivity.this, MacDetailsActivity.class);
			it.putExtra("mac", mac);
			it.putExtra("equipmentType", equipmentType);
	     	it.putExtra("projectName", pName);
			startActivity(it);
		}
		else if(label==0 || label==1)
		{
			if(pCode != null && pCode.length()>1)
			{
				Intent it = new Intent(MacMainEditActivity.this, ListDeviceActivity.class);
				it.putExtra("projectCode", pCode);
				startActivityForResult(it, 200);
			}else {
				ToastUtils.showTextToast(MacMainEditActivity.this, getString(R.string.s_project_hint));
			}
		}
	}
	public void wbqAction(View view)
	{
		if(qBitmap!=null)
			new DialogBigImgView(MacMainEditActivity.this, qBitmap).show();
	}
	public void wbhAction(View view)
	{
		if(hBitmap!=null)
			new DialogBigImgView(MacMainEditActivity.this, hBitmap).show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Project and device pickers reply with result codes equal to their request codes.
		// Choosing a project clears the shown device, because the device list depends on the
		// project.
		if(requestCode==100 && resultCode==100){
			String name = data.getStringExtra("projectName");
	        pCode = data.getStringExtra("projectCode");
	        _Binding.tvProjectName.setText(name);
	        _Binding.tvMac.setText("");
	    }else if(requestCode==200 && resultCode==200) {
	    	mac = data.getStringExtra("Mac");
	    	_Binding.tvMac.setText(mac);
	    }else if (resultCode == Activity.RESULT_OK && requestCode == 1) 
		{
			// Camera result: the camera wrote the full photo to strImgPath. The old bitmap is
			// recycled first, the photo is decoded and re-saved compressed in place, and only then
			// scaled for display, so the upload uses the compressed file.
			if (this.path == 11) {
				try {
					if (qBitmap != null && !qBitmap.isRecycled()){
						qBitmap.recycle();
					}
				} catch (Exception e) {}
				preImgPath = strImgPath;
				qBitmap = getLoacalBitmap(preImgPath);
				this.saveImage(qBitmap, strImgPath);
				qBitmap  = updateBitmapSize(qBitmap);
				_Binding.ivWbAfter.setImageBitmap(qBitmap);
			} else {
				try {
					if (hBitmap != null && !hBitmap.isRecycled()){
						hBitmap.recycle();
					}
				} catch (Exception e) {}
				postImgPath = strImgPath;
				hBitmap = getLoacalBitmap(postImgPath);
				this.saveImage(hBitmap, strImgPath);
				hBitmap  = updateBitmapSize(hBitmap);
				_Binding.ivWbFront.setImageBitmap(hBitmap);
			}
			
			// The dialog stays up until message 7, 8, 77 or 88 arrives, or until sendPostPhoto
			// rejects the file.
			dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
			dialog.show();
			sendPostPhoto(path);

		} else if (resultCode == Activity.RESULT_OK && requestCode == 2) 
		{
			// Gallery result: the picked image is copied into the same SaveImages folder under the
			// slot's file name. The later steps then work on a local file exactly as in the camera
			// case.
			Uri uri = data.getData();
			strImgPath = StaticDatas.baseSaveUrl + "/SaveImages/";
			File file = new File(strImgPath);
			if (!file.exists()) {
				file.mkdirs();
			}

			try {
				ContentResolver cr = this.getContentResolver();
				if (this.path == 11)
					fileName = "wbq.png";
				else
					fileName = "wbh.png";
				strImgPath = strImgPath + fileName;
				Bitmap b = MediaStore.Images.Media.getBitmap(cr, uri);
				// A null decode, a failed save or an out-of-memory error shows the same toast and
				// leaves the slot as it was.
				if (b == null || !this.saveImage(b, strImgPath)) {
					ToastUtils.showTextToast(this, getString(R.string.s_wb_toast8));
					return;
				}
			} catch (Exception | OutOfMemoryError e) {
				ToastUtils.showTextToast(this, getString(R.string.s_wb_toast8));
				return;
			}

			if (this.path == 11) {
				try {
					if (qBitmap != null && !qBitmap.isRecycled()) {
						qBitmap.recycle();
					}
				} catch (Exception e) {}
				preImgPath = strImgPath;
				qBitmap = getLoacalBitmap(preImgPath);
				qBitmap = updateBitmapSize(qBitmap);
				_Binding.ivWbAfter.setImageBitmap(qBitmap);
			} else {
				try {
					if (hBitmap != null && !hBitmap.isRecycled()) {
						hBitmap.recycle();
					}
				} catch (Exception e) {}
				postImgPath = strImgPath;
				hBitmap = getLoacalBitmap(postImgPath);
				hBitmap = updateBitmapSize(hBitmap);
				_Binding.ivWbFront.setImageBitmap(hBitmap);
			}

			dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
			dialog.show();
			sendPostPhoto(path);
		}
	}
	
	/**
	 * Asks the server for the existing record by id, mac and alarm id; the reply arrives as
	 * message 3, or as message 2 on error.
	 */
	private void getDatas()
	{
		IntefaceManager.sendFindMaintenance(_id, mac, _alarmId, handler);
	}
	public void submitAction()
	{
		// The maintenance content and fault content must both be non-blank after trimming; the
		// first empty one gets a toast and nothing is sent.
		if(_Binding.etWbnr.getText().toString().trim().length()<1)
			ToastUtils.showTextToast(this, getString(R.string.s_wb_toast5));
		else if(_Binding.etGznr.getText().toString().trim().length()<1)
			ToastUtils.showTextToast(this, getString(R.string.s_wb_toast7));
		else
			postDatas();
	}
	public void preAction(View view)
	{
		// The slot is set before the dialog opens so that goCamera and onActivityResult know which
		// photo is being replaced.
		path = 11;
		SmallDialog dialog = new SmallDialog();
		dialog.dialog(MacMainEditActivity.this, getString(R.string.dialog_get_picture), getResources().getStringArray(R.array.photograph));
		dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
			@Override
			public void ItemClick(int postion, String name) 
			{
				// Item 0 takes a photo and any other item picks from the gallery. Without camera
				// permission on API 23 and above, a prompt explains the need and then requests it
				// with request code 1.
				if(postion !=  0)
					getImageFromGallery();
				else 
				{
					if(Tooles.getCameraPermission(MacMainEditActivity.this)){
						goCamera();
					}else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){//版本判断
							SmallDialog dialog = new SmallDialog();
							dialog.createBoxDialog(MacMainEditActivity.this, "请求使用摄像头", "需要申请摄像头权限，以便您能拍照上传维保图片功能。拒绝或取消授权不影响使用其他服务","取消", "去开启");
							dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

								@Override
								public void qr() {
									ActivityCompat.requestPermissions(MacMainEditActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
								}

								@Override
								public void qx() {
								}

							});
						}
					}
				}
			}
		});
	}
	public void postAction(View view)
	{
		// Same flow as preAction, for slot 22.
		path = 22;
		SmallDialog dialog = new SmallDialog();
		dialog.dialog(MacMainEditActivity.this, getString(R.string.dialog_get_picture), getResources().getStringArray(R.array.photograph));
		dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
			@Override
			public void ItemClick(int postion, String name) 
			{
				if(postion !=  0)
					getImageFromGallery();
				else 
				{
					if(Tooles.getCameraPermission(MacMainEditActivity.this)){
						goCamera();
					}else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){//版本判断
							SmallDialog dialog = new SmallDialog();
							dialog.createBoxDialog(MacMainEditActivity.this, "请求使用摄像头", "需要申请摄像头权限，以便您能拍照上传维保图片功能。拒绝或取消授权不影响使用其他服务","取消", "去开启");
							dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

								@Override
								public void qr() {
									ActivityCompat.requestPermissions(MacMainEditActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
								}

								@Override
								public void qx() {
								}

							});
						}
					}
				}
			}
		});
	}
	
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what)
		{
		// Message 1 is a successful submit. The toast wording depends on whether the record was
		// new (labels 0 to 2) or being handled, and isRefresh tells the previous screen to reload
		// before this one closes.
		case 1:
			if (dialog != null)
				dialog.dismiss();
			if(label==0 || label==1 || label==2)
				ToastUtils.showCenterViewToast(this, getString(R.string.s_wb_toast1), 0);
			else
				ToastUtils.showCenterViewToast(this, getString(R.string.s_deal_succes), 0);
			StaticDatas.isRefresh = true;
			finish();
			break;
		case 2:
			if (dialog != null)
				dialog.dismiss();
			// A server message in msg.obj is shown when present; otherwise a generic network-error
			// text.
			if (msg.obj != null)
				ToastUtils.showTextToast(this, (String) msg.obj);
			else
				ToastUtils.showTextToast(this, getString(R.string.http_network_error));
			break;
		case 3:
			L.i("=======3==========");
			if (msg.obj != null)
			{
				data = (FindMaintenance) msg.obj;
				if(data!=null) {
					L.i("=======data=========");
					_Binding.tvProjectName.setText(data.getProjectName());
					pName = data.getProjectName();
					pCode = data.getProjectCode();
					_Binding.tvMac.setText(data.getMac());
					_Binding.etWbnr.setText(data.getMaintenanceContent());
					_Binding.etCljg.setText(data.getHandledResult());
					_Binding.etYjjy.setText(data.getSuggest());
					
					// Time and fault content from the record are used only for labels 3 and 4,
					// each falling back to the current time or the alarm text when blank.
					if(label==3 || label==4){
						if(data.getMaintenanceTime()!=null && data.getMaintenanceTime().length()>=1) {
							dateTime = data.getMaintenanceTime();
							_Binding.tvTime.setText(data.getMaintenanceTime());
						}else {
							_Binding.tvTime.setText(dateTime);
						}
						if(data.getMalfunctionContent()!=null && data.getMalfunctionContent().length()>=1)
							_Binding.etGznr.setText(data.getMalfunctionContent());
						else
							_Binding.etGznr.setText(alarmInfo);
					}
					
					// imgUrls is split on ";" into pre and post URLs. The downloads run one after
					// the other: the pre image is fetched first, and message 4 then fetches the
					// post image. For example, a value whose first part is empty skips straight to
					// the post image.
					if(data.getImgUrls()!=null && data.getImgUrls().length()>8) {
						String[] picFile = data.getImgUrls().split(";");
						prePicURL = picFile[0];
						if(picFile.length>1)
							postPicURL = picFile[1];
						if(prePicURL.length()>10)
							IntefaceManager.getWbqImg(prePicURL, handler);
						else if(postPicURL.length()>10) {
							IntefaceManager.getWbhImg(postPicURL, handler);
						}
					}
				}
			}
			// The overlay is hidden even when msg.obj is null, so a blank reply still unlocks the
			// form.
			_Binding.rlLoading.setVisibility(View.GONE);
			break;
		case 5:
			// Downloaded post image bytes. Note that it is decoded straight into hBitmap without
			// recycling any earlier bitmap.
			if (msg.obj != null) {
				byte[] datas = (byte[]) msg.obj;
				L.i("======5==========");
				hBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
				if (hBitmap != null){
					hBitmap = updateBitmapSize(hBitmap);
					_Binding.ivWbFront.setImageBitmap(hBitmap);
				}
			}
			break;
		case 7:
			// Messages 7 and 8 carry the server URL of an uploaded pre or post photo, which
			// postDatas later joins into imgUrls.
			if (dialog != null)
				dialog.dismiss();
			if (msg.obj != null)
				prePicURL = (String) msg.obj;
			break;
		case 8:
			if (dialog != null)
				dialog.dismiss();
			if (msg.obj != null)
				postPicURL = (String) msg.obj;
			break;
		case 4:
			// Downloaded pre image bytes. After showing them, the post image download starts if
			// its URL is longer than ten characters, which continues the chain begun in message 3.
			if (msg.obj != null) {
				byte[] datas = (byte[]) msg.obj;
				qBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
				if (qBitmap != null){
					qBitmap = updateBitmapSize(qBitmap);
					_Binding.ivWbAfter.setImageBitmap(qBitmap);
				}
			}
			if(postPicURL.length()>10)
				IntefaceManager.getWbhImg(postPicURL, handler);
			break;
		// Messages 77 and 88 are upload failures for the two slots and only dismiss the dialog and
		// warn.
		case 77:
			if (dialog != null)
				dialog.dismiss();
			ToastUtils.showLeftBottomViewToast(this, getString(R.string.s_wb_toast9), 1);
			break;
		case 88:
			if (dialog != null)
				dialog.dismiss();
			ToastUtils.showLeftBottomViewToast(this, getString(R.string.s_wb_toast9), 1);
			break;
		}
	}
	

	private void sendPostPhoto(int type) 
	{
		// A path shorter than ten characters counts as no photo. Files must be under 1,000,000
		// bytes to upload, so a 1.2 MB file is refused with a toast and the dialog is closed.
		if (type == 11) 
		{
			if (preImgPath.length() < 10) 
			{
				ToastUtils.showTextToast(MacMainEditActivity.this, getString(R.string.s_wb_toast8));
				if (dialog != null)
					dialog.dismiss();
				return;
			}
			try {
				if (FileUtils.getFileSize(preImgPath) < 1000000)//单位字节
					IntefaceManager.sendBeforePhotoURL(preImgPath, fileName, handler);
				else {
					ToastUtils.showTextToast(this, getString(R.string.s_wb_toast10));
					if (dialog != null)
						dialog.dismiss();
				}
			} catch (Exception e) {
				if (dialog != null)
					dialog.dismiss();
			}
		} else {
			if (postImgPath.length() < 10) 
			{
				ToastUtils.showTextToast(MacMainEditActivity.this, getString(R.string.s_wb_toast8));
				if (dialog != null)
					dialog.dismiss();
				return;
			}
			try {
				if (FileUtils.getFileSize(postImgPath) < 1000000)// 单位字节
					IntefaceManager.sendAfterPhotoURL(postImgPath, fileName, handler);
				else {
					ToastUtils.showTextToast(this, getString(R.string.s_wb_toast10));
					if (dialog != null)
						dialog.dismiss();
				}
			} catch (Exception e) {
				if (dialog != null)
					dialog.dismiss();
				ToastUtils.showLeftBottomViewToast(this, getString(R.string.s_wb_toast9), 1);
			}
		}
	}
	
	//将图片转成Bitmap
	public static Bitmap getLoacalBitmap(String imgurl) 
	{
		// Returns null when the file is missing or cannot be read; decodeStream itself may also
		// return null for data that is not an image.
		try (FileInputStream fis = new FileInputStream(imgurl)) {
			return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}
	
	private void goCamera() 
	{
        // strImgPath first names the folder and then becomes the full file path that
        // onActivityResult reads. The FileProvider URI plus the read and write grant flags let the
        // camera app write into this app's file.
        strImgPath = StaticDatas.baseSaveUrl + "/SaveImages/";
        if (path == 11) {
            fileName = "wbq.png";
        } else {
            fileName = "wbh.png";
        }
        File file = new File(strImgPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File photoFile = new File(strImgPath, fileName);
        strImgPath = strImgPath + fileName;
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.manage.activity.fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        //授予目录临时共享权限
        intent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }
	
	private void getImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/**");
		startActivityForResult(intent, 2);
	}
	
	public void timeSelectAction(View v) 
	{
		SmallDialog dialog = new SmallDialog();
		dialog.setActivityTimeChoose(this, dateTime, 5);
		dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
			@Override
			public void confirm(String time) 
			{
				// The picked value gets ":00" appended for seconds and is shown in tvTime, which
				// postDatas sends as maintenanceTime.
				dateTime = time +":00";
				_Binding.tvTime.setText(dateTime);
			}
		});
	}
	
	private boolean saveImage(Bitmap bmp, String strImgUrl) 
	{
		// Writes JPEG at quality 50, overwriting the file, and runs FileUtils.compressFile when
		// the result exceeds 500,000 bytes. Returns false only if writing or compressing throws.
		boolean result = false;
		if (bmp != null && strImgUrl != null) {
			try {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(strImgUrl, false));
				bmp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
				bos.flush();
				bos.close();
				Long size = FileUtils.getFileSize(strImgUrl);
				if (size > 500000) {
					FileUtils.compressFile(strImgUrl);
				}
			} catch (Exception e) {
				return result;
			}
		}
		return true;
	}
	
	private Bitmap updateBitmapSize(Bitmap bitmap) 
	{
		// The longer side is scaled to 550 when both sides exceed 550, to 400 when both exceed
		// 150, and otherwise to 200, keeping the aspect ratio. So small images are enlarged:
		// 1100x800 becomes 550x400, 1000x500 becomes 400x200, and 100x50 becomes 200x100.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w > 550 && h > 550) 
		{
			double scale = 0d;
			if (w > h)
				scale = 550 / (double) w;
			else
				scale = 550 / (double) h;

			if (scale > 0)
				try {
					Bitmap bit = Bitmap.createScaledBitmap(bitmap, (int) (w * scale), (int) (h * scale), true);
					return bit;
				} catch (Exception e) {}
		}else if (w > 150 && h > 150) 
		{
			double scale = 0d;
			if (w > h)
				scale = 400 / (double) w;
			else
				scale = 400 / (double) h;

			if (scale > 0)
				try {
					Bitmap bit = Bitmap.createScaledBitmap(bitmap, (int) (w * scale), (int) (h * scale), true);
					return bit;
				} catch (Exception e) {}
		}else if (w > 0 && h > 0) 
		{
			double scale = 0d;
			if (w > h)
				scale = 200 / (double) w;
			else
				scale = 200 / (double) h;

			if (scale > 0)
				try {
					Bitmap bit = Bitmap.createScaledBitmap(bitmap, (int) (w * scale), (int) (h * scale), true);
					return bit;
				} catch (Exception e) {}
		}
		// Reached when a dimension is zero or scaling throws; the input bitmap is returned
		// unchanged.
		return bitmap;
	}
	
}
