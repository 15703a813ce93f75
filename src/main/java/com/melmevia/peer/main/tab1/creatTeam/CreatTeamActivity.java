/*
 * Collects the fields for a new team and sends them to the presenter. Each field is picked on
 * another screen or in a dialog and comes back through onActivityResult, which fills the private
 * string fields. The cover is uploaded as soon as it is chosen, and the URL returned in
 * files_upload becomes logo. submit checks the fields and calls group_create_data only when all of
 * them are filled; the presenter answers through files_upload and group_create_data.
 */
package com.melmevia.peer.main.tab1.creatTeam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab1.creatTeam.classify.TeamClassifyActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForBaiduActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.main.tab2.editTeamData.EditTeamDataActivity;
import com.melmevia.peer.main.tab4.donate.DonateActivity;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ToastUtil;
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

/**
 * Create a team: cover, name, place, category, expiry date and intro, then the protocol tick. The
 * new team is put into the local conversation list and the screen closes with result 1015.
 */
public class CreatTeamActivity extends BaseActivity<CreatTeamContract.View, CreatTeamContract.Presenter> implements CreatTeamContract.View {
    TextView mTvTitle;
    Toolbar mToolbar;
    ImageView mIvCover;
    TextView mTvName;
    TextView mTvLocation;
    TextView mTvClassify;
    TextView mTvTime;
    EditText mEtIntro;
    TextView mTvTextNum;
    TextView mTvProtocol;
    Button mBtnSubmit;
    CheckBox mCbAgree;

