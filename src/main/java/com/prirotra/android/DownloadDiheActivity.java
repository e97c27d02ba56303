/*
 * Shows a screen with a back button and a download button; a download click records an analytics
 * event and requests version details for the android platform with version_sn 4.3.2, parsed by
 * VersionDetailParser and handed to DownloadDiheCallback. The buttons get their click listeners in
 * bindViews, which leaves bindListeners and loadData empty.
 */
package com.prirotra.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotra.parser.VersionDetailParser;
import com.prirotra.vo.RequestVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DownloadDiheActivity extends BaseActivity implements View.OnClickListener {
    private  TextView downloadButton;
    private  ImageView backButton;
    @Override
    protected void bindViews() {
        downloadButton = (TextView) findViewById(R.id.download_dihe);
        backButton = (ImageView) findViewById(R.id.download_dihe_back);

        // Listeners are set here together with the view lookups, because bindListeners does
        // nothing.
        downloadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }



    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_download_dihe);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindListeners() {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_dihe_back:
                finish();
                break;
            case R.id.download_dihe:
                MobclickAgent.onEvent(this, "diheappDownload");
                // Both parameters are fixed strings; nothing typed by the user goes into this
                // request.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("platform", "android");
                params.put("version_sn","4.3.2");
                RequestVo vo = new RequestVo();
                vo.requestUrl = R.string.dihe_version;
                vo.context = context;
                vo.requestDataMap = params;
                vo.jsonParser = new VersionDetailParser();
                // The reply goes to DownloadDiheCallback, which receives this activity.
                super.requestData(vo, new DownloadDiheCallback(this));
                break;
            default:
                break;
        }
    }

}
