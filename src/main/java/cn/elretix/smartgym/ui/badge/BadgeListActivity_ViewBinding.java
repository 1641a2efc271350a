/*
 * Binds BadgeListActivity's header text, badge grid and title bar fields to views found by id, and
 * clears them on unbind. No click listeners are attached.
 */
package cn.elretix.smartgym.ui.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class BadgeListActivity_ViewBinding implements Unbinder {
    private BadgeListActivity target;

    @UiThread
    public BadgeListActivity_ViewBinding(BadgeListActivity target) {
        // Finds views from the window's decor view, so the content view must be set first or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BadgeListActivity_ViewBinding(BadgeListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or if the view is not of the given class.
        target.hasTv = Utils.findRequiredViewAsType(source, R.id.has_tv, "field 'hasTv'", TextView.class);
        target.badgesRv = Utils.findRequiredViewAsType(source, R.id.badges_rv, "field 'badgesRv'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BadgeListActivity target = this.target;
        // unbind may run only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hasTv = null;
        target.badgesRv = null;
        target.titleBar = null;
    }
}
