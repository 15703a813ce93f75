/*
 * Connects TeamDataActivity to its layout. Each constructor looks up views by id below a root
 * view, stores them in the activity's fields and attaches debounced click listeners. Every
 * listener forwards to the single target.onViewClicked, so that method must branch on the view it
 * is given. Views that need only a listener and have no activity field are still kept here, so
 * unbind can detach them. unbind undoes the binding once by clearing the activity fields and the
 * listeners; a second call throws.
 */
package com.melmevia.peer.main.tab2.teamData;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevia.peer.R;
import com.melmevia.peer.widget.RadianImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TeamDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a repeated call.
   */
  private TeamDataActivity target;

  /**
   * Kept only so unbind can remove each listener; from mLaySchedule onward these views have no
   * matching field in the activity.
   */
  private View mIvRightView;
  private View mTvMoreView;
  private View mLayIntroView;
  private View mBtnDeleteView;
  private View mLayTeamManageView;
  private View mLayScheduleView;
  private View mLayLogView;
  private View mLayLogoView;
  private View mLayNameView;
  private View mLayAddressView;
  private View mLayClassifyView;
  private View mLayTimeView;
  private View mLayScoreView;
  private View mBtnChatHistoryView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set
   * before this runs, or the required lookups fail.
   */
  public TeamDataActivity_ViewBinding(TeamDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws, and the error names the field or method from
   * the description string, so layout and fields must change together.
   */
  public TeamDataActivity_ViewBinding(final TeamDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, so changing a layout element to another class
    // fails here rather than later in the activity.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // A view with both a field and a click handler is found once, cast for the field and kept as
    // the listener view; the local view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.mIvRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
    mIvRightView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs its re-enable step, so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mTvMore follows the same find, cast, store and listen steps; a new clickable view needs a
    // listener field here plus its clearing in unbind.
    view = Utils.findRequiredView(source, R.id.mTvMore, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.mTvMore, "field 'mTvMore'", TextView.class);
    mTvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", RadianImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.mTvClassify, "field 'mTvClassify'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.mTvIntro, "field 'mTvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayIntro, "field 'mLayIntro' and method 'onViewClicked'");
    target.mLayIntro = Utils.castView(view, R.id.mLayIntro, "field 'mLayIntro'", LinearLayout.class);
    mLayIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three check boxes are bound without listeners here; any reaction to their state is left
    // to the activity.
    target.mCbMessageFree = Utils.findRequiredViewAsType(source, R.id.mCbMessageFree, "field 'mCbMessageFree'", CheckBox.class);
    target.mCbTop = Utils.findRequiredViewAsType(source, R.id.mCbTop, "field 'mCbTop'", CheckBox.class);
    target.mCbShowNickName = Utils.findRequiredViewAsType(source, R.id.mCbShowNickName, "field 'mCbShowNickName'", CheckBox.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.mTvScore, "field 'mTvScore'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", MaterialRatingBar.class);
    view = Utils.findRequiredView(source, R.id.mBtnDelete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.mBtnDelete, "field 'mBtnDelete'", Button.class);
    mBtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayTeamManage, "field 'mLayTeamManage' and method 'onViewClicked'");
    target.mLayTeamManage = Utils.castView(view, R.id.mLayTeamManage, "field 'mLayTeamManage'", LinearLayout.class);
    mLayTeamManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mViewTeamManage is bound as a plain View, with no type check and no listener.
    target.mViewTeamManage = Utils.findRequiredView(source, R.id.mViewTeamManage, "field 'mViewTeamManage'");
    // From here on the views get listeners only; the description names just the method because no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.mLaySchedule, "method 'onViewClicked'");
    mLayScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayLog, "method 'onViewClicked'");
    mLayLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayLogo, "method 'onViewClicked'");
    mLayLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayName, "method 'onViewClicked'");
    mLayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayAddress, "method 'onViewClicked'");
    mLayAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayClassify, "method 'onViewClicked'");
    mLayClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayTime, "method 'onViewClicked'");
    mLayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayScore, "method 'onViewClicked'");
    mLayScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnChatHistory, "method 'onViewClicked'");
    mBtnChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method still reaches
    // the activity.
    TeamDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first means a second unbind fails at the check above instead of touching the views
    // again.
    this.target = null;

    // After this, any activity code that runs after unbind sees null in these fields.
    target.mLayout = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTvMore = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvClassify = null;
    target.mTvTime = null;
    target.mTvIntro = null;
    target.mLayIntro = null;
    target.mCbMessageFree = null;
    target.mCbTop = null;
    target.mCbShowNickName = null;
    target.mTvScore = null;
    target.mRatingBar = null;
    target.mBtnDelete = null;
    target.mLayTeamManage = null;
    target.mViewTeamManage = null;

    // Each listener holds the activity through the final target, and removing it breaks that link;
    // the order of these pairs does not matter.
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mTvMoreView.setOnClickListener(null);
    mTvMoreView = null;
    mLayIntroView.setOnClickListener(null);
    mLayIntroView = null;
    mBtnDeleteView.setOnClickListener(null);
    mBtnDeleteView = null;
    mLayTeamManageView.setOnClickListener(null);
    mLayTeamManageView = null;
    mLayScheduleView.setOnClickListener(null);
    mLayScheduleView = null;
    mLayLogView.setOnClickListener(null);
    mLayLogView = null;
    mLayLogoView.setOnClickListener(null);
    mLayLogoView = null;
    mLayNameView.setOnClickListener(null);
    mLayNameView = null;
    mLayAddressView.setOnClickListener(null);
    mLayAddressView = null;
    mLayClassifyView.setOnClickListener(null);
    mLayClassifyView = null;
    mLayTimeView.setOnClickListener(null);
    mLayTimeView = null;
    mLayScoreView.setOnClickListener(null);
    mLayScoreView = null;
    mBtnChatHistoryView.setOnClickListener(null);
    mBtnChatHistoryView = null;
  }
}
