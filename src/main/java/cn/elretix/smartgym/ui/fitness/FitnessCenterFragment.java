/*
 * Shows a vertical list of fitness-center entries for the current BLE device. initView asks
 * BleManager for that device, fetches the entry list for its device type from DataManager, and
 * hands both the type and the list to a FitnessCenterAdapter on the bound RecyclerView.
 */
package cn.elretix.smartgym.ui.fitness;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.data.DataManager;
import cn.elretix.smartgym.ui.fitness.adapter.FitnessCenterAdapter;

/**
 * 健身中心
 */
public class FitnessCenterFragment extends BaseFragment {

    @BindView(R.id.rv_fitness_center)
    RecyclerView rvFitnessCenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fitness_center;
    }

    @Override
    public void initView() {
        BaseDevice curDevice = BleManager.getInstance().getCurDevice();
        // With no current device the RecyclerView gets neither a layout manager nor an adapter, so
        // it stays empty.
        if (curDevice == null) return;

        FitnessCenterAdapter adapter = new FitnessCenterAdapter(getContext(),
                curDevice.getDeviceType(), DataManager.getInstance().getFitnessCenterList(curDevice.getDeviceType()));
        rvFitnessCenter.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvFitnessCenter.setAdapter(adapter);
    }
}
