/*
 * Compound row that shows a data-type label and a value string. Every constructor inflates the
 * layout into this view and binds its fields. setDataType turns a DataType constant into a label
 * through DataUtils, and setTvDataValue shows the value text as given.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.constants.DataType;
import cn.elretix.smartgym.utils.DataUtils;

public class SportDataView extends LinearLayout {
    @BindView(R.id.tv_data_key)
    TextView tvDataKey;
    @BindView(R.id.tv_data_value)
    TextView tvDataValue;

    public SportDataView(Context context) {
        super(context);
        init(context);
    }

    public SportDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SportDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_sport_data1, this, true);
        ButterKnife.bind(contentView, this);
    }

    public void setDataType(@DataType int dataType) {
        // dataType is expected to be one of the @DataType constants, and the label text comes from
        // DataUtils.valueOfKey with false as its second argument.
        tvDataKey.setText(DataUtils.valueOfKey(dataType, false));
    }

    public void setTvDataValue(String value) {
        tvDataValue.setText(value);
    }
}
