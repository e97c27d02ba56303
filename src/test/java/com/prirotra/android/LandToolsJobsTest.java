/*
 * Tests the land measuring screens by feeding location fixes through Robolectric's
 * ShadowLocationManager on the "gps" provider and reading the figures, labels and popups each
 * screen shows. fix() builds a fix ten seconds after the previous one and idles the main looper,
 * so the screen has handled it before the next assertion; waitForPrompt advances the looper clock
 * so the screens' delayed prompt is posted first. The area and length tests compare results with
 * flat-earth figures worked out in their javadocs, and the last tests check that leaving a screen
 * removes its location listener and leaves no task pending. LocationConfig's singleton is cleared
 * before each test, so points recorded by one test never reach another.
 */
package com.prirotra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.prirotra.util.LocationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

/**
 * Job 22: the land tools. Fixes come from the "gps" provider (ShadowLocationManager); the shapes'
 * figures are worked out by hand below.
 */
@RunWith(RobolectricTestRunner.class)
public class LandToolsJobsTest {

	/**
	 * The shadow of the application's LocationManager; fixes are pushed through it and its
	 * listener list shows which screens still listen.
	 */
	private ShadowLocationManager gps;
	/**
	 * Starting time in milliseconds, raised by 10000 on each fix so that every fix is strictly
	 * newer than the last.
	 */
	private long fixTime = 1000000L;

