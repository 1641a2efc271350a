/*
 * Lets the user join a club by name. Tapping search looks up the typed name, then fills in and
 * shows the club card. Tapping join sends a join request for the name shown on that card. Both
 * requests reply through BaseActivityObeserver, and only code 0 counts as success. A successful
 * join shows a toast and closes the screen. A failed one stays open and shows the server's
 * message.
 */
package cn.elretix.smartgym.ui.club.add;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubInfoBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

@Route(path = "/ui/ClubJoin")
public class ClubJoinActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.id_tv)
    TextView idTv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.join_tv)
    TextView joinTv;
    @BindView(R.id.club_ll)
    LinearLayout clubLl;

    /**
     * Looks up a club by the typed name. The club card is shown only for code 0 with non-null data;
     * any other reply hides it, so an earlier result does not stay on screen.
     */
    private void searchClub(String clubName) {
        // Only the name is supplied here; the first argument is passed as an empty string.
        API.get().clubInfo("", clubName)
                .subscribe(new BaseActivityObeserver<BaseResult<ClubInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubInfoBean> result) {
                        if (result.code == 0 && result.data != null) {
                            // Only the name is filled in; the icon, id and count views are bound
                            // but left as they are.
                            nameTv.setText(result.data.name);
                            clubLl.setVisibility(View.VISIBLE);
                        } else {
                            clubLl.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Sends the join request for the given name. On code 0 it toasts and finishes the activity;
     * otherwise it appends result.msg to the failure toast.
     */
    private void joinClub(String clubName) {
        API.get().clubJoin(clubName).subscribe(new BaseActivityObeserver<BaseResult<List>>() {
            @Override
            public void onSuccess(BaseResult<List> result) {
                if (result.code == 0) {
                    ToastUtil.toastLong(SmartApp.getInstance(), "加入成功");
                    finish();
                } else {
                    ToastUtil.toastLong(SmartApp.getInstance(), "加入失败" + result.msg);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_join;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {


    }

    @OnClick({R.id.search_tv, R.id.join_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                // The typed text is passed as the club name exactly as entered.
                searchClub(nameEt.getText().toString());
                break;
            case R.id.join_tv:
                // Joins using the name on the club card, not the typed text, so the request
                // targets the club the last successful search found.
                joinClub(nameTv.getText().toString());
                break;
        }
    }
}
