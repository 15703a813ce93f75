/*
 * Runs a one-to-one chat screen for the member given by type_id, using messages of type 2 kept in
 * the local GreenDao store. initData finds the newest stored id and sets two cursors from it.
 * onRefresh uses last_id to page older messages to the top of the list. A Runnable polls every
 * second through refreshList, which uses max_id to append newer ones. Both paths also mark
 * messages read and clear the unread count in the conversation list. Text and location go straight
 * to WebSocketUtils.sendMessage, while voice and images are first uploaded by the presenter, which
 * calls back upload_vox or upload_image to send the returned URL.
 */
package com.melmevia.peer.main.tab2.chat.member;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.gen.TMessageEntityDao;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForBaiduActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.main.tab2.LocationActivity;
import com.melmevia.peer.main.tab2.adapter.ChatAdapter;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.LookPictureUtils;
import com.melmevia.peer.utils.PermissionUtils;
import com.melmevia.peer.utils.StringUtils;
import com.melmevia.peer.utils.TipHelper;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.voice.AudioRecordButton;
import com.melmevia.peer.voice.MediaManager;
import com.melmevia.peer.voice.PermissionHelper;
import com.melmevia.peer.webSocket.WebSocketUtils;
import com.melmevia.peer.widget.AtEditText;
import com.melmevia.peer.widget.imagePicker.CropImageView;
import com.melmevia.peer.widget.imagePicker.GlideImageLoader;
import com.melmevia.peer.widget.imagePicker.ImageGridActivity;
import com.melmevia.peer.widget.imagePicker.ImageItem;
import com.melmevia.peer.widget.imagePicker.ImagePicker;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates MemberChatActivityPermissionsDispatcher from the annotated
 * methods at the bottom of this class; the click handler and onRequestPermissionsResult call into
 * it.
 */