	@Before
	public void setUp() {
		// Dropping the singleton makes the next getInstance start with no recorded points, as the
		// size checks expect.
		LocationConfig.instance = null;
		// Both location permissions are granted up front so the screens can register for updates
		// during setup.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** A "gps" fix, ten seconds after the previous one, handed to the screen. */
	private void fix(double latitude, double longitude, double altitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		location.setAccuracy(10);
		// For example the first fix gets time 1010000 ms and elapsed realtime 1010000 × 1000000 =
		// 1.01 × 10^12 ns, so both clocks agree.
		fixTime += 10000;
		location.setTime(fixTime);
		location.setElapsedRealtimeNanos(fixTime * 1000000L);
		gps.simulateLocation(location);
		// The shadow delivers the fix to listeners through the main looper, so idling here runs
		// the screen's handler before fix() returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitForPrompt() {
		// Moves the main looper's clock on by 600 ms, so tasks posted with a delay up to that run
		// now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static String popupText() {
		// The newest popup shown anywhere in the application; it must exist, and its textView1
		// holds the location or search message.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return ((TextView) popup.getContentView().findViewById(R.id.textView1)).getText().toString();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void toolsGridOpensAreaAndLengthTools() {
		LandToolsActivity tools = Robolectric.buildActivity(LandToolsActivity.class).setup().get();
		GridView grid = (GridView) tools.findViewById(R.id.gv_main);
		// Two tools in the grid: position 0 opens the area and perimeter screen, position 1 the
		// length screen.
		assertEquals(2, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("面积/周长", ((TextView) first.findViewById(R.id.tv_main_name)).getText().toString());

		grid.performItemClick(first, 0, 0);
		assertEquals(LandToolArcActivity.class.getName(),
				shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertEquals(LandToolLengthActivity.class.getName(),
				shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * A right triangle at latitude 60 (cos 60° = 0.5, 111111 m per degree): A (60, 10),
	 * B (60, 10.002), C (60.001, 10). AB = 0.002 × 111111 × 0.5 = 111.111 m, CA = 0.001 × 111111 =
	 * 111.111 m, BC = 111.111 × √2 = 157.135 m; perimeter 379.357 m; area ½ × 111.111² = 6172.83 m²,
	 * 6172.83 / 666.66 = 9.26 亩.
	 */
	@Test
	public void areaToolMeasuresPerimeterAndAreaOfTrackedPolygon() {
		LandToolArcActivity arc = Robolectric.buildActivity(LandToolArcActivity.class).setup().get();
		waitForPrompt();
		fix(60, 10, 0);
		assertTrue(popupText().contains("经度：10.0\n纬度：60.0"));
		// The first fix alone is enough to reveal the calculation buttons.
		assertEquals(View.VISIBLE, arc.findViewById(R.id.activity_land_tool_area_ll_cal).getVisibility());
		fix(60, 10.002, 0);
		fix(60.001, 10, 0);

		// A tap on the map reaches the screen as a map point, by the stand-in's pixel mapping
		// (zoom 16: 4 microdegrees a pixel, centred on the first fix).
		MapView map = (MapView) arc.findViewById(R.id.bmapView);
		// An offset of +10 px right and 5 px up: at 4 microdegrees a pixel that is +40 in
		// longitude and +20 in latitude from the first fix, as the next assertions check.
		float x = map.getWidth() / 2f + 10;
		float y = map.getHeight() / 2f - 5;
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals(60000000 + 20, arc.currentPoint.getLatitudeE6());
		assertEquals(10000000 + 40, arc.currentPoint.getLongitudeE6());

		// The figures match the three fixes alone (perimeter 379.357 rounds to 379.36), so the
		// tapped point is not one of the polygon's corners.
		arc.findViewById(R.id.activity_land_tool_area_bt_cal).performClick();
		assertEquals("面积:6172.83平方米", text(arc, R.id.activity_land_tool_area_bt_areaReSult));
		assertEquals("周长:379.36米", text(arc, R.id.activity_land_tool_area_bt_perimeterReSult));

		arc.findViewById(R.id.activity_land_tool_area_bt_areaReSult).performClick();
		AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the unit dialog turns 6172.83 m² into 6172.83 / 666.66 = 9.26 亩.
		shadowOf(units).clickOnItem(1);
		assertEquals("9.26亩", text(arc, R.id.activity_land_tool_area_bt_areaReSult));

		fix(60, 10, 0); // a fix after 计算 ends the tracking
		arc.findViewById(R.id.activity_land_tool_area_bt_clear).performClick();
		// Clearing empties the recorded points and resets the area label to its bare prefix.
		assertEquals(0, LocationConfig.getInstance().size);
		assertEquals("面积:", text(arc, R.id.activity_land_tool_area_bt_areaReSult));

		// 搜星 measures again: the next fix centres the map and recording starts.
		arc.findViewById(R.id.activity_land_tool_area_bt_searchstar).performClick();
		// After 搜星 the first fix brings the calculation buttons back and is recorded as point one.
		fix(61, 11, 0);
		assertEquals(View.VISIBLE, arc.findViewById(R.id.activity_land_tool_area_ll_cal).getVisibility());
		assertTrue(popupText().contains("经度：11.0\n纬度：61.0"));
		assertEquals(1, LocationConfig.getInstance().size);
	}

	/** A fix that comes before the prompt starts the measurement all the same. */
	@Test
	public void areaToolStartsOnAFixBeforeItsPrompt() {
		LandToolArcActivity arc = Robolectric.buildActivity(LandToolArcActivity.class).setup().get();
		// No waitForPrompt here: the fix lands before the delayed prompt has run, and must still
		// start the measurement.
		fix(60, 10, 0);
		assertEquals(View.VISIBLE, arc.findViewById(R.id.activity_land_tool_area_ll_cal).getVisibility());
		assertTrue(popupText().contains("经度：10.0\n纬度：60.0"));
	}

	/**
	 * Over 1 km² the area shows in km², and the unit dialog still works from m²: legs of
	 * 0.0625 × 111111 × 0.5 = 0.03125 × 111111 = 3472.21875 m, area ½ × 3472.21875² = 6028151.52 m².
	 */
	@Test
	public void areaToolConvertsALargeAreaFromSquareMetres() {
		LandToolArcActivity arc = Robolectric.buildActivity(LandToolArcActivity.class).setup().get();
		waitForPrompt();
		fix(60, 10, 0);
		fix(60, 10.0625, 0);
		fix(60.03125, 10, 0);
		arc.findViewById(R.id.activity_land_tool_area_bt_cal).performClick();
		// 6028151.52 m² is above 10^6, so the result shows as 6028151.52 / 10^6 = 6.03 km².
		assertEquals("面积:6.03平方千米", text(arc, R.id.activity_land_tool_area_bt_areaReSult));
		arc.findViewById(R.id.activity_land_tool_area_bt_areaReSult).performClick();
		// Item 0 converts back to square metres, starting from the full m² figure instead of the
		// rounded 6.03 km².
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("6028151.52平方米", text(arc, R.id.activity_land_tool_area_bt_areaReSult));
	}

	/**
	 * From (60, 10) to (60.015625, 10.03125), both whole microdegrees: east 0.03125 × 111111 × 0.5 =
	 * 1736.109 m, north 0.015625 × 111111 = 1736.109 m, length 1736.109 × √2 = 2455.23 m.
	 */
	@Test
	public void lengthToolMeasuresBetweenStartAndEndFixes() {
		LandToolLengthActivity length = Robolectric.buildActivity(LandToolLengthActivity.class).setup().get();
		waitForPrompt();
		fix(60, 10, 0);
		assertTrue(popupText().contains("经度：10.0\n纬度：60.0"));
		// The fix's longitude is also shown on the screen to six decimals.
		assertEquals("10.000000", text(length, R.id.activity_land_tool_length_tv_longitude_text));
		Button complete = (Button) length.findViewById(R.id.activity_land_tool_length_bt_complete);
		// The first 确定 after a fix takes it as the start and moves the prompt on to setting the
		// end point.
		complete.performClick();
		assertEquals("设置终点为", text(length, R.id.activiy_mapcontrol_length_tv_set_point));

		fix(60.015625, 10.03125, 0);
		// The second 确定 uses the newest fix as the end, shows the length and turns the button into
		// 重新测量.
		complete.performClick();
		assertEquals("2455.23米", text(length, R.id.activity_land_tool_length_tv_result_text));
		assertEquals("重新测量", complete.getText().toString());

		// The third click starts over: the prompt asks for a start point again and the result
		// block is hidden.
		complete.performClick();
		assertEquals("设置始点为", text(length, R.id.activiy_mapcontrol_length_tv_set_point));
		assertEquals(View.GONE, length.findViewById(R.id.activiy_mapcontrol_length_ll_result).getVisibility());
	}

	/** 确定 before the first fix takes no start point; the fixes that follow measure as usual. */
	@Test
	public void lengthToolTakesItsStartOnlyAfterAFix() {
		LandToolLengthActivity length = Robolectric.buildActivity(LandToolLengthActivity.class).setup().get();
		Button complete = (Button) length.findViewById(R.id.activity_land_tool_length_bt_complete);
		// With no fix yet the click leaves the prompt asking for a start point.
		complete.performClick();
		assertEquals("设置始点为", text(length, R.id.activiy_mapcontrol_length_tv_set_point));
		fix(60, 10, 0);
		complete.performClick();
		fix(60.015625, 10.03125, 0);
		complete.performClick();
		assertEquals("2455.23米", text(length, R.id.activity_land_tool_length_tv_result_text));
	}

	@Test
	public void altitudeToolShowsTheFixAndItsAltitude() {
		LandToolAltitudeActivity altitude = Robolectric.buildActivity(LandToolAltitudeActivity.class).setup().get();
		altitude.findViewById(R.id.activity_land_tool_altitude_bt_searchstar).performClick();
		assertEquals("正在搜星中，请稍后...", popupText());
		fix(30.5, 114.25, 123.456);
		// Altitude 123.456 is shown rounded to two decimals as 123.46 in both the popup and
		// altitudeText.
		assertEquals("当前位置（定位精度10米）\n经度：114.25\n纬度：30.5\n海拔：123.46米", popupText());
		assertEquals("123.46米", altitude.altitudeText);
	}

	@Test
	public void gradientToolShowsTheFix() {
		LandToolGradientActivity gradient = Robolectric.buildActivity(LandToolGradientActivity.class).setup().get();
		gradient.findViewById(R.id.activity_land_tool_gradient_bt_searchstar).performClick();
		assertEquals("正在搜星中，请稍后...", popupText());
		fix(30.5, 114.25, 56.5);
		assertEquals("当前位置（定位精度10米）\n经度：114.25\n纬度：30.5", popupText());
		// The gradient screen leaves altitude out of its popup, and its altitudeText shows six
		// decimals, 56.500000, instead of two.
		assertEquals("56.500000米", gradient.altitudeText);
	}

	/** Leaving a tool ends its GPS updates, and the area tool's timer with them. */
	@Test
	public void leavingAToolStopsItsGpsUpdates() {
		ActivityController<LandToolArcActivity> arc = Robolectric.buildActivity(LandToolArcActivity.class).setup();
		ActivityController<LandToolLengthActivity> length = Robolectric.buildActivity(LandToolLengthActivity.class).setup();
		ActivityController<LandToolAltitudeActivity> altitude = Robolectric.buildActivity(LandToolAltitudeActivity.class).setup();
		// The altitude screen registers for updates only once its search button is pressed, which
		// makes four listeners in all.
		altitude.get().findViewById(R.id.activity_land_tool_altitude_bt_searchstar).performClick();
		ActivityController<LandToolGradientActivity> gradient = Robolectric.buildActivity(LandToolGradientActivity.class).setup();
		assertEquals(4, gps.getLocationUpdateListeners().size());
		arc.destroy();
		length.destroy();
		altitude.destroy();
		gradient.destroy();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
		// After two minutes of looper time, Duration.ZERO from getNextScheduledTaskTime means no
		// task is queued, so the area screen's timer has not rescheduled itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void introductionShowsItsHtml() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandIntroduceActivity.class)
				.putExtra("webview", "<p>这块地临河</p>");
		LandIntroduceActivity intro = Robolectric.buildActivity(LandIntroduceActivity.class, intent).setup().get();
		WebView web = (WebView) intro.findViewById(R.id.wbv_land_intro);
		// The Intent's HTML is loaded after a leading style block, so the data starts with
		// "<style>" and ends with the HTML exactly as passed.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.startsWith("<style>"));
		assertTrue(html.endsWith("<p>这块地临河</p>"));
		intro.findViewById(R.id.detail_back_button).performClick();
		assertTrue(intro.isFinishing());
	}
}
