package com.prirotra.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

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
}
