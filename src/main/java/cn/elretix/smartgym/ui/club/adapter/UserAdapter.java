/*
 * Shows each club member as an item_user row, with a circular avatar loaded from headurl and the
 * nickname, and keeps no state of its own.
 */
package cn.elretix.smartgym.ui.club.adapter;

import android.content.Context;

import cn.elretix.api.bean.ClubMemberBean;
import cn.elretix.smartgym.R;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.img.GlideLoader;

import java.util.List;

public class UserAdapter extends CommonAdapter<ClubMemberBean> {
    public UserAdapter(Context context, List<ClubMemberBean> datas) {
        super(context, datas, R.layout.item_user);
    }

    @Override
    public void onBindData(CommonViewHolder holder, ClubMemberBean data, int position) {
        GlideLoader.loadCircleImg(getContext(), data.headurl, holder.getView(R.id.iv_user_head));
        holder.setText(R.id.tv_user_name, data.nickname);
    }
}
