/*
 * Side index with one extra leading entry before the letters taken from SelectZoneActivity. It
 * wraps SideBar's listener so callers get both the touched entry and its position.
 */
package com.melmevia.peer.main.user.selectState.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melmevia.peer.main.user.zone.SelectZoneActivity;
import com.melmevia.peer.main.user.zone.SideBar;

import java.util.Arrays;

/**
 * 国家/地区索引：“常”（常用国家/地区）加 A-Z
 */
public class SideIndexBar extends SideBar {

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array is replaced after super has run, so SideBar's drawing and touch handling use
        // the longer list; the shared static array is copied from, not changed.
        letters = new String[SelectZoneActivity.letters.length + 1];
        letters[0] = "常";
        System.arraycopy(SelectZoneActivity.letters, 0, letters, 1, SelectZoneActivity.letters.length);
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        setTextView(overlay);
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(final OnIndexTouchedChangedListener listener) {
        setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The position is the index in this view's own array, so the leading entry is 0
                // and the first letter from SelectZoneActivity is 1.
                listener.onIndexChanged(s, Arrays.asList(letters).indexOf(s));
            }
        });
        return this;
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String letter, int position);
    }
}
