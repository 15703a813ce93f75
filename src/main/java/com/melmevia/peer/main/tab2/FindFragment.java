/*
 * Builds the team-discovery tab: four lists filled from one find-list request, a tap handler for
 * each list that either opens a team's chat or asks the user to confirm joining, and buttons that
 * open search, map, create and per-category screens. initViews attaches adapters, copies the app's
 * last location into the lat/lng strings, asks the presenter for the lists and wires the
 * listeners. The presenter answers through get_find_list, group_get_data and group_create_user.
 * group_get_data stores the team in mEntity, then opens its chat or asks to join.
 * group_create_user reads mEntity, selectPosition and mDatalist1Bean, so it must run after a click
 * or group_get_data has set them.
 */
package com.melmevia.peer.main.tab2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseFragment;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.entitys.FindEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab1.creatTeam.CreatTeamActivity;
import com.melmevia.peer.main.tab2.adapter.Find1Adapter;
import com.melmevia.peer.main.tab2.adapter.Find2Adapter;
import com.melmevia.peer.main.tab2.chat.team.TeamChatActivity;
import com.melmevia.peer.main.tab2.findCountry.FindCountryActivity;
import com.melmevia.peer.main.tab2.findTeam.FindTeamActivity;
import com.melmevia.peer.main.tab2.findTeamForMap.FindTeamForBaiduMapActivity;
import com.melmevia.peer.main.tab2.findTeamForMap.FindTeamForMapBoxActivity;
import com.melmevia.peer.main.tab2.search.SearchTeamActivity;
import com.melmevia.peer.main.tab4.myGroup.MyTeamActivity;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.utils.barLibrary.ImmersionBar;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.highlight.HighLight;
import com.melmevia.peer.widget.highlight.position.OnBottomPosCallback;
import com.melmevia.peer.widget.highlight.position.OnLeftPosCallback;
import com.melmevia.peer.widget.highlight.position.OnRightPosCallback;
import com.melmevia.peer.widget.highlight.shape.CircleLightShape;
import com.melmevia.peer.widget.highlight.shape.RectLightShape;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the find tab: the FindContract.View callbacks near the end receive the presenter's
 * results.
 */
public class FindFragment extends BaseFragment<FindContract.View, FindContract.Presenter> implements FindContract.View {

    /**
     * FindFragment_ViewBinding assigns these views and sets them back to null in unbind, so they
     * are only usable while the view exists.
     */
    TextView mTvTitle;
    Toolbar mToolbar;
    RecyclerView mRecyclerView1;
    RecyclerView mRecyclerView2;
    RecyclerView mRecyclerView3;
    RecyclerView mRecyclerView4;
    LinearLayout mLayout;
    TextView mTvmMyTeam;

    /**
     * Lists 1, 3 and 4 hold the same team row type and share the same click logic; list 2 holds
     * countries.
     */
    private Find1Adapter mFind1Adapter;
    private Find2Adapter mFind2Adapter;
    private Find1Adapter mFind3Adapter;
    private Find1Adapter mFind4Adapter;
    /**
     * Stays -1 until a team row is tapped or group_get_data finds App.group_id in mList;
     * group_create_user refreshes the row at this index after a join.
     */
    private int selectPosition = -1;

    /**
     * Last tapped team row from any of lists 1, 3 or 4. A tap in another list overwrites it before
     * a pending confirm dialog reads it.
     */
    private FindEntity.Datalist1Bean mDatalist1Bean;
    private String lat = "", lng = "";
    /**
     * Stay "" when App.mLatLng is null, and are sent to the server as such; only my_lat/my_lng are
     * passed to get_find_list.
     */
    private String my_lat = "", my_lng = "";
    /**
     * Replaced with a fresh Bundle on each onViewClicked tap that needs extras.
     */
    private Bundle mBundle;

