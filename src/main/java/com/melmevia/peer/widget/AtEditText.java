/*
 * Watches the text for a single typed '@' and tells a registered listener. The listener can then
 * pick a member and hand its name back through addAtContent, which writes it at the cursor; right
 * after typing, the cursor sits just past the '@'.
 */
package com.melmevia.peer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText that reports a typed '@' (so the caller can pick a member) and inserts the picked
 * name after it.
 */
public class AtEditText extends AppCompatEditText {

    public interface OnAtInputListener {
        void onAtCharacterInput();
    }

    private OnAtInputListener onAtInputListener;

    public AtEditText(Context context) {
        this(context, null);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted at start, so only a lone '@'
                // fires the listener; a paste of "@x" gives count 2 and is ignored.
                if (count == 1 && s.charAt(start) == '@' && onAtInputListener != null) {
                    onAtInputListener.onAtCharacterInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnAtInputListener(OnAtInputListener listener) {
        this.onAtInputListener = listener;
    }

    /**
     * Inserts the member's name at the cursor, i.e. right after the '@' just typed.
     */
    public void addAtContent(String id, String name) {
        // getSelectionStart can be -1 when there is no cursor, and max clamps that to 0. For
        // example, "hi @" with the cursor at 4 and name "Ann" gives "hi @Ann", and the cursor
        // moves to 7.
        int start = Math.max(getSelectionStart(), 0);
        getEditableText().insert(start, name);
        setSelection(start + name.length());
    }
}
