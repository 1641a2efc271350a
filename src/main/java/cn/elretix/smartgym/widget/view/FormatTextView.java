/*
 * Text view that shows a float with at most one decimal place.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

public class FormatTextView extends AppCompatTextView {
    /**
     * The pattern keeps every integer digit and drops a zero fraction: 3.14f shows "3.1", 12.0f
     * shows "12" and 123.4f shows "123.4".
     */
    private DecimalFormat df=new DecimalFormat("##.#");
    public FormatTextView(Context context) {
        super(context);
    }

    public FormatTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setFormatText(float text){
        setText(df.format(text));
    }
}
