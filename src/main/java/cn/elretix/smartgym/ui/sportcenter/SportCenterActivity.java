/*
 * Hosts a paged sports hub whose tabs depend on the connected BLE device and the app language.
 * initView builds custom tabs from title ids and attaches a pager over five fragments created in
 * the constructor. A page listener and onTabSelected keep the tabs and pages in step. When the
 * device reports data, a dialog asks the user to stop first if an LjjDevice is in model "02" at
 * zero speed. Leaving the screen posts a request to disconnect.
 */
package cn.elretix.smartgym.ui.sportcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.LjjDevice;
import cn.elretix.ble.event.ConnectRequestEvent;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseSportActivity;
import cn.elretix.smartgym.constants.Title;
import cn.elretix.smartgym.ui.around.ARoundFragment;
import cn.elretix.smartgym.ui.challenge.ChallengeListFragment;
import cn.elretix.smartgym.ui.club.ClubListFragment;
import cn.elretix.smartgym.ui.fitness.FitnessCenterFragment;
import cn.elretix.smartgym.ui.home.adapter.FragmentsPageAdapter;
import cn.elretix.smartgym.ui.map.MapListFragment;
import cn.elretix.smartgym.utils.TabLayoutManager;
import cn.elretix.smartgym.widget.view.CustomTabView;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.language.LanguageUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/SportCenter")
public class SportCenterActivity extends BaseSportActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_sport_center)
    ViewPager vpSportCenter;

    /**
     * Used in place of the device-specific titles whenever the language is not Chinese, giving
     * exactly two tabs.
     */
    private int[] engTitles = new int[]{R.string.fitnesscenter, R.string.challenge};
    /**
     * Filled in the constructor, before any view exists. Array index is the page index.
     */
    private Fragment[] fragments = new Fragment[5];
    private HintDialog errorDialog;

    public SportCenterActivity() {
        fragments[0] = new FitnessCenterFragment();
        fragments[1] = new ChallengeListFragment();
        fragments[2] = new ClubListFragment();
        fragments[3] = new MapListFragment();
        fragments[4] = new ARoundFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_center;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tabLayout.addOnTabSelectedListener(this);

        // Stays empty when there is no current device, so no tabs are added in that case.
        int[] titles = new int[]{};
        if (BleManager.getInstance().getCurDevice() != null) {
            if (LanguageUtils.isZh()) {
                titles = Title.getSportTitle(BleManager.getInstance().getCurDevice().getDeviceType());
            } else {
                titles = engTitles;
            }
        }
        // Each title id becomes one tab carrying a CustomTabView, added in array order.
        for (int titlesId : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            CustomTabView tabView = new CustomTabView(this);
            tabView.setTabName(titlesId);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        TabLayoutManager.setTabPadding(tabLayout);

        // Pages come from the fragments array in order. The page-change listener moves the tab
        // selection on swipes, and onTabSelected moves the pager on taps.
        FragmentsPageAdapter pageAdapter = new FragmentsPageAdapter(getSupportFragmentManager(), fragments);
        vpSportCenter.setAdapter(pageAdapter);
        vpSportCenter.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position is used directly as the page index.
        vpSportCenter.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if it was ever shown, so it may be null here.
        if (errorDialog != null)
            errorDialog.dismiss();
        // Posts connect = false so that subscribers to ConnectRequestEvent are told to disconnect
        // when the screen goes away.
        ConnectRequestEvent event = new ConnectRequestEvent();
        event.connect = false;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDataChange(BaseDevice device) {
        if (device instanceof LjjDevice) {
            // Both parts are needed: the model is compared case-insensitively to "02", and the
            // speed must be exactly 0.0f.
            if ("02".equalsIgnoreCase(device.getHardwareData().curModel) && device.getHardwareData().curSpeed == 0.0f) {
                showErrorDialog();
            }
        }
    }

    private void showErrorDialog() {
        // Built once and reused, so later data changes only call show() again on the same dialog.
        if (errorDialog == null) {
            errorDialog = new HintDialog(this);
            errorDialog.setMessage(getString(R.string.stop_first))
                    .setCancelTv(getString(R.string.cancle))
                    .setConfirmTv(getString(R.string.retry))
                    .onConfirm(view -> {
                        // Retry closes the dialog only when a device is present and its model is
                        // no longer exactly "02". Otherwise it keeps the dialog and shows a hint
                        // toast.
                        if (getDevice() != null && !"02".equals(getDevice().getHardwareData().curModel)) {
                            errorDialog.dismiss();
                        } else {
                            ToastUtil.toastLong(SmartApp.getInstance(), getString(R.string.retry_after_stop));
                        }
                    })
                    .onCancel(view -> {
                        // Cancelling leaves the screen, which also triggers the disconnect posted
                        // in onDestroy.
                        finish();
                    });
        }
        errorDialog.show();
    }

}
