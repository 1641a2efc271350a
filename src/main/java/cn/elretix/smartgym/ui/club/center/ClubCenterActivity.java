/*
 * Club center screen for a connected fitness device, with chat, rank and detail tabs that share
 * one Chat connection opened on creation. Server messages arrive over EventBus and are either
 * routed to a tab or used to drive the group activity. Starting, voting on and ending an activity
 * all go through "run" messages. Once the server confirms a start, a one-second ticker sends the
 * latest device readings until the activity ends or the screen closes. Club data comes from intent
 * extras and must be read before the chat opens, because outgoing messages carry the club key.
 */
package cn.elretix.smartgym.ui.club.center;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.Chat;
import cn.elretix.api.bean.ChartBean;
import cn.elretix.api.bean.ClubBean;
import cn.elretix.api.event.MessageEvent;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.data.HardwareData;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.event.ControlEvent;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.ble.utils.TypeUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseSportActivity;
import cn.elretix.smartgym.entities.ClubDeviceEntities;
import cn.elretix.smartgym.ui.club.base.BaseClubFragment;
import cn.elretix.smartgym.ui.club.center.chat.ClubChatFragment;
import cn.elretix.smartgym.ui.club.center.detail.ClubDetailFragment;
import cn.elretix.smartgym.ui.club.center.rank.ClubRankFragment;
import cn.elretix.smartgym.ui.home.adapter.FragmentsPageAdapter;
import cn.elretix.smartgym.utils.ConfigUtils;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.utils.TabLayoutManager;
import cn.elretix.smartgym.weixin.WeiXinModel;
import cn.elretix.smartgym.widget.view.CustomTabView;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.smartgym.widget.view.MusicWindowManager;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面，俱乐部中心主界面
 */
