/*
 * Shows one team's details and lets the viewer edit them, share the team, leave it or open related
 * screens. initData reads the team id from the launching intent and asks the presenter for the
 * team. The group_get_data callback then copies the reply into the string fields and the views.
 * Edits made on child screens come back through onActivityResult, which updates one field and
 * calls updata_group_data. That call sends every cached field at once, so each field must hold its
 * latest value. Presenter replies arrive through the view-contract callbacks, and several of them
 * set a result code for the caller; some also finish the screen.
 */
package com.melmevia.peer.main.tab2.teamData;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.GroupSetEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab1.creatTeam.classify.TeamClassifyActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForBaiduActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.main.tab2.ChatHistoryActivity;
import com.melmevia.peer.main.tab2.LocationActivity;
import com.melmevia.peer.main.tab2.adapter.TeamDataAdapter;
import com.melmevia.peer.main.tab2.editTeamData.EditTeamDataActivity;
import com.melmevia.peer.main.tab2.schedule.SelectScheduleActivity;
import com.melmevia.peer.main.tab2.teamGrade.TeamGradeActivity;
import com.melmevia.peer.main.tab2.teamLog.TeamLogActivity;
import com.melmevia.peer.main.tab2.teamManage.TeamManageActivity;
import com.melmevia.peer.main.tab2.teamMember.TeamMemberActivity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.tool.ShareHelper;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.PermissionUtils;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.InfoDialog;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.highlight.HighLight;
import com.melmevia.peer.widget.highlight.position.OnBottomPosCallback;
import com.melmevia.peer.widget.highlight.position.OnTopPosCallback;
import com.melmevia.peer.widget.highlight.shape.RectLightShape;
import com.melmevia.peer.widget.imagePicker.CropImageView;
import com.melmevia.peer.widget.imagePicker.GlideImageLoader;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;
import com.melmevia.peer.widget.imagePicker.ImagePicker;
import com.melmevia.peer.widget.imagePicker.SelectDialog;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permission annotations below work with TeamDataActivityPermissionsDispatcher, which checks
 * the storage and camera permissions before takePhotos runs.
 */
