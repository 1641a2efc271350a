/*
 * Shows one club's header, member grid, abstract and group label, and lets the user open the
 * member list or leave the club. initView sets up the header, the empty five-column grid and the
 * member-row click. onResume then fetches the club each time the fragment resumes, fills the views
 * and stores the response in `data`. The member-row click sends `data` to the member screen as
 * JSON, so until the first response arrives it sends whatever `data` holds, which starts as null.
 * Leaving asks for confirmation first, and on a success code it closes the host activity.
 */
package cn.elretix.smartgym.ui.club.center.detail;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubInfoBean;
import cn.elretix.ble.manager.DeviceInfoManager;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.ui.club.adapter.UserAdapter;
import cn.elretix.smartgym.ui.club.base.BaseClubFragment;
import cn.elretix.smartgym.widget.view.HintDialog;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;
import java.util.Objects;

public class ClubDetailFragment extends BaseClubFragment {


    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    Unbinder unbinder;
    @BindView(R.id.layout_detail)
    RelativeLayout layoutDetail;
    @BindView(R.id.member_ll)
    LinearLayout memberLl;
    @BindView(R.id.ab_tv)
    TextView abTv;
    @BindView(R.id.group_tv)
    TextView groupTv;
    @BindView(R.id.delete_btn)
    Button deleteBtn;
    private UserAdapter userAdapter;
    private ClubInfoBean data;

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // The header is the club name followed by its num in parentheses; name "Run" with num 12
        // shows "Run(12)".
        tvClubName.setText(getClubBean().name + "(" + getClubBean().num + ")");
        // The adapter starts with no list; each response in onResume supplies the members.
        userAdapter = new UserAdapter(getContext(), null);
        // Five columns per row, so 12 members fill rows of 5, 5 and 2.
        rvPeople.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvPeople.setAdapter(userAdapter);

        memberLl.setOnClickListener(v -> ARouter.getInstance().build("/ui/ClubMember")
                .withString("club_info", GsonUtils.toJson(data))
                .navigation());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from another screen shows the club's
        // current state.
        API.get().clubInfo(getClubBean().key).subscribe(new BaseFragmentObeserver<BaseResult<ClubInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<ClubInfoBean> result) {
                userAdapter.setDataList(result.data.member);
                data = result.data;
                // Name and key are copied from the club bean onto the response before the
                // member-row click serializes it, so the member screen receives them.
                data.name = getClubBean().name;
                data.key = getClubBean().key;
                abTv.setText(data._abstract);
                // The label is the device-type name for the club's group followed by the text of
                // R.string.group.
                String group = DeviceInfoManager.getInstance().getDeviceTypeName(data.group) + getString(R.string.group);
                groupTv.setText(group);
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_detail;
    }


    /**
     * Reached through the delete button's click listener set up in the binding class.
     */
    @OnClick(R.id.delete_btn)
    public void onViewClicked() {
        exitClub();
    }

    private void exitClub() {
        HintDialog dialog = new HintDialog(getContext());
        dialog.setMessage("是否退出会所?")
                .setConfirmTv("是")
                .setCancelTv("否")
                .onConfirm(v -> API.get().clubDelMe(getClubBean().key)
                        .subscribe(new BaseFragmentObeserver<BaseResult<List>>() {
                            @Override
                            public void onSuccess(BaseResult<List> result) {
                                // Only code 0 counts as success; any other code shows the server's
                                // msg after the failure text.
                                if (result.code == 0) {
                                    ToastUtil.toastLong(SmartApp.getInstance(), "退出成功");
                                    // requireNonNull throws a NullPointerException if the fragment
                                    // has no activity when the response arrives.
                                    Objects.requireNonNull(getActivity()).finish();
                                } else {
                                    ToastUtil.toastLong(SmartApp.getInstance(), "退出失败" + result.msg);
                                }
                            }
                        }))
                .onCancel(v -> dialog.dismiss())
                .show();
    }
}
