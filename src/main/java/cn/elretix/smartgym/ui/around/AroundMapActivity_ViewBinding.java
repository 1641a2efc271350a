/*
 * Wires the views of AroundMapActivity's layout into its fields and sends clicks on six views to
 * the single onViewClicked(View) handler, which gets the clicked view so it can tell them apart.
 * The constructor finds each view by id under a root view, assigns the typed fields and attaches
 * debounced click listeners. unbind then nulls those fields and detaches every listener. Views
 * that get listeners are also held in private fields here, because controller_music has no field
 * on the activity and unbind must still reach it.
 */
package cn.elretix.smartgym.ui.around;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class AroundMapActivity_ViewBinding implements Unbinder {
    private AroundMapActivity target;

    /**
     * Each of these keeps a clickable view so unbind can remove its listener after the activity's
     * own fields are cleared.
     */
    private View startEtView;
    private View endEtView;
    private View controlLlView;
    private View diaryLlView;
    private View exitLlView;
    private View controllerMusicView;

    @UiThread
    public AroundMapActivity_ViewBinding(AroundMapActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist in the
        // activity's content. The content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AroundMapActivity_ViewBinding(final AroundMapActivity target, View source) {
        this.target = target;

        View view;
        target.llySportData = Utils.findRequiredViewAsType(source, R.id.lly_sport_data, "field 'llySportData'", LinearLayout.class);
        // findRequiredView throws if the id is missing. The description string names the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.start_et, "field 'startEt' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it.
        target.startEt = Utils.castView(view, R.id.start_et, "field 'startEt'", TextView.class);
        startEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler serves every clickable view, and p0 is the view that was
                // clicked, for example start_et here.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_et, "field 'endEt' and method 'onViewClicked'");
        target.endEt = Utils.castView(view, R.id.end_et, "field 'endEt'", TextView.class);
        endEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.musicLl = Utils.findRequiredViewAsType(source, R.id.music_ll, "field 'musicLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.control_ll, "field 'controlLl' and method 'onViewClicked'");
        target.controlLl = Utils.castView(view, R.id.control_ll, "field 'controlLl'", LinearLayout.class);
        controlLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.diary_ll, "field 'diaryLl' and method 'onViewClicked'");
        target.diaryLl = Utils.castView(view, R.id.diary_ll, "field 'diaryLl'", LinearLayout.class);
        diaryLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_ll, "field 'exitLl' and method 'onViewClicked'");
        target.exitLl = Utils.castView(view, R.id.exit_ll, "field 'exitLl'", LinearLayout.class);
        exitLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // controller_music gets a listener but no activity field, so controllerMusicView is the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.controller_music, "method 'onViewClicked'");
        controllerMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the activity's fields
        // can still be nulled below.
        AroundMapActivity target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llySportData = null;
        target.startEt = null;
        target.endEt = null;
        target.linearLayout2 = null;
        target.musicLl = null;
        target.controlLl = null;
        target.diaryLl = null;
        target.exitLl = null;
        target.titleBar = null;

        // Removing the listeners means the views no longer hold callbacks into the activity.
        startEtView.setOnClickListener(null);
        startEtView = null;
        endEtView.setOnClickListener(null);
        endEtView = null;
        controlLlView.setOnClickListener(null);
        controlLlView = null;
        diaryLlView.setOnClickListener(null);
        diaryLlView = null;
        exitLlView.setOnClickListener(null);
        exitLlView = null;
        controllerMusicView.setOnClickListener(null);
        controllerMusicView = null;
    }
}
