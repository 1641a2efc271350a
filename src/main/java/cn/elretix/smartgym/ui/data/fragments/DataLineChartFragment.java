/*
 * Fetches training records once the view is set up and plots each record's calories as one point
 * of a white cubic line. A detail strip shows the newest record, and tapping a point swaps the
 * strip to that record. The fetched list is reversed so its last element is the default. Each
 * point's x is its index in that list, which is how the chart listener finds the record again.
 * dataList, yVals and disFormat are shared between the fetch callback and the listener.
 */
package cn.elretix.smartgym.ui.data.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.DataRecordBean;
import cn.elretix.ble.utils.StringUtil;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataLineChartFragment extends BaseFragment {
    @BindView(R.id.line_lc)
    LineChart lineLc;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    private LineData data;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Records in plotting order after the reverse; the selection listener indexes this list by a
     * point's x, so it must not be reordered once the chart is set.
     */
    private List<DataRecordBean.DataBean> dataList;

    @Override
    public void initView() {

        // Background and empty text are set before the fetch, so the chart shows the no_data text
        // until points arrive, or for good if none do.
        lineLc.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
        lineLc.setNoDataText(getString(R.string.no_data));

        getMyData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private ArrayList<Entry> yVals = new ArrayList<>();

    private void getMyData() {
        // Asks for records with the fixed arguments 1 and 2; only success is handled here, and
        // failure handling is left to BaseFragmentObeserver.
        API.get().dataRecord(1, 2)
                .subscribe(new BaseFragmentObeserver<BaseResult<DataRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResult<DataRecordBean> dataRecordBeanBaseResult) {
                        DataRecordBean dataRecordBean = dataRecordBeanBaseResult.data;
                        dataList = dataRecordBean.getData();
                        // Reversing in place gives the last element the largest x, and that
                        // element is the record shown below by default.
                        Collections.reverse(dataList);
                        // A view made again fetches again: its points replace the last ones.
                        yVals.clear();
                        for (int i = 0; i < dataList.size(); i++) {
                            // x is the list index, so x 0 is the first record after reversing;
                            // getCal is parsed as a float, e.g. "320" gives y 320.
                            yVals.add(new Entry(i, Float.valueOf(dataList.get(i).getCal())));
                        }
                        // With no records the strip is hidden and setLineChart is never called, so
                        // the chart keeps its no-data text.
                        if (yVals.size() > 0) {
                            DataRecordBean.DataBean dataBean = dataList.get(dataList.size() - 1);
                            //默受选中最近的一条
                            llData.setVisibility(View.VISIBLE);
                            tvCal.setText(String.valueOf(dataBean.getCal()));
                            tvTime.setText(StringUtil.getTimeStr(Integer.valueOf(dataBean.getTime())));
                            tvCreateTime.setText(String.valueOf(dataBean.getCreat_time()));
                            // Distance is parsed, divided by ten and formatted with two decimals,
                            // e.g. "57" shows 5.70.
                            tvDis.setText(disFormat.format(Float.valueOf(dataBean.getDis()) / 10f));
                            tvCount.setText(dataBean.getStep());
                            setLineChart(yVals);
                        } else {
                            llData.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private DecimalFormat disFormat = new DecimalFormat("0.00");

    /**
     * Configures the chart and sets one data set built from values; it runs after each successful
     * non-empty fetch and replaces the listener and data each time.
     */
    private void setLineChart(ArrayList<Entry> values) {
        lineLc.getDescription().setEnabled(false);
        lineLc.setSelected(true);

        lineLc.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // e.getX() is the index assigned when the entries were built, so casting it back
                // to int picks the same record from dataList.
                DataRecordBean.DataBean dataBean = dataList.get((int) e.getX());
                tvCal.setText(String.valueOf(dataBean.getCal()));
                tvTime.setText(StringUtil.getTimeStr(Integer.valueOf(dataBean.getTime())));
                tvCreateTime.setText(String.valueOf(dataBean.getCreat_time()));
                tvDis.setText(disFormat.format(Float.valueOf(dataBean.getDis()) / 10f));
                tvCount.setText(dataBean.getStep());
            }

            @Override
            public void onNothingSelected() {
            }
        });


        // Touch stays on so taps can highlight a point, while drag and scale are turned off below,
        // which keeps the whole line in view.
        lineLc.setTouchEnabled(true);
        lineLc.setDragDecelerationFrictionCoef(0.9f);

        lineLc.setDragEnabled(false);
        lineLc.setScaleEnabled(false);
        lineLc.setDrawGridBackground(false);
        lineLc.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        lineLc.setPinchZoom(true);

        lineLc.getAxisRight().setEnabled(false);
        lineLc.getXAxis().setEnabled(false);
        lineLc.getXAxis().setGridColor(Color.TRANSPARENT);

        Legend l = lineLc.getLegend();
        l.setForm(Legend.LegendForm.NONE);

        // modify the legend ...
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        YAxis leftAxis = lineLc.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#777777"));
        // Starting the y axis at zero puts the baseline at zero calories rather than at the
        // smallest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#777777"));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularityEnabled(false);

        LineDataSet set1;

        // The empty label, together with the NONE legend form set above, leaves the legend with no
        // visible text or shape.
        set1 = new LineDataSet(values, "");
        set1.setHighlightEnabled(true);

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.WHITE);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.18f);
        set1.setDrawCircleHole(true);
        set1.setCircleColor(Color.parseColor("#ffffff"));
        set1.setCircleColorHole(Color.BLACK);
        set1.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dimen2));
        set1.setCircleRadius(getResources().getDimensionPixelSize(R.dimen.dimen3));
        set1.setCircleHoleRadius(getResources().getDimensionPixelSize(R.dimen.dimen5));

        set1.setDrawValues(false);
        // create a data object

        data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        // set data
        lineLc.setData(data);
        // postInvalidate asks for a redraw, so the new data shows without waiting for another
        // layout pass.
        lineLc.postInvalidate();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_chart;
    }
}
