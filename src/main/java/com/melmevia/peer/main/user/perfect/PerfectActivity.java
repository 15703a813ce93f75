/*
 * Collects the profile fields a user must fill in, checks them and sends them through the
 * presenter. Text, sex, birthday and region are filled in place by pickers and popups, while
 * choices made on other screens arrive in onActivityResult, keyed by result code, and are kept in
 * string fields. A chosen head image is shown at once and uploaded as Base64, and files_upload
 * stores the returned URL in avatar for submit to send. On success the user is saved through App
 * and the screen closes with result 1028, while the back arrow closes it with 1032.
 */
package com.melmevia.peer.main.user.perfect;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melmevia.peer.App;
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

import io.reactivex.ObservableTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 完善个人资料
 */
public class PerfectActivity extends BaseActivity<PerfectContract.View, PerfectContract.Presenter> implements PerfectContract.View {


    EditText mEtName;
    LinearLayout mLayHead;
    LinearLayout mLayRegion;
    TextView mTvSex;
    TextView mTvBirthday;
    TextView mTvState;
    TextView mTvRegion;
    TextView mTvClassify;
    TextView mTvRegions;
    TextView mTvSave;
    Toolbar mToolbar;
    TextView mTvTitle;
    RadianImageView mIvHead;

    /**
     * Rebuilt for each launch of SelectStateActivity, so the isMultiple flag of an earlier launch
     * is never reused.
     */
    private Bundle mBundle;
    /**
     * Bounds for the birthday picker; both are set in initViews before any picker can open.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * The three region parts stay empty until a full province, city and district are picked, and
     * are cleared whenever the country changes.
     */
    private String province_name = ""; //省
    private String city_name = ""; //市
    private String area_name = ""; //区
    /**
     * Holds the URL from the upload reply, not a local path, and is empty until files_upload runs.
     */
    private String avatar = ""; //头像
    private String country = ""; //所属国家
    private String want_to_go = ""; //可去国家/地区
    /**
     * category_ids and want_to_go hold the strings returned by the picker screens and are sent to
     * the presenter unchanged.
     */
    private String category_ids = "";

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public PerfectContract.Presenter createPresenter() {
        return new PerfectPresenter(mContext);
    }

