/*
 * Lets the user pick a province, city and district from three cascading spinners and returns the
 * choice as a result. initViews reads the starting ids from the intent and wires the spinners,
 * then starts LoadCitiesTask. That task opens the AddressRepository off the main thread and fills
 * the province names. When it finishes, it applies any "homeAddress" string and sets the province
 * adapter. A province selection loads that province's cities into the city spinner, and a city
 * selection loads its districts in the same way. On submit, the three selected ids are looked up
 * again for their names, and the result is returned under the code taken from the "index" extra.
 */
package com.welralio.core.activity.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.base.BaseSimpleAdapter;
import com.welralio.core.db.city.AddressRepository;
import com.welralio.core.entity.model.IdLabelRecord;
import com.welralio.core.lib.R;

import java.util.ArrayList;
import java.util.List;

public class CitySelectionActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Spinner provinceSpinner, citySpinner, districtSpinner;
    /**
     * Hold the current choice at each level; 0 means none was given, and the cascade only
     * preselects a city or district when its id is non-zero.
     */
    private int selectedProvinceId, selectedCityId, selectedDistrictId;
    private List<String> provinceNames, cityNames, districtNames;
    /**
     * Each record list is index-aligned with the names list of the same level, so a spinner
     * position maps straight to a record id.
     */
    private List<IdLabelRecord> provinces, cities, districts;
    private AddressRepository addressRepository;

    /**
     * Taken from the "index" extra, it both picks the result shape on submit and becomes the code
     * passed to setResult.
     */
    private int resultCode;

    /**
     * These three ids only tell the shared SpinnerSelectionListener which level it serves; any
     * value other than the first two is treated as the district level.
     */
    private final int provinceListenerId = 600;
    private final int cityListenerId = 601;
    private final int districtListenerId = 602;
    private ImageButton backButton;

    public CitySelectionActivity() {
        provinceNames = new ArrayList<String>();
        cityNames = new ArrayList<String>();
        districtNames = new ArrayList<String>();
        provinces = new ArrayList<IdLabelRecord>();
        cities = new ArrayList<IdLabelRecord>();
        districts = new ArrayList<IdLabelRecord>();
    }

    /**
     * Splits a "province city district" string on its first two spaces, then matches each part by
     * name to set the selected ids. It also refills the city and district lists, so that the
     * spinners can preselect them later.
     */
    private void applyHomeAddress(String homeLocation) {
        // 1 - find spaces
        int space1 = homeLocation.indexOf(" ", 0);
        // Two spaces are required. For "P C D E", the parts are prov "P", cty "C" and dist "D E",
        // since everything after the second space is the district; with fewer spaces, nothing
        // changes.
        int space2 = homeLocation.indexOf(" ", space1 + 1);
        if (space1 == -1 || space2 == -1) {
            return;
        }

        String prov = homeLocation.substring(0, space1);
        String cty = homeLocation.substring(space1 + 1, space2);
        String dist = homeLocation.substring(space2 + 1, homeLocation.length());

        // An unknown province name leaves selectedProvinceId and the city lists as they were, and
        // the city match below then runs against those old lists.
        if (provinceNames != null && provinceNames.size() > 0 && provinceNames.indexOf(prov) != -1) {
            this.selectedProvinceId = provinces.get(provinceNames.indexOf(prov)).getRecordId();
            // The city lists are loaded here, before the city name is matched, so the next step
            // can find the city.
            cities = loadCities(this.selectedProvinceId);
            cityNames.clear();
            for (int i = 0; i < cities.size(); i++) {
                cityNames.add(cities.get(i).getLabel());
            }
        }

        if (cityNames != null && cityNames.size() > 0 && cityNames.indexOf(cty) != -1) {
            this.selectedCityId = cities.get(cityNames.indexOf(cty)).getRecordId();
            districts = loadDistricts(this.selectedCityId);
            districtNames.clear();
            for (int i = 0; i < districts.size(); i++) {
                districtNames.add(districts.get(i).getLabel());
            }
        }

        // Only the id is set at this level; the district spinner fills later through the city
        // selection callback.
        if (districtNames != null && districtNames.size() > 0 && districtNames.indexOf(dist) != -1) {
            this.selectedDistrictId = districts.get(districtNames.indexOf(dist)).getRecordId();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.user_address;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // A missing extra gives 0 here, and a missing id extra also gives 0, which means no
        // preselection for that level.
        resultCode = getIntent().getIntExtra("index", 0);

        selectedProvinceId = getIntent().getIntExtra("province_id", 0);
        selectedCityId = getIntent().getIntExtra("city_id", 0);
        selectedDistrictId = getIntent().getIntExtra("district_id", 0);

        provinceSpinner = (Spinner) findViewById(R.id.provinces);
        citySpinner = (Spinner) findViewById(R.id.city);
        districtSpinner = (Spinner) findViewById(R.id.district);
        // Fresh name lists replace the ones from the constructor; they must exist before the task
        // starts, because doInBackground adds to provinceNames.
        provinceNames = new ArrayList<String>();
        cityNames = new ArrayList<String>();
        districtNames = new ArrayList<String>();

        // when an item gets selected
        provinceSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(provinceListenerId));
        citySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(cityListenerId));
        districtSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(districtListenerId));

        backButton = (ImageButton) findViewById(R.id.back_button);

        ((Button) findViewById(R.id.submit)).setOnClickListener(this);
        backButton.setOnClickListener(this);
        LoadCitiesTask loadCitiesTask = new LoadCitiesTask();
        // The repository is created inside the task, so addressRepository is null until
        // doInBackground runs, and every lookup that uses it depends on that.
        loadCitiesTask.execute();
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.submit) {
            // The ids are turned into strings for findRegion, and each of the three lookups must
            // return a record before getLabel is called.
            String provinceName = this.addressRepository.findRegion(this.selectedProvinceId + "").getLabel();
            String cityName = this.addressRepository.findRegion(this.selectedCityId + "").getLabel();
            String districtName = this.addressRepository.findRegion(this.selectedDistrictId + "").getLabel();
            Intent resultIntent = new Intent();

            // With code 7, only the joined name string is returned; any other code also returns
            // the three ids.
            if (resultCode == 7) {
                resultIntent.putExtra("home_location", provinceName + " " + cityName + " " + districtName);
            } else {
                // integer values
                resultIntent.putExtra("province_id", this.selectedProvinceId);
                resultIntent.putExtra("city_id", this.selectedCityId);
                resultIntent.putExtra("district_id", this.selectedDistrictId);
                // string names of locations
                resultIntent.putExtra("home_location", provinceName + " " + cityName + " " + districtName);
            }

            // The caller receives the same number it sent as "index", and a missing extra gives 0.
            setResult(resultCode, resultIntent);
            finish();
        } else if (viewId == R.id.back_button) {
            finish();
        }
    }

    /* Load Cities tasks */
    private class LoadCitiesTask extends AsyncTask<Void, Void, Integer> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CitySelectionActivity.this);
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // 0 means the province query returned null; 1 means the names were filled.
            Integer result = 0;

            addressRepository = new AddressRepository(CitySelectionActivity.this);
            // Passing empty strings as both arguments of queryRegions is how the top level is
            // requested here.
            provinces = loadProvinces();

            if (provinces != null) {
                for (int i = 0; i < provinces.size(); i++) {
                    provinceNames.add(provinces.get(i).getLabel());
                }
                result = 1;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            switch (result) {
                case 1:
                    // apply the address passed in, then fill the province list
                    String homeLocation = CitySelectionActivity.this.getIntent().getStringExtra("homeAddress");

                    if (homeLocation != null && homeLocation.length() > 0) {
                        applyHomeAddress(homeLocation);
                    }

                    // Setting the adapter and selection starts the cascade: the province callback
                    // loads cities, and its own selection then loads districts.
                    provinceSpinner.setAdapter(new StringListAdapter(provinceNames));
                    // The index comes from the stored province name; indexOf gives -1 if that name
                    // is not in the list.
                    provinceSpinner.setSelection(provinceNames.indexOf(addressRepository.findRegionName(selectedProvinceId + "")));
                    break;
                case 0:
                    Toast.makeText(CitySelectionActivity.this, "", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    public List<IdLabelRecord> loadProvinces() {
        return addressRepository.queryRegions("", "");
    }

    public List<IdLabelRecord> loadCities(int provinceId) {
        // A province id goes in the first argument and a city id in the second, as loadDistricts
        // does; leaving both empty gives provinces.
        return addressRepository.queryRegions(provinceId + "", "");
    }

    public List<IdLabelRecord> loadDistricts(int cityId) {
        return addressRepository.queryRegions("", cityId + "");
    }

    @Override
    public void initConstants() {

    }

    /**
     * Spinner selection listener; reloads the next level when a province or city is selected.
     */
    private class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

        /**
         * selection level
         */
        private int level;

        /**
         * Instantiates a new spinner selection listener.
         *
         * @param level selection level
         */
        SpinnerSelectionListener(int level) {
            this.level = level;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // A province pick resets the city list to that province's cities; selectedCityId is
            // kept so that a city from the intent or the home address can still be preselected.
            if (level == provinceListenerId) {
                selectedProvinceId = provinces.get(position).getRecordId();
                cities = loadCities(selectedProvinceId);

                // add the city names to the city array list
                cityNames.clear();

                for (int i = 0; i < cities.size(); i++) {
                    cityNames.add((cities.get(i)).getLabel());
                }

                // set profile info
                citySpinner.setAdapter(new StringListAdapter(cityNames));

                if (selectedCityId != 0) {
                    // Changing the selection here fires the city callback, which in turn fills the
                    // district spinner.
                    citySpinner.setSelection(cityNames.indexOf(addressRepository.findRegionName(selectedCityId + "")));
                }

            } else if (level == cityListenerId) {
                // The position indexes cities, which was loaded for the current province just
                // before the adapter was set, so the two stay aligned.
                selectedCityId = cities.get(position).getRecordId();
                districts = loadDistricts(selectedCityId);
                // add the district names to the districts array list
                districtNames.clear();

                for (int i = 0; i < districts.size(); i++) {
                    districtNames.add((districts.get(i)).getLabel());
                }

                // set profile info
                districtSpinner.setAdapter(new StringListAdapter(districtNames));

                if (selectedDistrictId != 0) {
                    districtSpinner.setSelection(districtNames.indexOf(addressRepository.findRegionName(selectedDistrictId + "")));
                }
            } else {
                // The district level only records the id; there is nothing further to cascade.
                selectedDistrictId = districts.get(position).getRecordId();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    /**
     * The Class StringListAdapter.
     */
    class StringListAdapter extends BaseSimpleAdapter {

        /**
         * The items.
         */
        private List<String> items;

        /**
         * Instantiates a new string list adapter.
         *
         * @param items the items
         */
        StringListAdapter(List<String> items) {
            super();
            this.items = items;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself, so neither gives a record or
            // its id.
            return position;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View arg1, ViewGroup arg2) {
            // A new TextView is built on every call, and the convertView is not reused.
            TextView view = new TextView(CitySelectionActivity.this);
            view.setText(items.get(position));
            view.setTextSize(20);
            view.setPadding(30, 10, 0, 10);
            view.setTextColor(Color.BLACK);
            return view;
        }

    }

}