    /**
     * Team returned by the last group_get_data; group_create_user takes the id and name for the
     * chat screen and local save from it.
     */
    private TeamEntity mEntity;
    /**
     * Searched by id in group_get_data to find the row index of App.group_id.
     */
    private List<TeamEntity> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public FindContract.Presenter createPresenter() {
        return new FindPresenter(mContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mTvTitle.setText("发现");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text so the icons stay visible on a light title; the navigation bar
        // takes the title colour.
        mImmersionBar.statusBarDarkFont(true).navigationBarColor(R.color.title_bg).init();
    }

    @Override
    public void initViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because one manager instance cannot
        // be attached to two lists.
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView4.setLayoutManager(new LinearLayoutManager(mContext));

        // Adapters start with no data; get_find_list later fills them through setNewData.
        mFind1Adapter = new Find1Adapter(null);
        mFind2Adapter = new Find2Adapter(null);
        mFind3Adapter = new Find1Adapter(null);
        mFind4Adapter = new Find1Adapter(null);

        mRecyclerView1.setAdapter(mFind1Adapter);
        mRecyclerView2.setAdapter(mFind2Adapter);
        mRecyclerView3.setAdapter(mFind3Adapter);
        mRecyclerView4.setAdapter(mFind4Adapter);

        // The coordinates become strings by concatenation, e.g. latitude 39.9 gives "39.9".
        if (App.mLatLng != null) {
            my_lat = lat = App.mLatLng.latitude + "";
            my_lng = lng = App.mLatLng.longitude + "";
        }

        // The result comes back asynchronously in get_find_list. The listeners wired next do not
        // depend on that data arriving first.
        mPresenter.get_find_list(my_lat, my_lng);
        initListeners();
        initData();
    }

    private void initData() {
        // App.isH5_open must be non-null here. A null adapter marks this load as not tied to a
        // tapped row.
        if (App.isH5_open.equals("1")) {
            mPresenter.group_get_data(null, App.group_id);
        }
    }

