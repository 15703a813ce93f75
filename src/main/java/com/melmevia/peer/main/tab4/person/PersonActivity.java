/*
 * Shows and edits the user's profile. initData asks the presenter for the stored profile, and
 * user_get_data fills the widgets and copies the values that have no editable box into fields:
 * avatar URL, country, wanted regions, category IDs, province, city and area. Each picker writes
 * either into one of those fields or into a TextView. submit then sends nickname, birthday and
 * gender from the widgets, plus all the stored fields, in one request. Birthday, region and a new
 * avatar save at once. The avatar path runs through a permission check, a source dialog,
 * ImageGridActivity, onActivityResult, a Base64 upload and the presenter's files_upload callback,
 * which stores the returned URL and saves.
 */
package com.melmevia.peer.main.tab4.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.ItemEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.main.tab1.creatTeam.classify.TeamClassifyActivity;
import com.melmevia.peer.main.user.selectState.SelectStateActivity;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.LookPictureUtils;
import com.melmevia.peer.utils.PermissionUtils;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.PopupListSelectDialog;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.cityPicker.CityPickerView;
import com.melmevia.peer.widget.cityPicker.OnCityItemClickListener;
import com.melmevia.peer.widget.cityPicker.bean.CityBean;
import com.melmevia.peer.widget.cityPicker.bean.DistrictBean;
import com.melmevia.peer.widget.cityPicker.bean.ProvinceBean;
import com.melmevia.peer.widget.cityPicker.utils.CityConfig;
import com.melmevia.peer.widget.imagePicker.CropImageView;
import com.melmevia.peer.widget.imagePicker.GlideImageLoader;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;
import com.melmevia.peer.widget.imagePicker.ImagePicker;
import com.melmevia.peer.widget.imagePicker.SelectDialog;

import butterknife.BindView;
import io.reactivex.ObservableTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * Serves as its own MVP view and handles clicks by view id in onClick. Country, identity and
 * wanted-region screens all share request code 1001, so their replies are told apart by result
 * code.
 */
public class PersonActivity extends BaseActivity<PersonContract.View, PersonContract.Presenter> implements PersonContract.View, View.OnClickListener {

