/*
 * An EditText that caps its input length: when attached, it installs a TextWatcher that measures
 * the text with TextLengthUtil. Over the limit, it shows a toast and removes the text just
 * inserted. The limit comes from the styled attribute or setMaxNum, and a limit of zero or less
 * turns the check off.
 */
package com.telmezo.android.renvolix.family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.utils.MarkerInterface;
import com.telmezo.android.renvolix.utils.TextLengthUtil;
import com.telmezo.android.renvolix.utils.ToastUtils;

public class MaxNumEditText extends AppCompatEditText {
    private MarkerInterface mSelectionWatcher;
    private TextWatcher mLimitWatcher;
    /**
     * The constructor always overwrites this initial value, so it only matters if no constructor
     * has finished yet.
     */
    int mMaxNum = -1;

    public MaxNumEditText(Context context) {
        this(context, null);
    }

    public int getMaxNum() {
        return mMaxNum;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Removes the watcher from any earlier attach, so that attaching again does not stack
        // limit checks.
        removeTextChangedListener(mLimitWatcher);
        mLimitWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(previousText == null) return;
                // After an insertion the cursor sits at the end of the new text, so changeStart to
                // this position spans exactly what was typed or pasted.
                int lastSelectedEnd=getSelectionEnd();
                if(mMaxNum>0){
                    int num= TextLengthUtil.getTextLength(s);
                    if (num>mMaxNum){
                        String showMsg = getContext().getString(R.string.this_input_num_totem_is_max);
                        ToastUtils.toastMessage(getContext(),showMsg , Toast.LENGTH_SHORT);
                        // Drop the text just inserted so the length stays within the limit
                        s.delete(changeStart,lastSelectedEnd);
                        // Clamps the cursor. Example: the text "abc" has "de" pasted at 3 with a
                        // limit of 3, so 3 to 5 is deleted and the cursor goes to 3.
                        int selection=changeStart>getText().length()?getText().length():changeStart;
                        // Detaches this watcher during setText so the reset does not trigger this
                        // check again.
                        removeTextChangedListener(this);
                        setText(s);
                        addTextChangedListener(this);
                        setSelection(selection);
                    }
                }
            }

            private int changeStart;
            private String previousText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText=s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart=start;
            }
        };
        addTextChangedListener(mLimitWatcher);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    public void setMaxNum(int num){
        mMaxNum=num;
    }

    public void setSelectionWatcher(MarkerInterface selectionWatcher){
    }

    public MaxNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaxNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxNumEditText);
        // If the attribute is absent, Integer.MAX_VALUE leaves the check enabled but effectively
        // never exceeded.
        mMaxNum=a.getInt(0,Integer.MAX_VALUE);
        a.recycle();
    }
}
