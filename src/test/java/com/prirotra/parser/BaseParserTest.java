/*
 * Tests the shared result check behind the collect parsers. Each answer's label, name and brief
 * are copied into static fields of CommonVo. A label of init, warn or error makes the parser
 * return null instead of a list. On success, info.total goes into a static TOTAL on each VO class,
 * so these values outlive a single parse.
 */
package com.prirotra.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prirotra.vo.CollectDemandVo;
import com.prirotra.vo.CollectSupplyVo;
import com.prirotra.vo.CommonVo;

import org.junit.Test;

import java.util.List;

/**
 * BaseParser.checkResult through the app's parsers: failure labels and a success answer.
 */
public class BaseParserTest {

	@Test
	public void failureLabelsGiveNullAndKeepTheBrief() throws Exception {
		// For each failure label the parser returns null, yet CommonVo still holds that answer's
		// label, name and brief.
		for (String label : new String[] { "init", "warn", "error" }) {
			String answer = "{\"label\":\"" + label + "\",\"name\":\"exception\",\"brief\":\"[" + label
					+ "] 您需要重新登陆\",\"info\":{}}";
			assertNull(new CollectSupplyListParser().parseCollectSupplyList(answer));
			assertEquals(label, CommonVo.label);
			assertEquals("exception", CommonVo.name);
			assertEquals("[" + label + "] 您需要重新登陆", CommonVo.brief);
		}
	}

	@Test
	public void successAnswerIsParsed() throws Exception {
		// collectList items become CollectSupplyVo objects with a nested res_info. create_time is
		// read as a long.
		String answer = "{\"label\":\"success\",\"name\":\"ok\",\"brief\":\"完成\",\"info\":{\"total\":12,"
				+ "\"collectList\":[{\"id\":9,\"res_id\":4,\"title\":\"水田\",\"create_time\":1700000000,"
				+ "\"res_info\":{\"id\":4,\"title\":\"水田\",\"area\":30,\"area_unit\":\"亩\"}}]}}";
		List<CollectSupplyVo> list = new CollectSupplyListParser().parseCollectSupplyList(answer);
		assertEquals("success", CommonVo.label);
		assertEquals("完成", CommonVo.brief);
		assertEquals(12, CollectSupplyVo.TOTAL);
		assertEquals(1, list.size());
		assertEquals(9, list.get(0).getId());
		assertEquals(4, list.get(0).getRes_id());
		assertEquals(1700000000L, list.get(0).getCreate_time());
		assertEquals(30, list.get(0).getRes_info().getArea());
	}

	@Test
	public void supplyAndDemandCollectTotalsAreKeptApart() throws Exception {
		String supplies = "{\"label\":\"success\",\"name\":\"\",\"brief\":\"\",\"info\":{\"total\":12,\"collectList\":[]}}";
		String demands = "{\"label\":\"success\",\"name\":\"\",\"brief\":\"\",\"info\":{\"total\":3,\"collectList\":[]}}";
		new CollectSupplyListParser().parseCollectSupplyList(supplies);
		new CollectDemandParser().parseCollectDemand(demands);
		// The demand parse ran last but left 12 in place, so each VO class keeps its own total.
		assertEquals(12, CollectSupplyVo.TOTAL);
		assertEquals(3, CollectDemandVo.TOTAL);
	}
}
