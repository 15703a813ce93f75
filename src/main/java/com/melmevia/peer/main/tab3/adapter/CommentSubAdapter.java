/*
 * Renders one reply as a single line of "nickname: contents", with the nickname part drawn in the
 * c339edc color.
 */
package com.melmevia.peer.main.tab3.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmevia.peer.R;
import com.melmevia.peer.entitys.CommentEntity;

import java.util.List;

public class CommentSubAdapter extends BaseQuickAdapter<CommentEntity.ReplyListBean, BaseViewHolder> {
    public CommentSubAdapter(List<CommentEntity.ReplyListBean> dataList) {
        super(R.layout.item_comment_sub, dataList);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity.ReplyListBean item) {
        SpannableString mSpTitle = new SpannableString(item.getNickname() + ": " + item.getContents());
        // The span runs from 0 to nickname length plus one, so it colors the nickname and its
        // colon but not the space. For nickname "Ann", the text "Ann: hi" gets span 0..4, which
        // covers "Ann:".
        mSpTitle.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c339edc)), 0, item.getNickname().length() + 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.mTvComment_Sub, mSpTitle);
    }
}
