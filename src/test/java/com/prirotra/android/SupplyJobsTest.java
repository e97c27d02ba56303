/*
 * Robolectric tests of the home list, the city picker, the supply list with its filter and search,
 * and the supply detail, run against the local test server. Before each test, setUp zeroes the
 * static filter state shared by the screens and writes the "SP" preferences for 中山. Screens are
 * built one by one, and each picker's result is handed back with receiveResult, often inside
 * pause/resume so the caller reloads. List contents are read by inflating adapter rows in titles
 * and indexOf*. sessionOf and post add supplies straight to the server as test data.
 */
package com.prirotra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.prirotra.TestSupport;
import com.prirotra.adapter.ProvinceListAdapter;
import com.prirotra.adapter.SupplyListAdapter;
import com.prirotra.dao.SupplyFavoriteDao;
import com.prirotra.dao.SupplyHistoryDao;
import com.prirotra.parser.SupplyPhoneParser;
import com.prirotra.server.LandServer;
import com.prirotra.vo.SupplyListVo;
import com.prirotra.widget.ImageZoomDialog;
import com.prirotra.widget.PullDownListView;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 3, 4 and 5: the home list, the city pick, the supply list with its filter and search, and
 * a supply's detail, through the screens against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyJobsTest {

	private Application app;

	@Before
	public void setUp() {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		// The filter state lives in statics shared by the screens; a fresh start has none.
		SupplyActivity.landUseId = 0;
		SupplyActivity.nearbyAreaResult = 0;
		ProvinceListAdapter.selectedPosition = 0;
		// As WelcomeActivity and CitySelectActivity leave them once 中山 is chosen.
		prefs().edit().putString("city", "中山").putString("area_id", "300").putString("subdomain", "zs")
				.putInt("region_id", -1).putString("region_name", "区域不限").commit();
	}

	// ---- job 3: home ------------------------------------------------------------------------

	@Test
	public void homeListRefreshesOnPullAndPages() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The adapter is set only once the first answer has been parsed, so a non-null adapter
		// means the list loaded.
		TestSupport.waitFor("the home list", () -> home.supplyAdapter != null);
		List<String> titles = titles(home.homeList);
		assertTrue(titles.contains("50亩耕地出租 800元"));
		assertFalse("the home list shows only supplies with pictures", titles.contains("100亩鱼塘出租"));
		// Everything fits on one page, so the footer already shows the no-more text.
		assertEquals(app.getString(R.string.no_more), DemandJobsTest.footerText(home.pullDownListView));

		// A city with no supplies: the list's end shows again.
		prefs().edit().putString("subdomain", "zh").commit();
		home.pullDownListView.startRefresh(false);
		TestSupport.waitFor("the empty list", () -> titles(home.homeList).isEmpty());
		assertEquals(app.getString(R.string.no_more), DemandJobsTest.footerText(home.pullDownListView));

		// More supplies with pictures in 北京 than a page holds, then a pull on the list.
		String session = sessionOf("zhangsan", "654321");
		// Eleven supplies posted into area 1, the id used for 北京 further down. Together with 北京's
		// own supply this makes more than one page of 10.
		for (int i = 0; i < 11; i++) {
			post("/appapi/supply/add", "title=" + enc("北京温室出租" + i) + "&area_id=1&land_use_id=1&transfer=1&area=5&area_unit="
					+ enc("亩") + "&rent_fee=100&accessories=9", session);
		}
		prefs().edit().putString("subdomain", "bj").commit();
		home.pullDownListView.startRefresh(false);
		// Runs the refresh's delayed main-looper work before polling for the new rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.waitFor("page 1 of 北京", () -> titles(home.homeList).contains("北京温室出租10"));
		// TOTAL_HOME is static and holds the total reported by the last parsed home answer.
		int total = SupplyListVo.TOTAL_HOME;
		assertTrue(total >= 12);
		assertEquals(10, titles(home.homeList).size());

		home.pullDownListView.loadMore();
		// Page 2 adds up to 10 more rows. For example, a total of 12 gives 12 rows.
		TestSupport.waitFor("page 2", () -> titles(home.homeList).size() == Math.min(total, 20));
		assertTrue(titles(home.homeList).contains("10亩大棚出租"));
		assertFalse(titles(home.homeList).contains("50亩耕地出租 800元"));

		// A row opens the detail of its supply (the list has a header row before the first).
		int row = titles(home.homeList).indexOf("10亩大棚出租") + 1;
		home.homeList.performItemClick(null, row, row);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(SupplyDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(9, detail.getIntExtra("id", 0));
	}

	@Test
	public void cityPickedFromTableOrLocatedReloadsHome() {
		locate("广州市");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestSupport.waitFor("the home list", () -> home.supplyAdapter != null);
		home.findViewById(R.id.activity_city_change_btn).performClick();
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());

		// A province lists its cities under itself; a city of 广东 is picked.
		CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
		assertEquals("切换城市", cities.titleText.getText().toString());
		clickRow(cities.provinceList, indexOfCity(cities.provinceList, "北京"));
		assertEquals("北京", ((TextView) row(cities.cityList, 0).findViewById(R.id.text_city)).getText().toString());
		clickRow(cities.provinceList, indexOfCity(cities.provinceList, "广东"));
		assertEquals("广东", ((TextView) row(cities.cityList, 0).findViewById(R.id.text_city)).getText().toString());
		clickRow(cities.cityList, indexOfCity(cities.cityList, "佛山"));
		assertTrue(cities.isFinishing());
		assertEquals("fs", prefs().getString("subdomain", null));
		assertEquals("288", prefs().getString("area_id", null));

		// Even with RESULT_CANCELED and no data, home reloads from the stored subdomain and area.
		shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
		TestSupport.waitFor("the 佛山 list", () -> titles(home.homeList).contains("80亩耕地入股"));
		assertFalse(titles(home.homeList).contains("50亩耕地出租 800元"));

		// The located city, from the location stand-in.
		CitySelectActivity located = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("广州市", located.gpsText.getText().toString());
		located.gpsText.performClick();
		assertTrue(located.isFinishing());
		assertEquals("广州", prefs().getString("city", null));
		assertEquals("283", prefs().getString("area_id", null));
		// Choosing the located city also resets the region to -1.
		assertEquals(-1, prefs().getInt("region_id", 0));
	}

	@Test
	public void locatedCityMissingOrNoFixSaysSo() {
		// A city that the server's table does not hold: tapping it only toasts and leaves the
		// picker open.
		locate("东京市");
		CitySelectActivity unknown = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		unknown.gpsText.performClick();
		assertEquals("还没有你所在城市的信息，你可用查看其他城市的信息", ShadowToast.getTextOfLatestToast());
		assertFalse(unknown.isFinishing());

		// With no last known fix, the text reads 无法定位, and a tap leaves the stored city unchanged.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		CitySelectActivity none = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("无法定位", none.gpsText.getText().toString());
		none.gpsText.performClick();
		assertEquals("无法定位到你的城市，请手动选择城市", ShadowToast.getTextOfLatestToast());
		assertEquals("中山", prefs().getString("city", null));
	}

	// ---- job 4: supply list, filter, search -------------------------------------------------

	@Test
	public void supplyListNarrowedByUseRegionAndNearby() {
		// The controller is kept so back() can pause and resume the list around each result.
		ActivityController<SupplyActivity> listController = Robolectric.buildActivity(SupplyActivity.class).setup();
		SupplyActivity list = listController.get();
		TestSupport.waitFor("the supply list", () -> list.adapter != null);
		List<String> all = titles(list.supplyListView);
		assertTrue(all.contains("100亩鱼塘出租"));
		assertTrue("nearby cities follow the city's own", all.contains("30亩林地转让 600000元"));

		// Land use 工业地 and the region 东区.
		Intent filterIntent = openFilter(list);
		ActivityController<SupplyFilterActivity> filterController = Robolectric
				.buildActivity(SupplyFilterActivity.class, filterIntent).setup();
		SupplyFilterActivity filter = filterController.get();
		assertEquals(View.VISIBLE, filter.nearbyRegionBlock.getVisibility());
		filter.useBlock.performClick();
		Intent useIntent = shadowOf(filter).getNextStartedActivity();
		SelectLandUseActivity use = Robolectric.buildActivity(SelectLandUseActivity.class, useIntent).setup().get();
		clickRow((ListView) use.findViewById(R.id.filter_choice_lv), 3);
		shadowOf(filter).receiveResult(useIntent, shadowOf(use).getResultCode(), shadowOf(use).getResultIntent());

		filter.regionBlock.performClick();
		Intent regionIntent = shadowOf(filter).getNextStartedActivity();
		SelectRegionActivity region = Robolectric.buildActivity(SelectRegionActivity.class, regionIntent).setup().get();
		TestSupport.waitFor("the regions of 中山", () -> region.regionListView.getAdapter() != null);
		assertEquals("区域不限", region.regionListView.getAdapter().getItem(0).toString());
		clickRow(region.regionListView, indexOfText(region.regionListView, "东区"));
		shadowOf(filter).receiveResult(regionIntent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		// The filter redraws its choices on resume, so the texts are checked only after
		// pause/resume.
		filterController.pause().resume();
		assertEquals("工业地", filter.useText.getText().toString());
		assertEquals("东区", filter.regionText.getText().toString());
		filter.finishButton.performClick();
		assertTrue(filter.isFinishing());

		// The list reloads with the new filter when it resumes after the filter's result.
		back(listController, filterIntent);
		TestSupport.waitFor("the narrowed list", () -> !titles(list.supplyListView).contains("100亩鱼塘出租"));
		assertTrue(titles(list.supplyListView).contains("2000平方米厂房转让 3000000元"));
		assertFalse("another region", titles(list.supplyListView).contains("5000平方米工业用地招拍挂"));
		// The conditions text joins use, region and nearby choice with " | ".
		assertEquals("工业地 | 东区 | 只显示当前地区", list.conditionsText.getText().toString());

		// The nearby regions too: the city's other industrial land joins.
		filterIntent = openFilter(list);
		filter = Robolectric.buildActivity(SupplyFilterActivity.class, filterIntent).setup().get();
		filter.nearbyRegionBlock.performClick();
		Intent nearbyIntent = shadowOf(filter).getNextStartedActivity();
		SelectNearbyRegionActivity nearby = Robolectric.buildActivity(SelectNearbyRegionActivity.class, nearbyIntent)
				.setup().get();
		ListView choices = (ListView) nearby.findViewById(R.id.filter_choice_lv);
		// Row 1 of the nearby picker is the choice that adds nearby regions.
		assertEquals(1, indexOfText(choices, "显示附近地区"));
		clickRow(choices, 1);
		shadowOf(filter).receiveResult(nearbyIntent, shadowOf(nearby).getResultCode(), shadowOf(nearby).getResultIntent());
		filter.finishButton.performClick();
		back(listController, filterIntent);
		TestSupport.waitFor("the nearby list", () -> titles(list.supplyListView).contains("5000平方米工业用地招拍挂"));
		assertTrue(titles(list.supplyListView).contains("2000平方米厂房转让 3000000元"));
		assertFalse(titles(list.supplyListView).contains("100亩鱼塘出租"));
		assertEquals("工业地 | 东区 | 显示附近地区", list.conditionsText.getText().toString());

		// Reset: every choice back to no limit.
		filterIntent = openFilter(list);
		filter = Robolectric.buildActivity(SupplyFilterActivity.class, filterIntent).setup().get();
		filter.resetButton.performClick();
		filter.finishButton.performClick();
		back(listController, filterIntent);
		TestSupport.waitFor("the whole list", () -> titles(list.supplyListView).contains("100亩鱼塘出租"));
		assertEquals("用途不限 | 区域不限 | 只显示当前地区", list.conditionsText.getText().toString());
	}

	@Test
	public void filterKeepsItsUseWhenThePickerIsLeftAndOnConfirm() {
		// The extra marks a filter opened from the supply list. Here it is built without the list.
		Intent filterIntent = new Intent(app, SupplyFilterActivity.class).putExtra("SupplyActivity", true);
		SupplyFilterActivity filter = Robolectric.buildActivity(SupplyFilterActivity.class, filterIntent).setup().get();
		filter.useBlock.performClick();
		Intent useIntent = shadowOf(filter).getNextStartedActivity();
		SelectLandUseActivity use = Robolectric.buildActivity(SelectLandUseActivity.class, useIntent).setup().get();
		clickRow((ListView) use.findViewById(R.id.filter_choice_lv), 3);
		shadowOf(filter).receiveResult(useIntent, shadowOf(use).getResultCode(), shadowOf(use).getResultIntent());
		filter.finishButton.performClick();

		// Opened again: the use picker left with its back button, then confirmed.
		ActivityController<SupplyFilterActivity> again = Robolectric.buildActivity(SupplyFilterActivity.class, filterIntent).setup();
		again.get().useBlock.performClick();
		useIntent = shadowOf(again.get()).getNextStartedActivity();
		use = Robolectric.buildActivity(SelectLandUseActivity.class, useIntent).setup().get();
		use.findViewById(R.id.filter_choice_ib_back).performClick();
		shadowOf(again.get()).receiveResult(useIntent, shadowOf(use).getResultCode(), shadowOf(use).getResultIntent());
		again.pause().resume();
		// Leaving the picker with its back button does not clear the use chosen before.
		assertEquals("工业地", again.get().useText.getText().toString());
		again.get().finishButton.performClick();
		// The confirmed use is saved under useResultCode as its row, 3.
		assertEquals(3, prefs().getInt("useResultCode", 0));

		// The plain choice list hands its first row back apart from a back press too.
		SupplyFilterChoiceActivity choice = Robolectric.buildActivity(SupplyFilterChoiceActivity.class).setup().get();
		clickRow((ListView) choice.findViewById(R.id.filter_choice_lv), 0);
		assertNotNull(shadowOf(choice).getResultIntent());
	}

	@Test
	public void lastRowOpensTheNearbyListFromItsFirstPage() throws Exception {
		// 北京 has no other city in its province: its nearby list is its own list.
		String session = sessionOf("zhangsan", "654321");
		// 21 supplies without accessories, so they fill more than two pages of the supply list.
		for (int i = 0; i < 21; i++) {
			post("/appapi/supply/add", "title=" + enc("北京空地出租" + i) + "&area_id=1&land_use_id=1&transfer=1&area=5&area_unit="
					+ enc("亩") + "&rent_fee=100", session);
		}
		prefs().edit().putString("city", "北京").putString("area_id", "1").putString("subdomain", "bj").commit();
		ActivityController<SupplyActivity> controller = Robolectric.buildActivity(SupplyActivity.class).setup();
		SupplyActivity list = controller.get();
		// The newest post, 北京空地出租20, is on page 1.
		TestSupport.waitFor("page 1", () -> list.adapter != null && titles(list.supplyListView).contains("北京空地出租20"));
		list.pullDownListView.loadMore();
		// The last page is reached when the adapter's static list ends in a row with id -2.
		TestSupport.waitFor("the last page", () -> SupplyListAdapter.supplyList.get(SupplyListAdapter.supplyList.size() - 1)
				.getId() == -2);

		// Back from a supply's detail the list stays as it was.
		int rows = SupplyListAdapter.supplyList.size();
		list.supplyListView.performItemClick(null, 1, 1);
		back(controller, shadowOf(list).getNextStartedActivity());
		MineJobsTest.settle();
		// Coming back from the detail must not reload or grow the list.
		assertEquals(rows, SupplyListAdapter.supplyList.size());

		// Because of the header row, a position equal to the list's size is the last adapter item,
		// the -2 row. Its click opens the nearby list from page 1.
		int row = SupplyListAdapter.supplyList.size(); // the list's header row comes first
		list.supplyListView.performItemClick(null, row, row);
		TestSupport.waitFor("the nearby list's first page", () -> titles(list.supplyListView).contains("北京空地出租20"));
		assertTrue(list.nearby);
	}

	/** Back from a screen started for a result: the result, then the screen resumes. */
	private static void back(ActivityController<? extends Activity> controller, Intent started) {
		// Same order as a real return: paused, then onActivityResult, then onResume.
		controller.pause();
		shadowOf(controller.get()).receiveResult(started, Activity.RESULT_CANCELED, null);
		controller.resume();
	}

	@Test
	public void searchWordNarrowsListAndOpensDetail() {
		SupplyActivity list = Robolectric.buildActivity(SupplyActivity.class).setup().get();
		list.searchInput.setText("鱼塘");
		list.searchButton.performClick();
		Intent searchIntent = shadowOf(list).getNextStartedActivity();
		assertEquals(SearchSupplyActivity.class.getName(), searchIntent.getComponent().getClassName());

		ActivityController<SearchSupplyActivity> controller = Robolectric.buildActivity(SearchSupplyActivity.class,
				searchIntent).setup();
		SearchSupplyActivity search = controller.get();
		TestSupport.waitFor("the search answer", () -> search.adapter != null);
		assertEquals("鱼塘", search.keywordsView.getText().toString());
		// Only the one supply matching 鱼塘 is listed. Its id, 5, goes to the detail.
		assertEquals(List.of("100亩鱼塘出租"), titles(search.listView));
		search.listView.performItemClick(null, 0, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(5, detail.getIntExtra("id", 0));

		// The search's own filter: a region without such land leaves nothing.
		search.findViewById(R.id.activity_search_property_conditons).performClick();
		Intent filterIntent = shadowOf(search).getNextStartedActivity();
		SupplyFilterActivity filter = Robolectric.buildActivity(SupplyFilterActivity.class, filterIntent).setup().get();
		filter.regionBlock.performClick();
		Intent regionIntent = shadowOf(filter).getNextStartedActivity();
		SelectRegionActivity region = Robolectric.buildActivity(SelectRegionActivity.class, regionIntent).setup().get();
		TestSupport.waitFor("the regions of 中山", () -> region.regionListView.getAdapter() != null);
		clickRow(region.regionListView, indexOfText(region.regionListView, "东区"));
		shadowOf(filter).receiveResult(regionIntent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		filter.finishButton.performClick();
		back(controller, filterIntent);
		// An empty answer shows noInfoView and hides the list.
		TestSupport.waitFor("the empty answer", () -> search.noInfoView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, search.listView.getVisibility());
	}

	// ---- job 5: supply detail ---------------------------------------------------------------

	@Test
	public void detailShowsAttributesGalleryZoomAndKeepsHistory() {
		SupplyDetailInfoActivity detail = openDetail(1);
		assertEquals("50亩耕地出租 800元", detail.titleText.getText().toString());
		assertTrue(detail.attributeText.getText().toString().contains("灌溉条件：有水渠"));
		assertEquals("800元/年", detail.rentFeeText.getText().toString());
		// Not logged in, the owner's phone is shown masked.
		assertEquals("137****5678", detail.telText.getText().toString());
		// Opening a detail records it in the history table.
		assertTrue(new SupplyHistoryDao(app).hasHistory(1));

		// The cover and the two pictures; a picture, once loaded, opens zoomable.
		Gallery gallery = detail.gallery;
		// Three gallery items: the cover and two pictures.
		assertEquals(3, gallery.getAdapter().getCount());
		// Inflating item 1 starts its download. Its tag holds the local file path, which exists
		// once loading is done.
		ImageView picture = (ImageView) gallery.getAdapter().getView(1, null, gallery);
		TestSupport.waitFor("the picture", () -> new File((String) picture.getTag()).exists());
		gallery.performItemClick(picture, 1, 1);
		Intent zoomIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageZoomDialog.class.getName(), zoomIntent.getComponent().getClassName());

		ImageZoomDialog zoom = Robolectric.buildActivity(ImageZoomDialog.class, zoomIntent).setup().get();
		ViewSwitcher switcher = (ViewSwitcher) zoom.findViewById(R.id.imagezoomdialog_view_switcher);
		// The switcher already shows the image, not its loading view.
		assertEquals(R.id.imagezoomdialog_image, switcher.getCurrentView().getId());
		ImageView image = (ImageView) zoom.findViewById(R.id.imagezoomdialog_image);
		float before = scaleOf(image);
		pinch(image, 100, 300);
		// The fingers' distance grows from 100 to 300, three times as far, so a scale over 1.5
		// times the old one is expected.
		assertTrue(scaleOf(image) > before * 1.5f);
	}

	@Test
	public void zoomOfAPictureStillLoadingShowsItOnceLoaded() {
		Intent intent = new Intent(app, ImageZoomDialog.class).putExtra("img_url", LandServer.IMAGE_HOST + "5/600/600/");
		ImageZoomDialog zoom = Robolectric.buildActivity(ImageZoomDialog.class, intent).setup().get();
		// No error dialog is shown while the picture is still loading. The switcher moves to the
		// image once it arrives.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		ViewSwitcher switcher = (ViewSwitcher) zoom.findViewById(R.id.imagezoomdialog_view_switcher);
		TestSupport.waitFor("the picture", () -> switcher.getCurrentView().getId() == R.id.imagezoomdialog_image);
		assertFalse(zoom.isFinishing());
	}

	@Test
	public void detailShowsAnEmptyPhone() {
		SupplyDetailInfoActivity detail = openDetail(1);
		// The detail is fed back through its callback with an empty phone, which shows as "****".
		detail.detail.setTel("");
		new SupplyDetailCallback(detail).onResult(detail.detail, true);
		assertEquals("****", detail.telText.getText().toString());
	}

	@Test
	public void phoneAsksForLoginThenCallsOwner() {
		SupplyDetailInfoActivity anonymous = openDetail(3);
		anonymous.findViewById(R.id.ads_calltel_box).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());

		TestSupport.login("test", "123456");
		SupplyDetailInfoActivity detail = openDetail(3);
		TestSupport.waitFor("the owner's phone", () -> detail.isPhoneBound);
		assertEquals("13800138000", detail.telText.getText().toString());
		detail.findViewById(R.id.ads_calltel_box).performClick();
		Intent service = shadowOf(detail).getNextStartedService();
		assertEquals("13800138000", service.getStringExtra("phoneNum"));
		Intent dial = shadowOf(detail).getNextStartedActivity();
		// The call box opens the dialer (ACTION_DIAL) with the number. It does not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800138000", dial.getDataString());
	}

	@Test
	public void unboundAccountIsAskedToBindPhone() {
		SupplyDetailInfoActivity detail = openDetail(2);
		// A parsed answer with banding_phone 1 is fed straight into the phone callback instead of
		// coming from the server.
		new SupplyPhoneCallback(detail).onResult(new SupplyPhoneParser().parseSupplyPhone(
				"{\"label\":\"success\",\"name\":\"\",\"brief\":\"\",\"info\":{\"banding_phone\":1}}"), true);
		detail.findViewById(R.id.ads_calltel_box).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.account_unbind_supply_tv_know).performClick();
		Intent bind = shadowOf(detail).getNextStartedActivity();
		assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
		// The dialog's button opens BindPhoneActivity with bindType 1 and dismisses the dialog.
		assertEquals(1, bind.getIntExtra("bindType", 0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void detailCollectsAndShares() {
		SupplyDetailInfoActivity detail = openDetail(6);
		SupplyFavoriteDao favorites = new SupplyFavoriteDao(app);
		// The favorite button toggles: the first click adds 6 and toasts, the second removes it.
		detail.findViewById(R.id.ads_favorite_btn).performClick();
		assertTrue(favorites.hasFavorite(6));
		assertEquals("\n收藏成功\n", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.ads_favorite_btn).performClick();
		assertFalse(favorites.hasFavorite(6));

		detail.findViewById(R.id.ads_share_btn).performClick();
		assertNotNull(ShareAction.lastOpened);
		// The shared link is the server's view page for the supply's id.
		assertEquals(LandServer.BASE + "/api/supply/view?id=6", ShareAction.lastOpened.getMedia().toUrl());
	}

	// ---- helpers ----------------------------------------------------------------------------

	private SharedPreferences prefs() {
		// The same "SP" file the app's screens read and write.
		return app.getSharedPreferences("SP", Context.MODE_PRIVATE);
	}

	/** Opens a supply's detail as the lists do, with the list item, and waits for it. */
	private SupplyDetailInfoActivity openDetail(int id) {
		SupplyListVo item = new SupplyListVo();
		item.setId(id);
		Intent intent = new Intent(app, SupplyDetailInfoActivity.class).putExtra("id", id).putExtra("item_obj", item);
		SupplyDetailInfoActivity detail = Robolectric.buildActivity(SupplyDetailInfoActivity.class, intent).setup().get();
		// Returns only after the detail answer has been parsed into detail.
		TestSupport.waitFor("the detail of " + id, () -> detail.detail != null);
		return detail;
	}

	private Intent openFilter(SupplyActivity list) {
		list.conditionsText.performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(SupplyFilterActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private void locate(String city) {
		// Location permissions are granted so the picker may read the last known fix.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(23.13);
		fix.setLongitude(113.26);
		fix.setTime(System.currentTimeMillis());
		Bundle extras = new Bundle();
		// The picker's located city comes from this extra. The coordinates stay the same for every
		// city.
		extras.putString("city", city);
		fix.setExtras(extras);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	/** The supply titles the list shows, in order, without its header and footer rows. */
	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// Each row is inflated fresh with a null convertView. Rows without a title, or with a
		// hidden body such as headers, footers or the -2 row, are left out.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView title = row.findViewById(R.id.view_list_item_property_tv_title);
			View body = row.findViewById(R.id.view_list_item_supply_property);
			if (title != null && title.getText().length() > 0 && (body == null || body.getVisibility() == View.VISIBLE)) {
				out.add(title.getText().toString());
			}
		}
		return out;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static void clickRow(AdapterView<?> list, int position) {
		// A freshly inflated row is passed as the clicked view, since item handlers may read it.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static int indexOfCity(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((TextView) row(list, i).findViewById(R.id.text_city)).getText().toString())) {
				return i;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private static int indexOfText(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			// Rows are either a plain TextView or hold one under text_filter.
			TextView view = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.text_filter);
			if (text.equals(view.getText().toString())) {
				return i;
			}
		}
		throw new AssertionError(text + " not listed");
	}

	private static float scaleOf(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// The image matrix's x scale. Pinch zoom is expected to change it.
		return values[Matrix.MSCALE_X];
	}

	/** Two fingers moving apart from a distance of from to one of to pixels. */
	private static void pinch(View view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[0].id = 0;
		props[1].id = 1;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
		// The second finger's index goes into the action bits. For from = 100 the fingers sit at x
		// 150 and 250 on y 300.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				2, props, coords(200 - from / 2, 200 + from / 2), 0, 0, 1, 1, 0, 0, 0, 0));
		// The move spreads them to 200 ± to/2: 50 and 350 for to = 300. No up events follow, so
		// the scale is read mid-gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 2, props,
				coords(200 - to / 2, 200 + to / 2), 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static MotionEvent.PointerCoords[] coords(float x0, float x1) {
		MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
		a.x = x0;
		a.y = 300;
		b.x = x1;
		b.y = 300;
		return new MotionEvent.PointerCoords[] { a, b };
	}

	private static String enc(String s) throws IOException {
		// Form values are URL-encoded as UTF-8, so Chinese titles and units reach the server
		// intact.
		return URLEncoder.encode(s, "UTF-8");
	}

	/** A session of the server replacement for test data, as the app's login keeps it. */
	private static String sessionOf(String user, String password) throws IOException {
		String answer = post("/api/user/login", "username=" + user + "&psw=" + password, null);
		// The login answer's info.login_cookie is sent back as the auth cookie on later posts.
		return "auth=" + JSON.parseObject(answer).getJSONObject("info").getString("login_cookie");
	}

	private static String post(String path, String form, String cookie) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(LandServer.BASE + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// Reads the whole answer as UTF-8. For an error status, HttpURLConnection's getInputStream
		// throws an IOException, which fails the test.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
