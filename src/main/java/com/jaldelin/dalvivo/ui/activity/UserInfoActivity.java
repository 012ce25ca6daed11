/*
 * Edits the user's nickname and avatar. initData fills the name and a round avatar from
 * preferences. A tap on the header opens a photo source dialog, and takeSuccess hands the captured
 * or picked image to uploadAvatar; uploadCallback then keeps the server's url in headUrl and its
 * file path in returnPath. Commit checks the nickname and sends it with returnPath, and on success
 * commitCallback saves the values to preferences and leaves the page. A new nickname can also come
 * back from the rename screen under request code 3018.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.BasePhotoActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.ui.view.CircleTransform;
import com.jaldelin.dalvivo.util.FileUtils;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.Objects;

/**
 * 用户信息页面（头像、昵称）
 */
public class UserInfoActivity extends BasePhotoActivity implements BasePhotoActivity.PhotoSourceListener {

	/**
	 * Holds the stored nickname or the name returned by the rename screen; commit reads its
	 * trimmed text.
	 */
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.header)
	ImageView header;

	/**
	 * Cache file named by the current milliseconds, made before taking or picking a photo and
	 * deleted once the upload response arrives.
	 */
	public File file;
	/**
	 * Server path of the uploaded avatar, sent with the nickname on commit; it is null until an
	 * upload returns one.
	 */
	public String returnPath;
	/**
	 * Avatar url from the last upload; empty while nothing has been uploaded.
	 */
	private String headUrl = "";

	/**
	 * BaseActivity's onCreate runs this hook, then initData, once the views are bound.
	 */
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_userinfo);
		ButterKnife.bind(this);
	}

	public void initData() {
		String head = PrefsHelper.getObject(this, PrefsHelper.PrefKey.USER_HEAD_IMG, "");
		String nickname = PrefsHelper.getObject(this, PrefsHelper.PrefKey.USER_NICKNAME, "");
		// Empty stored values leave the layout's defaults in place.
		if (!ValidateUtils.isEmpty(head)) {
			// CircleTransform crops the image round, and the default icon shows while loading and
			// on error.
			Glide.with(this).load(head).transform(new CircleTransform(this)).placeholder(R.drawable.icon_header_default).error(R.drawable.icon_header_default)
					.into(header);
		}
		if (!ValidateUtils.isEmpty(nickname)) {
			name.setText(nickname);
		}
	}

	@OnClick({R.id.back, R.id.commit, R.id.userinfo_name_layout, R.id.header })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:// 返回
			finish();
			break;
		case R.id.commit:// 提交
			String nickname = name.getText().toString().trim();
			if (ValidateUtils.isEmpty(nickname)) {
				ToastUtil.showToast(this, getResources().getString(R.string.error_nickname_is_empty));
				break;
			}
			// Allows 1 to 10 characters from the CJK range U+4E00 to U+9FA5, Latin letters and
			// digits, so "张三abc" passes while "a b" or an 11-character name is refused.
			if (!nickname.matches("^[\u4E00-\u9FA5A-Za-z0-9]{1,10}$")) {
				ToastUtil.showToast(this, "昵称不能包含特殊字符");
				break;
			}
			// When no avatar was uploaded, returnPath is null, so only the nickname changes.
			commitUserInfo(nickname, returnPath);
			break;
		case R.id.userinfo_name_layout://修改姓名
			Intent intent = new Intent(this,ModifyUserNameActivity.class);
			// The 3018 request code is matched in onActivityResult to read the new nickname.
			startActivityForResult(intent, 3018);
			break;
		case R.id.header:// 上传头像
			PhotoSourceDialog dialog = new PhotoSourceDialog(this);
			dialog.show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//不是自己的结果返回
		if(Activity.RESULT_OK!=resultCode){
			// Canceled results are dropped for every request code.
			return;
		}
		switch(requestCode){
			case 3018:
				//修改名字
				if(data != null){
					String nickname = data.getStringExtra("nickname");
					// Only the field changes here; preferences get the name after a successful
					// commit.
					name.setText(nickname);
				}
				break;
		}

	}

	/**
	 * 上传头像
	 */
	private void uploadAvatar(String paths) {
		if (paths != null) {
			// Uploads under the phone number stored in preferences; a null path sends nothing.
			DalviVoApi.asyncUploadImage(this, PrefsHelper.getObject(this, PrefsHelper.PrefKey.USER_PHONE, ""), new File(paths),
					uploadCallback, getErrorListener());
		}
	}

	/**
	 * 上传头像回调
	 */
	private Response.Listener<ResponseEntity> uploadCallback = new Response.Listener<ResponseEntity>() {
		@Override
		public void onResponse(ResponseEntity response) {
			// Closes the dialog opened in takeSuccess.
			getLoadingDialog().hide();
			// The local copy is removed as soon as the server answers, whatever the result.
			if(file!=null){
				FileUtils.deleteFile(file);
			}
			// Objects.toString turns a missing url into "", which the check below reports as a
			// failed upload, while a missing filePath stays null.
			headUrl = Objects.toString(response.modelData.get("url"), "");
			returnPath = Objects.toString(response.modelData.get("filePath"), null);
			if (!ValidateUtils.isEmpty(headUrl)) {
				ToastUtil.showToast(UserInfoActivity.this, "头像上传成功");
				Glide.with(UserInfoActivity.this).load(headUrl).transform(new CircleTransform(UserInfoActivity.this))
						.placeholder(R.drawable.icon_header_default).error(R.drawable.icon_header_default).into(header);
			} else {
				ToastUtil.showToast(UserInfoActivity.this, "头像上传失败");
			}
		}
	};

	/**
	 * 提交用户信息
	 * 
	 */
	public void commitUserInfo(String usernamet, String head) {
		getLoadingDialog().show();
		DalviVoApi.updateProfile(this, usernamet, head, commitCallback, getErrorListener());
	}

	/*
	 * 提交用户信息回调
	 */
	private Response.Listener<ResponseEntity> commitCallback = new Response.Listener<ResponseEntity>() {
		@Override
		public void onResponse(ResponseEntity response) {
			getLoadingDialog().hide();
			// If checkResponseError reports an error, nothing is saved and the page stays open.
			if (checkResponseError(response)) {
				return;
			}
			// Saves the same trimmed text that passed validation in onClick.
			PrefsHelper.saveValue(UserInfoActivity.this, PrefsHelper.PrefKey.USER_NICKNAME, name.getText().toString().trim());
			// headUrl stays empty when only the nickname changed; the stored avatar is kept then.
			if (!ValidateUtils.isEmpty(headUrl)) {
				PrefsHelper.saveValue(UserInfoActivity.this, PrefsHelper.PrefKey.USER_HEAD_IMG, headUrl);
			}
			ToastUtil.showToast(UserInfoActivity.this, "信息提交成功");
			onBackPressed();
		}
	};

	@Override
	public void takeSuccess(TResult result) {
		// uploadCallback hides this dialog again.
		getLoadingDialog().show();
		// Uploads the compressed copy from the photo result, not the file created before the photo
		// was taken.
		uploadAvatar(result.getImage().getCompressPath());
	}

	@Override
	public void onClickTakePhoto() {
		// The file is passed to takePhoto as the capture target.
		file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
		takePhoto(file);
	}

	@Override
	public void selectPhotoFromGallery() {
		file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
		// Here file is only set and not handed to the picker, but uploadCallback still deletes it.
		chosePhotoFromGallery();
	}
}