@RuntimePermissions
public class TeamDataActivity extends BaseActivity<TeamDataContract.View, TeamDataContract.Presenter>
        implements TeamDataContract.View {
    Toolbar mToolbar;
    TextView mTvTitle;

    LinearLayout mLayTeamManage;
    View mViewTeamManage;
    RadianImageView mIvCover;
    TextView mTvName;
    TextView mTvClassify;
    TextView mTvIntro;
    TextView mTvAddress;
    TextView mTvTime;
    CheckBox mCbMessageFree;
    CheckBox mCbTop;
    CheckBox mCbShowNickName;
    Button mBtnDelete;
    TextView mTvMore;
    TextView mTvScore;
    MaterialRatingBar mRatingBar;
    RecyclerView mRecyclerView;
    ImageButton mIvRight;
    LinearLayout mLayout;

    LinearLayout mLayIntro;
    /**
     * Backs the member grid, which holds at most 8 members.
     */
    private TeamDataAdapter mAdapter;
    /**
     * Scratch bundle reused for every screen launch. initData first points it at the incoming
     * extras, and each later launch replaces it with a new Bundle.
     */
    private Bundle mbundle;
    /**
     * Last team loaded. It stays null until the first group_get_data reply, and the share and
     * address taps only refetch while it is null.
     */
    private TeamEntity mTeamEntity;
    /**
     * These start as empty strings so equals checks work before data arrives. While is_manager is
     * empty, every check for "1" fails, so editing stays off until the team loads.
     */
    private String id = "", is_manager = "", managers = "";
    /**
     * Cached editable values. updata_group_data sends them as they stand, so each edit path must
     * update its own field before calling it.
     */
    private String logo = "", name = "", lat = "", lng = "", addressName = "";
    private String category_id = "", valid_time = "", contents = "";
    /**
     * Bounds for the expiry-date picker, filled in by initData.
     */
    private Calendar startDate, endDate;


    @Override
    public TeamDataContract.Presenter createPresenter() {
        return new TeamDataPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setText("小队详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_team_deta;
    }

    @Override
    public void initViews() {
        // Four columns, so the capped list of 8 members fills two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The grid starts empty; group_get_data fills it.
        mAdapter = new TeamDataAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        initImagePicker();
    }

    /**
     * Shows three highlight tips in one overlay: schedules, logs and one more view. It then clears
     * the preference flag, so later loads skip the tips while the flag stays false.
     */
    public void showTipView() {
        HighLight mHightLight = new HighLight(mContext);
        mHightLight.addHighLight(R.id.mLaySchedules, R.layout.tip_team_data1_layout, new OnTopPosCallback(7f), new RectLightShape())
                .addHighLight(R.id.mLayLogs, R.layout.tip_empty_layout, new OnBottomPosCallback(7f), new RectLightShape())
                .addHighLight(R.id.mView, R.layout.tip_team_data2_layout, new OnTopPosCallback(7f), new RectLightShape())
                .show();

        PreferencesManager.getInstance().setShowTeamTip(false);
    }

    /**
     * Configures the shared ImagePicker singleton to pick one image and crop it. The crop frame is
     * an 800 by 800 pixel rectangle, and the result is saved as a 1000 by 1000 pixel file.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void initListeners() {
        // Tapping a member opens the user's own profile screen when the member is the current
        // user. Otherwise it opens the member data screen, passing this team's id as "group_id".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItem(position).getUser_id().equals(App.getUser_id())) {
                    startActivity(PersonActivity.class);
                } else {
                    mbundle = new Bundle();
                    mbundle.putString("id", mAdapter.getItem(position).getUser_id());
                    mbundle.putString("from", "other");
                    mbundle.putString("group_id", id);
                    startActivity(MemberDataActivity.class, mbundle);
                }
            }        });
    }

    @Override
    public void initData() {
        Calendar selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        // Calendar is lenient by default, so day + 1 past a month's end rolls over. For example,
        // day 31 of a 31-day month becomes day 1 of the next month. The picker therefore offers
        // tomorrow as its earliest date.
        startDate.set(year, month, day + 1);
        // Calendar months are zero-based, so 11 is December.
        endDate.set(2100, 11, 31);

        // The caller must supply a "bundle" extra holding an "id" string. Without it,
        // getBundleExtra returns null and the getString call on the next line throws.
        mbundle = getIntent().getBundleExtra("bundle");
        id = mbundle.getString("id");
        mPresenter.group_get_data(id);
    }

    /**
     * Routes each tap on the screen by view id. The editing cases act only when is_manager is "1".
     * The other cases run for any role, except team management, which role "3" cannot open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvRight:
                // Share data comes from the loaded team. A tap before loading only refetches, so
                // the user has to tap again once data arrives.
                if (mTeamEntity == null) {
                    mPresenter.group_get_data(id);
                    return;
                }

                ShareHelper.openShare(mContext, view, mTeamEntity.getShare_title(), mTeamEntity.getShare_url(), mTeamEntity.getShare_content(), mTeamEntity.getShare_img());

                break;
            case R.id.mLayLogo:
                if (is_manager.equals("1")) {
                    // Shows a camera explanation dialog, then asks the dispatcher to run
                    // takePhotos. takePhotos runs only once all three permissions are held.
                    PermissionUtils.showCameraDialog(this);
                    TeamDataActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                }
                break;
            case R.id.mLayName:
                if (is_manager.equals("1")) {
                    mbundle = new Bundle();
                    mbundle.putInt("type", 1);
                    mbundle.putString("content", name);
                    // The reply is handled in onActivityResult by its result code, not by this
                    // request code 1001. Many launches here share request code 1001.
                    startActivityForResult(EditTeamDataActivity.class, 1001, mbundle);
                }
                break;
            case R.id.mLayClassify:
                if (is_manager.equals("1")) {
                    startActivityForResult(TeamClassifyActivity.class, 1001);
                }
                break;
            case R.id.mLayIntro:
                if (is_manager.equals("1")) {
                    mbundle = new Bundle();
                    mbundle.putInt("type", 2);
                    mbundle.putString("content", contents);
                    startActivityForResult(EditTeamDataActivity.class, 1001, mbundle);
                }
                break;
            case R.id.mLayAddress:
                // The read-only branch below reads province, city and area from mTeamEntity, so a
                // missing entity triggers a refetch first.
                if (mTeamEntity == null) {
                    mPresenter.group_get_data(id);
                    return;
                }

                if (is_manager.equals("1")) {
                    mbundle = new Bundle();
                    mbundle.putString("title", "选择小队位置");
                    mbundle.putString("lat", lat);
                    mbundle.putString("lng", lng);
                    mbundle.putBoolean("fromTeam", true);
                    mbundle.putBoolean("isChat", false);
                    // App.isChina picks the Baidu or the MapBox location picker. The chosen place
                    // comes back with result code 1001, carrying name, latitude and longitude
                    // extras.
                    startActivityForResult(App.isChina ?
                                    SelectLocationForBaiduActivity.class :
                                    SelectLocationForMapBoxActivity.class,
                            1001, mbundle);
                } else {
                    mbundle = new Bundle();
                    mbundle.putString("lat", lat);
                    mbundle.putString("lng", lng);
                    mbundle.putString("addressName", addressName);
                    mbundle.putString("title", "小队位置");
                    // The three parts are joined with no separator. For example, "A", "B" and "C"
                    // give "ABC".
                    mbundle.putString("address", mTeamEntity.getProvince() + mTeamEntity.getCity() + mTeamEntity.getArea());
                    startActivity(LocationActivity.class, mbundle);
                }
                break;
            case R.id.mLayTime:
                if (is_manager.equals("1")) {
                    selectTime(mTvTime);
                }
                break;

            case R.id.mLayTeamManage:
                if (is_manager.equals("3")) {//普通成员
                    return;
                }

                // Passes the current role, the admin count from the team data, and the team id. A
                // 1022 or 1012 result from this screen is handled in onActivityResult.
                mbundle = new Bundle();
                mbundle.putString("is_manager", is_manager);
                mbundle.putString("managers", managers);
                mbundle.putString("id", id);
                startActivityForResult(TeamManageActivity.class, 1001, mbundle);
                break;

            case R.id.mTvMore:
                mbundle = new Bundle();
                mbundle.putString("id", id);
                // The count sent is the grid's size, which group_get_data caps at 8. For example,
                // a 12-member team sends "8".
                mbundle.putString("size", "" + mAdapter.getData().size());
                mbundle.putBoolean("isSelect", false);
                mbundle.putString("title", "小队成员");
                startActivity(TeamMemberActivity.class, mbundle);
                break;
            case R.id.mBtnDelete:
                // The team is left only when the user confirms; the presenter's answer arrives in
                // group_out.
                InfoDialog mInfoDialog = new InfoDialog(mContext, "", "确定退出该小队?");
                mInfoDialog.setCancelButtonText("取消");
                mInfoDialog.setConfirmButtonText("确定");
                mInfoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                mInfoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        mPresenter.group_out(id);
                    }
                });
                mInfoDialog.show();
                break;

            case R.id.mBtnChatHistory:
                mbundle = new Bundle();
                // Integer.valueOf needs a numeric id here; any other text throws
                // NumberFormatException.
                mbundle.putInt("type_id", Integer.valueOf(id));
                startActivity(ChatHistoryActivity.class, mbundle);
                break;

            case R.id.mLaySchedule:
                mbundle = new Bundle();
                mbundle.putString("id", id);
                startActivity(SelectScheduleActivity.class, mbundle);

                break;
            case R.id.mLayScore:
                mbundle = new Bundle();
                mbundle.putString("id", id);
                // The grade screen can return result 1008 with a new score, which onActivityResult
                // shows.
                startActivityForResult(TeamGradeActivity.class, 1001, mbundle);

                break;
            case R.id.mLayLog:
                mbundle = new Bundle();
                mbundle.putString("group_id", id);
                startActivity(TeamLogActivity.class, mbundle);

                break;
            default:
                break;
        }
    }

    /**
     * Builds a date-only picker, with year, month and day columns, limited to startDate through
     * endDate. On confirm, the date is formatted as yyyy-MM-dd into valid_time and shown with the
     * expiry suffix. The whole team record is then sent through updata_group_data.
     */
    private void selectTime(final TextView textView) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                valid_time = dateFormat.format(date);
                textView.setText(valid_time + "到期");
                updata_group_data();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择到期时间")
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF000000)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTextColorOut(0xFF999999)
                .setTextColorCenter(0xFF000000)
                .setOutSideCancelable(true)

                .setSubmitColor(0xFF009CF6)
                .setCancelColor(0xFF999999)
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Colors the options with the title color and shows the dialog only while the activity is not
     * finishing, so no window opens on a closing screen. The dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Offers camera or album. Both options open ImageGridActivity with request code 100, and the
     * 1004 branch of onActivityResult checks that code before reading the picked image.
     */
    private void selectDialog() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // A true "TAKE" extra makes the picker go straight to the camera; the
                        // album option below omits it.
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent mIntent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(mIntent, 100);
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    /**
     * Exposes the activity's bindToLifecycle transformer through the view contract.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public TeamDataContract.View createView() {
        return this;
    }

    @Override
    public void getError(int code) {
    }

    /**
     * A null reply is ignored, and the previous fields and views stay as they were. Otherwise the
     * reply becomes the cached state that every later update is built from.
     */
    @Override
    public void group_get_data(TeamEntity mTeamEntity) {
        if (mTeamEntity != null) {
            this.mTeamEntity = mTeamEntity;
            logo = mTeamEntity.getLogo();


            // Loads the logo as a 30 by 30 dp center-cropped bitmap. DiskCacheStrategy.ALL caches
            // both the source and the resized result.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(logo)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30)) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) { ;
                            mIvCover.setImageBitmap(resource);
                        }
                    });

            name = mTeamEntity.getName();
            lat = mTeamEntity.getLat();
            lng = mTeamEntity.getLng();
            addressName = mTeamEntity.getAddress();
            category_id = mTeamEntity.getCategory_id();
            valid_time = mTeamEntity.getValid_time();
            contents = mTeamEntity.getContents();

            managers = mTeamEntity.getAdmin_num();

            mTvName.setText(name);
            mTvAddress.setText(addressName);
            mTvClassify.setText(mTeamEntity.getCategory());
            mTvTime.setText(valid_time + "到期");
            mTvIntro.setText(contents);

            // The server marks each flag with "1" for on; any other value leaves the box
            // unchecked.
            mCbMessageFree.setChecked(mTeamEntity.getMsg_hide().equals("1"));
            mCbTop.setChecked(mTeamEntity.getSession_top().equals("1"));
            mCbShowNickName.setChecked(mTeamEntity.getShow_nickname().equals("1"));
            // Also stores msg_hide and session_top locally through SaveDB, keyed by the team id.
            SaveDB.saveDb(id, mTeamEntity.getMsg_hide(), mTeamEntity.getSession_top());

            // The listener is attached only after the boxes are set above, so filling them on the
            // first load sends nothing. After that, changing any box sends all three current
            // states, and the reply in group_data_info closes the screen.
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(
                                CompoundButton buttonView,
                                boolean isChecked) {

                            mPresenter.group_data_info(id, mCbMessageFree.isChecked() ? "1" : "0",
                                    mCbTop.isChecked() ? "1" : "0",
                                    mCbShowNickName.isChecked() ? "1" : "0");

                        }
                    };
            mCbMessageFree.setOnCheckedChangeListener(onCheckedChangeListener);
            mCbTop.setOnCheckedChangeListener(onCheckedChangeListener);
            mCbShowNickName.setOnCheckedChangeListener(onCheckedChangeListener);

            is_manager = mTeamEntity.getIs_manager();
            // Role "3" hides the manage row and presets result 1022 for the caller. Roles "1" and
            // "2" show the row. Any other value leaves visibility unchanged.
            switch (is_manager) {
                case "3":
                    setResult(1022);
                    mLayTeamManage.setVisibility(View.GONE);
                    mViewTeamManage.setVisibility(View.GONE);
                    break;
                case "2":
                    mLayTeamManage.setVisibility(View.VISIBLE);
                    mViewTeamManage.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    mLayTeamManage.setVisibility(View.VISIBLE);
                    mViewTeamManage.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // The star string is shown as-is, and the rating bar gets it rounded half up. For
            // example, "3.5" gives 4 and "4.4" gives 4. Double.valueOf needs numeric text.
            mTvScore.setText(mTeamEntity.getStar() + "分");
            mRatingBar.setProgress(BigDecimal.valueOf(Double.valueOf(mTeamEntity.getStar())).setScale(0, RoundingMode.HALF_UP).intValue());
            List<UserEntity> members = mTeamEntity.getUser_list();
            if (members != null) {
                // Only the first 8 members are shown; for example, 20 members show 8. A null list
                // leaves the grid as it was.
                if (members.size() >= 8) {
                    mAdapter.setNewData(members.subList(0, 8));
                } else {
                    mAdapter.setNewData(members);
                }
            }

            // Posting runs the tip check after the layout already queued on the UI thread, so the
            // highlighted views have their sizes by then.
            mLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (PreferencesManager.getInstance().getShowTeamTip()) {
                        showTipView();
                    }
                }
            });

        }
    }

    /**
     * Takes location fields from the server's copy. It also sets result 1019 with the name and
     * logo so the caller gets them when the screen closes; the screen stays open.
     */
    @Override
    public void group_updata_data(TeamEntity entity) {
        if (entity != null) {
            lat = entity.getLat();
            lng = entity.getLng();
            addressName = entity.getAddress();

            Intent intent = new Intent();
            intent.putExtra("name", entity.getName());
            intent.putExtra("logo", entity.getLogo());
            setResult(1019, intent);
        }
    }

    /**
     * The uploaded image's URL replaces logo, and the whole record is sent again. The new logo is
     * therefore saved together with the other cached fields.
     */
    @Override
    public void files_upload(UploadEntity entity) {
        logo = entity.getPic_url();
        updata_group_data();
    }

    /**
     * A result of 1 removes the team's local record through SaveDB.delete_of_db, sets result 1012
     * and closes the screen. Any other value shows a retry toast and keeps the screen open.
     */
    @Override
    public void group_out(int result) {
        if (result == 1) {
            ToastUtil.showShortToast("您已成功退出该小队!");
            SaveDB.delete_of_db(id, 1);
            setResult(1012);
            finish();
        } else {
            ToastUtil.showShortToast("退出小队失败，请稍候重试!");
        }
    }

    /**
     * This reply follows a checkbox change. Its values are put into the launching intent as
     * group_id, msg_hide, show_nickname and session_top, returned with result 1023, and then the
     * screen closes.
     */
    @Override
    public void group_data_info(GroupSetEntity entity) {
        if (entity != null) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("group_id", entity.getGroup_id());
            bundle.putString("msg_hide", entity.getMsg_hide());
            bundle.putString("show_nickname", entity.getShow_nickname());
            bundle.putString("session_top", entity.getSession_top());

            intent.putExtras(bundle);
            setResult(1023, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, so the shared request code 1001 serves many child screens;
        // only the image branch also checks requestCode 100. Each branch reads its extras from
        // data.
        switch (resultCode) {
            case 1001:
                addressName = data.getStringExtra("name");
                lat = data.getStringExtra("latitude");
                lng = data.getStringExtra("longitude");
                // The picker's placeholder address is replaced by a prompt text before it is shown
                // and saved.
                if (addressName.equals("未知具体地址的位置")) {
                    addressName = "请点击后在地图中查看";
                }
                mTvAddress.setText(addressName);

                updata_group_data();
                break;

            case 1004:
                if (data != null && requestCode == 100) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        // Only the first picked image is used. It is decoded from its file path
                        // and Base64-encoded for upload.
                        Bitmap bitmap = BitmapUtils.getDiskBitmap(images.get(0).path);
                        String base64 = BitmapUtils.getImageBase64(bitmap);

                        // Shows the local image at once, before the upload finishes; files_upload
                        // then saves the returned URL.
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(images.get(0).path)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30)) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mIvCover.setImageBitmap(resource);
                                    }
                                });

                        mPresenter.files_upload(base64);
                    }
                }
                break;
            case 1006:
                // The editor returns the new name in "content"; it is cached, shown and sent with
                // the full record.
                name = data.getStringExtra("content");
                mTvName.setText(name);
                updata_group_data();
                break;
            case 1007:
                // The same "content" extra carries the new intro for this result code.
                contents = data.getStringExtra("content");
                mTvIntro.setText(contents);
                updata_group_data();
                break;
            case 1008:
                mTvScore.setText(data.getStringExtra("score") + "分");
                // Uses the same half-up rounding as group_get_data; for example, "2.6" gives 3.
                mRatingBar.setProgress(BigDecimal.valueOf(Double.valueOf(data.getStringExtra("score"))).setScale(0, RoundingMode.HALF_UP).intValue());

                break;

            case 1013:
                // Refetches the whole team; group_get_data then redraws every field.
                mPresenter.group_get_data(id);
                break;
            case 1012:
                // Passes 1012 on to the caller and closes, the same as leaving the team here.
                setResult(1012);
                finish();
                break;
            case 1014:
                // The chosen category id is cached for the next update, and its name is shown
                // directly.
                category_id = data.getStringExtra("category_id");
                mTvClassify.setText(data.getStringExtra("category_name"));
                updata_group_data();
                break;

            case 1022:
                // The role drops to "3": the manage row is hidden, and every edit check for "1"
                // now fails.
                is_manager = "3";
                mLayTeamManage.setVisibility(View.GONE);
                mViewTeamManage.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Sends every cached field in one request, with three empty strings in the slots after lng.
     * The reply arrives in group_updata_data.
     */
    private void updata_group_data() {
        mPresenter.group_updata_data(id, logo, name, lat, lng, "", "", "", addressName, category_id, valid_time, contents);
    }

    /**
     * Forwards the grant results to the dispatcher, which then calls takePhotos or one of the
     * denial handlers below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TeamDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only after all three permissions are granted.
     */
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void takePhotos() {
        selectDialog();
    }

    /**
     * Called when a rationale should be shown; the dialog's buttons resume or cancel the pending
     * request.
     */
    @OnShowRationale(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * After "never ask again", only the system settings screen can grant the permissions.
     */
    @OnNeverAskAgain(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    /**
     * The dialog cannot be dismissed without a button, so the pending request is always either
     * proceeded or canceled.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }


    /**
     * The positive button opens this app's details page in system settings through a "package:"
     * URI; the cancel button only closes the dialog.
     */
    private void AskForPermission() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("当前应用缺少读写储存卡的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");

        //点击取消按钮

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }        });

        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        dialog.create().show();

    }
}
