/*
 * Binds HotCourse.Hot items into item_hot_course rows with a title, an icon from iconRes and a
 * course count. Tapping the row opens /ui/TrainerVideo with the item's courseType as course_type.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;
import android.view.View;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.course.HotCourse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 热身课程Adapter
 */

public class HotAdapter extends CommonAdapter<HotCourse.Hot> {

    public HotAdapter(Context context, List<HotCourse.Hot> datas) {
        super(context, R.layout.item_hot_course, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final HotCourse.Hot item,int position) {
        holder.setText(R.id.tv_title, SmartApp.getStringBy(item.title));
        holder.setImageResource(R.id.iv_icon, item.iconRes);
        // courseNum comes before the resolved R.string.course_num text, so a count of 8 shows as 8
        // followed by that text.
        holder.setText(R.id.tv_course_num, item.courseNum+SmartApp.getStringBy(R.string.course_num));

        holder.setOnClickListener(R.id.rl_content, (View v) ->
                ARouter.getInstance().build("/ui/TrainerVideo").withInt("course_type",item.courseType).navigation()
        );
    }
}
