/*
 * Binds LoginActivity's four views by id and routes clicks on the login button and the register
 * text to onViewClicked, then undoes all of it in unbind. The constructor looks up each required
 * view in the source tree and casts it to the field's type. It keeps the two clickable views so
 * their listeners can be removed later. unbind may run once: a second call finds target null and
 * throws IllegalStateException.
 */
package cn.elretix.smartgym.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.widget.view.PasswordEdittext;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", PasswordEdittext.class);
    // A missing id makes the lookup throw with a message naming the field and method; castView
    // then checks the view's type.
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onViewClicked'");
    target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", Button.class);
    loginBtView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind hits the check above instead of touching the
    // views again.
    this.target = null;

    target.etUserName = null;
    target.etPsw = null;
    target.loginBt = null;
    target.tvRegister = null;

    // The listeners are removed because each anonymous listener holds a reference to the activity.
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
