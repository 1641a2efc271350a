/*
 * Fills the item_excellent card for each ExcellentCourse.Excellent with a title, a background
 * image from bgRes, and course count and time labels. A tap on the row opens /ui/TrainerVideo with
 * course_type set to the item's courseType.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;
import android.view.View;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.course.ExcellentCourse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 精品课Adapter
 */

public class ExcellentAdapter extends CommonAdapter<ExcellentCourse.Excellent> {


    public ExcellentAdapter(Context context, List<ExcellentCourse.Excellent> datas) {
        super(context, R.layout.item_excellent, datas);
    }

    /**
     * Runs on every bind, including recycled holders, so every view it touches is reset from the
     * current item.
     */
    @Override
    protected void convert(ViewHolder holder, final ExcellentCourse.Excellent item, int position) {
        holder.setText(R.id.tv_title, SmartApp.getStringBy(item.title));
        holder.setImageResource(R.id.iv_bg,item.bgRes);
        holder.setText(R.id.tv_course_num,item.num+SmartApp.getStringBy(R.string.course_num));
        // The label is the R.string.gong text, then the raw time, then the R.string.fenzhong text,
        // with no separators added between them.
        holder.setText(R.id.tv_course_time,SmartApp.getStringBy(R.string.gong)+item.time+SmartApp.getStringBy(R.string.fenzhong));

        //item点击事件   进入训练课程视频
        holder.setOnClickListener(R.id.rl_content, (View v) ->
                ARouter.getInstance().build("/ui/TrainerVideo").withInt("course_type",item.courseType).navigation()
        );
    }

}
