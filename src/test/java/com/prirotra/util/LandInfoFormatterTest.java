package com.prirotra.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class LandInfoFormatterTest {

	@Test
	public void filterAndStatusTexts() {
		LandInfoFormatter formatter = new LandInfoFormatter();
		// SupplyActivity's conditions after "商用地" (id 11) and the nearby choice
		assertEquals("商用地 | 石岐区 | 显示附近地区", formatter.formatLandTypeAndRange(11, "石岐区", 1));
		// the reset state of the filter screens
		assertEquals("用途不限 | 区域不限", formatter.formatLandType(0, "区域不限"));
		assertEquals("只显示当前地区", formatter.regionScopeName(0));
		// a listing just taken down (PutawaySupplyClickListener sets 4)
		assertEquals("下架", LandInfoFormatter.statusName(4));
	}

	/** In a zone ahead of UTC (Lagos, UTC+1) any time of yesterday shows 昨天, its first minute as its last. */
	@Test
	public void yesterdayShowsAsYesterdayInAZoneAheadOfUtc() throws Exception {
		Field field = AppUtils.class.getDeclaredField("DATE_FORMAT"); // the zone the shown dates use
		field.setAccessible(true);
		SimpleDateFormat dates = (SimpleDateFormat) field.get(null);
		TimeZone zone = dates.getTimeZone();
		TimeZone lagos = TimeZone.getTimeZone("Africa/Lagos");
		// DATE_FORMAT is static and shared, so its zone is swapped here and put back in the
		// finally block; otherwise later tests would see Lagos dates.
		dates.setTimeZone(lagos);
		try {
			// This is midnight of today in Lagos, the zone the formatter now uses, so both sides
			// agree on where yesterday starts and ends.
			Calendar today = Calendar.getInstance(lagos);
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			// 24 hours before midnight is yesterday at 00:00. Lagos keeps no daylight saving, so
			// no day is longer or shorter.
			assertEquals("昨天", AppUtils.formatRelativeTime(today.getTimeInMillis() - 24 * 3600 * 1000L));
			assertEquals("昨天", AppUtils.formatRelativeTime(today.getTimeInMillis() - 60 * 1000L));
		} finally {
			dates.setTimeZone(zone);
		}
	}
}
