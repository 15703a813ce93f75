/*
 * Callbacks from the picker's two buttons: confirm passes the current province, city and district,
 * and cancel passes nothing.
 */
package com.melmevia.peer.widget.cityPicker;

import com.melmevia.peer.widget.cityPicker.bean.CityBean;
import com.melmevia.peer.widget.cityPicker.bean.DistrictBean;
import com.melmevia.peer.widget.cityPicker.bean.ProvinceBean;

public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
