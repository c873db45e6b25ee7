/*
 * Shows a searchable list of banks for the user to pick, fetched from the network when the view is
 * built. The raw response is kept in rawBankData, and dealData rebuilds the bankData map from it,
 * grouping "banks" entries by firstLetter and adding "hotBanks" entries under SECTIONS[0].
 * BankAdapter flattens that map into a section-title row followed by its banks, and also serves as
 * the SectionIndexer the AlphabetBar uses to jump to a letter. Each search-box edit and each
 * request callback reruns dealData and refreshes the adapter. Tapping a bank row returns its JSON
 * text as the activity result and finishes the activity.
 */
package com.miridor.business.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.AlphabetBar;
import com.miridor.lib.view.CustomEditText;
import com.miridor.lib.view.NetworkImageView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class WalletSelectBankCardFragment extends BaseFragment implements
        TextWatcher, AdapterView.OnItemClickListener, RequestListener,
        AlphabetBar.OnSelectedListener {

    /**
     * Section labels in display order: index 0 is the hot-bank section and the rest are letters,
     * and both the AlphabetBar and getPositionForSection index into this array.
     */
    protected final String[] SECTIONS = new String[] { "热", "A", "B",
            "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z" };

    private BankAdapter mAdapter;
    private TextView mTvIndicator;
    private JSONObject rawBankData;
    private EditText mEditText;
    private RichRequest mBankRequest;

    /**
     * Sorts the hot section before every letter and compares letters ignoring case, so "a" and "A"
     * share one group; e.g. compare("热", "A") is -1 and compare("B", "a") is positive.
     */
    private Comparator<String> comparater = new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            if (lhs.equals(SECTIONS[0]) && rhs.equals(SECTIONS[0])) {
                return 0;
            } else if (lhs.equals(SECTIONS[0])) {
                return -1;
            } else if (rhs.equals(SECTIONS[0])) {
                return 1;
            } else {
                return lhs.compareToIgnoreCase(rhs);
            }
        }
    };

    /**
     * Iteration order of this map is the row order the adapter shows; a list is only created when
     * an entry is added to it, so no stored list is empty.
     */
    private final TreeMap<String, List<JSONObject>> bankData = new TreeMap<String, List<JSONObject>>(
            comparater);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_select_bank,
                container, false);
        CustomEditText editText = (CustomEditText) view
                .findViewById(R.id.edit_keyword);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setPadding( Utils.dip2px(getContext(), 7), 0,
                Utils.dip2px(getContext(), 7), 0);
        // Wired before the request is sent, so mEditText is already set when onSuccess or onError
        // read its text.
        initSearchEditText(editText.getEditText());

        ListView listView = (ListView) view
                .findViewById(com.miridor.map.R.id.list_view);
        listView.setSelector(com.miridor.map.R.drawable.list_selector);
        listView.setDivider(new ColorDrawable(getResources().getColor(
                com.miridor.map.R.color.light_gray)));
        listView.setDividerHeight(Utils.dip2px(getContext(), 1));
        AlphabetBar bar = (AlphabetBar) view
                .findViewById(R.id.alphabetbar);

        mAdapter = new BankAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        // The callbacks compare responses against this field, and it is nulled once answered so
        // onDestroy only cancels a pending request.
        mBankRequest = new RichRequest("https://api.ticketapp.example/v1/transform/banks",
                this);
        HttpService.exec(mBankRequest);

        bar.setSectionIndexter(mAdapter);
        bar.setListView(listView);
        mTvIndicator = (TextView) view
                .findViewById(R.id.tv_indicator);
        bar.setOnSelectedListener(this);

        return view;
    }

    /**
     * Keeps only banks whose name contains keyword as a case-sensitive substring, and an empty
     * keyword keeps all. With no raw data it returns before clearing, so the groups already shown
     * stay.
     */
    private void dealData(String keyword) {

        if (rawBankData == null || rawBankData.size() == 0) {
            return;
        }

        // Cleared first so the groups reflect only the current keyword, not an earlier filter.
        bankData.clear();
        JSONArray array = rawBankData.getJSONArray("banks");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jo = array.getJSONObject(i);
                if (jo != null) {
                    String firstLetter = jo.getString("firstLetter");
                    String name = jo.getString("name");
                    if (!TextUtils.isEmpty(keyword)
                            && (name == null || !name.contains(keyword))) {
                        continue;// 如果输入框中不为空，则过滤不符合的银行
                    }
                    List<JSONObject> books = bankData.get(firstLetter);
                    if (books == null) {
                        books = new ArrayList<JSONObject>();
                        bankData.put(firstLetter, books);
                    }

                    books.add(jo);
                }
            }
        }

        // Hot banks go into SECTIONS[0] independently of the "banks" loop, so a bank listed in
        // both arrays shows up twice.
        JSONArray bankArray = rawBankData.getJSONArray("hotBanks");
        if (bankArray != null && bankArray.size() > 0) {
            for (int i = 0; i < bankArray.size(); i++) {
                JSONObject jo = bankArray.getJSONObject(i);
                String banksName = jo.getString("name");
                if (!TextUtils.isEmpty(keyword)
                        && (banksName == null || !banksName.contains(keyword))) {
                    continue;// 如果输入框中不为空，则过滤不符合的银行
                }
                List<JSONObject> books = bankData.get(SECTIONS[0]);
                if (books == null) {
                    books = new ArrayList<JSONObject>();
                    bankData.put(SECTIONS[0], books);
                }
                books.add(jo);
            }
        }
    }

    /**
     * This fragment is the field's TextWatcher, so every edit reaches onTextChanged.
     */
    private void initSearchEditText(EditText editText) {
        editText.setHint("");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(this);
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, then redraws the list from the rebuilt groups.
        dealData(s.toString());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Object obj = mAdapter.getItem(position);
        // Section-title rows are Strings, so taps on headers are ignored, as are taps while the
        // fragment is detached.
        if (obj == null || !(obj instanceof JSONObject)
                || getActivity() == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("result", obj.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        if (request == mBankRequest) {
            rawBankData = Utils.parseJSONResponse(response);
            if (rawBankData == null || rawBankData.size() == 0) {
                rawBankData = getDefaultBankData();
            }
            // Applies text typed before the data arrived, so an early search still filters the
            // first result.
            dealData(mEditText.getText().toString());
            mAdapter.notifyDataSetChanged();
            mBankRequest = null;
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        if (request == mBankRequest) {
            mBankRequest = null;
            // Defaults are only loaded when no bank data exists yet, so a list already received is
            // kept.
            if (rawBankData == null || rawBankData.size() == 0) {
                rawBankData = getDefaultBankData();
                dealData(mEditText.getText().toString());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBankRequest != null) {
            mBankRequest.cancel();
        }
    }

    private JSONObject getDefaultBankData() {
        // TODO 做一份默认银行数据
        return null;
    }

    private class BankAdapter extends BaseAdapter implements SectionIndexer {

        @Override
        public int getCount() {
            // Each non-empty group adds one header plus its banks; e.g. hot with 2 banks and A
            // with 1 gives (2+1)+(1+1)=5 rows.
            int count = 0;
            for (String key : bankData.keySet()) {
                List<JSONObject> list = bankData.get(key);
                if (list != null && !(list.size() == 0)) {
                    count += list.size() + 1;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Count is the flat position of the current group's header. With hot [h1,h2] and A
            // [a1], position 4 is past hot (4 > 2+0), so count becomes 3; in A, 4 <= 1+3, so it
            // returns list.get(4-3-1), which is a1. Positions 0 and 3 return the header keys.
            int count = 0;
            for (String key : bankData.keySet()) {
                List<JSONObject> list = bankData.get(key);
                if (list == null || list.size() == 0) {
                    continue;
                }

                if (position == count) {
                    return key;
                } else if (position <= list.size() + count) {
                    return list.get(position - count - 1);
                } else {
                    count += list.size() + 1;
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_bank_list, parent, false);
                holder = new ViewHolder();
                holder.imageView = (NetworkImageView) convertView
                        .findViewById(R.id.iv_bank_icon);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.tv_bank_name);
            }

            Object item = getItem(position);
            // Header rows, and null for out-of-range positions, show text only with the icon
            // hidden; bank rows show the name and load the "pic" URL.
            if (item == null || (item instanceof String)) {
                String value = item == null ? "" : (String) item;
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setText(value);
            } else if (item instanceof JSONObject) {
                JSONObject obj = (JSONObject) item;
                holder.imageView.setImageUrl(obj.getString("pic"));
                holder.textView.setText(obj.getString("name"));
                holder.imageView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public Object[] getSections() {
            return SECTIONS;
        }

        /**
         * Sums header plus bank rows for every earlier section in SECTIONS order, which matches
         * the map's order for single-letter keys; e.g. hot with 2 and A with 3 puts section B at
         * (2+1)+(3+1)=7.
         */
        @Override
        public int getPositionForSection(int section) {
            int position = 0;
            for (int j = 0; j < section; j++) {
                String letter = SECTIONS[j];
                List<JSONObject> list = bankData.get(letter);
                if (list != null) {
                    position += list.size() + 1;
                }
            }
            return position;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

    }

    private class ViewHolder {
        NetworkImageView imageView;
        TextView textView;
    }

    /**
     * Shows the touched section's label while the AlphabetBar is held; onUnselected hides it
     * again.
     */
    @Override
    public void onSelected(int section, int position) {
        mTvIndicator.setVisibility(View.VISIBLE);
        mTvIndicator.setText(SECTIONS[section]);
    }

    @Override
    public void onUnselected() {
        mTvIndicator.setVisibility(View.GONE);
    }

}
