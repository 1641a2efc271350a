/*
 * Binds each CommonCourse.Common item into an item_common row: title and coach go through
 * SmartApp.getStringBy, and the time is shown with the R.string.fenzhong text after it. A tap on
 * the row opens the /ui/TrainerVideo route with the item's courseType.
 */
package cn.elretix.smartgym.ui.fitness.adapter;

import android.content.Context;
import android.view.View;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.course.CommonCourse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 普通课程Adapter
 */

public class CommonCourseAdapter extends CommonAdapter<CommonCourse.Common> {

    public CommonCourseAdapter(Context context, List<CommonCourse.Common> datas) {
        super(context, R.layout.item_common, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CommonCourse.Common item, int position) {
        holder.setText(R.id.tv_title,SmartApp.getStringBy(item.title));
        holder.setText(R.id.tv_coach,SmartApp.getStringBy(item.coash));
        // The time value comes before the resolved suffix string, so a time of 30 shows as 30
        // followed by that text.
        holder.setText(R.id.tv_time,item.time+ SmartApp.getStringBy(R.string.fenzhong));

        //设置分割线 最后一项不可见
        if (position==getItemCount()-1){
            // Both branches set visibility because rows are recycled; without the else, a holder
            // reused from the last row would keep its line hidden. With five items, only position
            // 4 hides it.
            holder.setVisible(R.id.line,false);
        } else {
            holder.setVisible(R.id.line,true);
        }

        //item点击事件   进入训练课程视频
        holder.setOnClickListener(R.id.rl_content, (View v) ->
                ARouter.getInstance().build("/ui/TrainerVideo").withInt("course_type",item.courseType).navigation()
        );
    }
}
