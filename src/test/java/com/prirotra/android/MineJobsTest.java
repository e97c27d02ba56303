/*
 * Covers the personal screens: favourites kept in local tables and synced with the server, the
 * history tabs, and the actions on the user's own supplies and demands. Tests set up local state
 * through AppUtils and the DAO classes, log in through TestSupport, and check the server directly
 * with GET requests that carry the session cookie the app saved (server(), collectId,
 * stateOnServer). The screens load in the background, so results are awaited with
 * TestSupport.waitFor on adapter identity or server state, or with settle(), which runs the main
 * looper for half a second. row() forces a measure and layout so that list children exist before
 * they are clicked or touched.
 */
package com.prirotra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirotra.TestSupport;
import com.prirotra.adapter.FavoriteDemandListAdapter;
import com.prirotra.adapter.FavoriteSupplyListAdapter;
import com.prirotra.adapter.MyDemandListAdapter;
import com.prirotra.adapter.MySupplyListAdapter;
import com.prirotra.dao.DemandHistoryDao;
import com.prirotra.dao.DemandFavoriteDao;
import com.prirotra.dao.SupplyFavoriteDao;
import com.prirotra.dao.SupplyHistoryDao;
import com.prirotra.server.LandServer;
import com.prirotra.util.AppUtils;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;
import com.prirotra.vo.MySupplyListVo;
import com.prirotra.vo.SupplyListVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Jobs 13 to 16: favourites, history, my supplies and my demands, against the server replacement
 * and the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

	/**
	 * The application context, used for the shared DAO tables and for the "userinfo" preferences
	 * that hold the session.
	 */
	private Context context;

	@Before
	public void setUp() {
		TestSupport.startServer();
		context = RuntimeEnvironment.getApplication();
	}

	/** Job 13: server and local favourites, synced after login, both tabs, one deleted. */
	@Test
	public void favourites() throws Exception {
		DemandListVo demand = new DemandListVo();
		demand.setId(2);
		demand.setTitle("求购工业用地");
		// Saved before login, so this favourite exists only locally and the sync has to send it.
		AppUtils.saveFavoriteDemand(2, "求购工业用地", 0, demand, context); // kept while logged out
		// Both static counts are set to 0, so the screen's badge reflects local favourites alone.
		FavoriteActivity.totalSupplyCount = 0; // the last sync found no favourites on the server
		FavoriteActivity.totalDemandCount = 0;
		TestSupport.login("test", "123456");
		// Adds a supply collection on the server under the same session, so the sync also has
		// something to bring down.
		server("/appapi/collect/add?res_type=supply&res_id=1"); // collected on another device

		FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		// With the server count at 0, the one local demand favourite shows as badge "1".
		assertEquals("1", activity.demandBadge.getText().toString());
		assertEquals(View.VISIBLE, activity.demandBadge.getVisibility());
		activity.findViewById(R.id.activity_favorite_btn_sync).performClick();

		SupplyFavoriteDao supplies = new SupplyFavoriteDao(context);
		DemandFavoriteDao demands = new DemandFavoriteDao(context);
		// The supply's server collection id, which the sync must copy into the local row for
		// supply 1.
		int serverSupply = collectId("supply", 1);
		// Synced both ways means: demand 2 now has a server collection, the local supply row
		// carries the server's id, and the local demand row carries the id the server gave it.
		TestSupport.waitFor("the favourites synced both ways", () -> collectId("demand", 2) > 0
				&& collectOf(supplies.listAllFavorites(), 1) == serverSupply
				&& collectOf(demands.queryAll(), 2) == collectId("demand", 2));
		settle(); // the answers still on their way land first
		// Once the local favourite is on the server the badge hides.
		assertEquals(View.GONE, activity.demandBadge.getVisibility());
		ListView list = activity.findViewById(R.id.activity_favorite_list_lv);
		assertEquals(supplies.listAllFavorites().size(), list.getAdapter().getCount());
		// The row is found by id in the adapter's static list, since the order of synced
		// favourites is not fixed.
		int supplyRow = positionOf(FavoriteSupplyListAdapter.favoriteSupplies, 1);
		assertEquals("50亩耕地出租 800元", textOf(row(list, supplyRow), R.id.view_list_item_property_tv_title));
		// Switches the shared list to the demand tab; the row count then follows the local demand
		// table.
		activity.findViewById(R.id.activity_favorite_demand_property_conditons).performClick();
		assertEquals(demands.queryAll().size(), list.getAdapter().getCount());

		View demandRow = row(list, positionOf(FavoriteDemandListAdapter.favoriteDemands, 2));
		// The delete button appears only after the swipe.
		swipe(demandRow);
		View delete = demandRow.findViewById(R.id.btn_favorite_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// Deleting removes the server collection, the local row and the adapter entry, and leaves
		// the supply favourite as it was.
		TestSupport.waitFor("the demand collection deleted on the server", () -> collectId("demand", 2) == 0);
		assertEquals(-1, collectOf(demands.queryAll(), 2));
		assertEquals(-1, positionOf(FavoriteDemandListAdapter.favoriteDemands, 2));
		assertEquals(serverSupply, collectOf(supplies.listAllFavorites(), 1));
	}

	/** A row's view recycled for an off-market favourite opens and deletes that favourite. */
	@Test
	public void recycledFavouriteRowActsForItsOwnFavourite() {
		SupplyListVo supply = new SupplyListVo();
		supply.setId(1);
		AppUtils.saveFavoriteSupply(1, "50亩耕地出租 800元", 0, supply, context);
		// An empty SupplyListVo has id 0, which the screen treats as off the market.
		AppUtils.saveFavoriteSupply(2, "下架的供应", 0, new SupplyListVo(), context); // id 0: off the market
		DemandListVo demand = new DemandListVo();
		demand.setId(2);
		AppUtils.saveFavoriteDemand(2, "求购工业用地", 0, demand, context);
		AppUtils.saveFavoriteDemand(3, "下架的需求", 0, new DemandListVo(), context);
		FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.activity_favorite_list_lv);

		ListAdapter adapter = list.getAdapter();
		View row = adapter.getView(positionOf(FavoriteSupplyListAdapter.favoriteSupplies, 1), null, list);
		// The row built for favourite 1 is passed back as convertView for favourite 2, so any
		// state left over from favourite 1 in that view would show up in the tap and delete below.
		row = adapter.getView(positionOf(FavoriteSupplyListAdapter.favoriteSupplies, 2), row, list);
		// The tap must act for favourite 2, hence the off-market toast instead of a detail screen.
		tap(row);
		assertEquals("供应信息已经下架，无法查看详细内容", ShadowToast.getTextOfLatestToast());
		swipe(row);
		row.findViewById(R.id.btn_favorite_delete).performClick();
		// The delete must remove favourite 2, the one the row was bound to last.
		assertEquals(-1, positionOf(new SupplyFavoriteDao(context).listAllFavorites(), 2));

		activity.findViewById(R.id.activity_favorite_demand_property_conditons).performClick();
		adapter = list.getAdapter();
		// The same recycle check on the demand tab, with demand 3 off the market.
		row = adapter.getView(positionOf(FavoriteDemandListAdapter.favoriteDemands, 2), null, list);
		row = adapter.getView(positionOf(FavoriteDemandListAdapter.favoriteDemands, 3), row, list);
		tap(row);
		assertEquals("需求信息已经下架，无法查看详细内容", ShadowToast.getTextOfLatestToast());
		swipe(row);
		row.findViewById(R.id.btn_favorite_delete).performClick();
		assertEquals(-1, positionOf(new DemandFavoriteDao(context).queryAll(), 3));
	}

	/** Server out of reach: a sync keeps the favourites still to be sent; a delete fails quietly. */
	@Test
	public void serverOutOfReachKeepsLocalFavourites() {
		SupplyListVo supply = new SupplyListVo();
		supply.setId(1);
		DemandListVo demand = new DemandListVo();
		demand.setId(2);
		AppUtils.saveFavoriteSupply(1, "50亩耕地出租 800元", 0, supply, context);
		AppUtils.saveFavoriteDemand(2, "求购工业用地", 0, demand, context);
		TestSupport.login("test", "123456");
		FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		// Offline is switched on only after the screen is built, so setup loaded normally; the
		// sync and the delete both meet the dead server.
		LandServer.setOffline(true);
		try {
			activity.findViewById(R.id.activity_favorite_btn_sync).performClick();
			activity.deleteCollect("1");
			settle();
		} finally {
			// Reset in finally so other tests get an online server even if something above throws.
			LandServer.setOffline(false);
		}
		// The failed sync leaves both favourites still waiting to be sent: the supply has no
		// collection assigned and the demand is still uncollected.
		assertEquals(1, new SupplyFavoriteDao(context).listUnassignedFavorites().size());
		assertEquals(1, new DemandFavoriteDao(context).queryUncollected().size());
	}

	/** Job 14: the visits in both tabs open their details; clearing empties only the shown tab. */
	@Test
	public void history() {
		SupplyListVo supply = new SupplyListVo();
		supply.setId(1);
		supply.setTitle("50亩耕地出租 800元");
		DemandListVo demand = new DemandListVo();
		demand.setId(2);
		demand.setTitle("求购工业用地");
		AppUtils.saveHistorySupply(1, supply, context);
		AppUtils.saveDemand(2, demand, context);

		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.activity_history_lv);
		// On the supply tab, row 0 opens the supply detail with the id and the saved SupplyListVo
		// as extras.
		list.performItemClick(row(list, 0), 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(SupplyDetailInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("id", 0));
		assertEquals("50亩耕地出租 800元", ((SupplyListVo) opened.getSerializableExtra("item_obj")).getTitle());

		activity.findViewById(R.id.activity_history_demand_property_conditons).performClick();
		list.performItemClick(row(list, 0), 0, 0);
		opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(DemandDetailInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("求购工业用地", ((DemandListVo) opened.getSerializableExtra("item_obj")).getTitle());

		// Clearing on the demand tab empties only the demand history; the supply visit stays until
		// cleared from its own tab.
		activity.findViewById(R.id.activity_history_btn_clear).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(new DemandHistoryDao(context).listHistory().isEmpty());
		assertEquals(1, new SupplyHistoryDao(context).listHistory().size());
		activity.findViewById(R.id.activity_history_supply_property_conditons).performClick();
		assertEquals(1, list.getAdapter().getCount());
		activity.findViewById(R.id.activity_history_btn_clear).performClick();
		assertTrue(new SupplyHistoryDao(context).listHistory().isEmpty());
		assertEquals(0, list.getAdapter().getCount());
	}

	/** Job 15: sold out, put away, refresh and edit, each followed by the list loaded again. */
	@Test
	public void mySupplies() {
		TestSupport.login("test", "123456"); // owns supply 3, the newest: a refresh keeps the order
		MyPubSupplyActivity activity = Robolectric.buildActivity(MyPubSupplyActivity.class).setup().get();
		TestSupport.waitFor("my supplies", () -> activity.adapter != null);
		runActions(activity, activity.listView, () -> activity.adapter, 3, "/appapi/supply/mylist",
				PublishSupplyInfoActivity.class);
	}

	/** Job 16: the same actions on my demands. */
	@Test
	public void myDemands() {
		TestSupport.login("zhangsan", "654321"); // owns demand 1, the newest
		MyPubDemandActivity activity = Robolectric.buildActivity(MyPubDemandActivity.class).setup().get();
		TestSupport.waitFor("my demands", () -> activity.adapter != null);
		runActions(activity, activity.listView, () -> activity.adapter, 1, "/appapi/demand/mylist",
				PublishDemandInfoActivity.class);
	}

	/** A supply last edited on the web is not opened for editing. */
	@Test
	public void webEditedSupplyIsNotEdited() {
		MyPubSupplyActivity activity = Robolectric.buildActivity(MyPubSupplyActivity.class).setup().get();
		MySupplyListVo item = new MySupplyListVo();
		item.setId(3);
		item.setState(2);
		item.setLast_edit_from("web");
		List<MySupplyListVo> items = new ArrayList<>();
		items.add(item);
		// The static expanded position is set to 0 so the row is built already open and its edit
		// button can be clicked.
		MySupplyListAdapter.expandedPosition = 0;
		View row = new MySupplyListAdapter(activity, items).getView(0, null, activity.listView);
		row.findViewById(R.id.item_edit).performClick();
		assertEquals("该信息在电脑上编辑过，不能在手机上编辑", ShadowToast.getTextOfLatestToast());
		// Drains every started activity, so none of them may be the publish screen.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;) {
			assertNotEquals(PublishSupplyInfoActivity.class.getName(), i.getComponent().getClassName());
		}
	}

	/** The expanded row stays open when the list binds it again, as on a scroll or a refresh. */
	@Test
	public void expandedRowStaysOpenWhenBoundAgain() {
		MyPubSupplyActivity activity = Robolectric.buildActivity(MyPubSupplyActivity.class).setup().get();
		List<MySupplyListVo> items = new ArrayList<>();
		items.add(new MySupplyListVo());
		MySupplyListAdapter.expandedPosition = 0;
		MyDemandListAdapter.expandedPosition = 0;
		for (ListAdapter adapter : new ListAdapter[] { new MySupplyListAdapter(activity, items),
				new MyDemandListAdapter(activity, items) }) {
			// The second getView reuses the first row as convertView, as a list does on a rebind,
			// and must keep the actions layout visible.
			View row = adapter.getView(0, adapter.getView(0, null, activity.listView), activity.listView);
			assertEquals(View.VISIBLE, row.findViewById(R.id.layout_other).getVisibility());
		}
		// The statics are reset, since expandedPosition outlives this test.
		MySupplyListAdapter.expandedPosition = MyDemandListAdapter.expandedPosition = -1;
	}

	/**
	 * Takes the listing down and puts it up again from its expanded row, refreshes it and opens it
	 * for editing; after each the screen loads its list again.
	 */
	private void runActions(Activity activity, ListView list, Supplier<ListAdapter> adapter, int id, String myList,
			Class<?> publishScreen) {
		// State 2 is the listing while on the market; 下架 takes it to 4 and 上架 back to 2, checked
		// on the server and in the reloaded list after each step.
		assertEquals(2, stateOnServer(myList, id));
		act(list, adapter, id, R.id.item_putaway_soldout, "下架");
		assertEquals(4, stateOnServer(myList, id));
		assertEquals(4, stateShown(adapter.get(), id));
		assertTrue(ShadowToast.showedToast("已下架"));
		act(list, adapter, id, R.id.item_putaway_soldout, "上架");
		assertEquals(2, stateOnServer(myList, id));
		assertEquals(2, stateShown(adapter.get(), id));
		assertTrue(ShadowToast.showedToast("已上架"));
		// The refresh action expects no label; only its toast and the reload are checked.
		act(list, adapter, id, R.id.item_refresh, null);
		assertTrue(ShadowToast.showedToast("刷新成功"));

		clickAction(list, adapter, id, R.id.item_edit, null);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(publishScreen.getName(), edit.getComponent().getClassName());
		assertEquals(id, edit.getIntExtra("edit_id", 0));
		ListAdapter edited = adapter.get();
		// Handing RESULT_OK back from the publish screen must make the list load again.
		shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
		TestSupport.waitFor("the list after editing", () -> adapter.get() != edited);
	}

	/** One action on the listing, then the list loaded again. */
	private static void act(ListView list, Supplier<ListAdapter> adapter, int id, int action, String label) {
		// Holds the current adapter so the wait can see it replaced by the reload the action
		// triggers.
		ListAdapter before = adapter.get();
		clickAction(list, adapter, id, action, label);
		TestSupport.waitFor("the list loaded again", () -> adapter.get() != before);
	}

	/** Taps the listing's row to expand it, then one of its actions. */
	private static void clickAction(ListView list, Supplier<ListAdapter> adapter, int id, int action, String label) {
		int position = positionOf(adapter.get(), id);
		// The item click expands the row; the row is then fetched again after a new layout,
		// because expanding can bind it anew.
		list.performItemClick(row(list, position), position, position);
		View row = row(list, position);
		// The toggle's label is checked before the click, to show the state the action starts
		// from, for example 下架 while on the market.
		if (label != null) {
			assertEquals(label, textOf(row, R.id.item_tv_putaway_soldout));
		}
		row.findViewById(action).performClick();
	}

	private static int positionOf(ListAdapter adapter, int id) {
		for (int i = 0; i < adapter.getCount(); i++) {
			// Items of both screens are read as MySupplyListVo; a missing id fails the test
			// instead of returning a position.
			if (((MySupplyListVo) adapter.getItem(i)).getId() == id) {
				return i;
			}
		}
		throw new AssertionError("listing " + id + " not in the list");
	}

	private static int stateShown(ListAdapter adapter, int id) {
		return ((MySupplyListVo) adapter.getItem(positionOf(adapter, id))).getState();
	}

	/** The row at position as the list lays it out. */
	private static View row(ListView list, int position) {
		// Pending main-looper work runs first, then a fixed 480 × 4000 px layout makes rows up to
		// that height children of the list; the child index is the position minus the first
		// visible one.
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String textOf(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A sideways swipe over a favourite's row, which shows its delete button. */
	private static void swipe(View row) {
		// A 260 px move from x 300 to x 40 over 100 ms on one height, which the favourite rows
		// take as a sideways swipe.
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 40, 20, 0);
		row.dispatchTouchEvent(down);
		row.dispatchTouchEvent(up);
	}

	/** A tap on a favourite's row, which opens it. */
	private static void tap(View row) {
		// Down and up at the same point, so the row sees no movement and takes it as a tap.
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 20, 0));
	}

	/**
	 * Unlike the adapter version this returns -1 when the id is absent, so tests can assert that a
	 * favourite is gone.
	 */
	private static int positionOf(List<LandInfoFavoriteSupplyVo> favourites, int id) {
		for (int i = 0; i < favourites.size(); i++) {
			if (favourites.get(i).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	/** Lets the main looper run for half a second, for answers still on their way. */
	static void settle() {
		// Bounded by wall-clock time, idling the main looper between 20 ms sleeps so that answers
		// arriving from background threads are dispatched.
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
	}

	/**
	 * The local row's collection id, or -1 when the favourite is not stored at all.
	 */
	private static int collectOf(List<LandInfoFavoriteSupplyVo> favourites, int id) {
		for (LandInfoFavoriteSupplyVo f : favourites) {
			if (f.getId() == id) {
				return f.getCollect_id();
			}
		}
		return -1;
	}

	/** The id of the session user's collection of the listing on the server, 0 if none. */
	private int collectId(String type, int resId) {
		// pageSize=100 asks for all of the user's collections in one page, so a match is not
		// missed on a later page.
		for (Object o : JSON.parseObject(server("/appapi/collect/mylist?res_type=" + type + "&pageSize=100"))
				.getJSONObject("info").getJSONArray("collectList")) {
			if (((JSONObject) o).getIntValue("res_id") == resId) {
				return ((JSONObject) o).getIntValue("id");
			}
		}
		return 0;
	}

	private int stateOnServer(String myList, int id) {
		// Both the supply and the demand list answer under "supplyList"; a missing id fails the
		// test.
		for (Object o : JSON.parseObject(server(myList + "?pageSize=100")).getJSONObject("info")
				.getJSONArray("supplyList")) {
			if (((JSONObject) o).getIntValue("id") == id) {
				return ((JSONObject) o).getIntValue("state");
			}
		}
		throw new AssertionError("listing " + id + " not on the server");
	}

	/** A GET to the server with the session the app keeps. */
	private String server(String path) {
		// The saved session is sent as the Cookie header, so the server sees the user the app
		// logged in, or no user when nothing is saved.
		String session = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userSession", "");
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(LandServer.BASE + path).openConnection();
			c.setRequestProperty("Cookie", session);
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// Any I/O or HTTP failure becomes an AssertionError, so the test fails at this call
			// instead of going on with no answer.
			throw new AssertionError(e);
		}
	}
}
