/*
 * Scans for Bluetooth devices while the screen is visible, lists them, and requests a connection
 * to the one the user picks. onStart starts the wave animation and a scan, with this activity as
 * the ScanCallback; onStop stops both and cancels any pending connect. Scan results switch between
 * a searching panel and the device list. The button either posts a ConnectRequestEvent over
 * EventBus and shows a loading dialog, or rescans when nothing is selected. A CONNECTED
 * DeviceStateEvent opens the body-scale or sport-center screen and finishes; FAIL shows a toast.
 */
package cn.elretix.smartgym.ui.connect;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.callback.ScanCallback;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.ble.device.BodyScaleDevice;
import cn.elretix.ble.event.ConnectRequestEvent;
import cn.elretix.ble.event.DeviceStateEvent;
import cn.elretix.ble.state.State;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.ui.connect.adapter.DeviceAdapter;
import cn.elretix.smartgym.utils.ConfigUtils;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.widget.view.LoadingDialog;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.smartgym.widget.view.WaveView;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ui/Connect")
public class ConnectActivity extends BaseActivity implements ScanCallback {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.ll_searching)
    FrameLayout llSearching;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.bt_connect)
    Button btConnect;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    private DeviceAdapter deviceAdapter;
    /**
     * The device chosen in the adapter; null means nothing is selected, and the button then acts
     * as a rescan.
     */
    private BaseDevice device;
    /**
     * Created anew on each connect tap; dismissed in onPause or on a FAIL event.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When either ConfigUtils.isLjj or isLjjEn is true, the ljj hint is shown; every other
        // configuration gets the default hint.
        if (ConfigUtils.isLjj() || ConfigUtils.isLjjEn()) {
            tvIntro.setText(R.string.connect_device_hint_ljj);
        } else {
            tvIntro.setText(R.string.connect_device_hint);
        }
        // The selection callback updates both the chosen device and the button label, so the text
        // matches what a click will do: connect when a device is set, rescan when it is null.
        deviceAdapter = new DeviceAdapter(this, null, device -> {
            this.device = device;
            if (device == null) {
                btConnect.setText(R.string.research);
            } else {
                btConnect.setText(R.string.connectdevice);
            }

        });
        rvDevices.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        rvDevices.setAdapter(deviceAdapter);
        rvDevices.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every child except the one at index 0 in the parent gets a top gap of dimen20,
                // so items are spaced without a gap above the list.
                if (parent.indexOfChild(view) != 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dimen20);
                }
            }
        });
    }

    /**
     * Exactly one of the device list and the searching panel is visible at a time.
     */
    private void showDevice(boolean showDevice) {
        llDevice.setVisibility(showDevice ? View.VISIBLE : View.GONE);
        llSearching.setVisibility(!showDevice ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The wave starts alongside the scan on each onStart, and onStop stops both of them
        // together.
        waveView.setColor(Color.parseColor("#c8e7f6"));
        waveView.start();
        BleManager.getInstance().getScanCompat().startScan(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        waveView.stopImmediately();
        BleManager.getInstance().getScanCompat().stopScan();
        // Leaving the screen also cancels a connect that is still in progress.
        BleManager.getInstance().getDeviceController().cancelConnect();
    }


    @OnClick(R.id.bt_connect)
    public void onViewClicked() {
        if (device != null) {
            ConnectRequestEvent connectRequest = new ConnectRequestEvent();
            connectRequest.connect = true;
            connectRequest.device = device;
            // The connection is requested by an event rather than a direct call; its outcome
            // returns as a DeviceStateEvent to onConnectStateEvent.
            EventBus.getDefault().post(connectRequest);
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setHint(R.string.connecting);
            loadingDialog.show();
        } else {
            // With nothing selected, the button restarts the scan and switches back to the
            // searching panel.
            BleManager.getInstance().getScanCompat().startScan(this);
            showDevice(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until the first connect tap, hence the check.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*扫描回调*/
    @Override
    public void scanResult(List<BaseDevice> devices) {
        // Results that arrive after finish() are dropped, so the views of a closing screen are not
        // touched.
        if (isFinishing()) {
            return;
        }
        // A null or empty result shows the searching panel and leaves the adapter's previous data
        // in place.
        if (devices == null || devices.size() == 0) {
            showDevice(false);
        } else {
            showDevice(true);
            deviceAdapter.setDataList(devices);
        }
    }

    /**
     * Delivered on the main thread, so the handler can update views and navigate directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateEvent(DeviceStateEvent stateEvent) {
        if (stateEvent.state == State.CONNECTED) {
            // The destination depends on the connected device's class: a BodyScaleDevice goes to
            // /ui/BodyScale, and any other device goes to /ui/SportCenter.
            if (BleManager.getInstance().getCurDevice() instanceof BodyScaleDevice) {
                ARouter.getInstance().build("/ui/BodyScale").navigation();
            } else {
                ARouter.getInstance().build("/ui/SportCenter").navigation();
            }
            finish();
        } else if (stateEvent.state == State.FAIL) {
            // On FAIL the toast appears and the loading dialog closes so the user can try again;
            // any other state is ignored.
            ToastUtil.toastLong(this, "Connect fail");
            loadingDialog.dismiss();
        }
    }
}
