/*
 * Tests the app's SQLite-backed local stores under Robolectric: a seeded area tree looked up by
 * parent id, browsing history for supplies and demands, and favorites split by whether they carry
 * a server collect id. AppUtils' store helpers write rows, and the DAOs read, count and delete
 * them. Each row holds its list item as a blob from AppUtils.serialize, which AppUtils.deserialize
 * turns back into the item. Counts come back as Strings and bulk deletes as Integer counts, so the
 * assertions compare against "2" or Integer.valueOf(1).
 */
package com.prirotra.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prirotra.util.AppUtils;
import com.prirotra.vo.CityInfoVo;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.LandInfoDemandVo;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;
import com.prirotra.vo.LandInfoHistoryDemandVo;
import com.prirotra.vo.LandInfoHistorySupplyVo;
import com.prirotra.vo.SupplyListVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database through the app's DAOs and AppUtils' store helpers. A plain Application: the
 * database needs only the package's versionCode.
 */
@RunWith(RobolectricTestRunner.class)

public class LocalDatabaseTest {
	/**
	 * Set before each test and handed to every DAO and helper, so they all reach the same
	 * database.
	 */
	private Context context;

	@Before
	public void setUp() {
		// The counts asserted below assume each test starts from an empty history and favorites
		// store.
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void seededAreaTreeAnswersCityLookups() {
		SQLiteDatabase db = new LandDatabaseHelper(context).getReadableDatabase();
		// The database is closed before any DAO below is created.
		assertEquals(146, db.getVersion()); // the manifest's versionCode
		db.close();

		CityInfoDao dao = new CityInfoDao(context);
		// Parent id "0" selects the top level, which holds 31 provinces.
		List<CityInfoVo> provinces = dao.listCityInfos("0");
		assertEquals(31, provinces.size());
		// order1 read as a number: 广东 '0', 北京 '1', 上海 '2' (as text '11' would come third)
		assertEquals("广东", provinces.get(0).getName());
		assertEquals("北京", provinces.get(1).getName());
		assertEquals("上海", provinces.get(2).getName());

		// "3" is 河北's id, the same row as provinces.get(3). Its first child is 石家庄, id "71",
		// sub_domain "sjz".
		List<CityInfoVo> hebei = dao.listCityInfos("3");
		assertEquals(11, hebei.size());
		assertEquals("71", hebei.get(0).getId());
		assertEquals("sjz", hebei.get(0).getSub_domain());
		// The returned list accepts an insert at the front.
		hebei.add(0, provinces.get(3)); // CitySelectActivity puts the province in front
		// 北京 (id "1") has no child rows, so the lookup gives an empty list rather than null.
		assertTrue(dao.listCityInfos("1").isEmpty());
		assertEquals(365, dao.listAllCityInfos().size());

		assertEquals("石家庄", dao.findCityName("71"));
		assertEquals("石家庄", dao.getCityInfo("71").getName());
		assertNull(dao.findCityName("999"));
		assertEquals("71", dao.findCityId("石家庄"));
		// The two lookups miss differently: findCityName gives null, findCityId gives an empty
		// string.
		assertEquals("", dao.findCityId("无此城"));
	}

	@Test
	public void supplyHistoryAddsUpdatesAndRemoves() {
		SupplyHistoryDao dao = new SupplyHistoryDao(context);
		// addHistory returns a positive value on insert.
		assertTrue(dao.addHistory(supplyHistory(1, "一号地", 100L)) > 0);
		dao.addHistory(supplyHistory(2, "二号地", 200L));
		assertTrue(dao.hasHistory(1));
		assertFalse(dao.hasHistory(3));
		assertEquals("2", dao.countHistory());
		// Rows sort by time, newest first: id 2 (time 200) comes before id 1 (time 100).
		assertEquals(2, dao.listHistory().get(0).getId()); // newest first

		// The update reports one changed row. Its new time 300 moves id 1 to the front, and the
		// count below stays "2".
		assertEquals(Integer.valueOf(1), dao.updateHistory(supplyHistory(1, "一号地改", 300L)));
		List<LandInfoHistorySupplyVo> list = dao.listHistory();
		assertEquals(1, list.get(0).getId());
		assertEquals("一号地改", ((SupplyListVo) AppUtils.deserialize(list.get(0).getSupplyListVo())).getTitle());
		assertEquals("2", dao.countHistory());

		dao.removeHistory(2);
		assertEquals("1", dao.countHistory());
		// Only id 1 remains after the remove, so clearHistory reports 1.
		assertEquals(Integer.valueOf(1), dao.clearHistory());
		assertEquals("0", dao.countHistory());
	}

	@Test
	public void demandHistoryKeepsOneRowPerDemand() {
		AppUtils.saveDemand(7, demand(7, "求地"), context);
		AppUtils.saveDemand(7, demand(7, "求地改"), context); // exists, so updated
		AppUtils.saveDemand(8, demand(8, "另一块"), context);
		DemandHistoryDao dao = new DemandHistoryDao(context);
		assertEquals("2", dao.countHistory());
		assertTrue(dao.hasHistory(7));
		List<String> titles = new ArrayList<String>();
		// The list order is not checked here, so the titles are tested by membership.
		for (LandInfoDemandVo row : dao.listHistory()) {
			titles.add(((DemandListVo) AppUtils.deserialize(row.getDemandListVo())).getTitle());
		}
		assertTrue(titles.contains("求地改"));
		assertFalse(titles.contains("求地"));

		dao.removeHistory(7);
		assertFalse(dao.hasHistory(7));
		assertEquals(Integer.valueOf(1), dao.clearHistory());
		assertEquals("0", dao.countHistory());
	}

	@Test
	public void supplyFavoritesSplitIntoCollectedAndUnassigned() {
		// A collect id of 0 leaves the favorite unassigned. The one with 50 counts as collected.
		AppUtils.saveFavoriteSupply(1, "未同步", 0, supply(1, "未同步"), context);
		AppUtils.saveFavoriteSupply(2, "已同步", 50, supply(2, "已同步"), context);
		SupplyFavoriteDao dao = new SupplyFavoriteDao(context);
		assertEquals("2", dao.countFavorites());
		assertEquals("1", dao.countUnassignedFavorites());
		assertEquals(1, dao.listUnassignedFavorites().get(0).getId());
		List<LandInfoFavoriteSupplyVo> collected = dao.listCollectedFavorites();
		assertEquals(1, collected.size());
		assertEquals(50, collected.get(0).getCollect_id());
		assertTrue(AppUtils.isFavoriteSupply(2, context));

		// Id 1 has collect id 0, so removeCollectedFavorite deletes nothing and returns 0.
		assertEquals(Integer.valueOf(0), dao.removeCollectedFavorite("1")); // unassigned stays
		// Only the row with collect id 50 is cleared. The unassigned row keeps the total at "1".
		assertEquals(Integer.valueOf(1), dao.clearCollectedFavorites());
		assertEquals("1", dao.countFavorites());
		AppUtils.deleteFavoriteSupply(1, 0, context); // sent to the server: collect_id set
		assertEquals("0", dao.countUnassignedFavorites());
		// This deletes the row itself, whatever its collect id, leaving the table empty.
		AppUtils.removeFavoriteSupply(1, context);
		assertTrue(dao.listAllFavorites().isEmpty());
	}

	@Test
	public void demandFavoritesSplitIntoCollectedAndUncollected() {
		AppUtils.saveFavoriteDemand(3, "未同步", 0, demand(3, "未同步"), context);
		AppUtils.saveFavoriteDemand(4, "已同步", 60, demand(4, "已同步"), context);
		// Saving id 4 again replaces collect id 60 with 61. The count stays at "2".
		AppUtils.saveFavoriteDemand(4, "已同步", 61, demand(4, "已同步"), context); // updated
		DemandFavoriteDao dao = new DemandFavoriteDao(context);
		assertEquals("2", dao.count());
		assertEquals("1", dao.countCollected()); // FavoriteActivity's badge: not yet collected
		assertEquals(3, dao.queryUncollected().get(0).getId());
		// These are LandInfoFavoriteSupplyVo rows, but their supplyListVo blob holds a
		// DemandListVo.
		List<LandInfoFavoriteSupplyVo> collected = dao.getLocalDemandFavorites();
		assertEquals(1, collected.size());
		assertEquals(61, collected.get(0).getCollect_id());
		assertEquals("已同步", ((DemandListVo) AppUtils.deserialize(collected.get(0).getSupplyListVo())).getTitle());

		// Id 3 is not collected, so nothing is deleted. The clear then removes only id 4, and id 3
		// is still a favorite afterwards.
		assertEquals(Integer.valueOf(0), dao.deleteDemandFavorite("3"));
		assertEquals(Integer.valueOf(1), dao.clearDemandFavorites());
		assertTrue(AppUtils.isFavoriteDemand(3, context));
		AppUtils.removeFavoriteDemand(3, context);
		assertFalse(AppUtils.isFavoriteDemand(3, context));
		assertTrue(dao.queryAll().isEmpty());
	}

	@Test
	public void rowsWithTheSameTimeCompareAsEqual() {
		// Different ids and titles with the same time 100 compare as 0. Rows built with default
		// fields also tie.
		assertEquals(0, supplyHistory(1, "一号地", 100L).compareTo(supplyHistory(2, "二号地", 100L)));
		assertEquals(0, new LandInfoHistoryDemandVo().compareTo(new LandInfoHistoryDemandVo()));
		assertEquals(0, new LandInfoFavoriteSupplyVo().compareTo(new LandInfoFavoriteSupplyVo()));
	}

	/**
	 * Builds a history row whose blob is a serialized SupplyListVo with the same id and title.
	 */
	private static LandInfoHistorySupplyVo supplyHistory(int id, String title, long time) {
		LandInfoHistorySupplyVo vo = new LandInfoHistorySupplyVo();
		vo.setId(id);
		vo.setSupplyListVo(AppUtils.serialize(supply(id, title)));
		vo.setTime(time);
		return vo;
	}

	private static SupplyListVo supply(int id, String title) {
		SupplyListVo vo = new SupplyListVo();
		vo.setId(id);
		vo.setTitle(title);
		return vo;
	}

	private static DemandListVo demand(int id, String title) {
		DemandListVo vo = new DemandListVo();
		vo.setId(id);
		vo.setTitle(title);
		return vo;
	}
}
