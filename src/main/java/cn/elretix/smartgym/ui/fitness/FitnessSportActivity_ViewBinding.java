/*
 * Connects FitnessSportActivity to its layout: the constructor finds each required view under the
 * given root, assigns it to the activity's field, and routes clicks on five views to onViewClicked
 * through debouncing listeners. It keeps its own references to those clickable views so unbind can
 * detach every listener and clear every field; unbind may run only once.
 */
package cn.elretix.smartgym.ui.fitness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class FitnessSportActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private FitnessSportActivity target;

    /**
     * Clickable views kept here because rl_player, btn_save and controller_music have no activity
     * field, yet unbind still has to remove their listeners.
     */
    private View playerVView;
    private View rlPlayerView;
    private View controllerLlView;
    private View btnSaveView;
    private View controllerMusicView;

    @UiThread
    public FitnessSportActivity_ViewBinding(FitnessSportActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FitnessSportActivity_ViewBinding(final FitnessSportActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field description if the id is missing or
        // has the wrong type, instead of leaving the field null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.frameIv = Utils.findRequiredViewAsType(source, R.id.frame_iv, "field 'frameIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.player_v, "field 'playerV' and method 'onViewClicked'");
        target.playerV = view;
        playerVView = view;
        // The debouncing listener drops repeated clicks arriving in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.playerSb = Utils.findRequiredViewAsType(source, R.id.player_sb, "field 'playerSb'", SeekBar.class);
        target.timeendTv = Utils.findRequiredViewAsType(source, R.id.timeend_tv, "field 'timeendTv'", TextView.class);
        target.controlLl = Utils.findRequiredViewAsType(source, R.id.control_ll, "field 'controlLl'", LinearLayout.class);
        target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.controller_ll, "field 'controllerLl' and method 'onViewClicked'");
        // The view is found once and then cast, so the same instance serves the LinearLayout field
        // and the click listener.
        target.controllerLl = Utils.castView(view, R.id.controller_ll, "field 'controllerLl'", LinearLayout.class);
        controllerLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for clicks only; the video view under it has no binding here because the activity
        // finds it itself.
        view = Utils.findRequiredView(source, R.id.rl_player, "method 'onViewClicked'");
        rlPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        FitnessSportActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.frameIv = null;
        target.playerV = null;
        target.timeTv = null;
        target.playerSb = null;
        target.timeendTv = null;
        target.controlLl = null;
        target.dataRv = null;
        target.controllerLl = null;

        // Listeners capture the activity, so clearing them stops the views from holding it after
        // unbinding.
        playerVView.setOnClickListener(null);
        playerVView = null;
        controllerLlView.setOnClickListener(null);
        controllerLlView = null;
        rlPlayerView.setOnClickListener(null);
        rlPlayerView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        controllerMusicView.setOnClickListener(null);
        controllerMusicView = null;
    }
}
