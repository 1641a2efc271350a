/*
 * Fetches the profile with myInfo on each start and fills the form, then lets the user edit it and
 * send it back with myInfoUpdate once age, nickname, weight and height are filled. The head row
 * opens a bottom popup to capture or pick one photo; compression is set up first, and takeSuccess
 * hands the compressed file to uploadIcon. The upload observer shows the returned path as the
 * avatar and keeps it in headurl, which save sends together with sex, the value kept by setMyInfo
 * and the sex popup. Each request's Disposable goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package cn.elretix.smartgym.ui.person;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.UploadVoiceResult;
import cn.elretix.api.upload.FileUploadObserver;
import cn.elretix.api.upload.UploadFileRequestBody;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.widget.view.LoadingDialog;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.language.LanguageUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

@Route(path = "/ui/PersonInfo")
public class PersonInfoActivity extends TakePhotoActivity {

    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.count_tv)
    TextView countTv;
    /**
     * 1 means male and any other value is shown as female; chooseSex writes 1 or 0, and save sends
     * the value as is.
     */
    int sex;
    /**
     * Holds the profile fetch, save and upload subscriptions so onDestroy can dispose them
     * together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Path from the last successful upload in this activity; it stays null until one succeeds and
     * is sent to myInfoUpdate as is.
     */
    private String headurl;
    /**
     * A new dialog is made for each upload; it is dismissed by the upload observer and by
     * onDestroy.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Views must be bound before initView, which touches them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * When LanguageUtils.isZh() is true, the nickname, sex and head rows are disabled so taps on
     * them don't reach onViewClicked; otherwise the city row is hidden.
     */
    public void initView() {
        if (LanguageUtils.isZh()) {
            etNickname.setEnabled(false);
            llSex.setEnabled(false);
            llHead.setEnabled(false);
        } else {
            llCity.setVisibility(View.GONE);
        }
        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length out of 140, so 23 typed characters show "23/140".
                countTv.setText(String.valueOf(s.length()).concat("/140"));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen fetches the profile again and
        // refills the form.
        API.get().myInfo().subscribe(new Observer<BaseResult<MyInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(BaseResult<MyInfoBean> result) {
                setMyInfo(result.data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops their callbacks from touching views after destroy; the
        // dialog of an upload so cancelled is closed here.
        disposable.dispose();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * sex is copied from the fetched profile so the sex popup and save start from that value;
     * setting etIntro also fires the count watcher, and the count is set directly from _abstract
     * as well.
     */
    public void setMyInfo(MyInfoBean myInfoBean) {
        GlideLoader.loadCircleImg(SmartApp.getInstance(), myInfoBean.headurl, headIv);
        etNickname.setText(myInfoBean.nickname);
        sex = myInfoBean.sex;
        if (myInfoBean.sex == 1) {
            sexTv.setText(getString(R.string.male));
        } else {
            sexTv.setText(getString(R.string.female));
        }
        etAge.setText(String.valueOf(myInfoBean.age));
        cityTv.setText(myInfoBean.city);
        etHeight.setText(String.valueOf(myInfoBean.height));
        etWeight.setText(String.valueOf(myInfoBean.weight));
        etIntro.setText(myInfoBean._abstract);
        countTv.setText(String.valueOf(myInfoBean._abstract.length()).concat("/140"));
    }

    //选择性别
    private void chooseSex(View view) {
        // Bottom popup with male and female choices that preselects the one matching sex; picking
        // one updates sex and sexTv and closes the popup.
        View contentView = View.inflate(this, R.layout.sex_select_window, null);
        TextView maleView = contentView.findViewById(R.id.tv_male);
        TextView femaleView = contentView.findViewById(R.id.tv_female);
        if (sex == 1) {
            maleView.setSelected(true);
        } else {
            femaleView.setSelected(true);
        }
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dismiss listener restores full opacity whether the popup closes through a choice or
        // an outside touch.
        mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        // Dims the activity window to half opacity while the popup is shown.
        backgroundAlpha(0.5f);
        maleView.setOnClickListener(v -> {
            sex = 1;
            sexTv.setText(getString(R.string.male));
            mPopupWindow.dismiss();
        });
        femaleView.setOnClickListener(v -> {
            sex = 0;
            sexTv.setText(getString(R.string.female));
            mPopupWindow.dismiss();
        });

    }

    //选择头像
    private void chooseHead(View view) {
        // Compression is configured before either option runs, because takeSuccess uploads the
        // compressed path.
        configCompress();
        View contentView = View.inflate(this, R.layout.pic_select_window, null);
        TextView takeTv = contentView.findViewById(R.id.tv_take);
        TextView chooseTv = contentView.findViewById(R.id.tv_choose);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        backgroundAlpha(0.5f);
        // Dismissing first also restores the window alpha before the camera or gallery opens.
        takeTv.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            takePic();
        });
        chooseTv.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            choosePic();
        });
        cancelTv.setOnClickListener(v -> mPopupWindow.dismiss());

    }

    /**
     * Sets the whole window's alpha: 0.5 dims it behind a popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Every listed id calls this method, but et_nickname, ll_age, ll_city, ll_height and ll_weight
     * fall to default and do nothing here.
     */
    @OnClick({R.id.save_btn, R.id.ll_schame, R.id.ll_head, R.id.et_nickname, R.id.ll_sex, R.id.ll_age, R.id.ll_city, R.id.ll_height,
            R.id.ll_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                chooseHead(view);
                break;
            case R.id.ll_schame:
                // The ll_schame row only moves focus to the intro field.
                etIntro.requestFocus();
                break;
            case R.id.ll_sex:
                chooseSex(view);
                break;
            case R.id.save_btn:
                // Checks age, nickname, weight and height in that order and stops at the first
                // empty one with its own toast; the intro may be empty.
                if (TextUtils.isEmpty(etAge.getText().toString())) {
                    ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.error_age));
                    return;
                }
                if (TextUtils.isEmpty(etNickname.getText().toString())) {
                    ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.error_nickname));
                    return;
                }
                if (TextUtils.isEmpty(etWeight.getText().toString())) {
                    ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.error_weight));
                    return;
                }
                if (TextUtils.isEmpty(etHeight.getText().toString())) {
                    ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.error_height));
                    return;
                }
                // Age is parsed as an Integer and height and weight as Floats from the text, so
                // "175.5" becomes 175.5f; sex and headurl come from the fields that the popup and
                // upload set.
                API.get().myInfoUpdate(Integer.valueOf(etAge.getText().toString()), etNickname.getText().toString(), headurl, sex, Float.valueOf(etHeight.getText().toString()), Float.valueOf(etWeight.getText().toString()), etIntro.getText().toString()).subscribe(new Observer<BaseResult<List>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResult<List> result) {
                        // Closing the screen after a successful save means the next visit fetches
                        // the saved profile in onStart.
                        ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.save_success));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.save_fail)+","+e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void takePic() {
        // The capture file is named by the current time in milliseconds under temp on external
        // storage, so each capture gets a new file; the folder is created if it is absent.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        getTakePhoto().onPickFromCapture(imageUri);
    }

    private void choosePic() {
        // The gallery pick is limited to one image, and takeSuccess reads only getImage().
        getTakePhoto().onPickMultiple(1);
    }

    private void configCompress() {
        // The compressed output is bounded by 50 * 1024 = 51200 as max size and 200 as max pixel.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(200).create();
        getTakePhoto().onEnableCompress(config, false);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Logger.logd(GsonUtils.toJson(result));
        // Uploads the compressed file, which exists because chooseHead enabled compression before
        // the capture or pick.
        uploadIcon(new File(result.getImage().getCompressPath()));
    }


    /**
     * Shows the loading dialog first, then posts the file as multipart part "pic"; progress,
     * result and failure all arrive on fileUploadObserver.
     */
    private void uploadIcon(File file) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setHint(R.string.start_upload);
        loadingDialog.show();
        // The request body reports write progress to the same observer that receives the response.
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, fileUploadObserver);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), fileRequestBody);
        API.get().upload("https://upload.example/api/App/uploadPic", part)
                .subscribe(fileUploadObserver);
    }

    /**
     * One observer instance serves every upload from this activity; it updates headIv and headurl
     * and closes loadingDialog.
     */
    private FileUploadObserver<BaseResult<UploadVoiceResult>> fileUploadObserver = new FileUploadObserver<BaseResult<UploadVoiceResult>>() {

        @Override
        public void onUpLoadSuccess(BaseResult<UploadVoiceResult> responseBody) {
            // A missing data object and an empty path both count as failure, and the server's msg
            // is shown after a comma.
            if (responseBody.data == null || TextUtils.isEmpty(responseBody.data.path)) {
                ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.upload_fail)+","+responseBody.msg);
            } else {
                GlideLoader.loadCircleImg(SmartApp.getInstance(), responseBody.data.path, headIv);
                PersonInfoActivity.this.headurl = responseBody.data.path;
                ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.upload_success));
            }
            // Dismissed in both branches so the dialog closes whatever the outcome.
            loadingDialog.dismiss();
        }

        @Override
        public void onUpLoadFail(Throwable e) {
            ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.upload_fail)+","+e.getMessage());
            loadingDialog.dismiss();
        }

        @Override
        public void onProgress(int progress) {
            // Posted to the UI thread so the dialog is updated on the main thread whatever thread
            // reports progress; a progress of 42 shows the uploading text followed by "42%".
            runOnUiThread(() -> loadingDialog.setHint(getString(R.string.uploading) + progress + "%"));
        }

        // Added to the composite, so onDestroy cancels an upload in progress.
        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
        }
    };

}
