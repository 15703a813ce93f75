/*
 * Shows a bottom dialog with three linked lists: provinces, the cities of the chosen province, and
 * the districts of the chosen city. One shared instance caches the parsed asset data and the
 * current province, city and district; select sets these and the confirm button reports them.
 * setConfig must come before showCityPicker, since every list adapter reads its item layout from
 * config.
 */
package com.melmevia.peer.widget.cityPicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.R;
import com.melmevia.peer.widget.cityPicker.bean.CityBean;
import com.melmevia.peer.widget.cityPicker.bean.DistrictBean;
import com.melmevia.peer.widget.cityPicker.bean.ProvinceBean;
import com.melmevia.peer.widget.cityPicker.utils.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 省-市-区选择：底部弹窗中三列，数据来自 assets/china_city_data.json
 */
public class CityPickerView {

    /**
     * Created lazily and never reset, so config, listener, loaded data and the last choices carry
     * over between dialogs.
     */
    private static CityPickerView instance;
    private CityConfig config;
    private OnCityItemClickListener listener;
    /**
     * Parsed once from the asset; it stays null if reading failed, so the next show tries again.
     */
    private List<ProvinceBean> provinces;
    private ProvinceBean province;
    private CityBean city;
    private DistrictBean district;

    public static CityPickerView getInstance() {
        if (instance == null) {
            instance = new CityPickerView();
        }
        return instance;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker(Context context) {
        if (provinces == null) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("china_city_data.json"), "UTF-8")) {
                provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
                }.getType());
            } catch (IOException e) {
                // A failed read shows no dialog and calls no listener.
                return;
            }
        }
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_citypicker, null);
        final ListView mProvince = view.findViewById(R.id.id_province);
        final ListView mCity = view.findViewById(R.id.id_city);
        final ListView mDistrict = view.findViewById(R.id.id_district);
        fill(mProvince, provinces, 0);
        // Starts on the first province, its first city and that city's first district.
        select(mProvince, mCity, mDistrict, 0, 0, 0);
        mProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Choosing a province resets the city and district to their first entries.
                select(mProvince, mCity, mDistrict, position, 0, 0);
            }
        });
        mCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The province isn't passed to this listener, so its index is looked up from the
                // current field; the district resets to the first entry.
                select(mProvince, mCity, mDistrict, provinces.indexOf(province), position, 0);
            }
        });
        mDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the district changes; no list is refilled.
                district = city.getCityList().get(position);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // Reports whatever select or the district list left in the fields; the dialog
                    // is dismissed first.
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 选中第 p 个省、其第 c 个市、该市第 d 个区，并刷新后两列
     */
    private void select(ListView mProvince, ListView mCity, ListView mDistrict, int p, int c, int d) {
        // The fields change before the lists are refilled, so the click listeners above always
        // read the new province and city.
        province = provinces.get(p);
        city = province.getCityList().get(c);
        district = city.getCityList().get(d);
        mProvince.setItemChecked(p, true);
        fill(mCity, province.getCityList(), c);
        fill(mDistrict, city.getCityList(), d);
    }

    private void fill(ListView listView, List<?> items, int checked) {
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Each row shows an item's toString, which for the beans is its name. A new adapter
        // replaces the old one each time.
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), config.getCustomItemLayout(), config.getCustomItemTextViewId(), items));
        listView.setItemChecked(checked, true);
    }
}
