/*
 * Shows the current user's profile screen: each time the fragment resumes it asks the presenter
 * for user data, and the presenter's callback fills in the name, id, counts, star badge and
 * avatar. The last avatar URL and phone number are kept in fields so that later clicks can open
 * the avatar preview or pass the phone number to the settings screen. Clicks on the avatar and the
 * menu rows all go through one handler, which opens the matching activity.
 */
package com.melmevia.peer.main.tab4;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseFragment;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab4.collect.CollectActivity;
import com.melmevia.peer.main.tab4.myGrade.MyGradeActivity;
import com.melmevia.peer.main.tab4.myGroup.MyTeamActivity;
import com.melmevia.peer.main.tab4.myOrder.MyOrderActivity;
import com.melmevia.peer.main.tab4.myRelease.MyReleaseActivity;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.main.tab4.setting.SettingActivity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LookPictureUtils;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.utils.barLibrary.ImmersionBar;
import com.melmevia.peer.widget.RadianImageView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<MineContract.View, MineContract.Presenter> implements MineContract.View {


    @Override
    public MineContract.Presenter createPresenter() {
        // The presenter keeps this context and passes it to the model along with each request.
        return new MinePresenter(mContext);
    }

    @Override
    public MineContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_mine;
    }


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mTvTitle.setText("我的");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true)
                     .navigationBarColor(R.color.title_bg)
                     .init();
    }

    /**
     * Empty until a load succeeds; the avatar click checks for this empty value and shows a toast
     * instead of the preview.
     */
    private String head_logo = "";
    /**
     * Default value handed to settings until a successful load replaces it with the user's phone
     * number.
     */
    private String phone_num = "86";

    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvUser_phone)
    TextView mTvUser_phone;
    @BindView(R.id.mTvCount_group)
    TextView mTvCount_group;
    @BindView(R.id.mTvCount_post)
    TextView mTvCount_post;
    @BindView(R.id.mTvCount_collect)
    TextView mTvCount_collect;
    @BindView(R.id.mTvCount_order)
    TextView mTvCount_order;
    @BindView(R.id.mTvStar_number)
    TextView mTvStar_number;
    @BindView(R.id.mIvHead)
    RadianImageView mIvHead;

    @OnClick({R.id.mIvHead, R.id.mLayPerson, R.id.mLayGroup, R.id.mLayRelease, R.id.mLayGrade, R.id.mLayOrder, R.id.mLayCollect, R.id.mLaySetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvHead://查看头像
                if (head_logo.equals("")) {
                    ToastUtil.showShortToast("暂未获取到头像，请稍后重试");
                    return;
                }
                // The preview takes a list of photos and a start index, so the single avatar is
                // wrapped in a one-item list and opened at index 0.
                List<String> photos = new ArrayList<String>();
                photos.add(head_logo);
                LookPictureUtils.priviewPhoto(mContext, photos, 0);
                break;
            case R.id.mLayPerson://个人信息
                startActivity(PersonActivity.class);
                break;
            case R.id.mLayGroup://我的战队
                startActivity(MyTeamActivity.class);
                break;
            case R.id.mLayRelease://我的发布
                startActivity(MyReleaseActivity.class);
                break;
            case R.id.mLayGrade://我的评价
                startActivity(MyGradeActivity.class);
                break;
            case R.id.mLayOrder://我的订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.mLayCollect://我的收藏
                startActivity(CollectActivity.class);
                break;
            case R.id.mLaySetting://设置
                // Settings receives the phone number under the key phone_num, either the loaded
                // value or the default.
                Bundle bundle = new Bundle();
                bundle.putString("phone_num", phone_num);
                startActivity(SettingActivity.class, bundle);
                break;
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void user_get_data(UserEntity data) {
        // A null entity leaves every field and view as it was.
        if (data != null) {
            head_logo = data.getAvatar();
            phone_num = data.getPhone_num();
            // The avatar is decoded as a 55dp square bitmap, with the default head icon shown
            // while loading and on error, and is set on the image view only once it is ready.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(data.getAvatar())
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(55), ScreenUtils.dp2px(55)) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            mIvHead.setImageBitmap(bitmap);
                        }
                    });
            mTvName.setText(data.getNickname());
            // The label named for the phone shows the user id, not the phone number.
            mTvUser_phone.setText(data.getUser_id());
            // Counts get a unit suffix; for example, 3 groups are shown as "3个".
            mTvCount_group.setText(data.getCount_group() + "个");
            mTvCount_post.setText(data.getCount_post() + "条");
            mTvCount_collect.setText(data.getCount_collection() + "条");
            mTvCount_order.setText(data.getCount_order() + "条");
            // Example: a star_number of "0" hides the badge, while "3" shows it with the text 3.
            mTvStar_number.setVisibility(data.getStar_number().equals("0") ? View.GONE : View.VISIBLE);
            mTvStar_number.setText(data.getStar_number());
        }
    }

    @Override
    public void getError(int error) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the data is reloaded on every resume, the counts are refreshed after returning
        // from any screen opened here.
        mPresenter.user_get_data();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the fragment's lifecycle transformer to the presenter, which passes it to the
        // model to tie the request to this fragment.
        return bindToLifecycle();
    }
}
