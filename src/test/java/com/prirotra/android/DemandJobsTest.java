/*
 * Drives the demand screens through Robolectric against the server that TestSupport.startServer
 * brings up. It covers the demand list with its paging, refresh and land-use filter, the keyword
 * search, and a demand's detail page with its contact number, favourite toggle, dial intent, call
 * service and history entry. The screens load their data in the background and publish it by
 * setting or replacing adapters and fields, so the tests poll those with TestSupport.waitFor.
 * footerBar and footerText are package-visible so InformationJobsTest can reuse them, and
 * openDemandOne is the shared way into a detail page.
 */
package com.prirotra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.TestSupport;
import com.prirotra.adapter.SearchDemandListAdapter;
import com.prirotra.adapter.DemandListAdapter;
import com.prirotra.application.TDApplication;
import com.prirotra.dao.DemandHistoryDao;
import com.prirotra.service.PhoneListenService;
import com.prirotra.util.AppUtils;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.LandInfoDemandVo;
import com.prirotra.widget.PullDownListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 6: the demand list (paged, refreshed, filtered), the search, a demand's detail with its
 * contact, the call, collecting and the local history; against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandJobsTest {

	@Before
	public void setUp() {
		// Started before any activity is built, because every test here builds a screen whose
		// first page is fetched from this server.
		TestSupport.startServer();
		SupplyActivity.landUseId = 0; // the filter's choice is a static shared by the list screens
	}

	/** The "more" bar at the foot of a pull-down list (its footer row holds it while shown). */
	static View footerBar(PullDownListView list) {
		// The footer row is the adapter's last position, so count − 1 selects it; the bar itself
		// is the parent of the R.id.ref label inside that row.
		ListAdapter rows = list.listView.getAdapter();
		View footer = rows.getView(rows.getCount() - 1, null, list.listView);
		return (View) footer.findViewById(R.id.ref).getParent();
	}

	/**
	 * Reads the bar's label, which the tests compare with R.string.no_more once nothing is left to
	 * load.
	 */
	static String footerText(PullDownListView list) {
		return ((TextView) footerBar(list).findViewById(R.id.ref)).getText().toString();
	}

	/**
	 * Builds the screen through create, start and resume, then blocks until the first page has
	 * produced an adapter; every caller relies on rows being present on return.
	 */
	private static DemandActivity demandList() {
		DemandActivity list = Robolectric.buildActivity(DemandActivity.class).setup().get();
		TestSupport.waitFor("the first page of demands", () -> list.demandAdapter != null);
		return list;
	}

	@Test
	public void demandListPagesAndRefreshes() {
		DemandActivity list = demandList();
		// Read rather than fixed, because published demands raise the count; only more than one
		// page is required.
		int total = DemandListVo.TOTAL; // 16 in the seed, more if other tests published some
		assertTrue(total > 15);
		assertEquals(15, list.demandAdapter.getCount()); // 15 a page
		assertEquals(View.GONE, list.emptyImage.getVisibility());

		// A click on the bar asks for the next page: with the seed's 16 demands the count goes
		// from 15 to min(16, 30) = 16 and page becomes 2.
		footerBar(list.pullDownList).performClick();
		TestSupport.waitFor("the second page", () -> list.demandAdapter.getCount() == Math.min(total, 30));
		assertEquals(2, list.page);
		// Only when two pages hold every demand must the footer read no_more; above 30 a third
		// page would still be pending.
		if (total <= 30) {
			assertEquals(list.getString(R.string.no_more), footerText(list.pullDownList));
		}

		// A refresh installs a new adapter, so a change of identity marks its end; it goes back to
		// page 1 with a full page of 15.
		DemandListAdapter before = list.demandAdapter;
		list.pullDownList.startRefresh(false);
		TestSupport.waitFor("the list refreshed", () -> list.demandAdapter != before);
		assertEquals(1, list.page);
		assertEquals(15, list.demandAdapter.getCount());
	}

	@Test
	public void filterScreenNarrowsTheList() {
		// The controller is kept because filterByUse must pause and resume the list around the
		// filter screen.
		ActivityController<DemandActivity> controller = Robolectric.buildActivity(DemandActivity.class).setup();
		DemandActivity list = controller.get();
		TestSupport.waitFor("the first page of demands", () -> list.demandAdapter != null);

		filterByUse(controller, 3); // 工业地
		// Waits on both the shared static and a short list, so the old first page of 15 cannot
		// satisfy the wait.
		TestSupport.waitFor("the filtered list", () -> SupplyActivity.landUseId == 3 && list.demandAdapter.getCount() < 15);
		List<String> titles = new ArrayList<String>();
		// The adapter's static list is the one the screen shows; every row must carry the chosen
		// use.
		for (DemandListVo demand : DemandListAdapter.demandList) {
			assertEquals("工业地", demand.getLand_use_name());
			titles.add(demand.getTitle());
		}
		assertTrue(titles.contains("求购工业用地"));
		assertEquals("工业地 | 区域不限", list.filterLayout.getText().toString());
		// Fewer than a page came back, so the footer shows the end straight away.
		assertEquals(list.getString(R.string.no_more), footerText(list.pullDownList));

		// A use no demand has: the list shows its end again.
		filterByUse(controller, 2); // 住宅地
		// Waiting on count 0 also checks that an empty result replaces the earlier rows instead of
		// leaving them.
		TestSupport.waitFor("the empty list", () -> SupplyActivity.landUseId == 2 && list.demandAdapter.getCount() == 0);
		assertEquals(list.getString(R.string.no_more), footerText(list.pullDownList));
	}

	/** The filter screen opened from the list, a land use picked there, and back on the list. */
	private static void filterByUse(ActivityController<DemandActivity> controller, int useId) {
		DemandActivity list = controller.get();
		list.findViewById(R.id.activity_demand_property_conditons).performClick();
		// The Intent the list started is reused to build the filter screen, so that screen sees
		// whatever extras the list put in.
		Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(SupplyFilterActivity.class.getName(), toFilter.getComponent().getClassName());
		// The list is paused while the filter screen is up and resumed only after its result is
		// delivered, matching the order a device uses.
		controller.pause();

		SupplyFilterActivity filter = Robolectric.buildActivity(SupplyFilterActivity.class, toFilter).setup().get();
		filter.findViewById(R.id.filter_use).performClick();
		Intent toUse = shadowOf(filter).getNextStartedActivityForResult().intent;
		shadowOf(filter).receiveResult(toUse, useId, new Intent()); // a choice, as the use picker hands it back
		filter.findViewById(R.id.filter_finish).performClick();
		assertTrue(filter.isFinishing());

		// Only the result code comes back, with null data, so the list has to take up the new use
		// without reading extras.
		shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), null);
		controller.resume();
	}

	@Test
	public void searchByWordInTheCity() {
		DemandActivity list = demandList();
		((EditText) list.findViewById(R.id.activity_default_prop_list_keyword_search_edt)).setText("耕地");
		list.findViewById(R.id.activity_default_prop_list_keyword_search_btn).performClick();
		// The search screen is built from the Intent the list started, which must carry the
		// keyword, as the check on keywordsView confirms.
		Intent toSearch = shadowOf(list).getNextStartedActivityForResult().intent;

		SearchDemandActivity search = Robolectric.buildActivity(SearchDemandActivity.class, toSearch).setup().get();
		TestSupport.waitFor("the search results", () -> search.adapter != null);
		List<String> titles = new ArrayList<String>();
		for (DemandListVo demand : SearchDemandListAdapter.demands) {
			// 江门's demands (5 to 16) also name 耕地, but the search stays in the city (中山)
			assertFalse(demand.getId() >= 5 && demand.getId() <= 16);
			titles.add(demand.getTitle());
		}
		assertTrue(titles.contains("求租100亩耕地"));
		assertEquals("耕地", search.keywordsView.getText().toString());
	}

	/** Opens the row of demand 1 (求租100亩耕地, zhangsan's) as a user does. */
	private static ActivityController<DemandDetailInfoActivity> openDemandOne() {
		DemandActivity list = demandList();
		int row = 0;
		// Searches the static list for demand 1; if it is missing, get runs past the end and
		// throws IndexOutOfBoundsException.
		while (DemandListAdapter.demandList.get(row).getId() != 1) {
			row++;
		}
		row++; // the list's header row comes first
		ListView rows = list.demandList;
		// The row is clicked with its adapter position, header included, so the list's click
		// handler must take that offset off itself.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getItemIdAtPosition(row));
		Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
		ActivityController<DemandDetailInfoActivity> controller = Robolectric
				.buildActivity(DemandDetailInfoActivity.class, toDetail).setup();
		DemandDetailInfoActivity detail = controller.get();
		// The detail loads in the background, so demandInfo stays null until the answer arrives.
		TestSupport.waitFor("the demand's detail", () -> detail.demandInfo != null);
		return controller;
	}

	@Test
	public void detailThenContactCallCollectAndHistory() {
		// Logged in before opening, so the detail's contact step can finish with a phone bound and
		// show the full number.
		TestSupport.login("test", "123456");
		ActivityController<DemandDetailInfoActivity> controller = openDemandOne();
		DemandDetailInfoActivity detail = controller.get();
		assertEquals("求租100亩耕地", detail.landNameText.getText().toString());
		TestSupport.waitFor("the contact step", () -> detail.isPhoneBound);
		assertEquals("13712345678", detail.telText.getText().toString());

		boolean inHistory = false;
		// Opening the detail alone must have recorded demand 1 in the local history table.
		for (LandInfoDemandVo row : new DemandHistoryDao(detail).listHistory()) {
			inHistory |= row.getId() == 1;
		}
		assertTrue(inHistory);

		// Two clicks on the same button are an add followed by a remove, checked against AppUtils
		// after each.
		detail.findViewById(R.id.imv_demand_detail_btn_favorite).performClick();
		assertTrue(AppUtils.isFavoriteDemand(1, detail));
		detail.findViewById(R.id.imv_demand_detail_btn_favorite).performClick();
		assertFalse(AppUtils.isFavoriteDemand(1, detail));

		detail.findViewById(R.id.calltel).performClick();
		// A call first starts PhoneListenService with the number under "phoneNum", then opens the
		// dialer with ACTION_DIAL and a tel: URI instead of calling directly.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PhoneListenService.class.getName(), service.getComponent().getClassName());
		assertEquals("13712345678", service.getStringExtra("phoneNum"));
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13712345678", dial.getDataString());

		// Taking the detail down through pause, stop and destroy must stop the service the call
		// started.
		controller.pause().stop().destroy();
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(PhoneListenService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void detailShowsAnEmptyContactNumber() {
		DemandDetailInfoActivity detail = openDemandOne().get();
		// An empty number is fed to the screen's own callback with success true, to check that it
		// masks the number as "****" while still showing the title.
		detail.demandInfo.setTel("");
		new DemandDetailInfoCallback(detail).onResult(detail.demandInfo, true);
		assertEquals("求租100亩耕地", detail.landNameText.getText().toString());
		assertEquals("****", detail.telText.getText().toString());
	}

	@Test
	public void callRightsFollowTheSession() {
		TestSupport.login("test", "123456");
		ActivityController<DemandDetailInfoActivity> controller = openDemandOne();
		DemandDetailInfoActivity detail = controller.get();
		TestSupport.waitFor("the contact step", () -> detail.isPhoneBound);

		((TDApplication) RuntimeEnvironment.getApplication()).logout();
		controller.pause().resume(); // back on the screen, the contact is asked for again
		TestSupport.waitFor("the contact step without a session", () -> !detail.isPhoneBound);
		// With no session the call button leads to LoginActivity instead of the dialer.
		detail.findViewById(R.id.calltel).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
