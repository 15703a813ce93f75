/*
 * Shares a web link through the UMeng social library, either from a bottom share sheet or straight
 * to one chosen platform. The View-based openShare stores the title, description, URL and Context
 * in static fields and then builds ShareDialogs, which shows itself from its constructor. The
 * dialogs' handlers read those static fields for the Moments title, the clipboard copy and the
 * ShareAction's Activity, so openShare must run before any button is tapped. Every ShareAction
 * reports to the one static umShareListener, which shows toasts and closes App.fromActivity when
 * sharing starts.
 */
package com.melmevia.peer.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;

public class ShareHelper {
    /**
     * Static state written by openShare and read later by the dialog click handlers; each call
     * overwrites the values left by the previous one.
     */
    private static String titles;
    private static String content;
    private static String urls;
    private static Context mContext;

    /**
     * Stores all four values in the static fields, then constructs ShareDialogs and keeps no
     * reference to it; the dialog stays alive through its own window until it is dismissed.
     */
    public static void openShare(Context mContext, View v, String title, String url, String thContent, String thumbUrl) {
        titles = title;
        content = thContent;
        urls = url;
        ShareHelper.mContext = mContext;

        new ShareDialogs(mContext, title, url, thContent, thumbUrl);
    }

    /**
     * Shares at once to the given platform with no dialog. Only urls and mContext are updated
     * here, so titles and content still hold the values from the last View-based call.
     */
    public static void openShare(Context mContext, SHARE_MEDIA share_media, String title, String url, String thContent, String thumbUrl) {
        ShareHelper.urls = url;
        ShareHelper.mContext = mContext;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(mContext, thumbUrl));
        web.setDescription(thContent);

        // The cast throws ClassCastException unless the Context is an Activity; the same rule
        // holds for every ShareAction in this class.
        new ShareAction((Activity) mContext)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Full-screen PopupWindow form of the share sheet. Its constructor shows it, then builds the
     * UMWeb payload and wires each platform button to onClick.
     */
    private static class ShareDialog extends PopupWindow implements View.OnClickListener {

        UMWeb web;

