/*
 * Shows the outcome of a finished workout. It reads a title and a JSON result from the launching
 * intent, parses the result into HardwareData, and lists time, calories, distance and count in a
 * two-column grid beside the logged-in user's avatar and nickname. The title bar's right action
 * and the share button both run the same shareWeb routine, which builds a query-string URL from
 * user and workout values and passes it to WeiXinModel. The share button is hidden when
 * LanguageUtils.isZh() is false, but the title bar action is not.
 */
package cn.elretix.smartgym.ui.fitness;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.utils.StringUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.constants.DataType;
import cn.elretix.smartgym.data.SportData;
import cn.elretix.smartgym.ui.fitness.adapter.ResultDataAdapter;
import cn.elretix.smartgym.utils.Logger;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.weixin.WeiXinModel;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.language.LanguageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动保存
 */
@Route(path = "/ui/FitnessResult")
public class FitnessResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_save_data)
    RecyclerView rvSaveData;
    @BindView(R.id.tv_share)
    Button tvShare;
    @BindView(R.id.tv_goon)
    TextView tvGoon;

    /**
     * Set by loadResult from the intent and read by shareWeb. initView calls loadResult before any
     * click can trigger sharing.
     */
    private HardwareData hardwareData;

    public FitnessResultActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fitness_result;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Only the button is hidden here; the title bar's right action set below still calls
        // shareWeb.
        if (!LanguageUtils.isZh()) tvShare.setVisibility(View.GONE);

        titleBar.setLeftTitle(getIntent().getStringExtra("title"));
        titleBar.setOnRightClickListener(view -> {
            shareWeb();
        });
        loadUserInfo();
        loadResult();
    }

    private void shareWeb() {
        StringBuilder webSiteBuilder = new StringBuilder();
        MyInfoBean loginUser = LoginUtils.getLoginUser();
        Map<String, String> launchParams = new HashMap<>();
        launchParams.put("headUrlN", loginUser.headurl);
        launchParams.put("nickname", loginUser.nickname);
        launchParams.put("time", StringUtil.getTimeStr(hardwareData.intCurTime));
        launchParams.put("kcal", String.valueOf(hardwareData.curCalorie));
        launchParams.put("dis", String.valueOf(hardwareData.curDistance));
        launchParams.put("count", String.valueOf(hardwareData.curCount));

        webSiteBuilder.append("https://share.example/uploads/appshare/share.html?");
        // HashMap iteration order is not fixed, so the parameter order in the URL can vary. Each
        // value is percent-encoded with Uri.encode, while the keys are appended unencoded.
        for (String key : launchParams.keySet()) {
            webSiteBuilder.append(key).append("=").append(Uri.encode(launchParams.get(key))).append("&");
        }

        // Drops the '&' that the loop leaves after the last parameter; the map always holds six
        // entries, so there is always one to drop.
        String websiteUrl = webSiteBuilder.substring(0, webSiteBuilder.length() - 1);
        Logger.logd(websiteUrl);

        WeiXinModel.getInstance(this).shareWeb(R.mipmap.ic_launcher, websiteUrl, "运动结果", "");
    }

    /**
     * 加载运动结果
     */
    private void loadResult() {
        String resultJson = getIntent().getStringExtra("result_data");
        // When parsing yields null, the grid gets no layout manager or adapter and stays empty.
        hardwareData = GsonUtils.fromJson(resultJson, HardwareData.class);
        if (hardwareData != null) {
            // With two columns the four entries fill rows in insertion order: time and calories on
            // the first row, distance and count on the second.
            rvSaveData.setLayoutManager(new GridLayoutManager(this, 2));
            List<SportData> sportDatas = new ArrayList<>();
            sportDatas.add(SportData.valueOf(DataType.TIME, String.valueOf(hardwareData.curTime)));
            sportDatas.add(SportData.valueOf(DataType.CALORIE, String.valueOf(hardwareData.curCalorie)));
            sportDatas.add(SportData.valueOf(DataType.DISTANCE, String.valueOf(hardwareData.curDistance)));
            sportDatas.add(SportData.valueOf(DataType.COUNT, String.valueOf(hardwareData.curCount)));
            rvSaveData.setAdapter(new ResultDataAdapter(this, sportDatas));
        }
    }

    private void loadUserInfo(){
        MyInfoBean loginUser = LoginUtils.getLoginUser();
        tvName.setText(loginUser.nickname);
        GlideLoader.loadCircleImg(SmartApp.getInstance(), loginUser.headurl, ivHead);
    }

    @OnClick({R.id.tv_goon, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_goon simply closes this screen, and tv_share runs the same share as the title bar
            // action.
            case R.id.tv_goon:
                //继续
                finish();
                break;
            case R.id.tv_share:
                shareWeb();
                break;
        }
    }
}
