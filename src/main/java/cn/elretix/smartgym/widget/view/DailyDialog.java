/*
 * Shows a diary-writing dialog with today's date, the next entry number fetched from the server, a
 * weather choice and a text box, and posts the entry on upload. The constructor inflates the
 * layout and binds the views. init then wires the spinner and the text listener and fetches the
 * entry count. getDaily and uploadDiary each subscribe to an API call and register the
 * subscription in one shared CompositeDisposable, which destory disposes. A successful upload
 * refreshes the count, which also empties the text box, and closes the dialog.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DiaryBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.ui.around.WeatherAdapter;
import cn.elretix.utils.log.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DailyDialog extends Dialog {

    /**
     * Sent as the city of each upload; it stays null unless setCity is called before the upload
     * button is pressed.
     */
    private String city;


    /**
     * 显示时间
     */
    @BindView(R.id.time_tv)
    TextView timeTv;
    /**
     * No
     */
    @BindView(R.id.no_tv)
    TextView noTv;
    /**
     * 天气选择
     */
    @BindView(R.id.weather_spinner)
    Spinner weatherSpinner;
    /**
     * 天气图标
     */
    @BindView(R.id.weather_iv)
    ImageView weatherIv;
    /**
     * 天气
     */
    @BindView(R.id.wearther_ll)
    LinearLayout weartherLl;
    /**
     * 输入内容
     */
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.upload_btn)
    Button uploadBtn;
    /**
     * Collects the subscriptions from getDaily and uploadDiary so destory can cancel any still in
     * flight; once disposed, RxJava disposes anything added later at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Upload is enabled only while the box holds text, so an empty entry can't be sent;
            // getDaily's setText("") also passes through here and disables the button again.
            uploadBtn.setEnabled(contentEt.getText().length() != 0);
        }
    };

    public DailyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // window, and init must follow the bind because it uses the bound fields.
        setContentView(R.layout.dialog_diaryedit);
        ButterKnife.bind(this);
        // onItemSelectedListener is declared further down, but field initializers run before the
        // constructor body, so it is already set when init registers it.
        init();
    }

    public void setCity(String city) {
        this.city = city;
    }

    private void init() {
        // The date is fixed when the dialog is built, not each time it is shown.
        timeTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA)
                .format(System.currentTimeMillis()));
        weatherSpinner.setAdapter(new WeatherAdapter());
        weatherSpinner.setOnItemSelectedListener(onItemSelectedListener);
        contentEt.addTextChangedListener(textWatcher);
        // Requests the entry count once, when the dialog is built, rather than on each show.
        getDaily();

    }

    @Override
    public void show() {
        super.show();

    }




    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Positions 0 to 2 must keep the same order as the labels onViewClicked sends; any
            // other position leaves the icon unchanged.
            switch (i) {
                case 0:
                    weatherIv.setBackgroundResource(R.drawable.qingcai);
                    break;
                case 1:
                    weatherIv.setBackgroundResource(R.drawable.yingcaii);
                    break;
                case 2:
                    weatherIv.setBackgroundResource(R.drawable.yucai);
                    break;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * no and count hold the label and number of the entry being written; each successful getDaily
     * rewrites both.
     */
    private String no;

    private int count;

    private void getDaily() {
        API.get().
                diaryInfoAll(String.valueOf(1)).subscribe(new Observer<BaseResult<DiaryBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The parameter shadows the field, hence the qualified
                // DailyDialog.this.disposable.
                DailyDialog.this.disposable.add(disposable);
            }

            @Override
            public void onNext(BaseResult<DiaryBean> diaryBean) {
                if (diaryBean.code == 0) {
                    // The next entry is one past the server's count: a count of 4 gives count 5
                    // and the label "No.5".
                    count = diaryBean.data.getCount() + 1;
                    no = "No.".concat(String.valueOf(count));
                    noTv.setText(no);
                    // Emptying the box here also clears the text after a successful upload, since
                    // uploadDiary calls getDaily before dismissing.
                    contentEt.setText("");
                } else {
                    // A nonzero code keeps the previous label and appends the server's message to
                    // a fixed prefix in a long toast.
                    ToastUtil.toastLong(SmartApp.getInstance(), "获取已发表日记失败" + diaryBean.msg);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.toastLong(SmartApp.getInstance(), "获取已发表日记失败" + throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void uploadDiary(String content, String weather) {
        // Sends the text, the stored city and the weather label; the dialog stays open unless the
        // server answers with code 0.
        API.get().diaryAdd(content, city, weather).subscribe(new Observer<BaseResult<List>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                DailyDialog.this.disposable.add(disposable);
            }

            @Override
            public void onNext(BaseResult<List> result) {
                if (result.code == 0) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "发表成功，在我的日记中查看哦");
                    // 上传日记之后重新获取日记数据
                    getDaily();
                    // dismiss only hides the dialog and does not dispose the refresh subscription,
                    // so its reply can still update the views for the next show.
                    dismiss();
                } else {
                    // A nonzero code leaves the text in place so the user can send it again.
                    ToastUtil.toastLong(SmartApp.getInstance(), "发表失败" + result.msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A network or parse failure is told the same way; the dialog stays open for another try.
                ToastUtil.toastLong(SmartApp.getInstance(), "发表失败" + throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Both bound views route here and are told apart by id; the binder wraps each in a debouncing
     * listener.
     */
    @OnClick({R.id.upload_btn, R.id.wearther_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_btn:
                // Defaults to the first label so a position outside 0 to 2, such as no selection,
                // still sends a value.
                String weather = "晴天";
                switch (weatherSpinner.getSelectedItemPosition()) {
                    case 0:
                        weather = "晴天";
                        break;
                    case 1:
                        weather = "阴天";
                        break;
                    case 2:
                        weather = "雨天";
                        break;
                }
                uploadDiary(contentEt.getText().toString(), weather);
                break;
            case R.id.wearther_ll:
                // Tapping anywhere on the weather row opens the spinner's dropdown as if the
                // spinner itself were tapped.
                weatherSpinner.performClick();
                break;
        }
    }

    /**
     * Cancels pending requests before closing, so their callbacks no longer update this dialog's
     * views; later requests from it are disposed at once.
     */
    public void destory() {
        disposable.dispose();
        dismiss();
    }
}
