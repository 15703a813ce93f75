/*
 * Binds chat messages into rows that each hold a mirrored left and right layout, and plays voice
 * messages with an animated indicator. Each row shows exactly one side: left when the sender id
 * differs from the logged-in user's id read once in the constructor, right otherwise. Within that
 * side, the message type chooses which of text, voice, image or map views stays visible, and image
 * and location messages load their file through Glide. Voice taps go to play, which shares the pos
 * field and the registered animation list across all rows, so only one voice indicator animates at
 * a time.
 */
package com.melmevia.peer.main.tab2.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.App;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.utils.GlideApp;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.voice.MediaManager;
import com.melmevia.peer.widget.RadianImageView;
import com.melmevia.peer.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<TMessageEntity, BaseViewHolder> {
    /**
     * Adapter position of the voice message last started, or -1 when none is playing; play
     * compares against it to tell a second tap on the same row from a tap on a new one, and the
     * completion callback resets it to -1.
     */
    private int pos = -1;
    private boolean showName = true;
    /**
     * Longest side, in pixels, of an image bubble; image messages scale their other side from this
     * to keep the picture's aspect ratio.
     */
    private int distance = ScreenUtils.dp2px(200);
    /**
     * Every voice animation drawable that play has touched, kept so resetAnim can rewind and stop
     * all of them before one starts, leaving at most one animating.
     */
    private List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();
    /**
     * Parsed with Integer.valueOf, so a user id that is not a decimal integer makes the
     * constructor throw NumberFormatException.
     */
    private int user_id;


    public ChatAdapter(List<TMessageEntity> data) {
        super(R.layout.item_chat, data);
        user_id = Integer.valueOf(App.getUser_id());
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their name
     * visibility until they are rebound.
     */
    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TMessageEntity item) {
        // Any exception thrown while binding, such as a location message whose contents have no
        // second line, is caught below, so the row keeps whatever was bound before the throw.
        try {
            // Registers child clicks with the base adapter, so taps on avatars, images and maps
            // and long presses on text reach the adapter's item-child listeners rather than being
            // handled here.
            helper.addOnClickListener(R.id.mIvCoverLeft).addOnClickListener(R.id.mIvLeft).addOnClickListener(R.id.mLayMapLeft)
                    .addOnClickListener(R.id.mIvCoverRight).addOnClickListener(R.id.mIvRight).addOnClickListener(R.id.mLayMapRight)
                    .addOnLongClickListener(R.id.mTvContentLeft).addOnLongClickListener(R.id.mTvContentRight);
            final RadianImageView mIvLeft = helper.getView(R.id.mIvLeft);
            final RadianImageView mIvRight = helper.getView(R.id.mIvRight);
            // setGone(id, true) makes a view visible and false makes it gone, so names show only
            // while showName is true.
            helper.setGone(R.id.mTvNameLeft, showName).setGone(R.id.mTvNameRight, showName);
            // Location messages keep the address on the first line of contents and the location
            // text on the second; ss is read only in the location branch.
            final String ss[] = item.getContents().split("\n");
            // Messages from anyone other than the current user go on the left; the right layout is
            // hidden so a recycled row never shows both sides.
            if (user_id != item.getSend_user_id()) {
                helper.setGone(R.id.mLayLeft, true).setGone(R.id.mLayRight, false)
                        .setText(R.id.mTvNameLeft, item.getMTDataEntity().getData_name())
                        .setText(R.id.mTvContentLeft, item.getContents());

                // 1 text, 2 voice, 3 image, 4 location
                switch (item.getMessage_type()) {
                    case 1:
                        helper.setGone(R.id.mLayContentAndVoiceLeft, true).setGone(R.id.mTvContentLeft, true).setGone(R.id.mLayVoiceLeft, false)
                                .setGone(R.id.mIvLeft, false).setGone(R.id.mLayMapLeft, false);
                        break;
                    case 2:
                        helper.setGone(R.id.mLayContentAndVoiceLeft, true).setGone(R.id.mTvContentLeft, false).setGone(R.id.mLayVoiceLeft, true)
                                .setGone(R.id.mIvLeft, false).setGone(R.id.mLayMapLeft, false);
                        break;
                    case 3:
                        helper.setGone(R.id.mLayContentAndVoiceLeft, false).setGone(R.id.mTvContentLeft, false).setGone(R.id.mLayVoiceLeft, false)
                                .setGone(R.id.mIvLeft, true).setGone(R.id.mLayMapLeft, false);
                        // Fit the image's longer side to the fixed distance, keeping its aspect ratio
                        int width = item.getImg_width();
                        int height = item.getImg_height();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvLeft.getLayoutParams();
                        // The longer side is set to distance and the shorter side is scaled by
                        // integer division, e.g. with distance 600 px a 4000x3000 image gets
                        // 600x450 and a 3000x4000 one gets 450x600; equal sides, including both
                        // zero, give a 600x600 square.
                        if (width > height) {
                            params.width = distance;
                            params.height = distance * height / width;
                        } else if (width == height) {
                            params.width = distance;
                            params.height = distance;
                        } else {
                            params.width = distance * width / height;
                            params.height = distance;
                        }
                        mIvLeft.setLayoutParams(params);
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.getFile_path())
                                .centerCrop()
                                .error(R.mipmap.icon_default_big)
                                .placeholder(R.mipmap.icon_default_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mIvLeft);
                        break;
                    case 4:
                        helper.setGone(R.id.mLayContentAndVoiceLeft, false).setGone(R.id.mTvContentLeft, false).setGone(R.id.mLayVoiceLeft, false)
                                .setGone(R.id.mIvLeft, false).setGone(R.id.mLayMapLeft, true);
                        // Reading ss[1] throws ArrayIndexOutOfBoundsException when contents has no
                        // newline, which ends binding for this row.
                        helper.setText(R.id.mTvAddressLeft, ss[0]).setText(R.id.mTvLocationLeft, ss[1]);
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.getFile_path())
                                .centerCrop()
                                .error(R.mipmap.icon_default_big)
                                .placeholder(R.mipmap.icon_default_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into((RoundedImageView) helper.getView(R.id.mIvMapLeft));
                        break;
                }
                // The sender's avatar is decoded at 40dp square whatever the message type, falling
                // back to the head icon while loading or on error.
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(item.getMTDataEntity().getData_pic())
                        .centerCrop()
                        .error(R.mipmap.icon_head)
                        .placeholder(R.mipmap.icon_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40))
                        .into((RadianImageView) helper.getView(R.id.mIvCoverLeft));
            } else {
                // Same layout as the left branch, mirrored for the current user's own messages;
                // the image and location steps repeat with the right-hand views.
                helper.setGone(R.id.mLayLeft, false).setGone(R.id.mLayRight, true)
                        .setText(R.id.mTvNameRight, item.getMTDataEntity().getData_name())
                        .setText(R.id.mTvContentRight, item.getContents());
                switch (item.getMessage_type()) {
                    case 1:
                        helper.setGone(R.id.mLayContentAndVoiceRight, true).setGone(R.id.mTvContentRight, true).setGone(R.id.mLayVoiceRight, false)
                                .setGone(R.id.mIvRight, false).setGone(R.id.mLayMapRight, false);
                        break;
                    case 2:
                        helper.setGone(R.id.mLayContentAndVoiceRight, true).setGone(R.id.mTvContentRight, false).setGone(R.id.mLayVoiceRight, true)
                                .setGone(R.id.mIvRight, false).setGone(R.id.mLayMapRight, false);
                        break;
                    case 3:
                        helper.setGone(R.id.mLayContentAndVoiceRight, false).setGone(R.id.mTvContentRight, false).setGone(R.id.mLayVoiceRight, false)
                                .setGone(R.id.mIvRight, true).setGone(R.id.mLayMapRight, false);
                        int width = item.getImg_width();
                        int height = item.getImg_height();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvRight.getLayoutParams();
                        // Same longer-side fitting as for left images: the larger dimension
                        // becomes distance and the other scales to keep the ratio.
                        if (width > height) {
                            params.width = distance;
                            params.height = distance * height / width;
                        } else if (width == height) {
                            params.width = distance;
                            params.height = distance;
                        } else {
                            params.width = distance * width / height;
                            params.height = distance;
                        }
                        mIvRight.setLayoutParams(params);
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.getFile_path())
                                .centerCrop()
                                .error(R.mipmap.icon_default_big)
                                .placeholder(R.mipmap.icon_default_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mIvRight);
                        break;
                    case 4:
                        helper.setGone(R.id.mLayContentAndVoiceRight, false).setGone(R.id.mTvContentRight, false).setGone(R.id.mLayVoiceRight, false)
                                .setGone(R.id.mIvRight, false).setGone(R.id.mLayMapRight, true);
                        helper.setText(R.id.mTvAddressRight, ss[0]).setText(R.id.mTvLocationRight, ss[1]);
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.getFile_path())
                                .centerCrop()
                                .error(R.mipmap.icon_default_big)
                                .placeholder(R.mipmap.icon_default_big)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into((RoundedImageView) helper.getView(R.id.mIvMapRight));
                        break;
                }
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(item.getMTDataEntity().getData_pic())
                        .centerCrop()
                        .error(R.mipmap.icon_head)
                        .placeholder(R.mipmap.icon_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40))
                        .into((RadianImageView) helper.getView(R.id.mIvCoverRight));
            }
            // Both voice listeners are set on every row whatever its type or side; only the
            // visible voice layout can be tapped, and getAdapterPosition is read at tap time so it
            // reflects the row's current position.
            helper.getView(R.id.mTvVoiceLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play(item, helper.getView(R.id.mLayVoiceSingerLeft), helper.getAdapterPosition());
                }
            });
            helper.getView(R.id.mTvVoiceRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play(item, helper.getView(R.id.mLayVoiceSingerRight), helper.getAdapterPosition());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The tapped drawable is always rewound and started first; a second tap on the row at pos
     * while it plays then stops sound and animation and returns, while any other tap releases the
     * previous sound and plays this entity's file.
     */
    private void play(final TMessageEntity entity, final View view, int position) {
        final AnimationDrawable drawable = (AnimationDrawable) view.getBackground();
        resetAnim(drawable);
        drawable.start();
        // A tap on the same row that is not marked playing, e.g. after a stop, falls through and
        // plays again from the start.
        if (pos == position) {
            if (entity.isPlaying()) {
                entity.setPlaying(false);
                MediaManager.release();
                drawable.stop();
                drawable.selectDrawable(0);
                return;
            } else {
                entity.setPlaying(true);
            }
        }
        pos = position;
        entity.setPlaying(true);
        MediaManager.release();
        // On completion the indicator returns to its first frame and pos becomes -1, so the next
        // tap on this row takes the fresh-play path.
        MediaManager.playSound(entity.getFile_path(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                drawable.selectDrawable(0);
                drawable.stop();
                pos = -1;
            }
        });
    }

    /**
     * Registers the drawable once, then rewinds every registered drawable to frame 0 and stops it,
     * including the one about to be started.
     */
    private void resetAnim(AnimationDrawable drawable) {
        if (!mAnimationDrawables.contains(drawable)) {
            mAnimationDrawables.add(drawable);
        }
        for (AnimationDrawable animDrawable : mAnimationDrawables) {
            animDrawable.selectDrawable(0);
            animDrawable.stop();
        }
    }
}
