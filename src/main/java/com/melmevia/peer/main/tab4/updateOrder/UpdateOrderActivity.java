/*
 * Loads one order by the id passed in the intent's "bundle" extra, shows its contact name, phone,
 * address and region in an editable form, and sends the edited values back through the presenter.
 * initViews must read order_id before initData asks the presenter to fetch the order. The
 * presenter answers through order_get_order, which fills the fields and the province, city and
 * area strings. The region can then be replaced with the wheel picker. Saving sends those strings
 * plus the current text of the three edit boxes, and order_update_order closes the screen after a
 * toast once the server reports success.
 */
package com.melmevia.peer.main.tab4.updateOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.base.BaseActivity;
import com.melmevia.peer.entitys.OrderEntity;
import com.melmevia.peer.utils.ToastUtil;
import com.melmevia.peer.widget.cityPicker.CityPickerView;
import com.melmevia.peer.widget.cityPicker.OnCityItemClickListener;
import com.melmevia.peer.widget.cityPicker.bean.CityBean;
import com.melmevia.peer.widget.cityPicker.bean.DistrictBean;
import com.melmevia.peer.widget.cityPicker.bean.ProvinceBean;
import com.melmevia.peer.widget.cityPicker.utils.CityConfig;

import io.reactivex.ObservableTransformer;

/**
 * 修改订单信息: edits the contact name, phone and address of the order whose id comes in the
 * "order_id" bundle entry, and closes once the server has saved them.
 */
public class UpdateOrderActivity extends BaseActivity<UpdateOrderContract.View, UpdateOrderContract.Presenter> implements UpdateOrderContract.View {

    /**
     * These view fields are assigned by UpdateOrderActivity_ViewBinding and are set back to null
     * by its unbind.
     */
    Toolbar mToolbar;
    TextView mTvTitle;
    EditText mEtName;
    EditText mEtPhone;
    TextView mTvCity;
    EditText mEtAddress;
    private String order_id;
    /**
     * The region parts are kept apart from mTvCity's joined text so they can be sent as separate
     * parameters. They start empty, so saving before the order loads or before a region is picked
     * sends empty strings.
     */
    private String province = "", city = "", area = "";

    @Override
    public UpdateOrderContract.Presenter createPresenter() {
        return new UpdateOrderPresenter(mContext);
    }

    @Override
    public UpdateOrderContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_update_order;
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
        mTvTitle.setText("修改订单信息");
    }

    @Override
    public void initViews() {
        // The starting intent must carry a "bundle" extra, or this call throws
        // NullPointerException. If the bundle lacks "order_id", order_id is null and that null is
        // what gets requested and saved.
        order_id = getIntent().getBundleExtra("bundle").getString("order_id");
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        mPresenter.order_get_order(order_id);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCity:
                selectCity();
                break;
            case R.id.mBtnSubmit:
                // The fields are read at click time with no checks, so an empty name, phone or
                // address goes to the server as an empty string.
                mPresenter.order_update_order(order_id, mEtName.getText().toString(), mEtPhone.getText().toString(),
                        province, city, area, mEtAddress.getText().toString());
                break;
        }
    }

    private void selectCity() {
        CityConfig cityConfig = new CityConfig.Builder(mContext)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();
        // The picker is a single shared instance, so its config and listener are set again on
        // every open, replacing whatever an earlier caller set.
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
                // A selection missing any of the three levels leaves the previous region
                // unchanged. For example, picking province A, city B and district C stores the
                // three names and shows "A-B-C".
                if (provinceBean != null && cityBean != null && districtBean != null) {
                    province = provinceBean.getName();
                    city = cityBean.getName();
                    area = districtBean.getName();
                    mTvCity.setText(province + "-" + city + "-" + area);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        CityPickerView.getInstance().showCityPicker(this);
    }

    @Override
    public void order_get_order(OrderEntity entity) {
        if (entity != null) {
            mEtName.setText(entity.getName());
            mEtPhone.setText(entity.getPhone());
            mEtAddress.setText(entity.getAddress());
            // A null part from the server becomes an empty string, so it is sent back as "" on
            // save. If all three are null the label reads "--".
            province = entity.getProvince() == null ? "" : entity.getProvince();
            city = entity.getCity() == null ? "" : entity.getCity();
            area = entity.getArea() == null ? "" : entity.getArea();
            mTvCity.setText(province + "-" + city + "-" + area);
        }
    }

    @Override
    public void order_update_order() {
        ToastUtil.showShortToast("修改成功");
        // The screen closes only on success. When saving fails, the presenter shows the server's
        // message and the form stays open for another try.
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
    }
}
