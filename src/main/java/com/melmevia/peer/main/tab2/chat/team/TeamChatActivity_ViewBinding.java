/*
 * Binds TeamChatActivity's view fields and click handlers against a root view, with the window's
 * decor view as the default root. Twelve views send their clicks to the single
 * onViewClicked(View), which must tell them apart by the view's id. Six of these get a listener
 * but no field on the activity. Each listener is a DebouncingOnClickListener, which ignores
 * further clicks until the current one has been handled. A missing id or a wrong view type throws
 * during construction, and the description string names the affected field or method. unbind nulls
 * every field, then detaches each listener and drops the stored view, and it can run only once.
 */
package com.melmevia.peer.main.tab2.chat.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.voice.AudioRecordButton;
import com.melmevia.peer.widget.AtEditText;

public class TeamChatActivity_ViewBinding implements Unbinder {
  private TeamChatActivity target;

  /**
   * Each of these twelve fields keeps a clicked view so unbind can remove its listener, including
   * views the activity holds no field for.
   */
  private View mIvRightView;

  private View mIvVoiceView;

  private View mIvMoreView;

  private View mBtnSendView;

  private View mHideGroupInfoBtnView;

  private View mShowGroupInfoBtnView;

  private View mIvEmojiView;

  private View mTvPictureView;

  private View mTvPhotoView;

  private View mTvLocationView;

  private View mLayScheduleView;

  private View mLayLogView;

  @UiThread
  public TeamChatActivity_ViewBinding(TeamChatActivity target) {
    // Uses the whole window as the search root, so the ids must exist in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamChatActivity_ViewBinding(final TeamChatActivity target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredViewAsType is used for views that only need a field and no click handler.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // findRequiredView followed by castView is used where a view needs both a field and a
    // listener; the description names both uses so a failure reports each one.
    view = Utils.findRequiredView(source, R.id.mIvRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
    mIvRightView = view;
    // The same handler receives the clicked view, so each source is told apart only by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutMessage = Utils.findRequiredViewAsType(source, R.id.mLayoutMessage, "field 'mLayoutMessage'", LinearLayout.class);
    target.mGroupSchedule = Utils.findRequiredViewAsType(source, R.id.mGroupSchedule, "field 'mGroupSchedule'", LinearLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.mTvTips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvVoice, "field 'mIvVoice' and method 'onViewClicked'");
    target.mIvVoice = Utils.castView(view, R.id.mIvVoice, "field 'mIvVoice'", ImageButton.class);
    mIvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no click listener is attached to the record button here.
    target.mAudioRecordButton = Utils.findRequiredViewAsType(source, R.id.mAudioRecordButton, "field 'mAudioRecordButton'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.mIvMore, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.mIvMore, "field 'mIvMore'", ImageButton.class);
    mIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSend, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.mBtnSend, "field 'mBtnSend'", Button.class);
    mBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as AtEditText, so the layout must declare that widget type at this id or the cast
    // fails.
    target.mEtChatContent = Utils.findRequiredViewAsType(source, R.id.mEtChatContent, "field 'mEtChatContent'", AtEditText.class);
    target.mLayChatMore = Utils.findRequiredViewAsType(source, R.id.mLayChatMore, "field 'mLayChatMore'", LinearLayout.class);
    target.mLayEmoji = Utils.findRequiredViewAsType(source, R.id.mLayEmoji, "field 'mLayEmoji'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mHideGroupInfoBtn, "field 'mHideGroupInfoBtn' and method 'onViewClicked'");
    target.mHideGroupInfoBtn = Utils.castView(view, R.id.mHideGroupInfoBtn, "field 'mHideGroupInfoBtn'", LinearLayout.class);
    mHideGroupInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShowGroupInfoBtn, "field 'mShowGroupInfoBtn' and method 'onViewClicked'");
    // Cast to ImageView while mHideGroupInfoBtn is a LinearLayout; each layout type must match its
    // field, or binding throws.
    target.mShowGroupInfoBtn = Utils.castView(view, R.id.mShowGroupInfoBtn, "field 'mShowGroupInfoBtn'", ImageView.class);
    mShowGroupInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayStatus = Utils.findRequiredViewAsType(source, R.id.mLayStatus, "field 'mLayStatus'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    // These six views have only a click handler, so no cast is needed and only the View is kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.mIvEmoji, "method 'onViewClicked'");
    mIvEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPicture, "method 'onViewClicked'");
    mTvPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPhoto, "method 'onViewClicked'");
    mTvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLocation, "method 'onViewClicked'");
    mTvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLaySchedule, "method 'onViewClicked'");
    mLayScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayLog, "method 'onViewClicked'");
    mLayLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamChatActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.mLayout = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mLayoutMessage = null;
    target.mGroupSchedule = null;
    target.mTvTips = null;
    target.mIvVoice = null;
    target.mAudioRecordButton = null;
    target.mIvMore = null;
    target.mBtnSend = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtChatContent = null;
    target.mLayChatMore = null;
    target.mLayEmoji = null;
    target.mHideGroupInfoBtn = null;
    target.mShowGroupInfoBtn = null;
    target.mLayStatus = null;
    target.mTvStatus = null;
    target.mLayBottom = null;

    // Detaching the listeners stops these views from calling back into the activity; the stored
    // View references are then dropped.
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mIvVoiceView.setOnClickListener(null);
    mIvVoiceView = null;
    mIvMoreView.setOnClickListener(null);
    mIvMoreView = null;
    mBtnSendView.setOnClickListener(null);
    mBtnSendView = null;
    mHideGroupInfoBtnView.setOnClickListener(null);
    mHideGroupInfoBtnView = null;
    mShowGroupInfoBtnView.setOnClickListener(null);
    mShowGroupInfoBtnView = null;
    mIvEmojiView.setOnClickListener(null);
    mIvEmojiView = null;
    mTvPictureView.setOnClickListener(null);
    mTvPictureView = null;
    mTvPhotoView.setOnClickListener(null);
    mTvPhotoView = null;
    mTvLocationView.setOnClickListener(null);
    mTvLocationView = null;
    mLayScheduleView.setOnClickListener(null);
    mLayScheduleView = null;
    mLayLogView.setOnClickListener(null);
    mLayLogView = null;
  }
}
