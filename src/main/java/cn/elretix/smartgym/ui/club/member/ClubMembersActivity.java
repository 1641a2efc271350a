/*
 * Shows the members of one club, which the caller passes as JSON in the "club_info" intent extra.
 * They appear in a vertical list with avatar, nickname and a delete icon. Delete is offered only
 * when the club's owner flag is 1, and never on the logged-in user's own entry, which is moved to
 * the top. Tapping delete opens a confirm dialog that calls the member-removal API with the club
 * key and member id, and the screen closes on success.
 */
package cn.elretix.smartgym.ui.club.member;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.ClubDelBean;
import cn.elretix.api.bean.ClubInfoBean;
import cn.elretix.api.bean.ClubMemberBean;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseActivity;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.smartgym.utils.LoginUtils;
import cn.elretix.smartgym.widget.view.TitleBar;
import cn.elretix.utils.GsonUtils;
import cn.elretix.utils.img.GlideLoader;
import cn.elretix.utils.log.LogUtil;
import cn.elretix.utils.log.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/ClubMember")
public class ClubMembersActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    /**
     * Parsed in initView; the adapter, and with it every delete tap, exists only when this is
     * non-null, so delMember can read its key.
     */
    private ClubInfoBean clubInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_members;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rvMembers.setLayoutManager(LayoutManagerUtils.makeVertical(this));
        // If parsing yields null, no adapter is set and the list stays blank.
        clubInfoBean = GsonUtils.fromJson(getIntent().getStringExtra("club_info"), ClubInfoBean.class);
        LogUtil.i(GsonUtils.toJson(clubInfoBean));
        if (clubInfoBean != null) {
            List<ClubMemberBean> members = clubInfoBean.member;
            List<ClubMemberBean> finalMember = new ArrayList<>();
            for (ClubMemberBean bean : members) {
                // canDel starts from the owner flag, so only an owner (owner == 1) sees delete
                // icons.
                bean.canDel = clubInfoBean.owner == 1;
                if (LoginUtils.getLoginUser() != null) {
                    // Matching is by nickname, not id. The matching entry loses its delete icon
                    // and is inserted at index 0, so [A, B, Me] becomes [Me, A, B].
                    if (LoginUtils.getLoginUser().nickname.equals(bean.nickname)) {
                        bean.canDel = false;
                        finalMember.add(0, bean);
                    } else {
                        finalMember.add(bean);
                    }
                }
            }
            rvMembers.setAdapter(new CommonAdapter<ClubMemberBean>(this, R.layout.item_member, finalMember) {
                @Override
                protected void convert(ViewHolder holder, ClubMemberBean bean, int position) {
                    holder.setVisible(R.id.iv_delete, bean.canDel);
                    GlideLoader.loadCircleImg(ClubMembersActivity.this, bean.headurl, holder.getView(R.id.iv_user_head));
                    holder.setText(R.id.tv_user_name, bean.nickname);
                    // The numeric member id is turned into a string for the API call.
                    holder.setOnClickListener(R.id.iv_delete, v -> delMember(String.valueOf(bean.id)));
                }
            });
        }
    }

    /**
     * 删除社区里的成员
     */
    private void delMember(String memberId) {
        // A fresh dialog is built on each tap; cancel only dismisses it.
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = View.inflate(this, R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.message_tv)).setText(getString(R.string.confirm_delete));
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            // The request carries the club key and the member id; the dialog is dismissed in
            // onSuccess after the toast.
            API.get().clubDelMember(clubInfoBean.key, memberId).subscribe(new BaseActivityObeserver<BaseResult<ClubDelBean>>() {
                @Override
                public void onSuccess(BaseResult<ClubDelBean> clubDelBeanBaseResult) {
                    if (clubDelBeanBaseResult.code == 0) {
                        ToastUtil.toastLong(SmartApp.getInstance(), "删除成功");
                        // On success the whole screen closes instead of removing the row from the
                        // list.
                        ClubMembersActivity.this.finish();
                    } else {
                        ToastUtil.toastLong(SmartApp.getInstance(), "失败");
                    }
                    dialog.dismiss();
                }
            });
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
