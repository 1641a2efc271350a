/*
 * Shows each Course as an item_fitness_courses row with its image and passes a tap on a row to the
 * single OnCourseSelectListener.
 */
package cn.elretix.smartgym.ui.video.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.data.course.Course;
import cn.elretix.utils.img.GlideLoader;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CourseAdapter extends CommonAdapter<Course> {

    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private OnCourseSelectListener onCourseSelectListener;

    public interface OnCourseSelectListener{
        void onSelect(Course course);
    }

    public void setOnCourseSelectListener(OnCourseSelectListener onCourseSelectListener) {
        this.onCourseSelectListener = onCourseSelectListener;
    }

    public CourseAdapter(Context context, List<Course> datas) {
        super(context, R.layout.item_fitness_courses, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Course item, int position) {
        // Set again on every bind and capturing that row's item, so a recycled row reports the
        // course it now shows.
        holder.setOnClickListener(R.id.rl_course, view -> {
            onCourseSelectListener.onSelect(item);
        });
        ImageView imageView = holder.getView(R.id.iv_video);
        // Loads with the application instance rather than the adapter's context.
        GlideLoader.loadImg(SmartApp.getInstance(),item.img,imageView);

    }
}
