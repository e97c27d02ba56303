package com.prirotra.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the area tool rests on: LocationConfig's point store (compaction when full, reset) and
 * PolygonMeasure's perimeter and area over it.
 */
public class PolygonMeasureTest {

	private LocationConfig config;

	@Before
	public void setUp() {
		// LocationConfig is a singleton, so clearing the field gives each test an empty store.
		LocationConfig.instance = null;
		config = LocationConfig.getInstance();
	}

	@Test
	public void fullStoreKeepsEveryOtherPointBeforeAddingTheNext() {
		// 10000 points fill the store. The next add first keeps the even-indexed points (i = 0, 2,
		// …, 9998, which is 5000 points) and then appends, giving size 5001 with i = 4 at index 2.
		for (int i = 0; i < 10000; i++) {
			config.addPoint(i, -i);
		}
		assertEquals(10000, config.size);
		config.addPoint(20000, -20000);
		assertEquals(5001, config.size);
		assertEquals(4, config.xValues[2], 0);
		assertEquals(-9998, config.yValues[4999], 0);
		assertEquals(20000, config.xValues[5000], 0);
	}

	@Test
	public void resetEmptiesTheStoreAndUpdatePointNeedsAPoint() {
		// On an empty store updatePoint adds nothing. With points, it overwrites the last one.
		config.updatePoint(1, 1);
		assertEquals(0, config.size);
		config.addPoint(10, 60);
		config.addPoint(11, 61);
		config.updatePoint(12, 62);
		assertEquals(2, config.size);
		assertEquals(12, config.xValues[1], 0);
		config.measureFinished = true;

		config.reset();
		assertEquals(0, config.size);
		// a cleared measurement can start again: the next fix no longer stops the GPS updates
		assertEquals(false, config.measureFinished);
		assertEquals(0, config.xValues[0], 0);
		// The GPS requests after a reset ask for updates every 3 ms and 3 m.
		assertEquals(3, config.refreshIntervalMs);
		assertEquals(3, config.pointSize);
	}

	/**
	 * A square walked A (60, 10), B (60, 10.002), C (60.001, 10.002), D (60.001, 10) (latitude,
	 * longitude). Each side is measured with the cosine of its first point's latitude: AB =
	 * 0.002 × 111111 × cos 60° = 111.111 m, BC = DA = 0.001 × 111111 = 111.111 m, CD = 0.002 ×
	 * 111111 × cos 60.001° = 222.222 × 0.4999849 = 111.1076 m; perimeter 444.4406 m, with the
	 * closing side DA. Area on the plane about A (cos 60°): 111.111 × 111.111 = 12345.654 m².
	 */
	@Test
	public void perimeterClosesThePolygonAndAreaCoversIt() {
		// addPoint takes longitude, then latitude. With two points the perimeter is 0, not a line
		// walked there and back.
		config.addPoint(10, 60);
		config.addPoint(10.002, 60);
		assertEquals(0, PolygonMeasure.calcPerimeter(), 0);
		config.addPoint(10.002, 60.001);
		config.addPoint(10, 60.001);

		assertEquals(444.4406, PolygonMeasure.calcPerimeter(), 0.001);
		assertEquals(12345.654, PolygonMeasure.calcArea(), 0.001);
		// the area leaves the points in degrees: measuring again gives the same
		assertEquals(444.4406, PolygonMeasure.calcPerimeter(), 0.001);
		assertEquals(12345.654, PolygonMeasure.calcArea(), 0.001);
	}
}
