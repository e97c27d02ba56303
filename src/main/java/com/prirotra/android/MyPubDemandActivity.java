/*
 * Lists the demand posts published by the signed-in user and lets them refresh, mark sold out or
 * mark in store each one. initData sets the layout and opens the "userinfo" preferences, so it
 * must run before initViews looks up views and before any request reads the session. Every request
 * sends device headers and the stored session cookie, then hands a RequestVo to requestData with a
 * parser and a callback bound to this activity. List clicks toggle one expanded row, which is held
 * in a static field on the adapter class.
 */
package com.prirotra.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.prirotra.adapter.MyDemandListAdapter;
import com.prirotra.parser.CollectIdParser;
import com.prirotra.parser.MySupplyListParser;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.MySupplyListVo;
import com.prirotra.vo.RequestVo;

import java.util.HashMap;
import java.util.List;

/**
 * 我发布的信息
 */
public class MyPubDemandActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Log tag used by onItemClick's debug output.
     */
    static String TAG = "MyPubDemandActivity";
    ListView listView;
    /**
     * Item type is shared with the supply screen, since both lists parse with MySupplyListParser.
     */
    List<MySupplyListVo> itemList;
    private ImageView backButton;
    private Button refreshButton;
    /**
     * Not assigned in this class; onItemClick dereferences it, so it must be set before the first
     * row tap.
     */
    MyDemandListAdapter adapter;
    /**
     * Opened in initData; read by every request method for the "userSession" cookie.
     */
    private SharedPreferences prefs;
    private Boolean loading = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 会被startActivityForResult回调.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A returning screen that reports RESULT_OK triggers a full reload; any other result
        // leaves the list as is.
        if (resultCode == RESULT_OK) {
            loadList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_pub_demand_btn_back:
                finish();
                break;
            case R.id.activity_pub_demand_btn_refresh:
                loadList();
                break;
        }
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.activity_pub_demand_lv);
        backButton = (ImageView) findViewById(R.id.activity_pub_demand_btn_back);
        refreshButton = (Button) findViewById(R.id.activity_pub_demand_btn_refresh);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_pub_demand);
        prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
    }

    @Override
    protected void loadList() {
        // Asks for only the first page, capped at 100 items, so a user with more posts sees just
        // the first 100.
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        paramInfo.put("page", "1");
        paramInfo.put("pageSize", "100");
        NetUtil.setDeviceHeaders(context);
        // With no stored session the cookie falls back to a single space rather than null.
        NetUtil.setCookie(prefs.getString("userSession", " "));
        // The parsed result is delivered to DemandListCallback, which holds this activity.
        requestData(new RequestVo(R.string.demandapi_mylist, context, paramInfo, new MySupplyListParser()),
                new DemandListCallback(this));
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the expanded row collapses it (-1); tapping any other row expands that one
        // instead. For example, with row 2 expanded, tapping 2 gives -1 and tapping 5 gives 5. The
        // field is static, so the choice lasts beyond this activity instance.
        MyDemandListAdapter.expandedPosition = position == MyDemandListAdapter.expandedPosition ? -1 : position;
        // Redraws every row so the old row collapses and the new one expands.
        adapter.notifyDataSetChanged();
        Logger.debug(TAG, "position" + position);
        Logger.debug(TAG, "myDemandLvAdapter.getCount()" + adapter.getCount());
        // For the last row (position 9 of 10 items), the list moves to index 10 so the bottom of
        // the list is in view.
        if (position == adapter.getCount() - 1) {
            listView.setSelection(adapter.getCount());
        }
    }

    public void refreshDemand(int goodId) {
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        // The id is sent as its decimal string, e.g. 42 becomes "42".
        paramInfo.put("id", goodId + "");
        NetUtil.setDeviceHeaders(context);
        NetUtil.setCookie(prefs.getString("userSession", " "));
        // The server reply is read with CollectIdParser and passed to DemandRefreshReloadCallback.
        requestData(new RequestVo(R.string.demandapi_refresh, context, paramInfo, new CollectIdParser()),
                new DemandRefreshReloadCallback(this));
    }

    public void markSoldOut(int goodId) {
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        paramInfo.put("id", goodId + "");
        NetUtil.setDeviceHeaders(context);
        NetUtil.setCookie(prefs.getString("userSession", " "));
        // Same request shape as refreshDemand, but sent to the sold-out endpoint with a
        // delete-reload callback.
        requestData(new RequestVo(R.string.demandapi_soldout, context, paramInfo, new CollectIdParser()),
                new DemandDeleteReloadCallback(this));
    }

    public void markInStore(int goodId) {
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        paramInfo.put("id", goodId + "");
        NetUtil.setDeviceHeaders(context);
        NetUtil.setCookie(prefs.getString("userSession", " "));
        // Uses the in-store endpoint and a status-reload callback; otherwise identical to the
        // other item actions.
        requestData(new RequestVo(R.string.demandapi_inStore, context, paramInfo, new CollectIdParser()),
                new DemandStatusReloadCallback(this));

    }


}
