/*
 * Password field that switches between masked and plain text when a finger lifts over its
 * right-hand icon, and swaps that icon to match.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.elretix.smartgym.R;

public class PasswordEdittext extends EditText {
    public PasswordEdittext(Context context) {
        super(context);
    }

    public PasswordEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getCompoundDrawables()[2] is the right drawable, so the field needs one set, e.g. in
            // the layout; the touch counts when its x is within one icon width of the view's right
            // edge.
            if (event.getRawX() >= (getRight() - getCompoundDrawables()[2].getBounds()
                    .width())) {
                // A masked field becomes plain text with one icon; any other state goes back to
                // masked with the other icon.
                if (getTransformationMethod() instanceof PasswordTransformationMethod) {
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Drawable drawable = getResources().getDrawable(R.drawable.zhengyan);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; otherwise it would keep whatever bounds it was
                    // loaded with.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.biyan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    setCompoundDrawables(null, null, drawable, null);
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        }
        // The event still reaches the normal handling, so focus, cursor and keyboard work as usual
        // after a toggle.
        return super.onTouchEvent(event);
    }
}
