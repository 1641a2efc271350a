/*
 * Connects DataLineChartFragment's annotated view fields to views under a given root, and clears
 * them again. The constructor looks up each field's view by id. unbind releases the fragment and
 * nulls the same fields.
 */
package cn.elretix.smartgym.ui.data.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;

import com.github.mikephil.charting.charts.LineChart;

public class DataLineChartFragment_ViewBinding implements Unbinder {
  private DataLineChartFragment target;

  @UiThread
  public DataLineChartFragment_ViewBinding(DataLineChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when the id is missing from
    // source or holds another view type, so a layout change shows up at bind time.
    target.lineLc = Utils.findRequiredViewAsType(source, R.id.line_lc, "field 'lineLc'", LineChart.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataLineChartFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineLc = null;
    target.tvCreateTime = null;
    target.tvTime = null;
    target.tvCal = null;
    target.tvDis = null;
    target.llData = null;
    target.tvCount = null;
  }
}
