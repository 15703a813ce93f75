/*
 * Lets the user pick team categories from a two-level list and returns the picks to the screen
 * that started it. On start it requests the root level (type 1). When the roots arrive, the first
 * is marked selected, and a type-2 request goes out for each root's children, which are collected
 * in mMap by parent id. When the map holds as many lists as there are roots, the first root's
 * children are shown. Tapping a root swaps the grid to its children, and tapping a child toggles
 * it. The confirm text joins all selected children into comma-separated id and name strings,
 * returned with result code 1014.
 */
package com.melmevia.peer.main.tab1.creatTeam.classify;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.CategoryEntity;
import com.melmevia.peer.main.tab1.adapter.TeamClassifyRootAdapter;
import com.melmevia.peer.main.tab1.adapter.TeamClassifySubAdapter;
import com.melmevia.peer.utils.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamClassifyActivity extends BaseActivity<TeamClassifyContract.View, TeamClassifyContract.Presenter> implements TeamClassifyContract.View {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvRight)
    TextView mTvRight;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRootRecyclerView)
    RecyclerView mRootRecyclerView;
    @BindView(R.id.mSubRecyclerView)
    RecyclerView mSubRecyclerView;

    private TeamClassifyRootAdapter mRootAdapter;
    private TeamClassifySubAdapter mSubAdapter;
    /**
     * Maps a root id to its child list; selection flags live on the CategoryEntity objects
     * themselves, so picks survive switching between roots.
     */
    private Map<String, List<CategoryEntity>> mMap = new HashMap<>();
    /**
     * Id of the first root, whose children are shown once every child list has arrived.
     */
    private String firstId = "";
    /**
     * Number of roots, set when the root list arrives and compared with mMap's size to decide when
     * the child grid is first filled.
     */
    private int footSize = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_team_classify;
    }

    @Override
    public TeamClassifyContract.Presenter createPresenter() {
        return new TeamClassifyPresenter(mContext);
    }

    @Override
    public TeamClassifyContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("选择小队分类");
        mTvRight.setText("确认");
    }

    @Override
    public void initViews() {
        // Both adapters start empty and are filled only by category_get_list callbacks.
        mRootAdapter = new TeamClassifyRootAdapter(null);
        mSubAdapter = new TeamClassifySubAdapter(null);
        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Child categories are laid out as a vertical three-column staggered grid.
        mSubRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRootRecyclerView.setAdapter(mRootAdapter);
        mSubRecyclerView.setAdapter(mSubAdapter);
    }

    @Override
    public void initListeners() {
        mRootAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mTextView:
                        // Single selection on the root list: only the tapped position stays
                        // selected, then the grid switches to that root's stored children.
                        List<CategoryEntity> entities = mRootAdapter.getData();
                        for (int i = 0; i < entities.size(); i++) {
                            if (i == position) {
                                entities.get(i).setSelect(true);
                            } else {
                                entities.get(i).setSelect(false);
                            }
                        }
                        mSubAdapter.setNewData(mMap.get(entities.get(position).getId()));
                        mRootAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mSubAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mTextView:
                        CategoryEntity mTeamEntity = mSubAdapter.getItem(position);
                        // Children toggle on their own, so several children can be selected, even
                        // under different roots.
                        mTeamEntity.setSelect(!mTeamEntity.isSelect());
                        mSubAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Asks for id "1" tagged as type 1, which category_get_list below handles as the root
        // level.
        mPresenter.category_get_list(1, "1");
    }

    @OnClick(R.id.mTvRight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRight:
                // If no child list has arrived yet, confirm starts the load again instead of
                // returning a result.
                if (mMap.size() <= 0) {
                    mPresenter.category_get_list(1, "1");
                    return;
                }
                String category_id = "";
                String category_name = "";
                int num = 0;
                // Scans every stored child list, not just the visible one; HashMap iteration order
                // decides the order of the joined ids.
                for (List<CategoryEntity> value : mMap.values()) {
                    for (int i = 0; i < value.size(); i++) {
                        if (value.get(i).isSelect()) {
                            num++;
                            category_id += value.get(i).getId() + ",";
                            category_name += value.get(i).getCategory_name() + ",";
                        }
                    }
                }
                if (num == 0) {
                    ToastUtil.showShortToast("请选择分类");
                    return;
                }

                // num > 0 guarantees a trailing comma to strip; for picked ids 3 and 7 the string
                // "3,7," becomes "3,7".
                category_id = category_id.substring(0, category_id.length() - 1);
                category_name = category_name.substring(0, category_name.length() - 1);
                Intent intent = new Intent();
                intent.putExtra("category_id", category_id);
                intent.putExtra("category_name", category_name);
                // The caller must check for result code 1014 to read the category_id and
                // category_name extras.
                setResult(1014, intent);
                finish();
                break;
        }
    }

    @Override
    public void getError(int type) {

    }

    @Override
    public void category_get_list(BaseListEntity data, int type) {
        // An empty or missing list ends the callback with no change to either adapter.
        if (data.getData() == null) return;
        List<CategoryEntity> list = data.getData().getDatalist();
        if (list == null || list.size() <= 0) return;
        if (type == 1) {
            list.get(0).setSelect(true);
            mRootAdapter.setNewData(list);
            firstId = list.get(0).getId();
            //根分类数量，子分类全部返回后再显示
            footSize = list.size();
            for (int i = 0; i < list.size(); i++) {
                // One child request per root; replies can come back in any order, which is why
                // they are keyed by parent id and not by position.
                mPresenter.category_get_list(2, list.get(i).getId());
            }
        } else {
            // The key is the first child's parent_id; with four roots footSize is 4, so the grid
            // stays empty until a fourth distinct key is stored.
            mMap.put(list.get(0).getParent_id(), list);
            if (mMap.size() == footSize) {
                mSubAdapter.setNewData(mMap.get(firstId));
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base activity's lifecycle transformer to the presenter, which passes it into
        // every category request.
        return this.bindToLifecycle();
    }
}