    @Override
    public PerfectContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_perfect;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1032 marks leaving by the back arrow; a saved profile returns 1028 instead.
                setResult(1032);
                finish();
            }
        });
        mTvTitle.setText("完善个人资料");
    }

    @Override
    public void initViews() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        Calendar curDate = Calendar.getInstance();
        int year = curDate.get(Calendar.YEAR);
        int month = curDate.get(Calendar.MONTH);
        int day = curDate.get(Calendar.DATE);
        // Calendar months count from 0, so the lower bound is 1 February 1900, and the upper bound
        // is today, so no future birthday can be picked.
        startDate.set(1900, 1, 1);
        endDate.set(year, month, day);

        // ImagePicker is a shared instance, so its single-image, cropped setup is applied here,
        // before any photo can be picked.
        initImagePicker();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // With one image in single mode, onActivityResult only ever reads the first item of the
        // result list.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The camera dialog from PermissionUtils is shown first, then the dispatcher checks
            // the camera permission and opens the photo menu only once it is held.
            case R.id.mLayHead: //头像
                PermissionUtils.showCameraDialog(this);
                PerfectActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                break;
            case R.id.mTvSex: //性别
                selectSex(view);
                break;
            case R.id.mTvBirthday: //出生日期
                selectTime(mTvBirthday, "请选择出生日期");
                break;
            // Both country pickers use request code 1001; onActivityResult tells them apart by
            // result code, 1029 for the single pick and 1030 for the multiple pick.
            case R.id.mTvState: //所属国家/地区
                mBundle = new Bundle();
                mBundle.putBoolean("isMultiple", false);
                startActivityForResult(SelectStateActivity.class, 1001, mBundle);
                break;
            case R.id.mTvRegions: //可去国家/地区
                mBundle = new Bundle();
                mBundle.putBoolean("isMultiple", true);
                startActivityForResult(SelectStateActivity.class, 1001, mBundle);
                break;
            case R.id.mTvRegion: //所属地区
                selectCity();
                break;
            case R.id.mTvClassify: //兴趣分类
                // Uses request code 1001 as well; its answer is recognised by result code 1014.
                startActivityForResult(TeamClassifyActivity.class, 1001);
                break;
            case R.id.mTvSave: //保存
                submit();
                break;
        }
    }

    /**
     * 描述：日期选择
     */
    private void selectTime(TextView textView, String text) {
        TimePickerView pvTime = new TimePickerView.Builder(PerfectActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is written as yyyy-MM-dd, so 5 March 1990 becomes "1990-03-05",
                // and submit sends that text as the birthday.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                textView.setText(simpleDateFormat.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText(text)//标题文字
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleColor(0xFF000000)//标题文字颜色
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTextColorOut(0xFF999999)
                .setTextColorCenter(0xFF000000)
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(0xFF009CF6)
                .setCancelColor(0xFF000000)
                .setRangDate(startDate, endDate)
                .build();
        // The wheel opens on today, which is the top of the allowed range.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void selectSex(View view) {
        List<ItemEntity> list = new ArrayList<>();
        list.add(new ItemEntity("男"));
        list.add(new ItemEntity("女"));
        PopupListSelectDialog categoryPopup = new PopupListSelectDialog(this, view, "请选择性别", list, 150);

        // The listener captures list, so position i maps straight to "男" or "女" and the chosen
        // name becomes the sex sent by submit.
        categoryPopup.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mTvSex.setText(list.get(i).getName());
                categoryPopup.dismiss();
            }
        });
    }

    /**
     * 选择所在地区
     */
    private void selectCity() {
        CityConfig cityConfig = new CityConfig.Builder(mContext)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();

        //监听选择点击事件及返回结果
        CityPickerView.getInstance().setConfig(cityConfig);
        // CityPickerView is used as a single shared instance, so its config and listener are set
        // again on every call before it is shown.
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A partial pick leaves the previous region untouched; a full pick fills all three
                // parts and shows them as province-city-district.
                if (null != province && null != city && null != district) {
                    province_name = province.getName();
                    city_name = city.getName();
                    area_name = district.getName();
                    mTvRegion.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        //显示
        CityPickerView.getInstance().showCityPicker(this);
    }

    /**
     * Checks run in a fixed order and stop at the first empty field with its own toast, so only
     * one message appears per tap.
     */
    private void submit() {
        String username = mEtName.getText().toString();
        String birthday = mTvBirthday.getText().toString();
        String sex = mTvSex.getText().toString();

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToast("请输入您的昵称");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.showShortToast("请选择您的性别");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showShortToast("请选择出生日期");
            return;
        }

        if (TextUtils.isEmpty(country)) {
            ToastUtil.showShortToast("请选择所属国家/地区");
            return;
        }

        // The district is only required while mLayRegion is visible, which onActivityResult sets
        // only for the country "中国"; other countries submit with empty region parts.
        if (mLayRegion.getVisibility() == View.VISIBLE && TextUtils.isEmpty(area_name)) {
            ToastUtil.showShortToast("请选择具体地区");
            return;
        }
        if (TextUtils.isEmpty(category_ids)) {
            ToastUtil.showShortToast("请选择小队分类");
            return;
        }
        if (TextUtils.isEmpty(want_to_go)) {
            ToastUtil.showShortToast("请选择国家/地区");
            return;
        }
        // avatar is not among the checks, so it is sent as an empty string when no upload reply
        // has arrived yet.
        mPresenter.user_data_my_info(avatar, username, birthday, sex, category_ids, want_to_go, country, province_name, city_name, area_name);
    }

    /**
     * 提示选择照片方式
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg),getResources().getColor(R.color.title_bg));
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void selectDialog(){
        List<String> listItem = new ArrayList<>();
        listItem.add("查看大图");
        listItem.add("拍照");
        listItem.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow listItem: 0 previews the uploaded avatar, 1 opens the camera
                // directly, 2 opens the album.
                switch (position) {
                    case 0:
                        // The preview uses the uploaded URL, so it stays unavailable until
                        // files_upload has set avatar.
                        if (avatar.equals("")) {
                            ToastUtil.showShortToast("暂未获取到头像，请稍后重试");
                        } else {
                            List<String> images = new ArrayList<>();
                            images.add(avatar);
                            LookPictureUtils.priviewPhoto(mContext, images, 0);
                        }
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        // Camera and album both use request code 100, which onActivityResult
                        // requires before it reads any image.
                        startActivityForResult(intent, 100);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent2, 100);
                        break;
                }
            }
        }, listItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode: each screen reports what it picked with its own result
        // code, and only the image case also checks the request code.
        switch (resultCode) {
            case 1004://上传图片
                if (data != null && requestCode == 100) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        // The file is read from its local path and encoded to Base64 for the
                        // upload, while Glide loads the same path into a 40dp by 40dp
                        // center-cropped bitmap, so the head view updates before the upload
                        // returns.
                        Bitmap bitmap = BitmapUtils.getDiskBitmap(images.get(0).path);
                        String base64 = BitmapUtils.getImageBase64(bitmap);

                        GlideApp
                                .with(mContext)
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
                        // avatar changes only later, when the presenter calls files_upload with
                        // the reply.
                        mPresenter.files_upload(base64);
                    }
                }
                break;
            case 1014: //兴趣分类
                // The id is kept for submit, while the name is only displayed.
                category_ids = data.getStringExtra("category_id");
                mTvClassify.setText(data.getStringExtra("category_name"));
                break;
            case 1029://单选国家/地区
                // Choosing a country clears any region picked before, so a region from an earlier
                // country is never sent with the new one.
                country = data.getStringExtra("name");
                province_name = "";
                city_name = "";
                area_name = "";
                mTvRegion.setText("");
                mTvState.setText(country);
                if (country.equals("中国")) {
                    mLayRegion.setVisibility(View.VISIBLE);
                } else {
                    mLayRegion.setVisibility(View.GONE);
                }
                break;
            case 1030: //多选国家/地区
                // The names string is kept as returned and sent as want_to_go.
                want_to_go = data.getStringExtra("names");
                mTvRegions.setText(want_to_go);
                break;
        }
    }

    @Override
    public void files_upload(UploadEntity entity) {
        avatar = entity.getPic_url();
    }

    @Override
    public void user_data_my_info(UserEntity entity) {
        // The returned entity is saved through App before the screen closes with 1028.
        App.saveAsPerson(entity);
        ToastUtil.showShortToast("资料已完善");
        setResult(1028);
        finish();
    }

    @Override
    public void getError(int code) {

    }

    /******************************************
     *
     * 权限相关
     *
     ******************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant result is forwarded so the dispatcher can match its own request code and
        // continue the photo flow.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限回调
        PerfectActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only once the camera permission is held, either directly or after the system grants
     * it.
     */
    void takePhotos() {//拍照或者相册
        selectDialog();
    }

    void showRationaleForCamera(PermissionRequest request) {
        // request.proceed asks the system for the permission again; request.cancel ends in
        // onCameraDenied.
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * When further prompts are blocked, the only route left is this app's settings page.
     */
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    private void showRationaleDialog(String msg, final PermissionRequest request) {
        new AlertDialog.Builder(this).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(msg).show();
    }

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
                Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens the details screen for this app's own package.
                settingIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(settingIntent);
            }
        });
        builder.create().show();
    }

}
