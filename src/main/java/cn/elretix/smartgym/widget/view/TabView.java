/*
 * Tab item made of an icon and a label inside a LinearLayout. Each constructor inflates the tab
 * layout into this view and binds its three child views. Callers then set the icon, the name and
 * the text colour through resource ids.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elretix.smartgym.R;

public class TabView extends LinearLayout {
    @BindView(R.id.iv_icon_tab)
    ImageView ivIconTab;
    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.mine_ll)
    LinearLayout mineLl;

    public TabView(Context context) {
        super(context);
        init(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_tab, this, true);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

    }

    public void setIcon(@DrawableRes int icon) {
        // The icon becomes the image view's background rather than its image source, so it is
        // stretched to fill the view's bounds.
        ivIconTab.setBackgroundResource(icon);
    }

    public void setTabName(@StringRes int tabName) {
        // Takes a string resource id; an int that is not a valid id fails when the resource is
        // looked up.
        tvTab.setText(tabName);
    }

    public void setTextColor(@ColorRes int color) {
        // The argument is a colour resource id that is resolved through the context's resources,
        // so passing an already resolved colour value would be looked up as an id.
        tvTab.setTextColor(getContext().getResources().getColor(color));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
