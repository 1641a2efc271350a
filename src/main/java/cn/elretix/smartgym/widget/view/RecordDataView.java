/*
 * Compound row that inflates a key/value layout into itself and exposes setters for its two texts.
 * Both constructors run init, which attaches the layout to this view and binds the two text
 * fields, so the setters can be called right after construction.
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

public class RecordDataView extends LinearLayout {
    @BindView(R.id.tv_data_key)
    TextView tvDataKey;
    @BindView(R.id.tv_data_value)
    TextView tvDataValue;

    public RecordDataView(Context context) {
        super(context);
        init(context, null);
    }

    public RecordDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot set to true, this LinearLayout becomes the parent of the inflated
        // children, and the returned view is this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_data_list_sport_data, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void setKey(String key) {
        tvDataKey.setText(key);
    }

    public void setValue(String value) {
        tvDataValue.setText(value);
    }
}