        public ShareDialog(Context context, View rootView, String title, String url, String thContent, String thumbUrl) {
            super(context);
            View contentView = View.inflate(context, R.layout.layout_share_dialog, null);
            LinearLayout layout = contentView.findViewById(R.id.popupWindow);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.popupwindow_image_camera);
            layout.startAnimation(animation);
            View layBg = contentView.findViewById(R.id.layBackground);
            View ivClose = contentView.findViewById(R.id.mIvClose);
            // A tap on the dimmed background closes the sheet without sharing.
            layBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareDialog.this.dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareDialog.this.dismiss();
                }
            });
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // On PopupWindow, a non-null background together with focusable and outside-touchable
            // lets outside touches and the back key dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(contentView);
            // With clipping disabled, the MATCH_PARENT window may extend past the screen edges and
            // cover the area behind the system bars.
            setClippingEnabled(false);
            // Anchors the popup to the bottom and raises it by the navigation bar height so its
            // content sits above that bar.
            showAtLocation(rootView, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight());
            update();
            web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(new UMImage(context, thumbUrl));
            web.setDescription(thContent);

            // This replaces the anonymous close listener set earlier; onClick also dismisses for
            // this id, so tapping close behaves the same.
            contentView.findViewById(R.id.mIvClose).setOnClickListener(this);
            contentView.findViewById(R.id.mTvWeChat).setOnClickListener(this);
            contentView.findViewById(R.id.mTvWeChatCircle).setOnClickListener(this);
            contentView.findViewById(R.id.mTvQQ).setOnClickListener(this);
            contentView.findViewById(R.id.mTvSina).setOnClickListener(this);
            contentView.findViewById(R.id.mTvQQZone).setOnClickListener(this);
            contentView.findViewById(R.id.mTvCopy).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the view id; ids that match no branch do nothing.
            int i = v.getId();
            if (i == R.id.mIvClose) {
                this.dismiss();
            } else if (i == R.id.mTvWeChat) {
                toShare(SHARE_MEDIA.WEIXIN);
            } else if (i == R.id.mTvWeChatCircle) {
                // For Moments, the static content (the description from the last View-based
                // openShare) replaces the title on this dialog's UMWeb before sharing.
                web.setTitle(content);
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (i == R.id.mTvQQ) {
                toShare(SHARE_MEDIA.QQ);
            } else if (i == R.id.mTvSina) {
                toShare(SHARE_MEDIA.SINA);
            } else if (i == R.id.mTvQQZone) {
                toShare(SHARE_MEDIA.QZONE);
            } else if (i == R.id.mTvCopy) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the title, a newline, then the URL; for example, titles
                // "News" and urls "u" give "News\nu".
                ClipData mClipData = ClipData.newPlainText("Label", titles + "\n" + urls);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制到剪切板");
                this.dismiss();
            }
        }

        /**
         * Uses the static mContext rather than this dialog's own context, then dismisses right
         * after share() returns, without waiting for the listener's result.
         */
        private void toShare(SHARE_MEDIA share_media) {
            new ShareAction((Activity) mContext)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
            this.dismiss();
        }
    }

    /**
     * Dialog form of the share sheet, the one openShare actually creates. It uses DialogTheme,
     * sits at the bottom at full width and content height, and calls show() at the end of its
     * constructor.
     */
    private static class ShareDialogs extends Dialog implements View.OnClickListener {

        UMWeb web;

        public ShareDialogs(Context context, String title, String url, String thContent, String thumbUrl) {
            super(context, R.style.DialogTheme);
            View contentView = View.inflate(context, R.layout.layout_share_dialogs, null);
            LinearLayout layout = contentView.findViewById(R.id.popupWindow);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.popupwindow_image_camera);
            layout.startAnimation(animation);
            View ivClose = contentView.findViewById(R.id.mIvClose);
            // Taps on the layout area that the buttons do not consume close the dialog.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareDialogs.this.dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareDialogs.this.dismiss();
                }
            });
            setContentView(contentView);
            // The window attributes are set after setContentView, so they apply to the window that
            // holds the inflated layout.
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // The payload is built once per dialog; the Moments branch later changes its title in
            // place.
            web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(new UMImage(context, thumbUrl));
            web.setDescription(thContent);

            contentView.findViewById(R.id.mIvClose).setOnClickListener(this);
            contentView.findViewById(R.id.mTvWeChat).setOnClickListener(this);
            contentView.findViewById(R.id.mTvWeChatCircle).setOnClickListener(this);
            contentView.findViewById(R.id.mTvQQ).setOnClickListener(this);
            contentView.findViewById(R.id.mTvSina).setOnClickListener(this);
            contentView.findViewById(R.id.mTvQQZone).setOnClickListener(this);
            contentView.findViewById(R.id.mTvCopy).setOnClickListener(this);
            this.show();
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.mIvClose) {
                this.dismiss();
            } else if (i == R.id.mTvWeChat) {
                toShare(SHARE_MEDIA.WEIXIN);
            } else if (i == R.id.mTvWeChatCircle) {
                // Same Moments rule as the popup form: the title becomes the static content.
                web.setTitle(content);
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (i == R.id.mTvQQ) {
                toShare(SHARE_MEDIA.QQ);
            } else if (i == R.id.mTvSina) {
                toShare(SHARE_MEDIA.SINA);
            } else if (i == R.id.mTvQQZone) {
                toShare(SHARE_MEDIA.QZONE);
            } else if (i == R.id.mTvCopy) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", titles + "\n" + urls);
                cm.setPrimaryClip(mClipData);
                // Confirms the copy with a short toast, then closes the dialog.
                ToastUtil.showShortToast("已复制到剪切板");
                this.dismiss();
            }
        }

        /**
         * Shares the prepared UMWeb to the chosen platform through the shared listener, then
         * closes the dialog.
         */
        private void toShare(SHARE_MEDIA share_media) {
            new ShareAction((Activity) mContext)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
            this.dismiss();
        }
    }

    /**
     * Static listener shared by every ShareAction in this class, including the direct openShare
     * path.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("正在跳转分享...");
            // Finishes the recorded activity when sharing starts and clears the reference, so
            // later starts find null and finish nothing.
            if (App.fromActivity != null) {
                App.fromActivity.finish();
                App.fromActivity = null;
            }
        }

        // A successful share produces no feedback.
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败啦");
            // The failure toast always shows; the message is logged only when a Throwable is
            // supplied.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        // A cancelled share is ignored.
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
