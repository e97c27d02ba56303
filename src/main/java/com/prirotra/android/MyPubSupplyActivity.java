/*
 * Manages the user's own supply posts: it fetches them, expands one row at a time on tap, and
 * sends refresh, sold-out and in-store actions for single items. Layout and preferences are set up
 * in initData, before initViews and any network call. Each request attaches device headers and the
 * "userSession" cookie, and its result goes to a callback class that holds this activity. A row's
 * expanded state lives in the static MySupplyListAdapter.expandedPosition.
 */
package com.prirotra.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.prirotra.adapter.MySupplyListAdapter;
import com.prirotra.parser.CollectIdParser;
import com.prirotra.parser.MySupplyListParser;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.MySupplyListVo;
import com.prirotra.vo.RequestVo;

import java.util.HashMap;
import java.util.List;

/**
 * 我发布的信息
 */
public class MyPubSupplyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    static String TAG = "MyPubSupplyActivity";
    ListView listView;
    /**
     * Uses the same MySupplyListVo element type as the demand screen.
     */
    List<MySupplyListVo> itemList;
    private ImageView backButton;
    private Button refreshButton;
    /**
     * Used by onItemClick without being assigned here, so it has to be set before the first row
     * tap.
     */
    MySupplyListAdapter adapter;
    /**
     * The "userinfo" preferences, read to build the session cookie for each request.
     */
    private SharedPreferences prefs;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_pub_supply_btn_back:
                finish();
                break;
            case R.id.activity_pub_supply_btn_refresh:
                loadList();
                break;
        }
    }

    /**
     * 会被startActivityForResult回调.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK from the launched screen reloads the list; a cancel keeps the current
        // rows.
        if (resultCode == RESULT_OK) {
            loadList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.activity_pub_supply_lv);
        backButton = (ImageView) findViewById(R.id.activity_pub_supply_btn_back);
        refreshButton = (Button) findViewById(R.id.activity_pub_supply_btn_refresh);
    }

    @Override
    protected void initData() {
        // setContentView is done here, so initViews' findViewById calls depend on this running
        // first.
        setContentView(R.layout.activity_pub_supply);
        prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
    }

    @Override
    protected void loadList() {
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        // A single request for page 1 with up to 100 entries; later pages are never requested from
        // this screen.
        paramInfo.put("page", "1");
        paramInfo.put("pageSize", "100");
        NetUtil.setDeviceHeaders(context);
        // A missing session yields a one-space cookie value instead of null.
        NetUtil.setCookie(prefs.getString("userSession", " "));
        requestData(new RequestVo(R.string.supplyapi_mylist, context, paramInfo, new MySupplyListParser()),
                new SupplyListCallback(this));
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggle rule: same row goes to -1 (collapsed), other row becomes the expanded one. For
        // example, with 3 expanded, tapping 3 gives -1 and tapping 0 gives 0.
        MySupplyListAdapter.expandedPosition = position == MySupplyListAdapter.expandedPosition ? -1 : position;
        adapter.notifyDataSetChanged();
        // When the tapped row is the last one (e.g. index 4 of 5), the list jumps to index 5,
        // which keeps the bottom of the list visible.
        if (position == adapter.getCount() - 1) {
            listView.setSelection(adapter.getCount());
        }
    }

    public void refreshSupply(int Id) {
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        // The int id is concatenated into a decimal string parameter.
        paramInfo.put("id", Id + "");
        NetUtil.setDeviceHeaders(context);
        NetUtil.setCookie(prefs.getString("userSession", " "));
        // CollectIdParser reads the reply and SupplyRefreshReloadCallback handles it.
        requestData(new RequestVo(R.string.supplyapi_refresh, context, paramInfo, new CollectIdParser()),
                new SupplyRefreshReloadCallback(this));
    }

    public void markSoldOut(int Id) {
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        paramInfo.put("id", Id + "");
        NetUtil.setDeviceHeaders(context);
        NetUtil.setCookie(prefs.getString("userSession", " "));
        // Sold-out request; the delete-reload callback handles the reply.
        requestData(new RequestVo(R.string.supplyapi_soldout, context, paramInfo, new CollectIdParser()),
                new SupplyDeleteReloadCallback(this));
    }

    public void markInStore(int Id) {
        HashMap<String, String> paramInfo = new HashMap<String, String>();
        paramInfo.put("id", Id + "");
        NetUtil.setDeviceHeaders(context);
        NetUtil.setCookie(prefs.getString("userSession", " "));
        // In-store request; the status-reload callback handles the reply.
        requestData(new RequestVo(R.string.supplyapi_inStore, context, paramInfo, new CollectIdParser()),
                new SupplyStatusReloadCallback(this));

    }


}
