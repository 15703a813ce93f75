/*
 * Wires MemberChatActivity's layout to its fields and click handling. The constructor looks up
 * each required view, by default under the window's decor view, and assigns the typed ones into
 * the activity's fields. Clicks on eight views all go to the single onViewClicked(View), which
 * must tell them apart by the view it receives. The clicked views are also kept here so unbind can
 * detach their listeners. unbind works once per binding; a second call throws.
 */
package com.melmevia.peer.main.tab2.chat.member;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.voice.AudioRecordButton;
import com.melmevia.peer.widget.AtEditText;

public class MemberChatActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind relies on its null value to detect a
   * repeated call.
   */
  private MemberChatActivity target;

  /**
   * These eight fields hold the clickable views so unbind can still remove their listeners after
   * the activity's own fields are nulled.
   */
  private View viewIvRight;

  private View viewIvVoice;

  private View viewIvMore;

  private View viewBtnSend;

  private View viewIvEmoji;

  private View viewTvPicture;

  private View viewTvPhoto;

  private View viewTvLocation;

  public MemberChatActivity_ViewBinding(MemberChatActivity target) {
    // Uses the decor view so the lookup covers the whole window, which means the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MemberChatActivity_ViewBinding(final MemberChatActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view found is not an ImageButton. A layout change that drops or retypes this view therefore
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.mIvRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
    viewIvRight = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once. Every listener in this constructor passes the
    // clicked view to that same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutMessage = Utils.findRequiredViewAsType(source, R.id.mLayoutMessage, "field 'mLayoutMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvVoice, "field 'mIvVoice' and method 'onViewClicked'");
    target.mIvVoice = Utils.castView(view, R.id.mIvVoice, "field 'mIvVoice'", ImageButton.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudioRecordButton = Utils.findRequiredViewAsType(source, R.id.mAudioRecordButton, "field 'mAudioRecordButton'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.mIvMore, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.mIvMore, "field 'mIvMore'", ImageButton.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSend, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.mBtnSend, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtChatContent = Utils.findRequiredViewAsType(source, R.id.mEtChatContent, "field 'mEtChatContent'", AtEditText.class);
    target.mLayChatMore = Utils.findRequiredViewAsType(source, R.id.mLayChatMore, "field 'mLayChatMore'", LinearLayout.class);
    target.mLayEmoji = Utils.findRequiredViewAsType(source, R.id.mLayEmoji, "field 'mLayEmoji'", LinearLayout.class);
    // From here on each view gets a click listener only, with no field in the activity, so this
    // class is the only holder of these references.
    view = Utils.findRequiredView(source, R.id.mIvEmoji, "method 'onViewClicked'");
    viewIvEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPicture, "method 'onViewClicked'");
    viewTvPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPhoto, "method 'onViewClicked'");
    viewTvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLocation, "method 'onViewClicked'");
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind throws instead of
    // touching views that were already cleared.
    MemberChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mLayoutMessage = null;
    target.mIvVoice = null;
    target.mAudioRecordButton = null;
    target.mIvMore = null;
    target.mBtnSend = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtChatContent = null;
    target.mLayChatMore = null;
    target.mLayEmoji = null;

    // Each listener captures the activity, so leaving a listener attached would keep the activity
    // reachable through its view.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewIvEmoji.setOnClickListener(null);
    viewIvEmoji = null;
    viewTvPicture.setOnClickListener(null);
    viewTvPicture = null;
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
  }
}
