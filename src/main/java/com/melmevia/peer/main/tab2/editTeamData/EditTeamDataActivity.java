/*
 * Lets the user edit one text field of a team, either its name or its description, and returns the
 * text to the screen that opened it. initData reads a Bundle extra named "bundle" for the type and
 * the current content, then sets up the EditText to match. The confirm button rejects empty input
 * with a toast. Otherwise it puts the text under "content" on the launching Intent and finishes
 * with a result code that depends on the type.
 */
package com.melmevia.peer.main.tab2.editTeamData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.base.BasePresenter;
import com.melmevia.peer.base.BaseView;
import com.melmevia.peer.utils.ScreenUtils;
import com.melmevia.peer.utils.ToastUtil;

public class EditTeamDataActivity  extends BaseActivity {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvRight)
    TextView mTvRight;
    @BindView(R.id.mEditText)
    EditText mEditText;

    /**
     * Read from the bundle in initData; any value other than 1 or 2 leaves the field unconfigured,
     * and confirming then finishes without setting a result (empty input simply returns with no
     * toast).
     */
    private int type = 1;//1:小队名称  2:小队简介
    private Bundle mbundle;


    /**
     * No presenter or view is created, because this screen makes no requests of its own.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_edit_team_data;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("小队详情");
        mTvRight.setText("确定");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                if(TextUtils.isEmpty(content)){
                    if(type == 1)
                        ToastUtil.showShortToast("请输入小队名称");
                    else if(type == 2)
                        ToastUtil.showShortToast("请输入小队简介");
                    return;
                }
                // The text is added to the Intent that started this activity, and that same Intent
                // is returned as result data, so its other extras, such as "bundle", travel back
                // too.
                Intent intent = getIntent();
                intent.putExtra("content",content);

                // 1006 marks an edited name and 1007 an edited description, so the two cases can
                // be told apart by result code.
                if(type == 1){
                    setResult(1006, intent);
                }else if(type == 2){
                    setResult(1007, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        mbundle = getIntent().getBundleExtra("bundle");
        // getBundleExtra returns null when the extra is absent, so the caller must always supply
        // "bundle" with an int "type" and a String "content".
        type = mbundle.getInt("type");

        if(type == 1){
            mTvTitle.setText("小队名称");
            mEditText.setHint("请输入小队名称...");
            mEditText.setGravity(Gravity.CENTER_VERTICAL);
            mEditText.setHeight(ScreenUtils.dp2px(40));
            // Names are capped at 20 characters in a 40dp field centred vertically; descriptions
            // below allow 500 characters in a 100dp field with text starting at the top.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }else if(type == 2){
            mTvTitle.setText("小队简介");
            mEditText.setHint("请输入小队简介...");
            mEditText.setGravity(Gravity.TOP);
            mEditText.setHeight(ScreenUtils.dp2px(100));
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            mEditText.setPadding(ScreenUtils.dp2px(2),ScreenUtils.dp2px(5),0,0);
        }

        mEditText.setText(mbundle.getString("content"));
        // Puts the cursor after the prefilled text so typing continues from its end.
        mEditText.setSelection(mEditText.length());
    }

    @Override
    public void initListeners() {

    }

}
