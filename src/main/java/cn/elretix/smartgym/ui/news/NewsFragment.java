/*
 * Lists articles in a vertical RecyclerView: each onStart calls articleList(1) and hands the
 * result to the adapter, hiding the tv_load text on success. Tapping tv_load repeats the same
 * request, and tapping a row routes to /ui/NewsDetail with that row's article_id.
 */
package cn.elretix.smartgym.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elretix.api.API;
import cn.elretix.api.bean.ArticleListBean;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.smartgym.R;
import cn.elretix.smartgym.app.SmartApp;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;
import cn.elretix.utils.img.GlideLoader;

import com.alibaba.android.arouter.launcher.ARouter;

public class NewsFragment extends BaseFragment {
    /**
     * Created in initView with no data; loadNews's success callback needs it to exist before it
     * runs.
     */
    private CommonAdapter<ArticleListBean.ListsBean> commonAdapter;
    @BindView(R.id.rv_articles)
    RecyclerView rvArticles;
    @BindView(R.id.tv_load)
    TextView tvLoad;

    @OnClick(R.id.tv_load)
    public void onClick(View view) {
        loadNews();
    }

    private void loadNews() {
        API.get().articleList(1).subscribe(new BaseFragmentObeserver<BaseResult<ArticleListBean>>() {
            @Override
            public void onSuccess(BaseResult<ArticleListBean> result) {
                // On failure tvLoad stays visible, so tapping it retries the request.
                commonAdapter.setDataList(result.data.getLists());
                tvLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        loadNews();
    }

    @Override
    public void initView() {
        rvArticles.setLayoutManager(LayoutManagerUtils.makeVertical(getContext()));
        // Each row binds an image, a title and a click that routes to NewsDetailActivity's route
        // with the int extra it reads as article_id.
        commonAdapter = new CommonAdapter<ArticleListBean.ListsBean>(getContext(), null, R.layout.item_news) {
            @Override
            public void onBindData(CommonViewHolder viewHolder, ArticleListBean.ListsBean listsBean, int position) {
                // Images load with the application context rather than the fragment's.
                GlideLoader.loadImg(SmartApp.getInstance(), listsBean.getPic(), viewHolder.getView(R.id.iv_news));
                viewHolder.setText(R.id.tv_news, listsBean.getTitle());
                viewHolder.setOnClickListener(R.id.ll_news, view -> ARouter.getInstance()
                        .build("/ui/NewsDetail")
                        .withInt("article_id", listsBean.getArticle_id())
                        .navigation());
            }
        };
        rvArticles.setAdapter(commonAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }
}
