/*
 * Tab view for a TabLayout that inflates layout_custom_tab into itself and sets the tab text from
 * a string resource or a plain string.
 */
package cn.elretix.smartgym.widget.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elretix.smartgym.R;

/**
 * Text-only tab of a TabLayout; the text colour follows the tab's selected state.
 */
public class CustomTabView extends FrameLayout {
    private TextView tvTab;

    public CustomTabView(Context context) {
        super(context);
        // attachToRoot true puts the layout inside this FrameLayout, so the findViewById below
        // finds tv_tab.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_tab, this, true);
        tvTab = findViewById(R.id.tv_tab);
    }

    public void setTabName(@StringRes int tabName) {
        tvTab.setText(tabName);
    }

    public void setTabName(String tabName) {
        tvTab.setText(tabName);
    }
}