    @Override
    public void initListeners() {
        // List 1 taps. The list 3 and list 4 listeners repeat this logic but pass their own
        // adapter, so the row refresh after joining hits the right list.
        mFind1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept so group_create_user can call notifyItemChanged on this row once the join
                // succeeds.
                selectPosition = position;
                mDatalist1Bean = (FindEntity.Datalist1Bean) mFind1Adapter.getItem(selectPosition);
                switch (view.getId()) {
                    case R.id.mLayout:
                        // A join_status of "1" opens the team chat directly. Any other value asks
                        // for confirmation and then fetches the team through group_get_data.
                        if (mDatalist1Bean.getJoin_status().equals("1")) {
                            Bundle bundle = new Bundle();
                            // The id is a string parsed to int; a non-numeric id throws
                            // NumberFormatException.
                            bundle.putInt("type_id", Integer.valueOf(mDatalist1Bean.getId()));
                            bundle.putString("name", mDatalist1Bean.getName());
                            // false here; group_create_user passes true when the chat is opened
                            // right after joining.
                            bundle.putBoolean("isFirst", false);
                            // Every launch here uses request code 1001; onActivityResult tells
                            // outcomes apart by result code.
                            startActivityForResult(TeamChatActivity.class, 1001, bundle);
                        } else {
                            InfoDialog dialog = new InfoDialog(mContext, "", "确定加入该同行小队?");
                            dialog.setCancelButtonText("取消");
                            dialog.setConfirmButtonText("确定");
                            dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Reads mDatalist1Bean when the button is pressed, so the id
                                    // is that of the most recently tapped row.
                                    mPresenter.group_get_data(mFind1Adapter, mDatalist1Bean.getId());
                                }
                            });
                            dialog.show();
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        mFind2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mLayout:
                        // A country with a team count of 0 or less only shows a toast and opens
                        // nothing.
                        if (mFind2Adapter.getItem(position).getCnum() <= 0) {
                            ToastUtil.showShortToast("该国家/地区没有小队");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Type "2" is the country entry point; onViewClicked sends "1", "3" and
                        // "4" to the same activity.
                        bundle.putString("type", "2");
                        bundle.putString("country", mFind2Adapter.getItem(position).getName());
                        startActivityForResult(FindTeamActivity.class, 1001, bundle);
                        break;

                    default:
                        break;
                }
            }
        });

        // List 3 taps; same steps as list 1, with mFind3Adapter passed so its row is refreshed.
        mFind3Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;
                mDatalist1Bean = (FindEntity.Datalist1Bean) mFind3Adapter.getItem(selectPosition);
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (mDatalist1Bean.getJoin_status().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type_id", Integer.valueOf(mDatalist1Bean.getId()));
                            bundle.putString("name", mDatalist1Bean.getName());
                            bundle.putBoolean("isFirst", false);
                            startActivityForResult(TeamChatActivity.class, 1001, bundle);
                        } else {
                            InfoDialog dialog = new InfoDialog(mContext, "", "确定加入该同行小队?");
                            dialog.setCancelButtonText("取消");
                            dialog.setConfirmButtonText("确定");
                            dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mPresenter.group_get_data(mFind3Adapter, mDatalist1Bean.getId());
                                }
                            });
                            dialog.show();
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        // List 4 taps; same steps as list 1, with mFind4Adapter passed.
        mFind4Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;
                mDatalist1Bean = (FindEntity.Datalist1Bean) mFind4Adapter.getItem(selectPosition);
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (mDatalist1Bean.getJoin_status().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type_id", Integer.valueOf(mDatalist1Bean.getId()));
                            bundle.putString("name", mDatalist1Bean.getName());
                            bundle.putBoolean("isFirst", false);
                            startActivityForResult(TeamChatActivity.class, 1001, bundle);
                        } else {
                            InfoDialog dialog = new InfoDialog(mContext, "", "确定加入该同行小队?");
                            dialog.setCancelButtonText("取消");
                            dialog.setConfirmButtonText("确定");
                            dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mPresenter.group_get_data(mFind4Adapter, mDatalist1Bean.getId());
                                }
                            });
                            dialog.show();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible and the views are bound; posting to mLayout
        // defers the highlight until after layout, so the target views have their positions.
        if (!hidden && mLayout != null) {
            mLayout.post(new Runnable() {
                @Override
                public void run() {
                    //在view绘制完成之后再显示引导
                    if (PreferencesManager.getInstance().getShowFind1Tip()) {
                        showTipView();
                    }
                }
            });
        }
    }


    /**
     * Highlights four header views, each with its own tip layout, position and shape. getView()
     * must be non-null, so this only works while the fragment's view exists.
     */
    public void showTipView() {
        // This fragment's own views: the home tab has views with the same ids.
        View view = getView();
        new HighLight(mContext)
                .addHighLight(view.findViewById(R.id.mIvRight), R.layout.tip_find_top_right_layout, new OnLeftPosCallback(7), new CircleLightShape())
                .addHighLight(view.findViewById(R.id.mIvLeft), R.layout.tip_find_top_left_layout, new OnRightPosCallback(7), new CircleLightShape())
                .addHighLight(view.findViewById(R.id.mTvSearch), R.layout.tip_find_search_layout, new OnBottomPosCallback(7), new RectLightShape())
                .addHighLight(view.findViewById(R.id.mLayMore), R.layout.tip_empty_layout, new OnBottomPosCallback(7), new RectLightShape())
                .show();
        // The flag is cleared as soon as the guide is shown, so it appears once, whether or not
        // the user finishes it.
        PreferencesManager.getInstance().setShowFind1Tip(false);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter RxLifecycle's transformer, so its streams end with this fragment's
        // lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode, because every launch here uses request
        // 1001. 1031 and 1012 (left a team) refresh the lists. 1023 stores the chat settings and
        // needs a non-null data Intent.
        switch (resultCode) {
            case 1012:
            case 1031:
                // Reloads with the location captured in initViews, not a fresh one.
                mPresenter.get_find_list(my_lat, my_lng);
                break;
            case 1023:
                // Missing extras come through as null and are passed to SaveDB unchanged.
                String group_id = data.getStringExtra("group_id");
                String msg_hide = data.getStringExtra("msg_hide");
                String session_top = data.getStringExtra("session_top");
                SaveDB.saveDb(group_id, msg_hide, session_top);
                break;
        }
    }

    public void onViewClicked(View view) {
        // Called by FindFragment_ViewBinding for the eight views it wires up.
        switch (view.getId()) {
            case R.id.mFly1:
                mBundle = new Bundle();
                // Types "1", "3" and "4" choose which team list FindTeamActivity shows.
                mBundle.putString("type", "1");
                startActivityForResult(FindTeamActivity.class, 1001, mBundle);
                break;
            case R.id.mFly2:
                startActivityForResult(FindCountryActivity.class, 1001);
                break;
            case R.id.mFly3:
                mBundle = new Bundle();
                mBundle.putString("type", "3");
                startActivityForResult(FindTeamActivity.class, 1001, mBundle);
                break;
            case R.id.mFly4:
                mBundle = new Bundle();
                mBundle.putString("type", "4");
                startActivityForResult(FindTeamActivity.class, 1001, mBundle);
                break;
            case R.id.mIvLeft:
                // App.isChina chooses between the Baidu and Mapbox map screens. Both open without
                // a request code, so onActivityResult never sees their results.
                if (App.isChina) {
                    startActivity(FindTeamForBaiduMapActivity.class);
                } else {
                    startActivity(FindTeamForMapBoxActivity.class);
                }
                break;
            case R.id.mIvRight:
                // Returning from team creation with result 1031 or 1012 reloads the lists.
                startActivityForResult(CreatTeamActivity.class, 1001);
                break;
            case R.id.mLayMyTeam:
                startActivity(MyTeamActivity.class);
                break;
            case R.id.mTvSearch:
                startActivityForResult(SearchTeamActivity.class, 1001);
                break;
            default:
                break;
        }
    }

    /**
     * The presenter's error and plain-list callbacks change nothing on this screen.
     */
    @Override
    public void getError(int type) {

    }

    @Override
    public void category_get_list(BaseListEntity entity, int type) {

    }

    @Override
    public void group_get_list(BaseListEntity<TeamEntity> entity) {

    }

    @Override
    public void group_create_user(BaseQuickAdapter adapter, int join_status) {
        // Only join_status 1 acts; any other value leaves the screen unchanged.
        if (join_status == 1) {
            ToastUtil.showShortToast("您已成功加入该同行小队!");
            // The full reload and the local row update both run; the local update shows "joined"
            // before the reload returns.
            mPresenter.get_find_list(my_lat, my_lng);
            // mDatalist1Bean is null when no row has been tapped, as on the App.group_id path.
            if (mDatalist1Bean != null) {
                mDatalist1Bean.setJoin_status("1");
                mEntity.setName(mDatalist1Bean.getName());
            }
            // adapter is null on the App.group_id path, so no row is refreshed there.
            if (adapter != null) {
                adapter.notifyItemChanged(selectPosition);
            }
            // The team is saved locally before its chat opens with isFirst true.
            SaveDB.insertData(mEntity);
            Bundle bundle = new Bundle();
            bundle.putInt("type_id", Integer.valueOf(mEntity.getId()));
            bundle.putString("name", mEntity.getName());
            bundle.putBoolean("isFirst", true);
            startActivityForResult(TeamChatActivity.class, 1001, bundle);
        }
    }

    @Override
    public void get_find_list(FindEntity entity) {
        // A null result leaves all four lists and the count as they were.
        if (entity != null) {
            // Count text is shown with the "个" suffix appended, e.g. "3" becomes "3个".
            mTvmMyTeam.setText(entity.getCount_text() + "个");
            mFind1Adapter.setNewData(entity.getDatalist1());
            mFind2Adapter.setNewData(entity.getDatalist2());
            mFind3Adapter.setNewData(entity.getDatalist3());
            mFind4Adapter.setNewData(entity.getDatalist4());
        }
    }

    @Override
    public void group_get_data(BaseQuickAdapter adapter, TeamEntity mEntity) {
        // Stored before the null check, so a null result also clears the team group_create_user
        // would read.
        this.mEntity = mEntity;
        if (mEntity != null) {
            // join_status "1" opens the chat without joining; any other value leads to
            // group_create_user.
            if (mEntity.getJoin_status().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_id", Integer.valueOf(mEntity.getId()));
                bundle.putString("name", mEntity.getName());
                bundle.putBoolean("isFirst", false);
                startActivityForResult(TeamChatActivity.class, 1001, bundle);
            } else {
                // With the flag set, the join targets App.group_id with a null adapter after
                // looking up its index in mList. Otherwise the id of the loaded team and the
                // caller's adapter are used.
                if (App.isH5_open.equals("1")) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals(App.group_id)) {
                            selectPosition = i;
                        }
                    }
                    mPresenter.group_create_user(null, App.group_id);
                } else {
                    mPresenter.group_create_user(adapter, mEntity.getId());
                }
            }
        }
    }

}