@RuntimePermissions
public class MemberChatActivity extends BaseActivity<MemberChatContract.View, MemberChatContract.Presenter> implements MemberChatContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageButton mIvRight;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mIvVoice)
    ImageButton mIvVoice;
    @BindView(R.id.mEtChatContent)
    AtEditText mEtChatContent;
    @BindView(R.id.mBtnSend)
    Button mBtnSend;
    @BindView(R.id.mIvMore)
    ImageButton mIvMore;
    @BindView(R.id.mLayoutMessage)
    LinearLayout mLayoutMessage;
    @BindView(R.id.mAudioRecordButton)
    AudioRecordButton mAudioRecordButton;
    @BindView(R.id.mLayEmoji)
    LinearLayout mLayEmoji;
    @BindView(R.id.mLayChatMore)
    LinearLayout mLayChatMore;

    /**
     * Holds the shown messages in ascending id order: onRefresh inserts older pages at index 0 and
     * refreshList appends newer ones at the end.
     */
    private ChatAdapter mAdapter;
    private boolean isVoice;//切换语音文字
    /**
     * last_id is the exclusive upper bound for the next older page; max_id is the largest id
     * already shown and the exclusive lower bound for polling. If the newest stored id is 57, then
     * max_id is 57 and last_id is 58, so paging starts at 57 and polling starts at 58 with no
     * overlap.
     */
    private Long last_id, max_id;
    /**
     * Reused both for the incoming intent extras and for bundles built to start other screens, so
     * it no longer holds the intent extras after any click.
     */
    private Bundle mbundle;
    /**
     * Reused one-element list for the image preview; cleared before each use so the tapped picture
     * is always index 0.
     */
    private final List<String> list = new ArrayList<>();
    private final Handler mHandler = new Handler();
    /**
     * Static, so the value is shared by every instance of this class; initData sets it, and every
     * query and sendMessage read it.
     */
    private static int type_id;


    @Override
    public MemberChatContract.Presenter createPresenter() {
        return new MemberChatPresenter(mContext);
    }

    @Override
    public MemberChatContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_chat;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // Set while this screen exists and cleared again in onDestroy.
        App.isHaveMember = true;

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);//从底部开始显示
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts empty; the first onRefresh call fills it.
        mAdapter = new ChatAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        initImagePicker();
    }


    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Only a default; selectPicture resets the limit to 1 for the camera and 9 for the album
        // on each use.
        imagePicker.setSelectLimit(9);//最大选择图片数目
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void initListeners() {

        // Focusing the text box closes the emoji and more panels so they don't stack with the
        // keyboard.
        mEtChatContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLayChatMore.setVisibility(View.GONE);
                    mLayEmoji.setVisibility(View.GONE);
                }
            }
        });

        mEtChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text swaps the more button for the send button; sendMessage clears the box
                // on success, which swaps them back, so send is only reachable with non-empty
                // text.
                mIvMore.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                mBtnSend.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 为这个列表中的子条目设置点击点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TMessageEntity mTMessageEntity = mAdapter.getItem(position);

                switch (view.getId()) {
                    case R.id.mIvLeft:
                    case R.id.mIvRight:
                        //图片点击事件
                        list.clear();
                        list.add(mTMessageEntity.getFile_path());
                        LookPictureUtils.priviewPhoto(mContext, list, 0);
                        break;
                    case R.id.mLayMapLeft:
                    case R.id.mLayMapRight:
                        // Location messages store "name\naddress", as built in onActivityResult;
                        // the contents need at least one newline, otherwise address[1] throws
                        // ArrayIndexOutOfBoundsException.
                        String[] address = mTMessageEntity.getContents().split("\n");
                        mbundle = new Bundle();
                        mbundle.putString("lat", mTMessageEntity.getLat());
                        mbundle.putString("lng", mTMessageEntity.getLng());
                        mbundle.putString("addressName", address[0]);
                        mbundle.putString("title", "位置");
                        mbundle.putString("address", address[1]);
                        MemberChatActivity.this.startActivity(LocationActivity.class, mbundle);
                        break;

                }

            }
        });

        //长按事件，复制聊天文本内容到剪切板
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mTvContentLeft:
                    case R.id.mTvContentRight:
                        // Vibrates for feedback, then puts the message text on the clipboard.
                        TipHelper.Vibrate(mContext, 100);//震动100ms

                        //复制聊天记录
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", mAdapter.getItem(position).getContents()));
                        ToastUtil.showShortToast("已复制聊天内容到剪切板");

                        break;
                }
                // Returns false on every path, so the long click is reported as not consumed.
                return false;
            }
        });

        initRecord();
    }


    //申请录音权限并设置录音完成后的上传
    private void initRecord() {

        // Recording stays disabled until the permission callback grants it, and the finish
        // listener is attached only on that granted path.
        mAudioRecordButton.setHasRecordPromission(false);

        new PermissionHelper(this).requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                mAudioRecordButton.setHasRecordPromission(true);
                mAudioRecordButton.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        try {
                            // The recorded file is sent as a Base64 string; on a successful upload
                            // the presenter calls upload_vox with the server URL. If encoding
                            // throws, the trace is printed and no voice message is sent.
                            mPresenter.upload_vox(StringUtils.encodeBase64File(filePath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void doAfterDenied(String... permission) {
                mAudioRecordButton.setHasRecordPromission(false);
                ToastUtil.showShortToast("请授予录音权限，否则无法进行录音");
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void initData() {

        // The launching intent must carry a bundle under "bundle" with "type_id" and "name";
        // without it mbundle is null and the next line throws.
        mbundle = getIntent().getBundleExtra("bundle");
        type_id = mbundle.getInt("type_id");
        mTvTitle.setText(mbundle.getString("name"));

        mLayoutMessage.setVisibility(View.GONE);
        // With no stored history both cursors stay 0: the first page query (Id < 0) finds nothing,
        // and polling picks up any message with id above 0.
        last_id = max_id = 0L;
        isFirst = true;
        isVoice = false;

        TMessageEntityDao messageDao = GreenDaoManager.getInstance()
                .getNewSession().getTMessageEntityDao();
        // Fetches only the single newest stored message for this member, to seed the cursors.
        List<TMessageEntity> mList = messageDao.queryBuilder()
                .where(
                        TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageEntityDao.Properties.Type_id.eq(type_id),
                        TMessageEntityDao.Properties.Type.eq(2)
                )
                .orderDesc(TMessageEntityDao.Properties.Id)
                .limit(1)
                .list();
        if (mList.size() == 1) {
            max_id = mList.get(0).getId();
            // Adding 1 makes the first page's strict "Id < last_id" include the newest message
            // itself; for example, newest 57 gives last_id 58, and the page covers ids 38 to 57.
            last_id = max_id + 1;
        }

        // Shows the spinner, loads the first page synchronously, then starts polling three seconds
        // later; after that the Runnable repeats every second.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
        mHandler.postDelayed(mRunnable, 3000);

    }

    @OnClick({R.id.mIvRight, R.id.mBtnSend, R.id.mIvVoice, R.id.mIvEmoji, R.id.mIvMore, R.id.mTvPhoto, R.id.mTvPicture, R.id.mTvLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvRight:
                //跳转成员资料页面
                mbundle = new Bundle();
                // The member id is passed to the profile screen as a string.
                mbundle.putString("id", type_id + "");
                mbundle.putString("from", "chat");
                startActivityForResult(MemberDataActivity.class, 1001, mbundle);
                break;
            case R.id.mBtnSend:
                //发送文字聊天
                sendMessage("1", mEtChatContent.getText().toString(), "", 0, 0, "0", "0");
                break;
            case R.id.mIvVoice:
                //切换录音
                isVoice = !isVoice;
                // Voice mode hides the text box and shows the hold-to-record button; the icon
                // shows which mode a tap will switch to.
                mEtChatContent.setVisibility(isVoice ? View.GONE : View.VISIBLE);
                mAudioRecordButton.setVisibility(isVoice ? View.VISIBLE : View.GONE);
                mIvVoice.setImageResource(isVoice ? R.mipmap.icon_keyboard : R.mipmap.icon_voice);
                hideLayout(0);
                break;
            case R.id.mIvEmoji:
                //切换emoji
                hideLayout(1);
                break;
            case R.id.mIvMore:
                //切换更多功能
                hideLayout(2);
                break;
            case R.id.mTvPhoto:
                //选择从拍照
                isTakePhoto = true;
                PermissionUtils.showCameraDialog(this);
                MemberChatActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                hideLayout(2);
                break;
            case R.id.mTvPicture:
                //选择从相册
                isTakePhoto = false;
                PermissionUtils.showCameraDialog(this);
                MemberChatActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                hideLayout(2);
                break;
            case R.id.mTvLocation:
                //选择位置
                Bundle bundle = new Bundle();
                bundle.putString("title", "选择位置");
                bundle.putBoolean("isChat", true);
                // Both pickers are started with request code 1001. onActivityResult switches on
                // resultCode rather than requestCode, so results are told apart by what each
                // screen returns.
                startActivityForResult(App.isChina ? SelectLocationForBaiduActivity.class : SelectLocationForMapBoxActivity.class, 1001, bundle);
                hideLayout(2);
                break;

        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter this activity's lifecycle transformer to compose into its
        // observables.
        return this.bindToLifecycle();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Pages up to 20 older messages below last_id, newest first. The list is then reversed to
        // ascending so it can be inserted at the top. Each message gets its TDataEntity, loaded by
        // data_id, and is written back with insertOrReplace.
        TMessageEntityDao messageDao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TDataEntityDao dataDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        List<TMessageEntity> mList = messageDao.queryBuilder()
                .where(
                        TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageEntityDao.Properties.Type_id.eq(type_id),
                        TMessageEntityDao.Properties.Type.eq(2),
                        TMessageEntityDao.Properties.Id.lt(last_id)
                )
                .orderDesc(TMessageEntityDao.Properties.Id)
                .limit(20)
                .list();
        // After reversing, index 0 is the oldest message in the page, which becomes the new
        // last_id below.
        Collections.reverse(mList);
        for (int i = 0; i < mList.size(); i++) {
            TMessageEntity entity = mList.get(i);
            entity.setMTDataEntity(dataDao.load(mList.get(i).getData_id()));
            messageDao.insertOrReplace(entity);
        }

        // Runs even when the page is empty, so opening the chat always clears unread marks.
        setRead();

        if (mList.size() > 0) {
            // Example: a page covering ids 38 to 57 sets last_id to 38, so the next pull asks for
            // ids below 38.
            last_id = mList.get(0).getId();
            mAdapter.addData(0, mList);
            // The first non-empty page scrolls to the newest message; later pages only nudge the
            // list up 100 pixels so the older rows become visible.
            if (isFirst) {
                isFirst = false;
                mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
            } else {
                mRecyclerView.scrollBy(0, -100);
            }

        }
        // The spinner is stopped on every path, including an empty page.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets is_read to 1 on every unread message of this conversation. Then, for the first matching
     * conversation-list row only, resets read_num to 0 and asks HomeFragment to redraw. It returns
     * early when read_num is already 0, so the once-a-second poll does not rewrite the row or
     * refresh the list each time.
     */
    private void setRead() {
        TMessageEntityDao messageDao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TMessageListEntityDao messageListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();

        //标记为已读
        List<TMessageEntity> list = messageDao.queryBuilder()
                .where(
                        TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageEntityDao.Properties.Type_id.eq(type_id),
                        TMessageEntityDao.Properties.Type.eq(2),
                        TMessageEntityDao.Properties.Is_read.eq(0)
                )
                .orderDesc(TMessageEntityDao.Properties.Id)
                .list();
        for (int i = 0; i < list.size(); i++) {
            TMessageEntity mTMessageEntity = list.get(i);
            mTMessageEntity.setIs_read(1);
            messageDao.insertOrReplace(mTMessageEntity);
        }

        List<TMessageListEntity> messageList = messageListEntityDao.queryBuilder()
                .where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageListEntityDao.Properties.Type_id.eq(type_id),
                        TMessageListEntityDao.Properties.Type.eq(2)
                )
                .list();
        if (messageList.size() > 0) {
            TMessageListEntity mTMessageListEntity = messageList.get(0);
            if (mTMessageListEntity.getRead_num() == 0) return;
            mTMessageListEntity.setRead_num(0L);
            messageListEntityDao.insertOrReplace(mTMessageListEntity);

            //刷新消息列表
            if (HomeFragment.mHomeFragment != null) {
                HomeFragment.mHomeFragment.refreshList();
            }
        }
    }


    /**
     * type 0 closes both panels, 1 toggles the emoji panel and 2 toggles the more panel, each
     * closing the other. Every call also clears focus and hides the keyboard.
     */
    private void hideLayout(int type) {
        mEtChatContent.clearFocus();
        switch (type) {
            case 0:
                mLayChatMore.setVisibility(View.GONE);
                mLayEmoji.setVisibility(View.GONE);
                break;
            case 1:
                mLayChatMore.setVisibility(View.GONE);
                mLayEmoji.setVisibility(mLayEmoji.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 2:
                mLayEmoji.setVisibility(View.GONE);
                mLayChatMore.setVisibility(mLayChatMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
        hideSoftKeyBoard();
    }

    /**
     * Set to true again in initData and cleared by the first non-empty onRefresh, so only that
     * page scrolls to the bottom.
     */
    private boolean isFirst = true;

    /**
     * Called by the poll: fetches up to 20 messages above max_id in ascending order, attaches
     * data, marks them read and appends them. If more than 20 arrived, the rest come on later
     * ticks; for example, with max_id 57 and new ids 58 to 90, one tick takes 58 to 77 and the
     * next takes 78 to 90.
     */
    public void refreshList() {
        TMessageEntityDao messageDao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TDataEntityDao dataDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        List<TMessageEntity> mList = messageDao.queryBuilder()
                .where(
                        TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageEntityDao.Properties.Type_id.eq(type_id),
                        TMessageEntityDao.Properties.Type.eq(2),
                        TMessageEntityDao.Properties.Id.gt(max_id)
                )
                .orderAsc(TMessageEntityDao.Properties.Id)
                .limit(20)
                .list();

        for (int i = 0; i < mList.size(); i++) {
            TMessageEntity entity = mList.get(i);
            entity.setMTDataEntity(dataDao.load(mList.get(i).getData_id()));
            messageDao.insertOrReplace(entity);
        }

        setRead();

        if (mList.size() > 0) {
            // max_id moves to the largest id just fetched, so each message is appended once.
            max_id = mList.get(mList.size() - 1).getId();
        }

        if (mList.size() > 0) {
            mAdapter.addData(mList);
            mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
        }

    }


    @Override
    protected void onPause() {
        // Releases the shared voice playback whenever the screen leaves the foreground.
        MediaManager.release();
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Stops polling as soon as the screen is finishing; onDestroy removes the callbacks again.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void getError(int code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
        App.isHaveMember = false;
    }

    // 轮询
    Runnable mRunnable = new Runnable() {
        // Reschedules itself every second after the first run, which initData queues three seconds
        // after start.
        @Override
        public void run() {
            refreshList();
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void upload_image(UploadEntity entity, int mWidth, int mHeight) {
        // Type "3" is an image, sent with the uploaded URL and the width and height measured
        // before upload.
        sendMessage("3", "[图片]", entity.getPic_url(), mWidth, mHeight, "0", "0");
    }


    @Override
    public void upload_vox(UploadEntity entity) {
        // Type "2" is voice, sent with the uploaded voice URL.
        sendMessage("2", "[语音]", entity.getVoice_url(), 0, 0, "0", "0");
    }

    /**
     * WebSocketUtils.sendMessage returns whether the socket accepted the message. On success the
     * text box is cleared even for non-text types; on failure a toast reports that the connection
     * is being re-established and the typed text is kept.
     */
    private void sendMessage(String type, String contents, String url, int mWidth, int mHeight, String lat, String lng) {
        if (WebSocketUtils.sendMessage(type, "0", "" + type_id,
                contents,
                url, "", mWidth, mHeight, lat, lng)) {
            mEtChatContent.setText("");
        } else {
            ToastUtil.showShortToast("服务器连接失败，正在重新连接");
        }


    }

    //图片选择
    private boolean isTakePhoto;//判断是照相还是选择相册

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases are chosen by resultCode, which is what the called screen returns, not by the
        // request code used to start it.
        switch (resultCode) {
            case 1001:
                // When the picked place has no known address, the same placeholder is sent twice
                // joined by "\n", so the split in the click handler still finds two parts.
                if (data.getStringExtra("name").equals("未知具体地址的位置")) {
                    sendMessage("4", "请点击后在地图中查看\n请点击后在地图中查看", data.getStringExtra("imageUrl"), data.getIntExtra("width", 0), data.getIntExtra("height", 0), data.getStringExtra("latitude"), data.getStringExtra("longitude"));
                } else {
                    sendMessage("4", data.getStringExtra("name") + "\n" + data.getStringExtra("address"), data.getStringExtra("imageUrl"), data.getIntExtra("width", 0), data.getIntExtra("height", 0), data.getStringExtra("latitude"), data.getStringExtra("longitude"));
                }

                break;
            case 1004://图片
                // Each selected image is decoded, Base64-encoded and uploaded separately with its
                // own size. Each upload therefore yields its own upload_image callback and its own
                // message; a null list sends nothing.
                ArrayList<ImageItem> image = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (image != null) {
                    for (int i = 0; i < image.size(); i++) {
                        Bitmap bitmap = BitmapUtils.getDiskBitmap(image.get(i).path);
                        String image64 = BitmapUtils.getImageBase64(bitmap);
                        mPresenter.upload_image(image64, bitmap.getWidth(), bitmap.getHeight());
                    }
                }
                break;
            case 1012:
                // Passes result 1012 on to this screen's caller and closes the chat.
                setResult(1012);
                finish();
                break;
            case 1019:
                //更新标题
                mTvTitle.setText(data.getStringExtra("name"));
                Intent mIntent = new Intent();
                mIntent.putExtra("name", data.getStringExtra("name"));
                mIntent.putExtra("logo", data.getStringExtra("logo"));
                setResult(1019, mIntent);
                break;
        }

    }


    // 图片选择
    private void selectPicture() {
        // The camera path limits selection to one image and passes TAKE to open the camera
        // directly; the album path allows nine. Both start the picker with request code 100, and
        // the selected items are read in the 1004 branch of onActivityResult.
        if (isTakePhoto) {
            //拍照
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            intent.putExtra("TAKE", true); // 是否是直接打开相机
            startActivityForResult(intent, 100);
        } else {
            //相册
            ImagePicker.getInstance().setSelectLimit(9);
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, 100);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which calls takePhotos or one of the
        // denial handlers below.
        MemberChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //Google 权限允许
    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void takePhotos() {
        selectPicture();
    }

    //第一次被拒绝提示
    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        // Shown when the user has refused before; the dialog decides whether the request is
        // retried.
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    //拒绝提示
    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    //不再提示后提醒
    @OnNeverAskAgain(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        // When the user has chosen never to be asked again, the only way back is the system
        // settings screen.
        AskForPermission();
    }

    /**
     * proceed() re-runs the system permission request, and cancel() ends it as denied. The dialog
     * cannot be dismissed, so one of the two buttons must be chosen.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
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
     * Offers to open this app's system details page, built from a package: URI, where the
     * permissions can be switched on; cancel does nothing.
     */
    private void AskForPermission() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("当前应用缺少读写储存卡/拍照的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到应用设置界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        alertDialog.create().show();
    }

}
