/*
 * Lets the user pick a province, city and town on three linked wheels whose rows are fetched from
 * AddressService. Construction starts the province request. Picking a province cancels any pending
 * city request, clears the lower levels and fetches cities by the province code; picking a city
 * does the same for towns. onResponse tells the three requests apart by comparing the call with
 * the stored fields, and fills the matching data array. Each change reports a joined name and the
 * most specific code to PickDistrictListener, and an optional GPS array preselects matching rows
 * by code.
 */
package com.miridor.address;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.AddressService;
import com.miridor.lib.view.WheelView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistrictPickerDialog extends Dialog implements  Callback<JSONArray> {
    /**
     * Created once per dialog and reused for all three levels: getDistrict() with no argument
     * lists provinces, and getDistrict(code) lists the children of that code.
     */
    private AddressService            addressService = OkHttpUtil.createService(AddressService.class);

    private View                      contentView;
    private WheelView                 mWheelProvince;
    private WheelView                 mWheelCity;
    private WheelView                 mWheelTown;
    private JSONArray                 mProvinceData;
    private JSONArray                 mCityData;
    private JSONArray                 mTownData;
    /**
     * Each field holds the pending call for its level and is set to null once its response
     * arrives; onResponse uses these references to tell which level answered.
     */
    private Call<JSONArray>           mProvinceRequest;
    private Call<JSONArray>           mCityRequest;
    private Call<JSONArray>           mTownRequest;
    PickDistrictListener              mListener;
    private ProgressDialog            mDialog;
    /**
     * Read at indices 0, 1 and 2 as the province, city and town targets; their "code" values
     * choose the initial rows.
     */
    private JSONArray                 mGPSLocation;
    private JSONObject                mTargetProvince;
    private JSONObject                mTargetCity;
    private JSONObject                mTargetTown;

    public DistrictPickerDialog(Context context,PickDistrictListener listener, JSONArray gpsLocation) {
        // Uses a full-screen translucent theme with no title bar; the top filler view serves as
        // the outside area that dismisses the dialog.
        super(context,android.R.style.Theme_Translucent_NoTitleBar);
        mListener = listener;
        mGPSLocation = gpsLocation;
        contentView = this.getLayoutInflater().inflate(R.layout.dialog_pick_district,null,false);
        contentView.findViewById(com.miridor.map.R.id.filler_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save only notifies the listener; the dialog stays shown unless the listener
                // closes it.
                mListener.onDistrictSaved();
            }
        });
        setContentView(contentView);
        mWheelProvince = contentView.findViewById(R.id.picker_province);
        mWheelCity = contentView.findViewById(R.id.picker_city);
        mWheelTown = contentView.findViewById(R.id.picker_town);
        // Each wheel adapter reads the current array every time it is asked, so replacing the
        // array and calling refresh is enough to change the rows. A null array shows zero rows and
        // empty names.
        mWheelProvince.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mProvinceData != null ? mProvinceData.size():0;
            }

            @Override
            public String getItem(int index) {
                if(mProvinceData == null) {
                    return "";
                }
                return mProvinceData.getJSONObject(index).getString("name");
            }

            @Override
            public int getMaximumLength() {
                return 0;
            }
        });
        mWheelCity.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mCityData != null ? mCityData.size() : 0;
            }

            @Override
            public String getItem(int index) {
                if(mCityData == null) {
                    return "";
                }
                return mCityData.getJSONObject(index).getString("name");
            }

            @Override
            public int getMaximumLength() {
                return 0;
            }
        });
        mWheelTown.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mTownData != null ? mTownData.size():0;
            }

            @Override
            public String getItem(int index) {
                if(mTownData == null) {
                    return "";
                }
                return mTownData.getJSONObject(index).getString("name");
            }

            @Override
            public int getMaximumLength() {
                return 0;
            }
        });
        // 省份改变时重新获取城市区域
        mWheelProvince.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Cancelling and replacing mCityRequest means a late answer for the previous
                // province no longer equals mCityRequest, so onResponse does not treat it as city
                // data.
                if(mCityRequest != null) {
                    mCityRequest.cancel();
                }
                // Towns are cleared too, because they belonged to a city of the previous province.
                mCityData = null;
                mTownData = null;
                mWheelCity.refresh();
                mWheelTown.refresh();
                if(mProvinceData == null || mProvinceData.getJSONObject(newValue) == null) {
                    return;
                }
                JSONObject province = mProvinceData.getJSONObject(newValue);
                mCityRequest = addressService.getDistrict(province.getString("code"));
                mCityRequest.enqueue(DistrictPickerDialog.this);
                // Reported as soon as the province changes, with only the province name and code,
                // before any city is known.
                mListener.onDistrictPicked(province.getString("name"),province.getString("code"));
            }
        });
        // 城市改变重新获取区域
        mWheelCity.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if(mTownRequest != null) {
                    mTownRequest.cancel();
                }
                mTownData = null;
                mWheelTown.refresh();
                if(mCityData == null || mCityData.getJSONObject(newValue) == null) {
                    return;
                }
                JSONObject city = mCityData.getJSONObject(newValue);
                mTownRequest = addressService.getDistrict(city.getString("code"));
                mTownRequest.enqueue(DistrictPickerDialog.this);
                // The name is the province name followed directly by the city name with no
                // separator; for example "A" and "B" give "AB", with the city's code.
                JSONObject province = mProvinceData.getJSONObject(mWheelProvince.getCurrentItem());
                mListener.onDistrictPicked(province.getString("name")+city.getString("name"),city.getString("code"));
            }
        });
        mWheelTown.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reports the deepest level that has data. With no cities loaded it sends the
                // province name and a null code. With no towns it sends province plus city and the
                // city code. Otherwise it sends all three names and the town code.
                if(mProvinceData == null || mProvinceData.getJSONObject(mWheelProvince.getCurrentItem()) == null) {
                    return;
                }
                JSONObject province = mProvinceData.getJSONObject(mWheelProvince.getCurrentItem());
                if(mCityData == null || mCityData.getJSONObject(mWheelCity.getCurrentItem()) == null) {
                    mListener.onDistrictPicked(province.getString("name"),null);
                } else {
                    JSONObject city = mCityData.getJSONObject(mWheelCity.getCurrentItem());
                    if(mTownData == null || mTownData.getJSONObject(newValue) == null) {
                        mListener.onDistrictPicked(province.getString("name")+city.getString("name"),city.getString("code"));
                    } else {
                        JSONObject town = mTownData.getJSONObject(newValue);
                        mListener.onDistrictPicked(province.getString("name")+city.getString("name")+town.getString("name"),town.getString("code"));
                    }
                }

            }
        });
        // Targets are read before the province request is enqueued, so they are set by the time
        // any response arrives.
        initTargetDistrict();
        mProvinceRequest = addressService.getDistrict();
        mProvinceRequest.enqueue(this);
        // The loading dialog is dismissed by the first response or failure.
        mDialog = new ProgressDialog(getContext());
        mDialog.show();
        mDialog.setTitle("加载区域信息...");
    }

    private void initTargetDistrict() {
        if(mGPSLocation != null) {
            try {
                // If the array has fewer than three entries, the index error is caught after the
                // earlier targets are set; for example two entries set province and city and leave
                // the town target null.
                mTargetProvince = mGPSLocation.getJSONObject(0);
                mTargetCity = mGPSLocation.getJSONObject(1);
                mTargetTown = mGPSLocation.getJSONObject(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(Call<JSONArray> call, Response<JSONArray> response) {
        try {
            // Dismissed on every response, including city and town ones.
            mDialog.dismiss();
            if (response.isSuccessful()) {
                if(call == mProvinceRequest) {
                    JSONArray result = response.body();
                    mProvinceRequest = null;
                    // A null or empty province list leaves mProvinceData unchanged, so the wheel
                    // keeps its previous rows, which is zero rows on the first load.
                    if(result != null && result.size() > 0){
                        mProvinceData = result;
                        if(mTargetProvince != null) {
                            // Codes are compared as ints via getIntValue; a target code of 110000
                            // selects the first row whose code also reads as 110000.
                            int provinceCode = mTargetProvince.getIntValue("code");
                            for(int i =0;i < mProvinceData.size();i++) {
                                if(provinceCode == mProvinceData.getJSONObject(i).getIntValue("code")) {
                                    // On a match the method returns after setCurrentItem without
                                    // the refresh below. Without a match the wheel is only
                                    // refreshed and keeps its current position.
                                    mWheelProvince.setCurrentItem(i);
                                    return;
                                }
                            }
                            mWheelProvince.refresh();
                        } else {
                            mWheelProvince.refresh();
                        }

                    }
                } else if(call==mCityRequest){
                    // Unlike the province case, the city and town bodies are stored without a null
                    // or emptiness check.
                    mCityData = response.body();
                    mCityRequest = null;
                    if(mTargetCity != null) {
                        int cityCode = mTargetCity.getIntValue("code");
                        for(int i =0;i<mCityData.size();i++) {
                            if(cityCode == mCityData.getJSONObject(i).getIntValue("code")) {
                                mWheelCity.setCurrentItem(i);
                                return;
                            }
                        }
                        mWheelCity.refresh();
                    } else {
                        mWheelCity.refresh();
                    }
                } else if(call == mTownRequest) {
                    mTownData = response.body();
                    mTownRequest = null;
                    if(mTargetTown != null) {
                        int townCode = mTargetTown.getIntValue("code");
                        for(int i = 0;i < mTownData.size();i++) {
                            if(townCode == mTownData.getJSONObject(i).getIntValue("code")) {
                                mWheelTown.setCurrentItem(i);
                                return;
                            }
                        }
                        mWheelTown.refresh();
                    } else {
                        mWheelTown.refresh();
                    }

                }
            }
        } catch (Exception e) {
            // Any exception while handling a response, such as a malformed row, is printed and the
            // rest of that response is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JSONArray> call, Throwable t) {
        // Failures, including calls cancelled by a wheel change, only close the loading dialog;
        // the data arrays keep whatever they held.
        mDialog.dismiss();
    }



    /**
     * Implemented by the dialog's owner. onDistrictPicked receives the joined name and code of the
     * current choice after wheel changes, and onDistrictSaved is called when save is tapped.
     */
    public interface PickDistrictListener {
        void onDistrictPicked(String district,String code);
        void onDistrictSaved();
    }



}
