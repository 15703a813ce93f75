/*
 * Shows one group member's profile and routes to actions on that member. initData reads the member
 * id, the optional "from" tag and the optional group id from the Intent's "bundle" extra, then
 * asks the presenter for the member's data. The presenter calls back group_members_data with a
 * parsed UserEntity. That callback fills the views and stores mUserEntity and name, which the
 * click handlers need afterwards. onViewClicked handles the five bound clickable views. A score
 * returned from the grading screen arrives in onActivityResult and updates the score views in
 * place.
 */
package com.melmevia.peer.main.tab2.teamMember.data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab2.adapter.MemberPicAdapter;
import com.melmevia.peer.main.tab2.chat.member.MemberChatActivity;
import com.melmevia.peer.main.tab2.teamMember.grade.GiveHimAGradeActivity;
import com.melmevia.peer.main.tab2.teamMember.lookBroadcast.LookBroadcastActivity;
import com.melmevia.peer.main.tab2.teamMember.report.ReportActivity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LookPictureUtils;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.ScrollRecyclerView;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MemberDataActivity extends BaseActivity<MemberDataContract.View, MemberDataContract.Presenter>
        implements MemberDataContract.View {

    /**
     * View fields are assigned by MemberDataActivity_ViewBinding from the layout and set back to
     * null by its unbind, so they are usable only while bound.
     */
    TextView mTvTitle;
    Toolbar mToolbar;
    RadianImageView mIvCover;
    TextView mTvNickName;
    TextView mTvSex;
    TextView mTvState;
    TextView mTvAddress;
    TextView mTvClassify;
    TextView mTvRegion;
    TextView mTvScore;
    MaterialRatingBar mRatingBar;
    LinearLayout mLayScore;
    ScrollRecyclerView mRecyclerView;
    LinearLayout mLayPhotoAlbum;

    private Bundle mbundle;
    private String id = "";//群成员ID
    private String from = "other";//chat表示聊天跳转
    /**
     * Filled from the member's nickname once data arrives; until then it is empty and is passed
     * empty to the score screen.
     */
    private String name = "";
    private String group_id = "";//群ID
    /**
     * Stays null until the presenter delivers a non-null entity; the chat and avatar handlers
     * check it before use.
     */
    private UserEntity mUserEntity;
    private MemberPicAdapter mAdapter;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        // The back arrow only finishes the screen and sets no result.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("详细资料");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_member_data;
    }

    @Override
    public MemberDataContract.View createView() {
        return this;
    }

    @Override
    public MemberDataContract.Presenter createPresenter() {
        return new MemberDataPresenter(mContext);
    }

    @Override
    public void initViews() {
        // The adapter starts without data; group_members_data later supplies the member's photo
        // list through setNewData.
        mAdapter = new MemberPicAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The member's photos form one row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Expects a "bundle" extra; without it getString below is called on null. Only group_id
        // and "from" get a fallback, so a missing "id" stays null.
        mbundle = getIntent().getBundleExtra("bundle");
        id = mbundle.getString("id");
        from = mbundle.getString("from", "other");
        group_id = mbundle.getString("group_id");
        if (group_id == null){
            group_id =  "";
        }
        // The request is asynchronous; the views stay at their layout defaults until
        // group_members_data is called back.
        mPresenter.group_members_data(id);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void getError(int code) {

    }

    /**
     * The binding's listeners call this, and the clicked view's id picks the action.
     */
    public void onViewClicked(View view) {
        Bundle bundle ;
        switch (view.getId()){
            case R.id.mBtnChat:
                // If the profile has not loaded yet, a chat tap only repeats the request and does
                // nothing else, so the user must tap again.
                if (mUserEntity == null){
                    mPresenter.group_members_data(id);
                    return;
                }
                // When opened from a chat ("from" is "chat"), no new chat screen is started.
                // Finishing then returns the user to the chat they came from.
                if (!from.equals("chat")) {
                    SaveDB.insertData(mUserEntity);
                    bundle = new Bundle();
                    // Integer.valueOf requires id to be a decimal integer string, for example "42"
                    // becomes 42.
                    bundle.putInt("type_id", Integer.valueOf(id));
                    bundle.putString("name", mUserEntity.getNickname());
                    startActivityForResult(MemberChatActivity.class, 1001, bundle);
                }
                // Runs in both branches, so this screen closes whether or not a chat screen was
                // started.
                finish();
                break;
            case R.id.mBtnReport:
                bundle = new Bundle();
                // group_id is "" when the launching bundle did not supply one, because of the
                // fallback in initData.
                bundle.putString("reply_type", "1");
                bundle.putString("id", id);
                bundle.putString("group_id", group_id);
                startActivity(ReportActivity.class, bundle);
                break;
            case R.id.mIvCover:
                if (mUserEntity == null){
                    return;
                }
                // The preview gets a one-item list holding only the avatar, opened at index 0.
                List<String> images = new ArrayList<>();
                images.add(mUserEntity.getAvatar());
                LookPictureUtils.priviewPhoto(mContext, images, 0);
                break;
            case R.id.mLayScore:
                // The grading screen shares request code 1001 with chat; its score comes back
                // through onActivityResult, which checks only the result code.
                bundle = new Bundle();
                bundle.putString("id",id);
                bundle.putString("name",name);
                startActivityForResult(GiveHimAGradeActivity.class,1001,bundle);
                break;
            case R.id.mLayPhotoAlbum:
                bundle = new Bundle();
                bundle.putString("id",id);
                startActivity(LookBroadcastActivity.class,bundle);
                break;
        }
    }

    @Override
    public void group_members_data(UserEntity userEntity) {
        // A null entity is ignored, so the views and mUserEntity keep whatever they held before.
        if (userEntity != null){
            mUserEntity = userEntity;
            // Loads the avatar as a bitmap sized to a 55dp square and centre-cropped. ALL keeps
            // both the source and the transformed image in the disk cache. The SimpleTarget sets
            // the bitmap directly on mIvCover.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(userEntity.getAvatar())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(55), ScreenUtils.dp2px(55)) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            mIvCover.setImageBitmap(bitmap);
                        }
                    });
            mTvNickName.setText(userEntity.getNickname());
            name = userEntity.getNickname();
            mTvSex.setText("性别："+userEntity.getGender());
            // Only the country value "中国" gets the province-city-area address. getProvince must be
            // non-null here because isEmpty is called on it; an empty province shows a "no region
            // chosen" text.
            if (TextUtils.equals("中国",userEntity.getCountry())){
                mTvState.setText("地区");
                if (userEntity.getProvince().isEmpty()){
                    mTvAddress.setText("该用户未选择地区");
                }else {
                    mTvAddress.setText(userEntity.getProvince()+"-"+userEntity.getCity()+"-"+userEntity.getArea());
                }
            }
            else {
                mTvState.setText("国家/地区");
                // isEmpty also covers null, so a missing country shows as blank instead of "null".
                mTvAddress.setText(TextUtils.isEmpty(userEntity.getCountry()) ? "" : userEntity.getCountry());
            }
            mTvClassify.setText(TextUtils.isEmpty(userEntity.getCategory()) ? "" : userEntity.getCategory());
            mTvRegion.setText(TextUtils.isEmpty(userEntity.getWant_to_go()) ? "" : userEntity.getWant_to_go());
            mTvScore.setText(userEntity.getStar()+"分");
            // The star value is rounded half up to a whole number for the rating bar, e.g. 4.5
            // gives 5 and 4.49 gives 4, while mTvScore shows the unrounded value.
            BigDecimal bigDecimal = new BigDecimal(Double.valueOf(userEntity.getStar()));
            mRatingBar.setProgress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());

            // Replaces the photo strip's contents with this member's pictures.
            mAdapter.setNewData(userEntity.getPic_url_list());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent must carry a numeric "score" string. It is shown as text and rounded
        // for the bar exactly as in group_members_data.
        if(resultCode == 1011 ){
            mTvScore.setText(data.getStringExtra("score")+"分");
            BigDecimal bigDecimal = new BigDecimal(Double.valueOf(data.getStringExtra("score")));
            mRatingBar.setProgress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
