/*
 * Shows one article: reads the article_id extra, fetches its detail, puts the title and creation
 * time into text views and renders the content HTML in a WebView after jsoup wraps it with size
 * styles. onDestroy detaches and tears down the WebView before the base class runs its own
 * teardown.
 */
package cn.elretix.smartgym.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.elretix.api.API;
import cn.elretix.api.bean.ArticleDetailBean;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/ui/NewsDetail")
public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Falls back to 0 when the extra is absent; NewsFragment puts the id under this same key
        // when routing here, and 0 is passed on to articleDetail as is.
        int article_id = getIntent().getIntExtra("article_id",0);
        API.get().articleDetail(article_id).subscribe(new BaseActivityObeserver<BaseResult<ArticleDetailBean>>() {
            @Override
            public void onSuccess(BaseResult<ArticleDetailBean> result) {
                tvNewsTitle.setText(result.data.articleInfo.title);
                tvTime.setText(result.data.articleInfo.create_time);
                String html = result.data.articleInfo.content;
                // The body is wrapped by jsoup first, so images scale to screen width before the
                // page loads. It is passed as the page itself, not as URL text, so a '#' or '%' in
                // it stays as written.
                mWebView.loadDataWithBaseURL(null, jsoup(html), "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // WebView.destroy is meant for a view already removed from the hierarchy, so the
            // WebView is detached from its parent first.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            // Stops any pending load and turns JavaScript off so the page does no more work before
            // history and content are cleared.
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            // Any Throwable from destroy is swallowed so super.onDestroy below still runs.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
        }
        super.onDestroy();
    }

    /**
     * Prepends a style header and appends closing tags, so "<p>Hi</p>" becomes the header followed
     * by "<p>Hi</p></body></html>"; images take full width with proportional height, text is 18px,
     * and a null argument yields the text "null".
     */
    public String jsoup(String h) {
        String head = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {font-size:18px;}</style></header>" ;
        h=head+h+"</body></html>";
        return h;
    }
}