@Route(path = "/ui/ClubCenter")
public class ClubCenterActivity extends BaseSportActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Indexes into fragments, matching the order of titles and of the pager pages.
     */
    private static final int CHART = 0;
    private static final int RANK = 1;
    @BindView(R.id.vp_club)
    ViewPager vpClub;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.active_tv)
    TextView activeTv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.control_ll)
    LinearLayout llControl;
    //选项卡标题，默认设置了三个
    private int[] titles = {R.string.chat, R.string.rank,R.string.clubdetail};
    private ClubBean clubBean;
    private String unionId;
    private HintDialog hintDialog;
    /**
     * Holds the latest distance, calorie and count readings. onDataChange refreshes them, and the
     * ticker sends them as a string.
     */
    private ClubDeviceEntities clubDeviceEntities = new ClubDeviceEntities();
    //模块标记
    private static final int DETAIL = 2;
    /**
     * Set between the server's start confirmation and endActive. The ticker sends data only while
     * it is set, and an end request is allowed only while it is set.
     */
    private boolean isJoin;
    private Handler handler = new Handler();
    /**
     * Once posted, it runs every 1000 ms and re-posts itself even while isJoin is false. Only
     * removeCallbacks in endActive or onDestroy stops it.
     */
    private Runnable deviceDataRun = new Runnable() {
        @Override
        public void run() {
            if (isJoin)
                sendDeviceData();
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * These fragments are created with the activity and receive their data and chat from
     * initClubBean and initChat, not from arguments.
     */
    private BaseClubFragment[] fragments = new BaseClubFragment[]{new ClubChatFragment(), new ClubRankFragment(), new ClubDetailFragment()};
    /**
     * Set after a failed end, it blocks a new end request until waitRun clears it 5000 ms later.
     */
    private boolean needWait;
    private Runnable waitRun = new Runnable() {
        @Override
        public void run() {
            needWait = false;
        }
    };
    private Chat chat;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must come before initChat, which reads clubBean.key.
        initClubBean();
        tabLayout.addOnTabSelectedListener(this);
        BaseDevice device = BleManager.getInstance().getCurDevice();
        // The control button is shown only for a device that supports control; with no device, its
        // layout visibility is left unchanged.
        if (device != null)
            llControl.setVisibility(device.controlAble() ? View.VISIBLE : View.GONE);
        for (int titleId : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            CustomTabView customTabView = new CustomTabView(this);
            customTabView.setTabName(titleId);
            tab.setCustomView(customTabView);
            tabLayout.addTab(tab);
        }
        TabLayoutManager.setTabPadding(tabLayout);
        FragmentsPageAdapter pageAdapter = new FragmentsPageAdapter(getSupportFragmentManager(), fragments);
        vpClub.setAdapter(pageAdapter);
        // Tab clicks move the pager through onTabSelected, and page swipes move the tabs through
        // this listener, which keeps both in step.
        vpClub.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        initChat();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDataChange(BaseDevice device) {
        // Stores the readings as strings without sending them; the ticker picks up the latest
        // values each second.
        HardwareData hardwareData = device.getHardwareData();
        clubDeviceEntities.putDis(String.valueOf(hardwareData.curDistance));
        clubDeviceEntities.putCal(String.valueOf(hardwareData.curCalorie));
        clubDeviceEntities.putStep(String.valueOf(hardwareData.curCount));
    }

    /**
     * Builds a "device" message carrying the user's nickname and avatar, the club key, the union
     * id and the readings. It needs clubBean and chat to be set.
     */
    private void sendDeviceData() {
        ChartBean chartBean = new ChartBean();
        chartBean.chamberID = clubBean.key;
        chartBean.cmd = "device";
        chartBean.nickname = LoginUtils.getLoginUser().nickname;
        chartBean.headurl = LoginUtils.getLoginUser().headurl;
        chartBean.unionID = unionId;
        chartBean.data = clubDeviceEntities.toString();
        chat.sendMsg(chartBean);
    }

    /**
     * Opens the chat on the configured channel and sends an "init" message for this club; the
     * server's "init" reply sets the activity button. Every fragment gets this same Chat instance.
     */
    public void initChat() {
        chat = new Chat(ConfigUtils.getChannel());
        ChartBean chartBean = new ChartBean();
        chartBean.cmd = "init";
        chartBean.chamberID = clubBean.key;
        chartBean.unionID = unionId;
        chat.sendMsg(chartBean);
        for (BaseClubFragment fragment : fragments) {
            fragment.setChat(chat);
        }
    }

    private void initClubBean() {
        String clubJson = getIntent().getStringExtra("club_bean");
        unionId = getIntent().getStringExtra("union_id");
        // If parsing yields null, the title and share action are skipped, and the fragments
        // receive null.
        clubBean = GsonUtils.fromJson(clubJson, ClubBean.class);
        for (BaseClubFragment fragment : fragments) {
            fragment.initData(clubBean, unionId);
        }
        if (clubBean != null) {
            titleBar.setLeftTitle(clubBean.name);
            titleBar.setOnRightClickListener(v -> {
                share();
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_club_center;
    }

    @OnClick({R.id.active_tv, R.id.control_ll,R.id.controller_music})
    public void onViewClicked(View view) {
        ChartBean bean;
        switch (view.getId()) {
            case R.id.active_tv:
                bean = new ChartBean();
                bean.cmd = "run";
                bean.chamberID = clubBean.key;
                // A selected button means an activity is running, so a click asks to end it; an
                // unselected button means a click asks to start one.
                if (view.isSelected()) {
                    //点击按钮的时候，如果是选中状态，就请求结束活动
                    if (!isJoin) {
                        ToastUtil.toastLong(SmartApp.getInstance(), "您未参加活动，无法结束哟");
                        return;
                    }
                    if (needWait) {
                        ToastUtil.toastLong(SmartApp.getInstance(), "5分钟后才能开始新的投票");
                        return;
                    }
                    bean.type = "request";
                } else {
                    //请求开始，继续下一步的
                    if (getDevice() == null) {
                        ToastUtil.toastLong(SmartApp.getInstance(), "设备连接已断开");
                        return;
                    }
                    // For a treadmill moving with a positive speed, the device is stopped
                    // instead of starting. The user has to click again afterwards.
                    if (getDevice().getDeviceType() == DeviceInfoManager.PAOBUJI) {
                        if (getDevice().getHardwareData().curSpeed > 0) {
                            ToastUtil.toastLong(SmartApp.getInstance(), "正在停止跑步机");
                            stopDevice();
                            return;
                        }
                    }
                    // Only the request is sent here. isJoin and the ticker start when the server's
                    // "start" reply comes back.
                    bean.type = "start";

                }

                chat.sendMsg(bean);
                break;
            case R.id.control_ll:
                //打开设备控制弹窗
                getControlDialog().show();
                break;
            case R.id.controller_music:
                MusicWindowManager.getInstance().show(view);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vpClub.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent event) {
        // Routes server messages by cmd. Chat text and voice go to the chat tab, device readings
        // go to the rank tab, and "run" messages drive the activity state. Other cmds are ignored.
        switch (event.chartBean.cmd) {
            case "msg":
            case "appvoi":
                //显示聊天内容
                fragments[CHART].onEvent(event.chartBean);
                break;
            case "init":
                // running == 1 means an activity is already under way, so the button offers to end
                // it.
                changeBtnByState(event.chartBean.running == 1);
                break;
            case "device":
                fragments[RANK].onEvent(event.chartBean);
                break;
            //活动请求数据
            case "run":
                switch (event.chartBean.type) {
                    case "start":
                        //开始活动,已经开始
                        isJoin = true;
                        // Posting starts the ticker at once, and it keeps re-posting itself every
                        // second.
                        handler.post(deviceDataRun);
                        changeBtnByState(true);
                        break;
                    case "request":
                        //请求结束数据来了,弹窗
                        showVoteDialog(event.chartBean);
                        break;
                    case "vote":
                        // Vote counts only refresh a dialog that is already open; a closed dialog
                        // is not reopened.
                        if (hintDialog != null && hintDialog.isShowing())
                            //投票来了就直接显示数量
                            showVoteDialog(event.chartBean);
                        break;
                    case "end":
                        //结束活动了，改状态
                        if (hintDialog != null)
                            hintDialog.dismiss();
                        // ret 1 means the end was accepted. Any other value keeps the activity
                        // running and blocks new end requests for 5000 ms.
                        if (event.chartBean.ret == 1) {
                            endActive();
                        } else {
                            //结束失败
                            needWait = true;
                            handler.postDelayed(waitRun, 5000);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Resets the join state and button, clears the ranking, posts a STOP ControlEvent, stops the
     * data ticker, then saves the session data.
     */
    private void endActive() {
        isJoin = false;
        changeBtnByState(false);
        ToastUtil.toastLong(SmartApp.getInstance(), "活动结束");
        ((ClubRankFragment) fragments[RANK]).clean();
        EventBus.getDefault().post(ControlEvent.valueOf(TypeUtil.STOP));
        handler.removeCallbacks(deviceDataRun);
        startSaveData(() -> {

        }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both the data ticker and any pending waitRun before the chat closes, so neither
        // runs against a closed connection.
        handler.removeCallbacksAndMessages(null);
        chat.close();
    }

    /**
     * The selected state also decides what the next click on activeTv does in onViewClicked.
     */
    private void changeBtnByState(boolean canVote) {
        activeTv.setSelected(canVote);
        activeTv.setText(canVote ? R.string.end_active : R.string.start_activity);
    }

    private void showVoteDialog(ChartBean chartBean) {
        // The dialog is built once and reused; later calls only update the agreed count and show
        // it again.
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
            hintDialog.setCancelTv("不同意");
            hintDialog.setConfirmTv("同意");
            hintDialog.onConfirm(v -> {
                hintDialog.dismiss();
                chooseVote(true);
            });
            hintDialog.onCancel(v -> {
                hintDialog.dismiss();
                chooseVote(false);
            });
        }
        hintDialog.setMessage("请求结束活动,已有" + chartBean.agree + "人同意");
        hintDialog.show();

    }

    private void share() {
        // The head url and club name are URL-encoded so that spaces or symbols do not break the
        // query string.
        String url = "https://share.example/uploads/appshare/chamber_share.html?headUrlN="+Uri.encode(LoginUtils.getLoginUser().headurl)+"&chamberName="+Uri.encode(clubBean.name);
        WeiXinModel.getInstance(this).shareWeb(R.mipmap.ic_launcher,url,getResources().getString(R.string.app_name),"");
    }

    private void chooseVote(boolean agree) {
        ChartBean bean = new ChartBean();
        bean.cmd = "run";
        bean.type = "vote";
        bean.chamberID = clubBean.key;
        // The vote goes out as 1 for agree and 0 for disagree.
        bean.agree = agree ? 1 : 0;
        chat.sendMsg(bean);
    }

}
