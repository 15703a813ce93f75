/*
 * Lets the user write a broadcast of up to 500 characters, attach up to nine pictures and pick a
 * location, then publish it through the presenter. Pictures are chosen in picker screens opened
 * for results and kept in selImageList, which the grid adapter displays. Publishing first checks
 * the text and the location. With pictures, each one is compressed and uploaded on its own, the
 * returned URLs collect in cUploadList, and files_upload calls submit once every picture has a
 * URL; without pictures, submit runs at once. Camera access goes through
 * CreatBroadcastActivityPermissionsDispatcher before the source dialog appears, and a successful
 * post closes the screen with result 1016.
 */
package com.melmevia.peer.main.tab3.creatBroadcast;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForBaiduActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.PermissionUtils;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.imagePicker.CropImageView;
import com.melmevia.peer.widget.imagePicker.GlideImageLoader;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;
import com.melmevia.peer.widget.imagePicker.ImagePicker;
import com.melmevia.peer.widget.imagePicker.ImagePickerAdapter;
import com.melmevia.peer.widget.imagePicker.ImagePreviewDelActivity;
import com.melmevia.peer.widget.imagePicker.SelectDialog;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreatBroadcastActivity extends BaseActivity<CreatBroadcastContract.View, CreatBroadcastContract.Presenter> implements CreatBroadcastContract.View,ImagePickerAdapter.OnRecyclerViewItemClickListener {
    TextView mTvTitle;
    Toolbar mToolbar;
    EditText mEtContent;
    RecyclerView mRecyclerView;
    TextView mTvLocation;
    TextView mTvTextNum;

    /**
     * One cap shared by three places: the grid adapter, the picker's selection limit, and the
     * free-slot sum in selectDialog.
     */
    private final int maxImgCount = 9;

    /**
     * Last list read from a picker result in onActivityResult; the live selection is selImageList.
     */
    ArrayList<ImageItem> images = null;
    private ImagePickerAdapter adapter;
    /**
     * Selection shown in the grid; onActivityResult adds to it after the picker and replaces it
     * after the preview screen.
     */
    private ArrayList<ImageItem> selImageList;

    /**
     * Picture URLs the server returns during the current publish attempt; it is recreated on each
     * publish tap, so a retry does not keep URLs from an earlier attempt.
     */
    private ArrayList<String> cUploadList = new ArrayList<>();

    /**
     * Filled from the location picker's result; addressName stays empty until then, and an empty
     * addressName blocks publishing.
     */
    private String latitude = "";
    private String longitude = "";
    private String addressName = "";

    /**
     * Post text captured when publish is tapped, so submit, which may run only after all uploads
     * return, sends the text as it was then.
     */
    private String contents = "";

    @Override
    public CreatBroadcastContract.Presenter createPresenter() {
        return new CreatBroadcastPresenter(mContext);
    }

    @Override
    public CreatBroadcastContract.View createView() {
        return this;
    }

    @Override
    public void getError(int code) {
        // A failed upload closes the upload dialog; the post is not sent.
        dismissProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_creat_broadcast;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow closes the screen without publishing.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("发布广播");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        initImagePicker();

        // The progress dialog is set up once here with its upload message; onViewClicked shows it
        // and the upload callbacks dismiss it.
        initProgressDialog(null,false,"正在上传...");

        selImageList = new ArrayList<>();
        // The adapter gets the same list object and the nine-picture cap; later changes are pushed
        // to it through setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Thumbnails are laid out in a three-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Configures the picker instance for multi-select without cropping, limited to nine pictures;
     * selectDialog lowers the limit to the number of free slots before each launch.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);                       //设置是单选还是多选
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                        //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                       //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void initListeners() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 500; for example, 20 typed characters display
                // "480/500".
                mTvTextNum.setText(500 -s.length() +"/500");
            }
        });
    }

    /**
     * Click handler for the location row and the publish button, wired up in
     * CreatBroadcastActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.mLayLocation:
                bundle = new Bundle();
                bundle.putString("title", "选择位置");
                bundle.putBoolean("isChat", false);
                // App.isChina picks the Baidu-based or the MapBox-based location screen; both use
                // request code 1001, and onActivityResult reads the answer when the result code is
                // 1001.
                if (App.isChina) {
                    startActivityForResult(SelectLocationForBaiduActivity.class, 1001, bundle);
                } else {
                    startActivityForResult(SelectLocationForMapBoxActivity.class, 1001, bundle);
                }
                break;
            case R.id.mTvIssue:
                // Text is checked before location, and each failed check stops with a toast; for
                // example, with text but no location only "请选择位置" is shown.
                contents = mEtContent.getText().toString();
                if (contents.isEmpty()) {
                    ToastUtil.showShortToast("请输入广播内容");
                    return;
                }
                if (addressName.isEmpty()) {
                    ToastUtil.showShortToast("请选择位置");
                    return;
                }
                cUploadList = new ArrayList<>();

                // With pictures, every one is handed to luban in turn without waiting, and submit
                // then waits for files_upload; for example, three pictures mean three luban calls,
                // and the third returned URL triggers submit. Without pictures, the post goes out
                // with an empty picture string.
                if (adapter.getImages().size() > 0) {
                    showProgressDialog();
                    for (int i = 0; i < adapter.getImages().size(); i++) {
                        luban(adapter.getImages().get(i).path);
                    }
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * Compresses one picture, skipping files under 100 as set by ignoreBy. GIFs and empty paths
     * are excluded by the filter, then the result is sent as Base64 through files_upload. A
     * compression error closes the progress dialog and shows a message, and that image never
     * adds to cUploadList.
     */
    private void luban(String path) {
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The Base64 text is the upload body; the server's reply comes back
                        // through the presenter to files_upload(UploadEntity).
                        String files = BitmapUtils.fileToBase64(file);
                        mPresenter.files_upload(files);
                    }
                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.showShortToast("图片处理失败，请重试");
                    }
                }).launch();
    }


    /**
     * Joins the collected URLs with ";" and drops the trailing separator; for example, ["a", "b"]
     * becomes "a;b;" and then "a;b", and an empty list sends "". Province, city and area are sent
     * as empty strings, while the address and coordinates come from the location picker.
     */
    private void submit() {
        String pics = "";
        if (cUploadList.size() > 0) {
            for (int i = 0; i < cUploadList.size(); i++) {
                pics += cUploadList.get(i) + ";";
            }
            pics = pics.substring(0, pics.length() - 1);
        }
        mPresenter.post_create_data(pics, addressName, contents, latitude, longitude, "", "", "");
    }

    /**
     * Shows a selection dialog with the given item labels, skipping show() when the activity is
     * finishing; the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Offers camera or gallery. Both launch ImageGridActivity with request code 100 after setting
     * the selection limit to the free slots; for example, 9 minus 4 already chosen leaves 5. The
     * camera item also sets the "TAKE" extra.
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
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent want = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(want, 100);
                        break;
                }
            }
        }, names);
    }


    @Override
    public void onItemClick(View view, int position) {
        // -1 是添加图片的按钮
        if (position == -1) {
            PermissionUtils.showCameraDialog(this);
            // The dispatcher calls takePhotos, and through it selectDialog, only once camera
            // permission is held.
            CreatBroadcastActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
        } else {
            // Opens the preview screen on all current pictures at the tapped index with request
            // code 101; its answer replaces the selection in onActivityResult.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart mainly by result code. 1001 carries the chosen location. 1004
        // with request 100 adds picked pictures to the selection. 1005 with request 101 replaces
        // the whole selection with the list returned from the preview, so removals made there take
        // effect.
        if (resultCode == 1001) {
            addressName = data.getStringExtra("name");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            mTvLocation.setText(addressName);
        } else if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void files_upload(UploadEntity entity) {
        // URLs are appended in the order the replies arrive.
        cUploadList.add(entity.getPic_url());
        // Submits once the number of returned URLs equals the number of selected images. If any
        // upload or compression fails, this count is never reached and the post is not sent.
        if (cUploadList.size() == adapter.getImages().size()) {
            dismissProgressDialog();
            submit();
        }
    }

    /**
     * On publish success: show a toast, set result code 1016 for the caller, then close.
     */
    @Override
    public void post_create_data() {
        ToastUtil.showShortToast("发布成功");
        setResult(1016);
        finish();
    }

    /**
     * The presenter passes this transformer into each model call, so requests are tied to this
     * activity's lifecycle through bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }



    /**
     * Forwards permission answers to the dispatcher, which then calls takePhotos, onCameraDenied
     * or onCameraNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CreatBroadcastActivityPermissionsDispatcher.onRequestPermissionsResult(CreatBroadcastActivity.this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once camera permission is held; it opens the camera-or-gallery
     * choice.
     */
    void takePhotos() {
        selectDialog();
    }


    /**
     * Explains why the permission is needed; the dialog's buttons call proceed or cancel on the
     * request, and the dialog cannot be dismissed any other way.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    /**
     * Reached when the permission was denied and the system will no longer ask, so the user is
     * pointed to settings.
     */
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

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
     * The "设置" button opens this app's details page in system settings through a package URI;
     * cancelling does nothing.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少读写储存卡/拍照的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        //取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //确定按钮
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });

        builder.create().show();
    }


}
