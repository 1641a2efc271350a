/*
 * Reusable title bar with a back icon, left and centre titles and a right-hand area, set up from
 * XML attributes or from setters. init inflates the bar into this layout and binds its views; when
 * attributes are present it applies backAble, leftTitle, centerTitle, rightText and whiteStyle.
 * Clicks on the back icon and on the right area go through onViewClicked, which prefers listeners
 * set by the caller. With no back listener set, the hosting Activity is finished.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elretix.smartgym.R;

public class TitleBar extends RelativeLayout {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    private TextView tvTitle;

    /**
     * Listeners for the back icon and the right area; null means the default back action and no
     * action on the right.
     */
    private OnClickListener onClickListener;
    private OnClickListener onRightClickListener;

    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        // Binding runs after inflation has attached the child views it looks up.
        ButterKnife.bind(this);
        // Without attributes, the bar keeps the visibility and text defined in the layout.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // The back icon is shown unless backAble is set to false.
        boolean isBackAble = typedArray.getBoolean(R.styleable.TitleBar_backAble, true);

        ivBack.setVisibility(isBackAble ? VISIBLE : GONE);

        // An id of 0 means the attribute is absent, so the title keeps the visibility it has in
        // the layout.
        int leftTitleRes = typedArray.getResourceId(R.styleable.TitleBar_leftTitle, 0);
        if (leftTitleRes != 0) {
            tvLeftTitle.setText(leftTitleRes);
            tvLeftTitle.setVisibility(VISIBLE);
        }

        int centerTitleRes = typedArray.getResourceId(R.styleable.TitleBar_centerTitle, 0);
        if (centerTitleRes != 0) {
            tvCenterTitle.setText(centerTitleRes);
            tvCenterTitle.setVisibility(VISIBLE);
        }

        // rightText only makes the right area visible here.
        int rightTextRes = typedArray.getResourceId(R.styleable.TitleBar_rightText, 0);
        if (rightTextRes != 0) {
            llRight.setVisibility(VISIBLE);
        }

        boolean isWhiteStyle = typedArray.getBoolean(R.styleable.TitleBar_whiteStyle, false);
        // whiteStyle swaps in the white back icon and turns both titles white; when it is false,
        // the layout's colours stay.
        if (isWhiteStyle) {
            ivBack.setImageResource(R.drawable.back_white);
            tvLeftTitle.setTextColor(getResources().getColor(android.R.color.white));
            tvCenterTitle.setTextColor(getResources().getColor(android.R.color.white));
        }

        // Recycled after the last read, since the TypedArray must not be used once it is recycled.
        typedArray.recycle();
    }

    /**
     * Setting a title also makes it visible, even if the layout or attributes had hidden it.
     */
    public void setLeftTitle(String text) {
        tvLeftTitle.setText(text);
        tvLeftTitle.setVisibility(VISIBLE);
    }

    public void setLeftTitle(int text) {
        tvLeftTitle.setText(text);
        tvLeftTitle.setVisibility(VISIBLE);
    }
    public void setCenterTitle(int text) {
        tvCenterTitle.setText(text);
        tvCenterTitle.setVisibility(VISIBLE);
    }

    public void setBackAble(boolean backAble) {
        ivBack.setVisibility(backAble ? VISIBLE : GONE);
    }

    public void showRightBt(boolean showRightBt) {
        llRight.setVisibility(showRightBt ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public void setOnRightClickListener(OnClickListener onClickListener) {
        this.onRightClickListener = onClickListener;
    }

    @OnClick({R.id.iv_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                } else {
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.ll_right:
                // Without a right listener, a tap on the right area does nothing.
                if (onRightClickListener != null) {
                    onRightClickListener.onClick(view);
                }
                break;
        }
    }
}
