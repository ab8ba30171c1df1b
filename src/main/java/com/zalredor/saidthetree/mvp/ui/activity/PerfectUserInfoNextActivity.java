/*
 * Collects the avatar, nickname and password that finish a sign-up and passes them to
 * d().registerComplete or d().boundPhoneComplete. The "mode" extra picks the path: "1" registers
 * with the mobile, code, sex and date it was started with, while "2" is the third-party path and
 * downloads the third-party image on a background thread to serve as avatorFile. Text watchers
 * repaint the complete button as a hint, and a click on it validates through submitRegister or
 * submitBound. onRegisterSuccess, onBoundSuccess and showMessage take the outcome, saving user
 * data and moving to MainActivity on success.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.a_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.ViewTypeItem;
import com.zalredor.saidthetree.mvp.presenter.PerfectUserInfoNextPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundCompleteResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.RegisterCompleteMode;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.InputUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class PerfectUserInfoNextActivity extends XActivity<PerfectUserInfoNextPresenter> {

  @BindView(R.id.iv_avator)
  ImageView ivAvator;
  @BindView(R.id.password_visibility)
  ImageView passwordVisibility;
  @BindView(R.id.et_nickname)
  EditText etNickname;
  @BindView(R.id.et_login_pwd)
  EditText etLoginPwd;
  @BindView(R.id.prompt_msg)
  TextView promptMsg;
  @BindView(R.id.tv_rel_complete)
  TextView tvRelComplete;
  @BindView(R.id.rel_complete)
  RelativeLayout relComplete;

  /**
   * True while etLoginPwd masks its text; flipped on each tap of password_visibility.
   */
  private boolean passwordHidden = true;
  private String nickname;
  private String loginPwd;
  /**
   * a(Bundle) replaces this with the "mode" extra, so the "0" default lasts only until then. A
   * missing extra leaves null, which matches neither "1" nor "2".
   */
  private String mode = "0";
  private String mobile;
  private String code;
  private String sex;
  private String date;
  private String webChat;
  private String birthday;
  /**
   * Avatar to upload; both submit paths stop with a prompt while it is null. It is set from the
   * picker result in onActivityResult or, in mode 2, by the download thread.
   */
  File avatorFile;
  private Bitmap avatorBitmap;
  private String wxNickname;
  private String wxImgUrl;
  private String region;
  // 运行时权限的申请
  protected String[] permissions = {
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
  };
  private String avatorUrl;
  //最小密码长度
  private int minPwdLength = 6;
  //最大密码长度
  private int maxPwdLength = 18;
  //最小昵称长度
  private int minNicknameLength = 2;
  //最大昵称长度
  private int maxNicknameLength = 14;

  @Override
  public int a() {
    return R.layout.activity_perfect_user_info_next;
  }

  @Override
  public PerfectUserInfoNextPresenter b() {
    return new PerfectUserInfoNextPresenter();
  }

  /**
   * Reads the extras written by startWithRegister or startWithWechat, so the key names must stay
   * in step with those two methods. region joins model, brand and OS version with "、"; for
   * example, values A, B and C give "A、B、C".
   */
  @Override
  public void a(Bundle bundle) {
    mode = getIntent().getStringExtra("mode");
    if ("1".equals(mode)) {
      //用户注册
      mobile = getIntent().getStringExtra("mobile");
      code = getIntent().getStringExtra("code");
      sex = getIntent().getStringExtra("sex");
      date = getIntent().getStringExtra("date");
    } else if ("2".equals(mode)) {
      //第三方登录
      mobile = getIntent().getStringExtra("mobile");
      webChat = getIntent().getStringExtra("webChat");
      birthday = getIntent().getStringExtra("birthday");
      sex = getIntent().getStringExtra("mSex");
      wxImgUrl = getIntent().getStringExtra("wImgUrl");
      wxNickname = getIntent().getStringExtra("wNickName");
      // This only starts the download; avatorFile is filled in later by the background thread, if
      // at all.
      downloadAvatar(wxImgUrl);

    }
    region = DeviceUtils.getModel() + "、" + DeviceUtils.getBrand() + "、" + DeviceUtils.getOsVersion();
    // Must come after the extras above, because setupListeners branches on mode and, in mode 2,
    // fills etNickname from wxNickname.
    setupListeners();
  }

  private void setupListeners() {
    if ("1".equals(mode)) {
      d_2.a().a(ivAvator, R.mipmap.login_btn_photo, new e.a_2(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, new a_2(a, 0, AppUtils.getColor(R.color.app_theme_white_color))));
    } else if ("2".equals(mode)) {
      // The nickname is set before the watchers below are attached, so this does not repaint the
      // complete button.
      etNickname.setText(wxNickname);
      d_2.a().a(ivAvator,wxImgUrl,new e.a_2(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, new a_2(a, 0, AppUtils.getColor(R.color.app_theme_white_color))));
    }

    // Any non-blank nickname clears the prompt. The button goes green only when the nickname has
    // characters, the trimmed password is non-empty and an avatar file exists, and grey otherwise.
    // The colour is only a hint, because the submit methods validate again.
    etNickname.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable.toString().trim())) {
          promptMsg.setText("");
        }
        if (editable.length() > 0 && etLoginPwd.getText().toString().trim().length() > 0 && avatorFile != null) {
          relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
        } else {
          relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
        }
      }
    });

    etLoginPwd.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        int countDoubleChar = InputUtils.countDoubleWidthChars(editable);
        if (!TextUtils.isEmpty(editable.toString().trim())) {
          promptMsg.setText("");
        }
        // In mode 2, a non-empty password alone turns the button green; the nickname and avatar
        // are not looked at here.
        if ("2".equals(mode)) {
          if (editable.length() > 0) {
            relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
          } else {
            relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
          }
        } else {
          if (editable.length() > 0 && etNickname.getText().toString().trim().length() > 0 && avatorFile != null) {
            relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
          } else {
            relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
          }
        }
        // Drops the last character when the length plus countDoubleChar exceeds maxNicknameLength
        // (14). For example, 13 characters with 2 counted gives 15, so one is removed. setText
        // fires this watcher again, so the check repeats on the shorter text until the sum fits.
        if (editable.length() + countDoubleChar > maxNicknameLength) {
          etLoginPwd.setText(editable.subSequence(0, editable.length() - 1));
        }


      }
    });
  }

  /**
   * Opens this screen with the caller's mode; a(Bundle) treats only "1" as registration.
   */
  public static void startWithRegister(Activity activity, String mode, String mobile, String code, String sex, String date) {
    cn.droidlover.xdroidmvp.h.a_2.a(activity)
            .a("mode", mode)
            .a("mobile", mobile)
            .a("code", code)
            .a("sex", sex)
            .a("date", date)
            .a(PerfectUserInfoNextActivity.class).a();
  }

  /**
   * Sex goes under "mSex" and the image and nickname under "wImgUrl" and "wNickName", the exact
   * keys a(Bundle) reads in mode "2".
   */
  public static void startWithWechat(Activity activity, String mode, String mobile, String webChat, String birthday, String sex, String wImgUrl, String wNickName) {
    cn.droidlover.xdroidmvp.h.a_2.a(activity)
            .a("mode", mode)
            .a("mobile", mobile)
            .a("webChat", webChat)
            .a("birthday", birthday)
            .a("mSex", sex)
            .a("wImgUrl", wImgUrl)
            .a("wNickName", wNickName)
            .a(PerfectUserInfoNextActivity.class).a();
  }

  /**
   * Stores the returned user id, the mobile as user name, avatar, pfkey and nickname. It then
   * opens MainActivity and finishes, so Back does not return to this form.
   */
  public void onRegisterSuccess(RegisterCompleteMode.RowsBean rowsBean) {
    promptMsg.setText(R.string.tv_register_success);
    UserPreferences.setUserId(rowsBean.getUserId());
    UserPreferences.setUserName(rowsBean.getMobile());
    UserPreferences.setUserAvatar(rowsBean.getImgurl());
    UserPreferences.setLoginPfkey(rowsBean.getPfkey());
    UserPreferences.setNickName(rowsBean.getNickname());
    MainActivity.start(this);

    cn.droidlover.xdroidmvp.c.a_2.a().a(new ViewTypeItem());
    finish();
  }

  public void showMessage(String msg) {
    promptMsg.setText(msg);
  }


  /**
   * Does the same as onRegisterSuccess, and also records the mobile as the phone bound to the
   * third-party login.
   */
  public void onBoundSuccess(BoundCompleteResultMode.RowsBean rowsBean) {
    promptMsg.setText(R.string.tv_info_perfect_success);
    UserPreferences.setWxLoginBoundPhone(rowsBean.getMobile());
    UserPreferences.setUserName(rowsBean.getMobile());
    UserPreferences.setUserId(rowsBean.getUserId());
    UserPreferences.setUserAvatar(rowsBean.getImgurl());
    UserPreferences.setLoginPfkey(rowsBean.getPfkey());
    UserPreferences.setNickName(rowsBean.getNickname());
    MainActivity.start(this);
    cn.droidlover.xdroidmvp.c.a_2.a().a(new ViewTypeItem());
    finish();
  }


  @OnClick({R.id.iv_avator, R.id.iv_back, R.id.password_visibility, R.id.rel_complete, R.id.tv_upload_avator})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_avator:
        // The subscriber receives a Boolean: true opens the picker, false shows the
        // camera-permission toast. The tv_upload_avator case below repeats the same handling.
        g().b(permissions).subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean granted) {
            onPermissionResult(granted);
          }

          public void onPermissionResult(Boolean granted) {
            if (granted) {
              openPicker();
            } else {
              ToastUtils.showShort(R.string.get_cammer_permission_faile);
            }
          }
        });
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.password_visibility:
        // Switches hidden text to visible and back; the flag is flipped afterwards so that it
        // describes the new state.
        if (passwordHidden) {
          etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          passwordVisibility.setImageResource(R.mipmap.login_icon_password_default);
        } else {
          etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          passwordVisibility.setImageResource(R.mipmap.login_icon_password_selected);
        }
        passwordHidden = !passwordHidden;
        etLoginPwd.postInvalidate();
        // Changing the transformation method can move the cursor, so it is placed back at the end
        // of the password.
        CharSequence text = etLoginPwd.getText();
        if (text instanceof Spannable) {
          Spannable spanText = (Spannable) text;
          Selection.setSelection(spanText, text.length());
        }
        break;
      case R.id.rel_complete:

        // Mode "1" registers; every other mode, including a null one, goes to submitBound.
        if (NetworkUtils.isNetworkAvailable(a)) {
          if ("1".equals(mode)) {
            submitRegister();
          } else {
            submitBound();
          }
        } else {
          ToastUtils.showShort(R.string.no_network);
        }
        break;
      case R.id.tv_upload_avator:
        g().b(permissions).subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean granted) {
            onPermissionResult(granted);
          }

          public void onPermissionResult(Boolean granted) {
            if (granted) {
              openPicker();
            } else {
              ToastUtils.showShort(R.string.get_cammer_permission_faile);
            }
          }
        });
        break;
    }
  }


  /**
   * Trims both fields, then shows only the first rule that fails. The order is: avatar present,
   * nickname non-empty, nickname neither all digits nor containing special characters, nickname
   * length 2 to 14, password non-empty, password length 6 to 18, and no whitespace. For example, "
   * ab  " trims to 2 characters and passes the length rule, while "a" fails it.
   */
  private void submitRegister() {
    nickname = etNickname.getText().toString().trim();
    loginPwd = etLoginPwd.getText().toString().trim();
    if (avatorFile == null) {
      promptMsg.setText(R.string.tv_please_perfect_head_portrait);
    } else if ("".equals(nickname)) {
      promptMsg.setText(R.string.tv_nickname_not_empty);
    } else if (InputUtils.isAllDigits(nickname) || InputUtils.containsSpecialChars(nickname)) {
      promptMsg.setText(R.string.tv_username_rule);
    } else if (nickname.length() > maxNicknameLength || nickname.length() < minNicknameLength) {
      promptMsg.setText(R.string.tv_nickname_rule);
    } else if ("".equals(loginPwd)) {
      promptMsg.setText(R.string.tv_login_psw_hint);
    } else if (loginPwd.length() < minPwdLength || loginPwd.length() > maxPwdLength) {
      promptMsg.setText(R.string.tv_pws_rule);
    } else if (ModifyPswActivity.containsWhitespace(loginPwd)) {
      promptMsg.setText(R.string.tv_pws_rule);
    } else {
      d().registerComplete(mobile, code, loginPwd, date, sex, nickname, avatorFile, "android", region, a);
    }
  }


  /**
   * Checks the password's presence and its 6-to-18 length first, then the avatar, then the same
   * nickname rules as submitRegister; only the first failure is shown.
   */
  private void submitBound() {
    nickname = etNickname.getText().toString().trim();
    loginPwd = etLoginPwd.getText().toString().trim();

    if ("".equals(loginPwd)) {
      promptMsg.setText(R.string.tv_login_psw_hint);
    } else if (loginPwd.length() < minPwdLength || loginPwd.length() > maxPwdLength) {
      promptMsg.setText(R.string.tv_pws_rule);
    } else if (avatorFile == null) {
      promptMsg.setText(R.string.modify_head_img);
    } else if ("".equals(nickname)) {
      promptMsg.setText(R.string.tv_nickname_not_empty);
    } else if (InputUtils.isAllDigits(nickname) || InputUtils.containsSpecialChars(nickname)) {
      promptMsg.setText(R.string.tv_username_rule);
    } else if (nickname.length() > maxNicknameLength || nickname.length() < minNicknameLength) {
      promptMsg.setText(R.string.tv_nickname_rule);
    } else {
      // Sends webChat and birthday where registration sends code and date.
      d().boundPhoneComplete(mobile, webChat, loginPwd, birthday, sex, nickname, avatorFile, "android", region, a);
    }
  }

  /**
   * 打开相册
   */
  private void openPicker() {
    // The final call passes 188, which onActivityResult matches to take the chosen image.
    PictureSelector.create(PerfectUserInfoNextActivity.this)
            .a(1)
            .b(1)
            .e(4)
            .a(1)
            .o(true)
            .m(true)
            .a(".png")
            .k(true)
            .a(0.5f)
            .b("/CustomPath")
            .a(true)
            .i(true)
            .a(1, 1)
            .h(true)
            .n(false)
            .b(false)
            .f(true)
            .g(false)
            .p(false)
            .g(90)
            .f(100)
            .j(true)
            .d(false)
            .c(false)
            .c(15)
            .d(10)
            .q(false)
            .h(188);// 结果回调onActivityResult code
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results with code 188 are handled; a cancelled pick leaves avatorFile as it
    // was.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 188:
          List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
          result.get(0).b();
          avatorUrl = result.get(0).d();
          result.get(0).a();
          d_2.a().a(ivAvator, avatorUrl, new e.a_2(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, new a_2(a, 0, AppUtils.getColor(R.color.app_theme_white_color))));
          promptMsg.setText("");
          // The upload path is media.d() when media.f() is true and media.b() otherwise.
          if (result != null && result.size() > 0) {
            LocalMedia media = result.get(0);
            String path = "";
            if (media.f()) {
              path = media.d();
            } else {
              path = media.b();
            }
            avatorFile = new File(path);
          }
          // This turns the button green when both fields have text but never turns it grey; the
          // watchers repaint it on the next edit.
          if (!"".equals(etNickname.getText().toString().trim()) && !"".equals(etLoginPwd.getText().toString().trim())) {
            relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
          }
          break;
      }
    }


  }


  /**
   * 根据URL下载图片
   */
  private Bitmap downloadAvatar(final String urlString) {
    // The network work runs on a new thread. A malformed URL, an IOException or an undecodable
    // stream ends the thread with avatorFile unchanged. Otherwise the file returned by saveBitmap
    // becomes avatorFile, which is null if writing failed.
    new Thread(new Runnable() {
      URL url = null;

      @Override
      public void run() {
        try {
          url = new URL(urlString);
        } catch (MalformedURLException e) {
          e.printStackTrace();
          return;
        }

        try {
          HttpURLConnection connection = (HttpURLConnection) url
                  .openConnection();
          connection.setDoInput(true);
          connection.connect();
          InputStream is = connection.getInputStream();
          avatorBitmap = BitmapFactory.decodeStream(is);
          is.close();
          if (avatorBitmap == null) {
            return;
          }
          // Always written to the same path under the external storage root, so each download
          // replaces the previous file.
          avatorFile = saveBitmap(avatorBitmap, Environment.getExternalStorageDirectory() + "/YANSHU.jpg");

        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }).start();
    return avatorBitmap;

  }

  /**
   * 保存bitmap
   */
  public File saveBitmap(Bitmap bitmap, String fileName) {
    // Writes the bitmap as JPEG at quality 70 and returns the file. It returns null if opening or
    // writing throws an IOException. Any existing file at that path is overwritten.
    File file = new File(fileName);
    try {
      BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
      bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
      os.flush();
      os.close();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    return file;
  }

}