    @BindView(R.id.mIvHead) RadianImageView mIvHead;
    @BindView(R.id.mEtName) EditText mEtName;
    @BindView(R.id.mTvSex) TextView mTvSex;
    @BindView(R.id.mTvBirthday) TextView mTvBirthday;
    @BindView(R.id.mTvMobile) TextView mTvMobile;
    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mTvTitle) TextView mTvTitle;
    @BindView(R.id.mTvState) TextView mTvState;
    @BindView(R.id.mTvRegion) TextView mTvRegion;
    @BindView(R.id.mTvClassify) TextView mTvClassify;
    @BindView(R.id.mTvRegions) TextView mTvRegions;
    @BindView(R.id.mLayRegion) LinearLayout mLayRegion;
    @BindView(R.id.mLayDialog) RelativeLayout mLayDialog;

    /**
     * Region names are kept apart from mTvRegion's joined text so that submit can send the three
     * levels separately; they are cleared when a new country is chosen.
     */
    private String province_name = "";
    private String city_name = "";
    private String area_name = "";
    /**
     * Bounds for the birthday picker, set in initViews.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Values sent on every save that are not read back from a widget; each starts empty and is
     * filled from the loaded profile or from a picker result.
     */
    private String avatar = "", country = "", want_to_go = "", category_ids = "";
    /**
     * Reused for the extras of whichever selection screen was started last.
     */
    private Bundle mBundle;

    @Override
    public PersonContract.Presenter createPresenter() {
        return new PersonPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar keep the toolbar clear of the status bar; the back arrow closes
        // the screen without saving.
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("个人资料");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_person;
    }

    @Override
    public void initViews() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        int myYear = endDate.get(Calendar.YEAR);
        int myMonth = endDate.get(Calendar.MONTH);
        int myDay = endDate.get(Calendar.DAY_OF_MONTH);
        // Today's year, month and day become the latest selectable birthday. Month 1 is February
        // because Calendar months start at 0, so on any given day the picker allows dates from 1
        // February 1900 up to that day.
        startDate.set(1900, 1, 1);
        endDate.set(myYear, myMonth, myDay);

        // Configures the shared ImagePicker once the views exist, so a later avatar pick uses
        // single, cropped selection.
        initImagePicker();
    }

    /**
     * 图片选择器初始化
     */
    private void initImagePicker() {
        // ImagePicker is a single shared instance, so these settings stay on it after this screen
        // closes; selectDialog sets the limit of one again before opening the camera.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());      //设置图像加载器
        imagePicker.setShowCamera(true);                         //显示拍照按钮
        imagePicker.setCrop(true);                               //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                      //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop box is 800 by 800 pixels and the saved file is 1000 by 1000, so the uploaded
        // avatar is square.
        imagePicker.setFocusWidth(800);                          //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                         //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                            //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                            //保存文件的高度。单位像素
    }


    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Loads the stored profile. The reply arrives in user_get_data, which has to fill the
        // fields before any save; otherwise the stored values would be sent as empty strings.
        mPresenter.user_get_data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSex:
                // Opens the sex chooser inside the layout; choosing a value only changes the text,
                // and it is saved with the next submit.
                mLayDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.mTvWoman:  //女
                mTvSex.setText("女");
                mLayDialog.setVisibility(View.GONE);
                break;
            case R.id.mTvMan:  //男
                mTvSex.setText("男");
                mLayDialog.setVisibility(View.GONE);
                break;
            case R.id.mTvRegion:  //所在地区
                selectCity();
                break;
            case R.id.mTvBirthday:  //我的生日
                // The picked date is saved immediately.
                selectTime(mTvBirthday, "选择时间");
                break;
            case R.id.mTvConfirm:  //保存
                submit();
                break;
            // Explains why the camera is needed, then runs the permission check. When storage and
            // camera are granted this leads to takePhotos; otherwise it leads to the rationale,
            // denied or never-ask handlers below.
            case R.id.mLayHead:  //头像选择
                //提示信息
                PermissionUtils.showCameraDialog(this);
                //默认检查外部存储的权限
                PersonActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                break;
            case R.id.mTvState:  //选择国家
                // Single-choice country list; the picked name returns with result code 1029.
                mBundle = new Bundle();
                mBundle.putBoolean("isMultiple", false);
                startActivityForResult(SelectStateActivity.class, 1001, mBundle);
                break;
            case R.id.mTvClassify:  //我的身份
                // Identity category list; the picked id and name return with result code 1014.
                startActivityForResult(TeamClassifyActivity.class, 1001);
                break;
            case R.id.mTvRegions:  //想去地区
                mBundle = new Bundle();
                // Multiple-choice list for wanted regions; the joined names return with result
                // code 1030.
                mBundle.putBoolean("isMultiple", true);
                startActivityForResult(SelectStateActivity.class, 1001, mBundle);
                break;
            case R.id.mTvMobile:  //同行号
                // The account number is display only.
                ToastUtil.showShortToast("同行号不能修改哦~~");
                break;
            case R.id.mLayDialog:  //空白处关闭弹框
                // Tapping outside the chooser closes it without changing the value.
                mLayDialog.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 资料修改
     */
    private void submit() {
        // Nickname, birthday and gender are read from the widgets at call time and everything else
        // from the fields, so each picker must update its field before it calls submit.
        String nickname = mEtName.getText().toString();
        String birthday = mTvBirthday.getText().toString();
        String gender = mTvSex.getText().toString();


        // An empty nickname stops every save with only a toast, including the automatic saves from
        // the birthday, region and avatar pickers.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showShortToast("请输入昵称");
            return;
        }

        // The argument order must match the presenter's user_data_my_info; success comes back
        // through user_data_my_info() below.
        mPresenter.user_data_my_info(avatar, nickname, birthday,
                gender, category_ids, want_to_go, country, province_name, city_name, area_name);
    }


    /**
     * 选择日期
     *
     * @param mTvUseTime
     * @param title
     */
    private void selectTime(final TextView mTvUseTime, String title) {
        // Shows year, month and day wheels only, limited to the range set in initViews.
        TimePickerView build = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is written as yyyy-MM-dd, so 5 March 1990 becomes 1990-03-05, and is
                // then saved.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                mTvUseTime.setText(df.format(date));
                submit();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title)
                .setTitleBgColor(0xffffffff)
                .setTitleColor(0xff000000)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTextColorOut(0xff999999)
                .setTextColorCenter(0xff000000)
                .setOutSideCancelable(true)
                .setSubmitColor(0xff009cf6)
                .setCancelColor(0xff000000)
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on today each time, not on the birthday already shown.
        build.setDate(Calendar.getInstance());//弹出选择器时重新设置当前时间
        build.show();
    }

    /**
     * 选择性别
     *
     * @param view
     */
    private void selectSex(View view) {
        // Two-entry popup; choosing an entry writes its name into mTvSex, saves at once and closes
        // the popup.
        final List<ItemEntity> list = new ArrayList<>();
        list.add(new ItemEntity("男"));
        list.add(new ItemEntity("女"));
        final PopupListSelectDialog categoryPopup = new PopupListSelectDialog(this, view, "请选择性别", list, 150);
        categoryPopup.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvSex.setText(list.get(position).getName());
                submit();
                categoryPopup.dismiss();
            }
        });
    }

    private void selectCity() {
        //自定义布局中识别控件ID，可以是RecyclerView,ListView,GridView和任意ViewGroup,但是必须要有
        CityConfig cityConfig = new CityConfig.Builder(mContext)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示省市县
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里的textViewid
                .build();


        // CityPickerView is a shared instance, so the config and listener are replaced on every
        // call and the listener writes into this activity.
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A pick is taken only when province, city and district are all present. For
                // example, province A, city B and district C become the text A-B-C and the three
                // fields, and then the profile is saved.
                if (province != null && city != null && district != null) {
                    province_name = province.getName();
                    city_name = city.getName();
                    area_name = district.getName();
                    mTvRegion.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
                    submit();
                }

            }

            // Cancelling keeps the previous region.
            @Override
            public void onCancel() {

            }
        });
        CityPickerView.getInstance().showCityPicker(this);
    }


    @Override
    public void user_data_my_info() {
        // The presenter calls this after a successful save, so every automatic save shows this
        // toast too.
        ToastUtil.showShortToast("资料已更新成功!");
    }

    @Override
    public void files_upload(UploadEntity entity) {
        // The uploaded image's URL replaces the avatar, and the save that follows sends it with
        // the rest of the profile.
        avatar = entity.getPic_url();
        //自动保存
        submit();
    }

    @Override
    public void user_get_data(UserEntity entity) {
        // A null profile leaves the screen on its defaults.
        if (entity != null) {
            // A null or empty avatar URL becomes "", which selectDialog treats as having no
            // avatar.
            avatar = TextUtils.isEmpty(entity.getAvatar()) ? "" : entity.getAvatar();
            // Glide decodes into a 40dp square target and the bitmap is set by hand; icon_head
            // shows while loading and when loading fails.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(avatar)
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mIvHead.setImageBitmap(resource);
                        }
                    });
            mEtName.setText(entity.getNickname());
            // The account identifier goes into the mobile field, which onClick keeps read-only.
            mTvMobile.setText(entity.getUser_id());
            mTvSex.setText(entity.getGender());
            mTvBirthday.setText(entity.getBirthday());
            // The province-city-district row is shown only when the country is exactly 中国;
            // TextUtils.equals treats a null country as different.
            mLayRegion.setVisibility(TextUtils.equals("中国", entity.getCountry()) ? View.VISIBLE : View.GONE);
            mTvState.setText(TextUtils.isEmpty(entity.getCountry()) ? "" : entity.getCountry());
            mTvClassify.setText(TextUtils.isEmpty(entity.getCategory()) ? "" : entity.getCategory());
            // Identity IDs, country and wanted regions are kept so that a save without re-picking
            // sends the current values.
            category_ids = TextUtils.isEmpty(entity.getCategory_ids()) ? "" : entity.getCategory_ids();
            country = TextUtils.isEmpty(entity.getCountry()) ? "" : entity.getCountry();
            want_to_go = TextUtils.isEmpty(entity.getWant_to_go()) ? "" : entity.getWant_to_go();
            mTvRegions.setText(TextUtils.isEmpty(entity.getWant_to_go()) ? "" : entity.getWant_to_go());
            province_name = TextUtils.isEmpty(entity.getProvince()) ? "" : entity.getProvince();
            city_name = TextUtils.isEmpty(entity.getCity()) ? "" : entity.getCity();
            area_name = TextUtils.isEmpty(entity.getArea()) ? "" : entity.getArea();
            // mTvRegion uses the same hyphen-joined format as selectCity.
            mTvRegion.setText(entity.getProvince() + "-" + entity.getCity() + "-" + entity.getArea());
        }
    }

    /**
     * 显示弹出列表选择框
     *
     * @param listener
     * @param data
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> data) {
        // Styled with transparentFrameWindowStyle, with both item colours set to title_bg.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, data);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        // The dialog is not shown while the activity is finishing, but it is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 跳出列表选择
     */
    private void selectDialog() {
        // The order of the entries fixes the positions handled below: 0 views the avatar, 1 takes
        // a photo, 2 opens the album.
        List<String> data = new ArrayList<>();
        data.add("查看大图");
        data.add("拍照");
        data.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://查看大图
                        // Without a loaded avatar URL there is nothing to preview.
                        if (avatar.equals("")) {
                            ToastUtil.showShortToast("暂未获取到头像，请稍后重试");
                            return;
                        }
                        List<String> images = new ArrayList<>();
                        images.add(avatar);
                        LookPictureUtils.priviewPhoto(mContext, images, 0);
                        break;
                    case 1://拍照
                        //拍照
                        ImagePicker.getInstance().setSelectLimit(1);
                        // TAKE asks ImageGridActivity to open the camera directly; camera and
                        // album both use request code 100, which onActivityResult checks.
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机

                        startActivityForResult(intent, 100);
                        break;
                    case 2://相册
                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent1, 100);
                        break;
                }
            }
        }, data);
    }

    //裁剪结果回传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Replies are routed by result code first: 1004 comes from the image grid, and 1029, 1014
        // and 1030 come from the selection screens.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {//选择图片返回
            ArrayList<ImageItem> images = null;
            if (data != null) {
                if (requestCode == 100) {
                    // The picked items arrive as a serialized list; only the first is used, which
                    // matches the limit of one.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    if (images != null) {
                        // The file at the chosen path is read and Base64-encoded for upload, while
                        // Glide shows the same file in the header so the new picture appears
                        // before the upload returns.
                        String DiskBitmap = BitmapUtils.getImageBase64(BitmapUtils.getDiskBitmap(images.get(0).path));
                        //上传头像
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(images.get(0).path)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40)) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mIvHead.setImageBitmap(resource);
                                    }
                                });
                        // The avatar field does not change here; it changes when the presenter
                        // calls files_upload with the stored URL.
                        mPresenter.files_upload(DiskBitmap);
                    }
                }
            }
        } else if (resultCode == 1029) {//选择所在国家
            // A new country makes the old province, city and area invalid, so they are cleared and
            // are only sent again after a new region pick.
            country = data.getStringExtra("name");
            province_name = "";
            city_name = "";
            area_name = "";
            mTvClassify.setText("");
            mTvState.setText(country);
            // Only 中国 shows the region row, the same rule that user_get_data applies.
            if (country.equals("中国")) {
                mLayRegion.setVisibility(View.VISIBLE);
            } else {
                mLayRegion.setVisibility(View.GONE);
            }
        } else if (resultCode == 1014) {//选择分类
            // The id is what gets saved; the name is only shown.
            category_ids = data.getStringExtra("category_id");
            mTvClassify.setText(data.getStringExtra("category_name"));
        } else if (resultCode == 1030) {//选择想去地区
            // The names string is stored and shown as it arrives.
            String names = data.getStringExtra("names");
            want_to_go = names;
            mTvRegions.setText(names);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to the dispatcher, which then calls takePhotos, onCameraDenied or
        // onCameraNeverAskAgain.
        PersonActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached once the permissions are held; opens the source dialog.
     */
    void takePhotos() {
        selectDialog();
    }

    /**
     * Shown before asking again; confirming continues the request and cancelling aborts it.
     */
    void showRationaleForCamera(PermissionRequest request) {
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }


    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * After a never-ask-again denial, only the system settings can grant the permissions.
     */
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    /**
     * 显示请求相机和读取权限的dialog
     *
     * @param messageResId
     * @param request
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        // The dialog is not cancelable, so one of its two buttons always decides the request.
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
                .setMessage(messageResId)
                .show();
    }

    /**
     * 提示用户去设置权限
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少读写储存卡/拍照的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package: URI opens this app's own details page in the system settings.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Presenters pass this transformer to each model request, binding the request to this
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public PersonContract.View createView() {
        return this;
    }

    @Override
    public void getError(int errorCode) {

    }
}
