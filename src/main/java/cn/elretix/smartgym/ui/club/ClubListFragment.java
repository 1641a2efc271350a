/*
 * Shows two lists of clubs, the ones the user owns and the ones they joined, limited to clubs
 * whose group matches the type of the currently connected BLE device. initView builds one
 * ClubListAdapter per RecyclerView and a shared spacing decoration. onStart then requests the club
 * list each time the fragment starts and, on success, filters both lists and hands them, with the
 * union id, to the adapters. The create and join icons each route to their own screen.
 */
package cn.elretix.smartgym.ui.club;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubBean;
import cn.elretix.api.bean.ClubListBean;
import cn.elretix.ble.BleManager;
import cn.elretix.ble.device.BaseDevice;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.ui.club.adapter.ClubListAdapter;
import cn.elretix.smartgym.utils.LayoutManagerUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class ClubListFragment extends BaseFragment {

    @BindView(R.id.iv_create_club)
    ImageView ivCreateClub;
    @BindView(R.id.rv_my_club)
    RecyclerView rvMyClub;
    @BindView(R.id.rv_friend_club)
    RecyclerView rvFriendClub;

    /**
     * Both adapters are created empty in initView and filled only by the onStart callback, so
     * initView must have run before a response arrives.
     */
    private ClubListAdapter myClubListAdapter;
    private ClubListAdapter friendClubAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new request is sent on every start, so coming back to this screen refreshes both
        // lists.
        API.get().clubList().subscribe(new BaseFragmentObeserver<BaseResult<ClubListBean>>() {
            @Override
            public void onSuccess(BaseResult<ClubListBean> clubListBeanBaseResult) {
                BaseDevice device = BleManager.getInstance().getCurDevice();
                // With no connected device the callback returns without touching the adapters, so
                // the lists keep whatever they showed before, which is nothing on the first start.
                if (null != device) {
                    // joins fills the friend list and owns fills the "my" list. A club is kept
                    // only when its group equals the device type; for example, a device type of 2
                    // keeps only clubs with group 2.
                    List<ClubBean> friendList = new ArrayList<>();
                    for (ClubBean bean : clubListBeanBaseResult.data.joins) {
                        if (bean.group == device.getDeviceType()) {
                            friendList.add(bean);
                        }
                    }
                    List<ClubBean> myList = new ArrayList<>();
                    for (ClubBean bean : clubListBeanBaseResult.data.owns) {
                        if (bean.group == device.getDeviceType()) {
                            myList.add(bean);
                        }
                    }
                    // Both adapters get the same union id, which their rows pass on when a club is
                    // opened.
                    myClubListAdapter.setUnionId(clubListBeanBaseResult.data.unionid);
                    friendClubAdapter.setUnionId(clubListBeanBaseResult.data.unionid);
                    myClubListAdapter.setDataList(myList);
                    friendClubAdapter.setDataList(friendList);
                }
            }
        });
    }

    @Override
    public void initView() {
        myClubListAdapter = new ClubListAdapter(getContext(), null);
        friendClubAdapter = new ClubListAdapter(getContext(), null);
        // One decoration object serves both RecyclerViews, since it only reads the view's position
        // within the parent it is given.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item except the list's first gets a dimen20 gap above it, whichever child
                // view it is bound to while scrolling.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dimen20);
                }
            }
        };
        rvMyClub.setLayoutManager(LayoutManagerUtils.makeVertical(getContext()));
        rvMyClub.setAdapter(myClubListAdapter);
        rvMyClub.addItemDecoration(itemDecoration);
        rvFriendClub.setLayoutManager(LayoutManagerUtils.makeVertical(getContext()));
        rvFriendClub.setAdapter(friendClubAdapter);
        rvFriendClub.addItemDecoration(itemDecoration);

    }

    @OnClick({R.id.iv_create_club, R.id.iv_join_club})
    public void click(View view) {
        // iv_create_club opens the create screen; every other bound id, which here is only
        // iv_join_club, opens the join screen.
        if (view.getId() == R.id.iv_create_club) {//创建俱乐部
            ARouter.getInstance().build("/ui/ClubCreate").navigation();
        } else {//加入俱乐部
            ARouter.getInstance().build("/ui/ClubJoin").navigation();
        }
    }

}
