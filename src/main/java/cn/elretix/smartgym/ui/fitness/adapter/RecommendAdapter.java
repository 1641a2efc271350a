/*
 * Shows each RecommendCourse.Recommend as a single tv_recommend label. Its background, its text
 * and its tap target are all that one view, and the tap opens /ui/TrainerVideo with the item's
 * courseType.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;
import android.view.View;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.course.RecommendCourse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页-推荐便签Adapter
 */

public class RecommendAdapter extends CommonAdapter<RecommendCourse.Recommend> {

    public RecommendAdapter(Context context, List<RecommendCourse.Recommend> datas) {
        super(context, R.layout.item_recommend, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final RecommendCourse.Recommend item, int position) {
        holder.setBackgroundRes(R.id.tv_recommend,item.iconRes);
        // Here title goes straight to Context.getString, so it must be a valid string resource id,
        // or the lookup throws Resources.NotFoundException.
        holder.setText(R.id.tv_recommend, SmartApp.getInstance().getString(item.title));
        holder.setOnClickListener(R.id.tv_recommend, (View v) ->
                ARouter.getInstance().build("/ui/TrainerVideo").withInt("course_type",item.courseType).navigation()
        );
    }
}
