/*
 * Shows the fragment_around layout and, when next_btn is clicked, opens the /ui/AroundSport route
 * through ARouter unless DeviceChecker.isDeviceUnUseful() returns true.
 */
package cn.elretix.smartgym.ui.around;

import butterknife.OnClick;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.utils.DeviceChecker;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARoundFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_around;
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {


        // The early return keeps the user on this screen without navigating.
        if (DeviceChecker.isDeviceUnUseful()){
            return;
        }
        ARouter.getInstance().build("/ui/AroundSport").navigation();
    }
}
