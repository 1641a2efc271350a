/*
 * TextView whose setText override works out the text's length and its remainder modulo 14, then
 * hands the text to TextView unchanged. It therefore displays exactly like a plain TextView.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChatTextView extends TextView {
    private static final int MAX_LINE_LENGTH = 14;

    public ChatTextView(Context context) {
        super(context);
    }

    public ChatTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        StringBuilder sb=new StringBuilder();
        int length=text.length();
        // Example: a 30-character text gives 30 % 14 = 2.
        int line=length%MAX_LINE_LENGTH;

        super.setText(text, type);
    }
}
