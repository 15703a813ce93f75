/*
 * Shows a paged, searchable list of team members in which the user toggles rows, then, after a
 * confirm dialog, sends the selected user ids to the presenter for deletion. initData reads the
 * group id and is_manager from the intent bundle, turns is_manager into a list type and loads the
 * first page. onRefresh and onLoadMoreRequested both set pageno and go through initList to the
 * presenter. Results come back through group_members_list, group_delete or getError, and the state
 * of the swipe spinner decides whether a page replaces the rows or is appended to them. A
 * successful deletion sets result code 1013 and closes the screen.
 */
package com.melmevia.peer.main.tab2.teamDeleteMember;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab2.adapter.TeamDeleteMemberAdapter;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class TeamDeleteMemberActivity extends BaseActivity<TeamDeleteMemberContract.View, TeamDeleteMemberContract.Presenter> implements TeamDeleteMemberContract.View,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

   @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvRight)
    TextView mTvRight;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    /**
     * pageno is the last page requested; pageTotal is the page count from the last non-empty
     * response. Both start at 1, so load-more reports the end until a response gives a larger
     * total.
     */
    private int pageno = 1, pageTotal = 1;
    /**
     * type is the list type sent with every list request. initData derives it from is_manager, and
     * any is_manager value other than "1" or "2" leaves it at "0".
     */
    private String id = "",is_manager = "1",type = "0";
    private Bundle mbundle;
    private TeamDeleteMemberAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_add_manager;
    }

    @Override
    public TeamDeleteMemberContract.View createView() {
        return this;
    }

    @Override
    public TeamDeleteMemberContract.Presenter createPresenter() {
        return new TeamDeleteMemberPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("删除小队成员");
        mTvRight.setText("确认");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置颜色和布局
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);

        mAdapter = new TeamDeleteMemberAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list scrolls near its end.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        // The spinner must be showing before the first result arrives, because group_members_list
        // treats a showing spinner as a refresh and replaces the data instead of appending to it.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        // The error and no-data views share one retry handler that acts like a pull-to-refresh. It
        // shows the spinner first so that the reloaded page replaces the rows.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
            }
        };
        mErrorView.setOnClickListener(onClickListener);
        mNoDataView.setOnClickListener(onClickListener);
        //键盘搜索事件
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    mSwipeRefresh.setRefreshing(true);
                    onRefresh();
                }
                // Returning false leaves the editor's default action handling in place after the
                // search starts.
                return false;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.mLayout:
                        // The selection flag is stored on the UserEntity itself, so it survives
                        // recycling and scrolling, and the confirm handler reads it back. Only a
                        // tap on the mLayout child toggles it.
                        UserEntity userEntity = (UserEntity) mAdapter.getItem(position);
                        userEntity.setSelect(!userEntity.isSelect());
                        mAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Precondition: the intent carries a "bundle" extra holding "id" and "is_manager".
        // is_manager must not be null, because equals is called on it.
        mbundle = getIntent().getBundleExtra("bundle");
        id = mbundle.getString("id");
        is_manager  =mbundle.getString("is_manager");
        // For example, is_manager "1" requests list type "3" and "2" requests type "2".
        if(is_manager.equals("1")){
            type = "3";
        }else if(is_manager.equals("2")){
            type = "2";
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The search text is read again in initList on every request, so a new search always
        // starts from page 1.
        pageno = 1;
        initList();
    }


    @OnClick({R.id.mTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRight:
                // The loop joins the selected ids with a trailing comma: selected ids 5 and 9 give
                // "5,9,", and the substring below trims it to "5,9".
                int totalSelect=0;
                String user_ids="";
                List<UserEntity> list = mAdapter.getData();
                for(int i=0;i<list.size();i++){
                    if(list.get(i).isSelect()){
                        totalSelect++;
                        user_ids += list.get(i).getUser_id()+",";
                    }
                }
                // This guard also keeps user_ids non-empty, so the substring end index is never
                // -1.
                if(totalSelect<=0){
                    ToastUtil.showShortToast("您至少要选择一个小队成员");
                    return;
                }
                String lastUser_ids = user_ids.substring(0,user_ids.length()-1);
                InfoDialog infoDialog = new InfoDialog(mContext,"","确定删除小队成员?");
                infoDialog.setCancelButtonText("取消");
                infoDialog.setConfirmButtonText("确定");
                infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request is sent. The outcome arrives
                        // later in group_delete(int).
                        mPresenter.group_delete(id,lastUser_ids);
                    }
                });
                infoDialog.show();
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, load-more requests pages 2 and 3. At pageno 3 it calls loadMoreEnd and
        // sends no request.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
    }

    private void initList() {
        mPresenter.group_members_list(type,id,mEtSearch.getText().toString(),""+pageno);

    }
    @Override
    public void group_members_list(BaseListEntity baseListEntity) {
        // Footers are cleared before the rows are replaced or appended.
        mAdapter.removeAllFooterView();
        List<UserEntity> list = baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            //总页数
            pageTotal = baseListEntity.getData().getPage().getTp();
            // A showing spinner marks a refresh, which replaces the data, closes the spinner and
            // turns load-more back on. Otherwise the page is appended and the load-more footer is
            // completed.
            if (mSwipeRefresh.isRefreshing()) {
                mAdapter.setNewData(list);
                mSwipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }

        } else {
            //没数据
            mSwipeRefresh.setRefreshing(false);
            // Any empty page, including one returned to a load-more, clears all rows and shows the
            // no-data view.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void group_delete(int code) {
        // The presenter passes 1 for success and 2 for any other outcome.
        if(code==1){
            ToastUtil.showShortToast("删除小队成员操作已完成!");
            // Result code 1013 tells the calling screen that members were removed.
            setResult(1013);
            finish();
        }else{
            ToastUtil.showShortToast("删除小队成员失败，请稍候重试!");
        }
    }

    @Override
    public void getError(int flag) {
        // A failure during load-more (spinner hidden, pageno above 1) steps pageno back so that a
        // retry asks for the same page, and it keeps the rows already loaded.
        if (!mSwipeRefresh.isRefreshing() && pageno > 1) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefresh.setRefreshing(false);
        mAdapter.setNewData(null);
        // The presenter sends flag 1 for request errors, which shows the tappable error view. Flag
        // 2, sent for a non-"0" code or a JSON parse error, shows the no-data view.
        if (flag == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter an RxJava transformer tied to this activity's lifecycle, so that
        // subscriptions end with the activity.
        return this.bindToLifecycle();
    }
}
