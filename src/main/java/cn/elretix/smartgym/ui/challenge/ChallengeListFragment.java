/*
 * Shows the preset challenges as a vertical list: initView builds a ChallengeAdapter over
 * ChallengeListGetter.getChallengeList() and sets it on rvChallenge, which the generated binding
 * class fills from this fragment's layout.
 */
package cn.elretix.smartgym.ui.challenge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.base.BaseFragment;
import cn.elretix.smartgym.data.ChallengeListGetter;

public class ChallengeListFragment extends BaseFragment {

    @BindView(R.id.rv_challenge)
    RecyclerView rvChallenge;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initView() {
        // rvChallenge must already be bound here, or the calls on it fail.
        ChallengeAdapter challengeAdapter = new ChallengeAdapter(getContext(), ChallengeListGetter.getChallengeList());
        rvChallenge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvChallenge.setAdapter(challengeAdapter);
    }

    /**
     * This layout has to hold a RecyclerView with id rv_challenge, which the binding class
     * requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge;
    }
}
