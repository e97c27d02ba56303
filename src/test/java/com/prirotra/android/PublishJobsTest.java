/*
 * Runs the publish and edit flows for supply and demand listings under Robolectric, logged in as a
 * test user before each test. Each picker screen (land use, certificate, map point, photo album)
 * is built from the intent the form started, driven by clicks, and its result handed back through
 * returnResult, as Android would. startSupplyForm and startDemandForm null the forms' static lists
 * first, then wait until the form has reloaded them along with its phones and transfer adapter, so
 * no test types into a half-loaded form. Server answers arrive asynchronously and are awaited with
 * TestSupport.waitFor. One test checks GridImageAdapter's per-tile upload marks without the
 * server.
 */
package com.prirotra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.prirotra.TestSupport;
import com.prirotra.adapter.GridImageAdapter;
import com.prirotra.adapter.SupplyListAdapter;
import com.prirotra.vo.MySupplyListVo;
import com.prirotra.vo.SupplyListVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Jobs 17 and 18: publishing and editing a supply and a demand against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

	/**
	 * Every test runs logged in; the forms load that account's verified phone numbers.
	 */
	@Before
	public void login() {
		TestSupport.login("test", "123456");
	}

	@Test
	public void supplyPublishedWithPickersPhotoAndPhone_isListed() throws IOException {
		PublishSupplyInfoActivity form = startSupplyForm(new Intent());
		// land use 农用地:耕地, from LanduseSelectActivity
		Intent req = clickAndGetStarted(form, R.id.activity_publish_supply_landuse);
		LanduseSelectActivity uses = Robolectric.buildActivity(LanduseSelectActivity.class, req).setup().get();
		ListView useList = uses.findViewById(R.id.filter_choice_lv);
		// The first click passes no row view; the second passes one built by the adapter. Together
		// they produce the two-level text checked below.
		useList.performItemClick(null, 0, 0);
		useList.performItemClick(useList.getAdapter().getView(0, null, useList), 0, 0);
		uses.findViewById(R.id.filter_choice_bt_commit).performClick();
		// returnResult asserts that the picker finished, then delivers its result code and intent
		// to the form.
		returnResult(form, req, uses);
		assertEquals("农用地:耕地", form.landUseText.getText().toString());
		// transfer 转让 (the land use leaves 出租, 转包, 转让, 入股, 互换)
		form.transferSpinner.setSelection(2);
		TestSupport.waitFor("the transfer", () -> form.titleEdit.getText().toString().contains("转让"));
		// certificate 土地承包经营权证, from LandCertSelectActivity
		req = clickAndGetStarted(form, R.id.activity_publish_supply_land_cert_layout);
		LandCertSelectActivity certs = Robolectric.buildActivity(LandCertSelectActivity.class, req).setup().get();
		ListView certList = certs.findViewById(R.id.afplcs_lv_selector);
		certList.performItemClick(certList.getAdapter().getView(0, null, certList), 0, 0);
		certs.findViewById(R.id.afplcs_b_commit).performClick();
		returnResult(form, req, certs);
		assertEquals("土地承包经营权证", form.landCertText.getText().toString());
		// a map point: a tap 100 px right of the centre at zoom 16 is 400 microdegrees east
		req = clickAndGetStarted(form, R.id.activity_publish_supply_lon_lat);
		SelectLonLatActivity map = Robolectric.buildActivity(SelectLonLatActivity.class, req).setup().get();
		MapView mapView = map.findViewById(R.id.bmapView);
		tap(mapView, mapView.getWidth() / 2f + 100, mapView.getHeight() / 2f);
		map.findViewById(R.id.select_lon_lat_bt_commit).performClick();
		returnResult(form, req, map);
		// Worked: 400 microdegrees is 0.0004, so the expected longitude is a centre of 116.404 +
		// 0.0004 = 116.4044; the latitude stays 39.915 because the tap is at the vertical centre.
		assertEquals("116.4044,39.915", form.lonLatText.getText().toString());
		// two photos from the album, through SelectPicActivity, uploaded (one's name is part of the other's)
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		// ImageIO writes real 8 x 8 JPEG data, so the album finds two image files; the album's
		// list is then awaited until both are present.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "1.jpg"));
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "11.jpg"));
		// Clicking the first grid tile starts SelectPicActivity, whose album button starts
		// AlbumActivity.
		form.pictureGrid.performItemClick(null, 0, 0);
		Intent picReq = shadowOf(form).getNextStartedActivity();
		SelectPicActivity pic = Robolectric.buildActivity(SelectPicActivity.class, picReq).setup().get();
		req = clickAndGetStarted(pic, R.id.select_pic_btn_album);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, req).setup().get();
		TestSupport.waitFor("the album", () -> album.albumFiles.size() == 2);
		GridView grid = album.findViewById(R.id.album_gridview);
		// The toggle buttons in the two adapter-built tiles are clicked to select both photos.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.toggle_button).performClick();
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.toggle_button).performClick();
		album.findViewById(R.id.album_btn_finish).performClick();
		// Results travel back in reverse order: first from the album to the picture picker, then
		// from the picker to the form, using the form's original request.
		returnResult(pic, req, album);
		returnResult(form, picReq, pic);
		// The upload counts as done when two accessory ids exist and the adapter reports every
		// tile checked.
		TestSupport.waitFor("the upload", () -> form.accessoryIds.size() == 2 && form.pictureAdapter.isAllChecked());
		// the contact phone, from the verified mobiles the form loaded
		form.findViewById(R.id.condition_land_btn_verification).performClick();
		// The second item of the phone dialog becomes the contact phone.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("13900139000", form.telText.getText().toString());

		type(form, R.id.condition_land_edt_address, "小榄镇西区，南至河涌");
		type(form, R.id.condition_land_edt_area, "12");
		type(form, R.id.apsi_use_year_value, "10");
		type(form, R.id.apsi_remaining_year_value, "20");
		type(form, R.id.apsi_transfer_fee_edit, "5000");
		// The generated title combines area 12, the land use, the transfer type and fee 5000; the
		// next lines then overwrite it with a custom title.
		assertEquals("12亩农用地转让 5000元", form.titleEdit.getText().toString());
		type(form, R.id.apsi_rent_fee_edit, "600");
		type(form, R.id.condition_land_edt_title, "12亩耕地转让（发布测试）");
		type(form, R.id.condition_land_edt_linkman, "李四");
		form.publishButton.performClick();
		TestSupport.waitFor("the publish", form::isFinishing);
		// A successful publish finishes the form with RESULT_OK and a toast.
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		// Building SupplyActivity fills SupplyListAdapter's static list, which findSupply searches
		// until the new title appears.
		Robolectric.buildActivity(SupplyActivity.class).setup();
		TestSupport.waitFor("the supply list", () -> findSupply("12亩耕地转让（发布测试）") != null);
		SupplyListVo listed = findSupply("12亩耕地转让（发布测试）");
		assertEquals("转让", listed.getTransfer_name());
		assertEquals("农用地", listed.getLand_use_name());
		// A positive accessory id shows that the uploaded photos were attached to the listing.
		assertTrue(listed.getAccessory_id() > 0);
	}

	/** Each uploaded photo's tile shows its own result; a tile not uploaded shows none. */
	@Test
	public void photoTilesShowTheirOwnUploadResult() {
		// Three paths; a.jpg is marked with 2 and must show the failed-upload background, b.jpg is
		// marked with 1, and c.jpg is never marked.
		GridImageAdapter adapter = new GridImageAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")));
		adapter.markUploadCompleted("a.jpg", 2);
		adapter.markUploadCompleted("b.jpg", 1);
		View tile = adapter.getView(0, null, null);
		assertEquals(R.drawable.publish_pic_upload_fail,
				shadowOf(tile.findViewById(R.id.photoshare_item_delete).getBackground()).getCreatedFromResId());
		// Reusing tile 0's view for position 2 checks that the adapter clears the earlier state:
		// both overlay views must be hidden.
		tile = adapter.getView(2, tile, null); // the view recycled for the third tile
		assertEquals(View.GONE, tile.findViewById(R.id.imageviewbg).getVisibility());
		assertEquals(View.GONE, tile.findViewById(R.id.photoshare_item_delete).getVisibility());
	}

	@Test
	public void supplyEdited() {
		// edit_id 4 makes the form load an existing supply; detailVo being set means the fields
		// are filled from it.
		PublishSupplyInfoActivity form = startSupplyForm(new Intent().putExtra("edit_id", 4));
		TestSupport.waitFor("the supply", () -> form.detailVo != null);
		assertEquals("商用地:商铺", form.landUseText.getText().toString());
		assertEquals("113.38,22.52", form.lonLatText.getText().toString());
		// The current time in the title means the reload check can pass only with this run's edit,
		// not one saved by an earlier run.
		String title = "300平方米临街商铺出租 " + System.currentTimeMillis();
		type(form, R.id.condition_land_edt_title, title);
		type(form, R.id.apsi_rent_fee_edit, "80000");
		form.publishButton.performClick();
		TestSupport.waitFor("the edit", form::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// A fresh form for the same id must show the saved title and rent fee.
		PublishSupplyInfoActivity again = startSupplyForm(new Intent().putExtra("edit_id", 4));
		TestSupport.waitFor("the edited supply", () -> again.titleEdit.getText().toString().equals(title));
		assertEquals("80000", again.rentFeeEdit.getText().toString());
	}

	@Test
	public void demandPublishedAndEdited() {
		PublishDemandInfoActivity form = startDemandForm(new Intent());
		Intent req = clickAndGetStarted(form, R.id.apdi_landuse_layout);
		LanduseSelectActivity uses = Robolectric.buildActivity(LanduseSelectActivity.class, req).setup().get();
		ListView useList = uses.findViewById(R.id.filter_choice_lv);
		useList.performItemClick(null, 0, 0);
		// Unlike the supply flow, the second click is at position 1, and the result is just the
		// top-level name.
		useList.performItemClick(useList.getAdapter().getView(1, null, useList), 1, 0);
		returnResult(form, req, uses);
		assertEquals("农用地", form.landUseText.getText().toString());
		type(form, R.id.apdi_edt_area, "30");
		type(form, R.id.apdi_edt_cost, "800");
		type(form, R.id.apdi_edt_title, "求租30亩园地（发布测试）");
		type(form, R.id.apdi_edt_linkman, "王五");
		form.findViewById(R.id.apdi_btn_tel).performClick();
		// Picks the first item of the phone dialog; the edit form later shows that number.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		form.publishButton.performClick();
		TestSupport.waitFor("the publish", form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		// edited from My demands (EditDemandClickListener)
		MyPubDemandActivity mine = Robolectric.buildActivity(MyPubDemandActivity.class).setup().get();
		ListView myList = mine.findViewById(R.id.activity_pub_demand_lv);
		TestSupport.waitFor("my demands", () -> positionOf(myList, "求租30亩园地（发布测试）") >= 0);
		int position = positionOf(myList, "求租30亩园地（发布测试）");
		myList.performItemClick(null, position, 0);
		// Clicks the edit button inside an adapter-built row; the intent it starts opens the edit
		// form.
		Intent edit = clickAndGetStarted(myList.getAdapter().getView(position, null, myList), R.id.item_edit, mine);
		PublishDemandInfoActivity editForm = startDemandForm(edit);
		TestSupport.waitFor("the demand", () -> editForm.costEdit.getText().toString().equals("800"));
		assertEquals("农用地", editForm.landUseText.getText().toString());
		assertEquals("13800138000", editForm.telEdit.getText().toString());
		assertEquals("亩", editForm.areaUnit);
		type(editForm, R.id.apdi_edt_cost, "750");
		editForm.publishButton.performClick();
		TestSupport.waitFor("the edit", editForm::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// A copy is passed because startDemandForm calls setClass on its argument, which leaves
		// edit itself untouched.
		PublishDemandInfoActivity again = startDemandForm(new Intent(edit));
		TestSupport.waitFor("the edited demand", () -> again.costEdit.getText().toString().equals("750"));
	}

	@Test
	public void formsRefuseMissingFields() {
		PublishSupplyInfoActivity supply = startSupplyForm(new Intent());
		// The forms validate in a fixed order. With nothing filled, land use is refused first;
		// with all but the certificate, the certificate; then remaining years 4 below usable years
		// 5 breaks the years rule.
		supply.publishButton.performClick();
		assertEquals("请选择用途", ShadowToast.getTextOfLatestToast());
		// everything but the certificate: the form stops there
		supply.landUseId = 1;
		supply.lonLat = "113.2,22.6";
		type(supply, R.id.condition_land_edt_address, "东至公路");
		type(supply, R.id.condition_land_edt_area, "5");
		type(supply, R.id.apsi_use_year_value, "5");
		type(supply, R.id.apsi_remaining_year_value, "5");
		type(supply, R.id.apsi_transfer_fee_edit, "0");
		type(supply, R.id.apsi_rent_fee_edit, "100");
		type(supply, R.id.condition_land_edt_linkman, "李四");
		supply.telText.setText("13800138000");
		supply.publishButton.performClick();
		assertEquals("请选择土地证", ShadowToast.getTextOfLatestToast());
		supply.landCertIds = "1";
		type(supply, R.id.apsi_remaining_year_value, "4");
		supply.publishButton.performClick();
		assertEquals("剩余年限必须大于等于可流转年限", ShadowToast.getTextOfLatestToast());
		assertFalse(supply.isFinishing());

		PublishDemandInfoActivity demand = startDemandForm(new Intent());
		demand.publishButton.performClick();
		assertEquals("请选择用途", ShadowToast.getTextOfLatestToast());
	}

	private static PublishSupplyInfoActivity startSupplyForm(Intent intent) {
		// setClass targets the caller's intent at the form, whether it is empty or carries an edit
		// id.
		intent.setClass(RuntimeEnvironment.getApplication(), PublishSupplyInfoActivity.class);
		// Nulling the static lists keeps the wait below from passing on lists left by an earlier
		// test.
		PublishSupplyInfoActivity.landUseList = null;
		PublishSupplyInfoActivity.landCertList = null;
		PublishSupplyInfoActivity form = Robolectric.buildActivity(PublishSupplyInfoActivity.class, intent).setup().get();
		TestSupport.waitFor("the form's lists", () -> form.verifiedPhones != null && form.transferAdapter != null
				&& PublishSupplyInfoActivity.landCertList != null && PublishSupplyInfoActivity.landUseList != null);
		return form;
	}

	private static PublishDemandInfoActivity startDemandForm(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), PublishDemandInfoActivity.class);
		// The demand form has only the land-use static list to reset and wait for.
		PublishDemandInfoActivity.landUseList = null;
		PublishDemandInfoActivity form = Robolectric.buildActivity(PublishDemandInfoActivity.class, intent).setup().get();
		TestSupport.waitFor("the form's lists", () -> form.verifiedMobiles != null && form.transferAdapter != null
				&& PublishDemandInfoActivity.landUseList != null);
		return form;
	}

	private static Intent clickAndGetStarted(Activity activity, int viewId) {
		// The decor view is used as the search root for the whole window.
		return clickAndGetStarted(activity.getWindow().getDecorView(), viewId, activity);
	}

	private static Intent clickAndGetStarted(View parent, int viewId, Activity activity) {
		// Returns the next intent the activity started, or null if the click started none.
		parent.findViewById(viewId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static int positionOf(ListView list, String title) {
		// The adapter is checked on every pass, so a list without an adapter yields -1. Items are
		// read as MySupplyListVo, in demand lists too.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (title.equals(((MySupplyListVo) list.getAdapter().getItem(i)).getTitle())) {
				return i;
			}
		}
		return -1;
	}

	/** Hands a finished picker's result to the screen that started it. */
	private static void returnResult(Activity to, Intent request, Activity picker) {
		assertTrue(picker.isFinishing());
		// The picker's result must have been set before it finished, so the form receives the code
		// and intent it chose.
		shadowOf(to).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static void type(Activity activity, int editId, String text) {
		((EditText) activity.findViewById(editId)).setText(text);
	}

	private static void tap(View view, float x, float y) {
		// Down and up are sent at the same point with the same down time, 10 ms apart and with no
		// meta state, as a single tap.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static SupplyListVo findSupply(String title) {
		// Returns null if the static list is not set yet or holds no supply with that title.
		if (SupplyListAdapter.supplyList != null) {
			for (SupplyListVo s : SupplyListAdapter.supplyList) {
				if (title.equals(s.getTitle())) {
					return s;
				}
			}
		}
		return null;
	}
}
