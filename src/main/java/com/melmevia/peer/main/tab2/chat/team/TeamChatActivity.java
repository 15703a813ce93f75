/*
 * Runs one team's chat screen: it loads the team's details through the presenter, then shows that
 * team's messages from the local GreenDao store using two id cursors. last_id pages older messages
 * in on pull-to-refresh, and max_id picks up newer ones on a one-second Handler poll. Order
 * matters: initData asks the presenter for team data, and only its group_get_data callback sets
 * the cursors, loads the first page and starts the poll. Every load marks the team's messages read
 * and clears the unread counter. Text and location go straight out through WebSocketUtils, while
 * images and voice are uploaded first and sent from the upload callbacks. Results from sub-screens
 * come back through onActivityResult, keyed by result code.
 */
package com.melmevia.peer.main.tab2.chat.team;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UploadEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.gen.TMessageEntityDao;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.main.tab1.SaveDB;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForBaiduActivity;
import com.melmevia.peer.main.tab1.creatTeam.location.SelectLocationForMapBoxActivity;
import com.melmevia.peer.main.tab2.LocationActivity;
import com.melmevia.peer.main.tab2.adapter.ChatAdapter;
import com.melmevia.peer.main.tab2.schedule.SelectScheduleActivity;
import com.melmevia.peer.main.tab2.teamData.TeamDataActivity;
import com.melmevia.peer.main.tab2.teamLog.TeamLogActivity;
import com.melmevia.peer.main.tab2.teamMember.TeamMemberActivity;
import com.melmevia.peer.main.tab2.teamMember.data.MemberDataActivity;
import com.melmevia.peer.main.tab4.person.PersonActivity;
import com.melmevia.peer.utils.BitmapUtils;
import com.melmevia.peer.utils.LookPictureUtils;
import com.melmevia.peer.utils.PermissionUtils;
import com.melmevia.peer.utils.PreferencesManager;
import com.melmevia.peer.utils.StringUtils;
import com.melmevia.peer.utils.TipHelper;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.voice.AudioRecordButton;
import com.melmevia.peer.voice.MediaManager;
import com.melmevia.peer.voice.PermissionHelper;
import com.melmevia.peer.webSocket.WebSocketUtils;
import com.melmevia.peer.widget.AtEditText;
import com.melmevia.peer.widget.highlight.HighLight;
import com.melmevia.peer.widget.highlight.position.OnBottomPosCallback;
import com.melmevia.peer.widget.highlight.shape.CircleLightShape;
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
 * PermissionsDispatcher generates TeamChatActivityPermissionsDispatcher from the annotated camera
 * methods at the bottom, and the photo button and onRequestPermissionsResult call into it.
 */