    /**
     * These start as empty strings, never null, so the TextUtils.isEmpty checks in submit mean
     * "not chosen yet"; each is filled only by a result callback.
     */
    private String logo = "", name = "", lat = "", lng = "", address = "";
    private String category_id = "", valid_time = "";
    /**
     * Bounds for the expiry picker, set in initData; startDate is also the picker's opening date.
     */
    private Calendar startDate, endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_creat_team;
    }

    @Override
    public CreatTeamContract.Presenter createPresenter() {
        return new CreatTeamPresenter(mContext);
    }

    @Override
    public CreatTeamContract.View createView() {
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
        mTvTitle.setText("创建小队");
    }

    @Override
    public void initViews() {
        // Sets up the picker for this screen: one image, camera allowed, rectangle crop with an
        // 800 by 800 focus box and a 1000 by 1000 output.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void initListeners() {
        mEtIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a counter only: 37 characters display as 37/500.
                mTvTextNum.setText(s.length() + "/500");
            }
        });
    }

    @Override
    public void initData() {
        // The earliest expiry is tomorrow, the latest 2100-12-31, as on the team details screen.
        Calendar today = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Calendar is lenient by default, so day + 1 rolls over (31 January becomes 1 February);
        // the time of day keeps its current value because only the date fields are set.
        startDate.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH) + 1);
        // Month 11 is December because Calendar months count from 0.
        endDate.set(2100, 11, 31);
    }

    /**
     * Every screen opened here uses request code 1001, except the cover picker, so
     * onActivityResult tells the answers apart by result code.
     */
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.mIvCover:
                selectDialog();
                break;
            case R.id.mTvName:
                bundle = new Bundle();
                // type 1 and the current name are passed in, and the edited name is expected back
                // under result code 1006 in the content extra.
                bundle.putInt("type", 1);
                bundle.putString("content", name);
                startActivityForResult(EditTeamDataActivity.class, 1001, bundle);
                break;
            case R.id.mTvLocation:
                bundle = new Bundle();
                bundle.putString("title", "选择小队位置");
                bundle.putBoolean("isChat", false);
                bundle.putBoolean("fromTeam", false);
                // App.isChina chooses which location picker opens; either one is expected to
                // answer with result code 1001 and the name, latitude and longitude extras.
                startActivityForResult(App.isChina ? SelectLocationForBaiduActivity.class : SelectLocationForMapBoxActivity.class, 1001, bundle);
                break;
            case R.id.mTvClassify:
                // The chosen category is expected back under result code 1014.
                startActivityForResult(TeamClassifyActivity.class, 1001);
                break;
            case R.id.mTvTime:
                selectTime();
                break;
            case R.id.mTvProtocol:
                // Opens the agreement page with a title and url extra; no result is awaited.
                startActivity(new Intent(mContext, DonateActivity.class).putExtra("title", "星河用户使用协议")
                        .putExtra("url", Api.H5HOST + "/h5/index/clause?id=" + 1070));
                break;
            case R.id.mBtnSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Fields are checked in form order, and the first missing one shows its own toast and
        // returns, so each tap shows at most one prompt.
        String contents = mEtIntro.getText().toString();
        // logo is set only when the upload answers in files_upload, so a tap while the upload is
        // still running is refused as if no cover had been chosen.
        if (TextUtils.isEmpty(logo)) {
            ToastUtil.showShortToast("请上传小队封面");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入小队名称");
            return;
        }
        // Only lat is checked; lng and address are set in the same result case.
        if (TextUtils.isEmpty(lat)) {
            ToastUtil.showShortToast("请选择小队位置");
            return;
        }
        if (TextUtils.isEmpty(category_id)) {
            ToastUtil.showShortToast("请选择小队分类");
            return;
        }
        if (TextUtils.isEmpty(valid_time)) {
            ToastUtil.showShortToast("请选择到期时间");
            return;
        }
        if (TextUtils.isEmpty(contents)) {
            ToastUtil.showShortToast("请输入小队简介");
            return;
        }
        // The agreement tick is checked last, after every field is filled.
        if (!mCbAgree.isChecked()) {
            ToastUtil.showShortToast("请阅读并同意用户使用协议");
            return;
        }
        // Province, city and area stay empty, as the team details screen sends them.
        mPresenter.group_create_data(logo, name, lat, lng, "", "", "", address, category_id, valid_time, contents);
    }

    private void selectTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats a pick of 5 March 2031 as 2031-03-05; that string is sent on submit and
                // shown with the expiry suffix.
                valid_time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                mTvTime.setText(valid_time + "到期");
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
        // The wheels open on startDate, the earliest allowed day, and setRangDate keeps the choice
        // between startDate and endDate.
        pvTime.setDate(startDate);
        pvTime.show();
    }

    private void selectDialog() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the one-image limit again right before opening, so it holds even if the
                // picker was changed after initViews.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                if (position == 0) {
                    // Item 0 is the first name in the list, and only it adds the TAKE extra; the
                    // second item opens the grid without it.
                    intent.putExtra("TAKE", true);
                }
                // Request code 100 is what the 1004 case in onActivityResult checks before reading
                // the images.
                startActivityForResult(intent, 100);
            }
        }, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        // The dialog is shown only while the activity is not finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by resultCode because each launched screen answers with its own code; only
        // the image case also checks the request code.
        switch (resultCode) {
            case 1001:
                // These three extras come from the location picker, and the address text becomes
                // the label.
                address = data.getStringExtra("name");
                lat = data.getStringExtra("latitude");
                lng = data.getStringExtra("longitude");
                mTvLocation.setText(address);
                break;
            case 1004:
                if (data != null && requestCode == 100) {
                    // Only the first item is used, matching the one-image limit; the file is
                    // decoded to a Bitmap, shown through Glide, and its Base64 text is uploaded,
                    // and logo stays empty until files_upload answers.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        Bitmap bitmap = BitmapUtils.getDiskBitmap(images.get(0).path);
                        GlideApp.with(mContext).asBitmap().load(images.get(0).path).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvCover);
                        mPresenter.files_upload(BitmapUtils.getImageBase64(bitmap));
                    }
                }
                break;
            case 1006:
                name = data.getStringExtra("content");
                mTvName.setText(name);
                break;
            case 1014:
                // category_id is kept for submit, while category_name is only displayed.
                category_id = data.getStringExtra("category_id");
                mTvClassify.setText(data.getStringExtra("category_name"));
                break;
            default:
                break;
        }
    }

    @Override
    public void files_upload(UploadEntity entity) {
        // The uploaded picture's URL becomes logo, the value submit sends; a later pick replaces
        // it.
        logo = entity.getPic_url();
    }

    @Override
    public void group_create_data(TeamEntity entity) {
        // Saves the returned team locally, then sets result 1015 before finish so the calling
        // screen receives it.
        SaveDB.insertData(entity);
        ToastUtil.showShortToast("小队创建成功");
        setResult(1015);
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the activity's own bindToLifecycle transformer.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int code) {
    }
}
