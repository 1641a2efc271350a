/*
 * Connects ClubJoinActivity to its layout. Each @BindView field is looked up by id, cast to the
 * field's type and stored on the activity. The search and join buttons get click listeners that
 * call onViewClicked. The two clicked views are kept so that unbind can detach their listeners
 * later. unbind may run only once, and afterwards the activity's view fields are null.
 */
package cn.elretix.smartgym.ui.club.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.TitleBar;

public class ClubJoinActivity_ViewBinding implements Unbinder {
  private ClubJoinActivity target;

  private View searchTvView;
  private View joinTvView;

  @UiThread
  public ClubJoinActivity_ViewBinding(ClubJoinActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubJoinActivity_ViewBinding(final ClubJoinActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong type, and
    // the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on search or join reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join_tv, "field 'joinTv' and method 'onViewClicked'");
    target.joinTv = Utils.castView(view, R.id.join_tv, "field 'joinTv'", TextView.class);
    joinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clubLl = Utils.findRequiredViewAsType(source, R.id.club_ll, "field 'clubLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubJoinActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nameEt = null;
    target.searchTv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.idTv = null;
    target.countTv = null;
    target.joinTv = null;
    target.clubLl = null;

    searchTvView.setOnClickListener(null);
    searchTvView = null;
    joinTvView.setOnClickListener(null);
    joinTvView = null;

  }
}