@RuntimePermissions
public class TeamChatActivity extends BaseActivity<TeamChatContract.View, TeamChatContract.Presenter> implements TeamChatContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shown only while the input holds text, and swapped with mIvMore by the text watcher.
     */
    @BindView(R.id.mBtnSend)
    Button mBtnSend;
    /**
     * Rules banner, shown for ten seconds on a first entry and hidden again by countDownTimer.
     */
    @BindView(R.id.mLayoutMessage)
    LinearLayout mLayoutMessage;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvRight)
    ImageButton mIvRight;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mIvVoice)
    ImageButton mIvVoice;
    @BindView(R.id.mIvMore)
    ImageButton mIvMore;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    /**
     * Accepts @ mentions: typing one opens the member picker, and the chosen member comes back
     * through onActivityResult with result code 1021.
     */
    @BindView(R.id.mEtChatContent)
    AtEditText mEtChatContent;
    /**
     * Takes the input's place in voice mode, and only records once initRecord has set the
     * permission flag.
     */
    @BindView(R.id.mAudioRecordButton)
    AudioRecordButton mAudioRecordButton;
    @BindView(R.id.mLayEmoji)
    LinearLayout mLayEmoji;
    @BindView(R.id.mLayChatMore)
    LinearLayout mLayChatMore;
    @BindView(R.id.mTvTips)
    TextView mTvTips;
    @BindView(R.id.mGroupSchedule)
    LinearLayout mGroupSchedule;
    /**
     * Status bar that replaces mLayBottom when the team is disbanded or the user was kicked, with
     * mTvStatus holding the reason.
     */
    @BindView(R.id.mLayStatus)
    LinearLayout mLayStatus;
    @BindView(R.id.mLayBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.mTvStatus)
    TextView mTvStatus;
    @BindView(R.id.mHideGroupInfoBtn)
    LinearLayout mHideGroupInfoBtn;

    /**
     * Expand button that appears while mGroupSchedule is collapsed to INVISIBLE.
     */
    @BindView(R.id.mShowGroupInfoBtn)
    ImageView mShowGroupInfoBtn;

    /**
     * Holds messages in ascending id order, because onRefresh prepends older pages and refreshList
     * appends newer rows.
     */
    private ChatAdapter mAdapter;
    /**
     * Scratch bundle. initData first reads the launch extras into it, then click handlers
     * overwrite it, so the launch values are only available inside initData.
     */
    private Bundle mbundle;
    /**
     * Reused one-element list for the single-picture preview.
     */
    private final List<String> list = new ArrayList<>();
    /**
     * True while the voice button replaces the text input. group_get_data sets it back to false.
     */
    private boolean isVoice;
    /**
     * Set by the picture and photo buttons before the picker opens; selectPicture reads it to
     * choose camera or gallery mode.
     */
    private boolean isTakePhoto;
    /**
     * Banner text; the countdown appends the remaining seconds to it on each tick.
     */
    private final String tips = "禁止发布不良信息，被举报超过三次将会被系统自动踢出该同行小队；切勿轻信他人，请务必注意自己的人身和财产安全，星野旅伴对用户的个人行为不承担责任。";

    /**
     * Created with the activity, so it posts to the main thread, which is where the poll runnable
     * touches views and the adapter.
     */
    private final Handler mHandler = new Handler();
    /**
     * Runs ten seconds with one-second ticks and is started only when the launch bundle has
     * isFirst set.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(1000 * 10, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds, so a tick with 7600 ms left shows 7.
            mTvTips.setText(tips + "(" + (millisUntilFinished / 1000) + "秒后关闭)");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the rules banner gives its place back to the schedule bar.
            mLayoutMessage.setVisibility(View.GONE);
            mGroupSchedule.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public TeamChatContract.Presenter createPresenter() {
        return new TeamChatPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the layout adjust when the soft keyboard opens, so the input bar
        // stays visible.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();

        // 初始化 toolbar
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow goes through finish, which also stops the message poll.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public TeamChatContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_chat;
    }

    @Override
    public void initViews() {
        // App.isHaveTeam stays true while this screen exists, and onDestroy sets it back to false.
        App.isHaveTeam = true;
        App.isH5_open = "";
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.title_bg, R.color.colorAccent);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Stacking from the end keeps a short conversation against the bottom, as a chat view
        // expects.
        manager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(manager);
        // Starts with no data; the first onRefresh call from group_get_data fills it.
        mAdapter = new ChatAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        initImagePicker();
    }

    /**
     * Configures the shared ImagePicker singleton, which both the gallery and camera paths use.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());                   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //不允许裁剪
        imagePicker.setMultiMode(true);                       //是否是多选模式
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // This is the limit for gallery picking. selectPicture lowers it to 1 for the camera and
        // sets it back to 9 for the gallery, because ImagePicker is a shared instance.
        imagePicker.setSelectLimit(9);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void initListeners() {
        // Posting waits until layout is done, so the highlight can measure mIvRight. showTipView
        // clears the preference, so the tip shows only once.
        if (null != mLayout) {
            //布局完成后显示操作提示
            mLayout.post(() -> {
                if (PreferencesManager.getInstance().getShowChatTip()) {
                    showTipView();
                }
            });
        }

        // Opens the member list in select mode for this team, under request code Call_back.
        mEtChatContent.setOnAtInputListener(() -> {
            mbundle = new Bundle();
            mbundle.putString("id", "" + type_id);
            mbundle.putString("size", "" + mAdapter.getData().size());
            mbundle.putBoolean("isSelect", true);
            mbundle.putString("title", "选择小队成员");
            startActivityForResult(TeamMemberActivity.class, Call_back, mbundle);
        });

        // Reacts only on gaining focus: it closes both panels and collapses the schedule bar so
        // the keyboard has room. hideLayout clears focus, which does not reverse this.
        mEtChatContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLayChatMore.setVisibility(View.GONE);
                mLayEmoji.setVisibility(View.GONE);
                mGroupSchedule.setVisibility(View.INVISIBLE);
                mShowGroupInfoBtn.setVisibility(View.VISIBLE);
            }
        });

        mEtChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty input shows the more button; any text shows the send button instead.
                mIvMore.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                mBtnSend.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Dispatches taps on parts of a message row by view id, with the row's entity fetched by
        // adapter position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TMessageEntity entity = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.mIvCoverLeft:
                        mbundle = new Bundle();
                        mbundle.putString("id", "" + entity.getSend_user_id());
                        mbundle.putString("from", "other");
                        mbundle.putString("group_id", "" + type_id);
                        startActivity(MemberDataActivity.class, mbundle);
                        break;
                    case R.id.mIvCoverRight:
                        startActivity(PersonActivity.class);
                        break;
                    case R.id.mLayMapLeft:
                    case R.id.mLayMapRight:
                        // Location messages store "name\naddress" as their content, as
                        // onActivityResult builds it. For example, "Park\nMain St 1" gives
                        // addressName "Park" and address "Main St 1".
                        String[] split = entity.getContents().split("\n");
                        mbundle = new Bundle();
                        mbundle.putString("lat", entity.getLat());
                        mbundle.putString("lng", entity.getLng());
                        mbundle.putString("addressName", split[0]);
                        mbundle.putString("title", "位置");
                        mbundle.putString("address", split[1]);
                        startActivity(LocationActivity.class, mbundle);
                        break;
                    case R.id.mIvLeft:
                    case R.id.mIvRight:
                        // The preview receives a one-item list holding this message's file path,
                        // opened at index 0.
                        list.clear();
                        list.add(entity.getFile_path());
                        LookPictureUtils.priviewPhoto(mContext, list, 0);
                        break;
                }
            }
        });

        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only text bubbles react to a long press: they vibrate for 100 ms and copy the
                // message text to the clipboard.
                switch (view.getId()) {
                    case R.id.mTvContentLeft:
                    case R.id.mTvContentRight:
                        TipHelper.Vibrate(mContext, 100);
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", mAdapter.getItem(position).getContents()));
                        ToastUtil.showShortToast("已复制聊天内容到剪切板");
                        break;
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        initRecord();
    }

    /**
     * Recording stays disabled until PermissionHelper reports a grant. Only then is the finish
     * listener installed, so a denied permission leaves recordings with nowhere to go.
     */
    private void initRecord() {
        mAudioRecordButton.setHasRecordPromission(false);//默认没有录音权限
        PermissionHelper helper = new PermissionHelper(this);
        PermissionUtils.showRecordAudioDialog(this);
        helper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                mAudioRecordButton.setHasRecordPromission(true);//获取到录音权限时，需要在录音按钮中设置权限
                mAudioRecordButton.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        try {
                            // The recorded file is sent to the presenter as Base64, and the
                            // presenter's upload_vox callback then sends the voice message. If
                            // encoding fails, the stack trace is printed and nothing is sent.
                            mPresenter.upload_vox(StringUtils.encodeBase64File(filePath));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void doAfterDenied(String... permission) {
                mAudioRecordButton.setHasRecordPromission(false);//设置没有录音权限
                ToastUtil.showShortToast("请授予录音权限，否则无法进行录音");
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Team id from the launch bundle; it keys every database query, every send and every
     * sub-screen started here.
     */
    private int type_id = 0;

    @Override
    public void initData() {
        // Launch extras are expected under the key "bundle"; type_id, isFirst and name are read
        // from it.
        mbundle = getIntent().getBundleExtra("bundle");
        type_id = mbundle.getInt("type_id");
        // Starts the loading chain: the presenter answers through group_get_data, which loads
        // messages and starts the poll.
        mPresenter.group_get_data("" + type_id);

        // A first entry shows the rules banner with its countdown in place of the schedule bar.
        if (mbundle.getBoolean("isFirst",false)) {
            mLayoutMessage.setVisibility(View.VISIBLE);
            mGroupSchedule.setVisibility(View.GONE);
            countDownTimer.start();
        }else {
            mLayoutMessage.setVisibility(View.GONE);
            mGroupSchedule.setVisibility(View.VISIBLE);
        }

        mTvTitle.setText(mbundle.getString("name"));
    }

    @OnClick({R.id.mHideGroupInfoBtn,R.id.mShowGroupInfoBtn,R.id.mLaySchedule,R.id.mIvRight, R.id.mBtnSend, R.id.mIvVoice, R.id.mIvEmoji, R.id.mIvMore, R.id.mTvPicture, R.id.mTvPhoto,
            R.id.mTvLocation, R.id.mLayLog})
    public void onViewClicked(View view) {
        // Every case that opens a bottom panel goes through hideLayout, which also clears focus
        // and hides the keyboard.
        switch (view.getId()) {
            case R.id.mHideGroupInfoBtn:
                mGroupSchedule.setVisibility(View.INVISIBLE);
                mShowGroupInfoBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.mShowGroupInfoBtn:
                mGroupSchedule.setVisibility(View.VISIBLE);
                mShowGroupInfoBtn.setVisibility(View.INVISIBLE);
                break;
            case R.id.mIvRight:
                mbundle = new Bundle();
                mbundle.putString("id", "" + type_id);
                startActivityForResult(TeamDataActivity.class, Call_back, mbundle);
                break;
            case R.id.mBtnSend:
                // Text is message type "1", with no file URL, zero size and "0" coordinates.
                sendMessage("1", mEtChatContent.getText().toString(), "", 0, 0, "0", "0");
                break;
            case R.id.mIvVoice:
                // Flips between the text input and the record button, swaps the icon to match, and
                // closes both panels.
                isVoice = !isVoice;
                mEtChatContent.setVisibility(isVoice ? View.GONE : View.VISIBLE);
                mAudioRecordButton.setVisibility(isVoice ? View.VISIBLE : View.GONE);
                mIvVoice.setImageResource(isVoice ? R.mipmap.icon_keyboard : R.mipmap.icon_voice);
                hideLayout(0);
                break;
            case R.id.mIvEmoji:
                hideLayout(1);
                break;
            case R.id.mLayLog:
                mbundle = new Bundle();
                mbundle.putString("group_id", "" + type_id);
                startActivity(TeamLogActivity.class, mbundle);
                break;
            case R.id.mIvMore:
                hideLayout(2);
                break;
            case R.id.mLaySchedule:
                mbundle = new Bundle();
                mbundle.putString("id", "" + type_id);
                startActivity(SelectScheduleActivity.class, mbundle);
                break;
            case R.id.mTvPicture:
                isTakePhoto = false;
                // Opens the gallery picker directly with request code 100; picked images return
                // with result code 1004.
                startActivityForResult(new Intent(mContext, ImageGridActivity.class), 100);
                hideLayout(2);
                break;
            case R.id.mTvPhoto:
                isTakePhoto = true;
                PermissionUtils.showCameraDialog(this);
                // The camera path needs storage and camera permissions. The dispatcher calls
                // takePhotos on grant, which opens the picker through selectPicture.
                TeamChatActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                hideLayout(2);
                break;
            case R.id.mTvLocation:
                Bundle bn = new Bundle();
                bn.putString("title", "选择位置");
                bn.putBoolean("isChat", true);
                // Picks the Baidu or Mapbox location picker from App.isChina; both report back
                // with result code 1001.
                startActivityForResult(App.isChina ? SelectLocationForBaiduActivity.class : SelectLocationForMapBoxActivity.class, Call_back, bn);
                hideLayout(2);
                break;
        }
    }

    /**
     * Highlights the team-info button with a circle and a tip layout, then turns the preference
     * off so the tip never returns.
     */
    public void showTipView() {
        new HighLight(mContext)
                .addHighLight(R.id.mIvRight, R.layout.tip_team_chat_layout, new OnBottomPosCallback(7f), new CircleLightShape())
                .show();
        PreferencesManager.getInstance().setShowChatTip(false);
    }

    /**
     * Loads up to 20 stored messages older than last_id, newest first, then reverses them to
     * ascending order before prepending. Example: with last_id 101 it takes ids 100 down to 81,
     * reverses them to 81..100 and sets last_id to 81, so the next pull asks for ids below 81.
     */
    @Override
    public void onRefresh() {
        TMessageEntityDao dao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TDataEntityDao dao_data = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        List<TMessageEntity> list = dao.queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageEntityDao.Properties.Type_id.eq(type_id),
                        TMessageEntityDao.Properties.Type.eq(1),
                        TMessageEntityDao.Properties.Id.lt(last_id))
                .orderDesc(TMessageEntityDao.Properties.Id)
                .limit(20)
                .list();
        Collections.reverse(list);

        for (int i = 0; i < list.size(); i++) {
            TMessageEntity messageEntity = list.get(i);
            // Each message gets its related data row, loaded by data_id, and is written back
            // before it is shown.
            messageEntity.setMTDataEntity(dao_data.load(list.get(i).getData_id()));
            dao.insertOrReplace(messageEntity);
        }
        // Runs even when the page is empty, so opening the screen marks everything read.
        setRead();
        if (list.size() > 0) {
            last_id = list.get(0).getId();
            mAdapter.addData(0, list);
            // The first page scrolls to the newest message; later pages nudge up 100 px to reveal
            // the prepended rows.
            if (isFirst) {
                isFirst = false;
                mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
            } else {
                mRecyclerView.scrollBy(0, -100);
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Marks every unread message of this team read, then zeroes the unread counter and clears the
     * @ flag on the team's first conversation-list row.
     */
    private void setRead() {
        TMessageEntityDao dao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TMessageListEntityDao dao_list = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();
        List<TMessageEntity> list = dao.queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageEntityDao.Properties.Type_id.eq(type_id),
                        TMessageEntityDao.Properties.Type.eq(1),
                        TMessageEntityDao.Properties.Is_read.eq(0))
                .orderDesc(TMessageEntityDao.Properties.Id)
                .list();
        for (int i = 0; i < list.size(); i++) {
            TMessageEntity messageEntity = list.get(i);
            messageEntity.setIs_read(1);
            dao.insertOrReplace(messageEntity);
        }
        List<TMessageListEntity> listEntities = dao_list.queryBuilder()
                .where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageListEntityDao.Properties.Type_id.eq(type_id),
                        TMessageListEntityDao.Properties.Type.eq(1))
                .list();
        if (listEntities.size() > 0) {
            TMessageListEntity entity = listEntities.get(0);
            // The early return skips the write and the home-list refresh when nothing was unread.
            // That matters because the one-second poll calls this method on every tick.
            if (entity.getRead_num() == 0) {
                return;
            }
            entity.setRead_num(0L);
            entity.setIs_at("0");
            dao_list.insertOrReplace(entity);
            // The home list is refreshed through a static reference, which is null unless
            // HomeFragment set it.
            if (HomeFragment.mHomeFragment != null) {
                HomeFragment.mHomeFragment.refreshList();
            }
        }
    }

    /**
     * Panel mode 0 closes both panels, 1 toggles the emoji panel and 2 toggles the more panel;
     * opening either panel closes the other. Focus is cleared and the keyboard hidden in every
     * mode.
     */
    private void hideLayout(int num) {
        mEtChatContent.clearFocus();
        switch (num) {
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
     * Id of the newest message already shown; refreshList asks only for ids above it.
     */
    private Long max_id = 0L;
    /**
     * Exclusive upper bound for older pages, equal to the oldest shown id after the first page
     * loads.
     */
    private Long last_id = 0L;

    /**
     * The poll reschedules itself every second. It stops only through removeCallbacks in finish()
     * or onDestroy().
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            // Each tick reads only the local database; new rows must already be stored there to
            // appear.
            refreshList();
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

    /**
     * Appends up to 20 messages with ids above max_id, oldest first. A burst larger than that
     * arrives over several ticks: with max_id 100 and rows 101..125 stored, one tick shows
     * 101..120 and moves max_id to 120, and the next shows 121..125.
     */
    public void refreshList() {
        TMessageEntityDao dao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
        TDataEntityDao dao_data = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        List<TMessageEntity> list = dao.queryBuilder()
                .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                        TMessageEntityDao.Properties.Type_id.eq(type_id),
                        TMessageEntityDao.Properties.Type.eq(1),
                        TMessageEntityDao.Properties.Id.gt(max_id))
                .orderAsc(TMessageEntityDao.Properties.Id)
                .limit(20)
                .list();

        for (int i = 0; i < list.size(); i++) {
            TMessageEntity messageEntity = list.get(i);
            messageEntity.setMTDataEntity(dao_data.load(list.get(i).getData_id()));
            dao.insertOrReplace(messageEntity);
        }
        setRead();
        if (list.size() > 0) {
            max_id = list.get(list.size() - 1).getId();
        }
        if (list.size() > 0) {
            // New rows go at the end, and the view scrolls to the newest one.
            mAdapter.addData(list);
            mRecyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
        }
    }

    /**
     * True until the first non-empty page has loaded, which decides whether onRefresh scrolls to
     * the bottom.
     */
    private boolean isFirst = true;

    /**
     * A null entity does nothing, so no messages load and the poll never starts. Otherwise it
     * saves the team's msg_hide and session_top settings and applies the show_nickname switch ("1"
     * shows names) before loading anything.
     */
    @Override
    public void group_get_data(TeamEntity entity) {
        if (null != entity) {
            SaveDB.saveDb("" + type_id, entity.getMsg_hide(), entity.getSession_top());
            mAdapter.setShowName(entity.getShow_nickname().equals("1"));
            max_id = 0L;
            last_id = 0L;
            isVoice = false;
            TMessageEntityDao dao = GreenDaoManager.getInstance().getNewSession().getTMessageEntityDao();
            List<TMessageEntity> list = dao.queryBuilder()
                    .where(TMessageEntityDao.Properties.User_id.eq(App.getUser_id()),
                            TMessageEntityDao.Properties.Type_id.eq(type_id),
                            TMessageEntityDao.Properties.Type.eq(1))
                    .orderDesc(TMessageEntityDao.Properties.Id)
                    .limit(1)
                    .list();
            // Seeds both cursors from the newest stored message. Example: newest id 100 gives
            // max_id 100, so the poll waits for 101 and up, and last_id 101, so the first page
            // includes message 100.
            if (list.size() == 1) {
                max_id = list.get(0).getId();
                last_id = max_id + 1;
            }

            mSwipeRefreshLayout.setRefreshing(true);
            // Loads the first page synchronously; the poll starts three seconds later and then
            // repeats every second.
            onRefresh();
            mHandler.postDelayed(mRunnable, 3000);
            // Status "0" marks a disbanded team: the input bar and team-info button are hidden and
            // the status bar explains why.
            if (entity.getStatus().equals("0")) {
                mLayStatus.setVisibility(View.VISIBLE);
                mLayBottom.setVisibility(View.GONE);
                mLayBottom.setVisibility(View.GONE);
                mIvRight.setVisibility(View.GONE);
                mTvStatus.setText("该小队已解散");
            } else {
                mLayStatus.setVisibility(View.GONE);
                mLayBottom.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
            }

            // The kicked check runs only for a team that is not disbanded, so it cannot undo the
            // disbanded bar.
            if (!entity.getStatus().equals("0") && entity.getJoin_status().equals("0")) {
                mLayStatus.setVisibility(View.VISIBLE);
                mLayBottom.setVisibility(View.GONE);
                mTvStatus.setText("您已被踢出该小队");
                mIvRight.setVisibility(View.GONE);
            } else if (!entity.getStatus().equals("0")) {
                mLayStatus.setVisibility(View.GONE);
                mLayBottom.setVisibility(View.VISIBLE);
                mIvRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        // Releases the shared MediaManager whenever the screen pauses.
        MediaManager.release();
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // The poll is removed here as well as in onDestroy, so it stops as soon as the screen is
        // finishing.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag that initViews set.
        App.isHaveTeam = false;
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * 图片上传完成，发送图片消息
     */
    @Override
    public void upload_image(UploadEntity uploadEntity, int width, int height) {
        // An uploaded image is sent as message type "3", with a placeholder text and the picture's
        // URL and size.
        sendMessage("3", "[图片]", uploadEntity.getPic_url(), width, height, "0", "0");
    }

    /**
     * 音频上传完成，发送语音消息
     */
    @Override
    public void upload_vox(UploadEntity uploadEntity) {
        // An uploaded recording is sent as message type "2" with its URL and no size.
        sendMessage("2", "[语音]", uploadEntity.getVoice_url(), 0, 0, "0", "0");
    }

    /**
     * Request code for every sub-screen started here. onActivityResult ignores request codes and
     * switches on the result code the sub-screen sets.
     */
    private static final int Call_back = 1001;

    /**
     * 发送消息
     *
     * @param content 消息内容
     * @param pic_url 文件地址
     */
    private void sendMessage(String msg_type, String content, String pic_url, int width, int height, String lat, String lng) {
        // The input is cleared only when the socket accepts the message, so a failed text send
        // leaves it for another try. Image and voice sends clear it too.
        if (WebSocketUtils.sendMessage(msg_type, "" + type_id, "0", content, pic_url, "", width, height, lat, lng)) {
            mEtChatContent.setText("");
        } else {
            ToastUtil.showShortToast("服务器连接失败，正在重新连接");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes decide the action: 1001 sends a location, 1004 uploads picked images, 1021
        // inserts a mention, and 1012, 1019, 1022 and 1023 pass a result on to this screen's
        // caller.
        switch (resultCode) {
            case 1001:
                // A location without a known address keeps the two-line content format by
                // repeating the placeholder, so the map click handler can still split it.
                if (data.getStringExtra("name").equals("未知具体地址的位置")) {
                    sendMessage("4", "请点击后在地图中查看\n请点击后在地图中查看", data.getStringExtra("imageUrl"),
                            data.getIntExtra("width", 0), data.getIntExtra("height", 0),
                            data.getStringExtra("latitude"), data.getStringExtra("longitude"));
                } else {
                    sendMessage("4", data.getStringExtra("name") + "\n" + data.getStringExtra("address"), data.getStringExtra("imageUrl"),
                            data.getIntExtra("width", 0), data.getIntExtra("height", 0),
                            data.getStringExtra("latitude"), data.getStringExtra("longitude"));
                }
                break;
            case 1004:
                // Each picked image is decoded from disk and uploaded separately as Base64, with
                // its size taken from the decoded bitmap. Each upload then sends its own message
                // through upload_image.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (null != images) {
                    for (int i = 0; i < images.size(); i++) {
                        Bitmap bitmap = BitmapUtils.getDiskBitmap(images.get(i).path);
                        String pic_url = BitmapUtils.getImageBase64(bitmap);
                        mPresenter.upload_image(pic_url, bitmap.getWidth(), bitmap.getHeight());
                    }
                }
                break;
            case 1012:
                // Passes 1012 on to the caller and closes this screen.
                setResult(1012);
                finish();
                break;
            case 1019:
                // Shows the new team name here and returns the name and logo to the caller without
                // closing.
                mTvTitle.setText(data.getStringExtra("name"));
                Intent intent = new Intent();
                intent.putExtra("name", data.getStringExtra("name"));
                intent.putExtra("logo", data.getStringExtra("logo"));
                setResult(1019, intent);
                break;
            case 1021:
                String id = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                // The trailing space separates the mention from whatever is typed next.
                mEtChatContent.addAtContent(id, name + " ");
                break;
            case 1022:
                setResult(1022);
                break;
            case 1023:
                // Reuses the launch intent, which still carries its original extras, adds the team
                // settings as strings, returns it as result 1023 and closes.
                Intent intent1 = getIntent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("group_id", data.getStringExtra("group_id"));
                bundle1.putString("msg_hide", data.getStringExtra("msg_hide"));
                bundle1.putString("show_nickname", data.getStringExtra("show_nickname"));
                bundle1.putString("session_top", data.getStringExtra("session_top"));
                intent1.putExtras(bundle1);
                setResult(1023, intent1);
                finish();
                break;
        }

    }

    /**
     * The camera path forces a single selection and passes the TAKE flag to the picker; the gallery
     * path allows 9.
     */
    private void selectPicture() {
        if (isTakePhoto) {
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            startActivityForResult(intent, 100);
        } else {
            //打开图片选择
            ImagePicker.getInstance().setSelectLimit(9);
            startActivityForResult(new Intent(mContext, ImageGridActivity.class), 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher routes the grant result to takePhotos, the denied callback or the
        // never-ask-again callback.
        TeamChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only when all three permissions are granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void takePhotos() {
        selectPicture();
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForCamera(PermissionRequest request) {
        // Shown when the system says an explanation is due; the dialog lets the user go on with
        // the request or cancel it.
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onCameraDenied() {
        ToastUtil.showShortToast("你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onCameraNeverAskAgain() {
        // After "never ask again" the permission cannot be requested in-app, so the user is sent
        // to the settings page.
        AskForPermission();
    }


    /**
     * The dialog cannot be dismissed by tapping outside, so the request always gets either proceed
     * or cancel.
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
     * The negative button just closes the dialog. The positive one opens this app's system details
     * page through a package: URI.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少读写储存卡/拍照的权限," + "请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        //点击事件
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        //点击事件
        builder.setPositiveButton("设置", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hands the base class's lifecycle transformer to the presenter, so its Rx streams are tied to
     * this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int code) {
    }
}
