/*
 * Drives the news screen InformationActiviity against the server that TestSupport.startServer
 * brings up: the first tab's paged list under a picture gallery, the subjects tab, the popup
 * listing all tabs, and InformationDetailActivity for a news item or a subject's web page. setUp
 * builds the screen and waits for the first tab's adapter, so each test begins with that tab's
 * first page shown. Reloads are detected by a field such as listAdapter or subjects being
 * replaced, and the footer bar is found through DemandJobsTest's helpers. List positions 0 and 1
 * are headers, so the first data row is position 2.
 */
package com.prirotra.android;

import static com.prirotra.android.DemandJobsTest.footerBar;
import static com.prirotra.android.DemandJobsTest.footerText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.prirotra.TestSupport;
import com.prirotra.adapter.InformationNewsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: the news list with its picture gallery (paged, refreshed), the subjects tab, the top list
 * popup, a news item's detail and a subject's web page; against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest {

	/**
	 * Rebuilt before each test, so tab choice, page and popup state never carry over.
	 */
	private InformationActiviity news;

	@Before
	public void setUp() {
		TestSupport.startServer();
		news = Robolectric.buildActivity(InformationActiviity.class).setup().get();
		TestSupport.waitFor("the first tab's news", () -> news.listAdapter != null);
	}

	/**
	 * Matches a tab by its label; an unknown label fails the test with an AssertionError instead
	 * of returning null.
	 */
	private Button tab(String name) {
		for (Button b : news.tabButtons) {
			if (name.equals(b.getText().toString())) {
				return b;
			}
		}
		throw new AssertionError("no tab " + name);
	}

	/**
	 * Checks that the Intent targets the detail screen before building it from that Intent, so a
	 * wrong target fails here with a clear message.
	 */
	private InformationDetailActivity open(Intent intent) {
		assertEquals(InformationDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
	}

	@Test
	public void newsWithGalleryPagedAndRefreshed() {
		assertEquals(3, news.tabButtons.size()); // 要闻 政策 专题, from the top list
		assertEquals(15, news.listAdapter.getCount()); // 16 items in 要闻, 15 a page
		assertEquals(3, news.gallery.getAdapter().getCount()); // the newest three with a picture
		assertEquals(3, news.indicationDots.getDotCount());
		assertEquals(View.VISIBLE, news.galleryView.findViewById(R.id.activity_information_rl_Gallery).getVisibility());

		// Waits until the gallery has a selected view, so the later selection has a first picture
		// to move away from.
		TestSupport.waitFor("the gallery's first picture", () -> news.gallery.getSelectedView() != null);
		// Robolectric's AbsSpinner.setSelection reports no selected view unless told to run the real one
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			news.gallery.setSelection(1);
			TestSupport.waitFor("the second picture's caption", () -> "中山市发布农村土地流转指引".equals(
					((TextView) news.galleryView.findViewById(R.id.activity_information_tv_title)).getText().toString()));
		} finally {
			// Cleared in finally so the flag cannot change spinner behaviour in other tests even
			// if the wait times out.
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
		// Gallery position 1 opens the item with id "2", so the gallery's own order, not the
		// list's, picks the id.
		news.gallery.performItemClick(null, 1, 1); // a picture opens its own item
		assertEquals("2", shadowOf(news).getNextStartedActivity().getStringExtra("id"));

		footerBar(news.pullDownListView).performClick();
		// The first tab has 16 items, so the second page adds one and the footer then reads
		// no_more.
		TestSupport.waitFor("the second page", () -> news.listAdapter.getCount() == 16);
		assertEquals(news.getString(R.string.no_more), footerText(news.pullDownListView));

		InformationNewsAdapter before = news.listAdapter;
		news.pullDownListView.startRefresh(false);
		TestSupport.waitFor("the list refreshed", () -> news.listAdapter != before);
		assertEquals(15, news.listAdapter.getCount());
		// Two headers after the refresh: the pull-down's and the gallery; a third would mean the
		// refresh added the gallery again.
		assertEquals(2, news.listView.getHeaderViewsCount()); // the gallery is not added twice
	}

	@Test
	public void newsItemOpensItsDetail() {
		// rows 0 and 1 are the list's headers (the pull-down's and the gallery)
		news.listView.performItemClick(null, 2, 2);
		InformationDetailActivity detail = open(shadowOf(news).getNextStartedActivity());
		TestSupport.waitFor("the news item", () -> detail.detail != null);
		assertEquals("全国土地流转面积持续增长", detail.titleText.getText().toString());
		assertEquals("农业日报", detail.sourceText.getText().toString());
		assertEquals("要闻", ((TextView) detail.findViewById(R.id.info_detail_top_title)).getText().toString());
		// The body goes to the WebView through loadDataWithBaseURL, so the text is read from the
		// data of that last call.
		assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("土地流转面积持续增长，规模经营稳步推进。"));
	}

	@Test
	public void missingNewsItemLeavesTheDetailEmpty() {
		// Id "99" has no item on the server; settle lets the request finish before the check that
		// the title block stays hidden.
		InformationDetailActivity detail = open(new Intent(news, InformationDetailActivity.class)
				.putExtra("id", "99").putExtra("sbj_name", "要闻"));
		StartJobsTest.settle(detail);
		assertEquals(View.GONE, detail.titleLayout.getVisibility());
	}

	@Test
	public void subjectsTabAndASubjectsWebPage() {
		tab("专题").performClick();
		TestSupport.waitFor("the subjects", () -> news.subjectAdapter != null);
		// Switching to 专题 hides the gallery and fills the list from subjectAdapter instead of
		// listAdapter.
		assertEquals(2, news.subjectAdapter.getCount());
		assertEquals(View.GONE, news.galleryView.findViewById(R.id.activity_information_rl_Gallery).getVisibility());

		// Position 2 is the first subject row; it opens the subject page, which loads a URL built
		// from app_host and subjectapi_view with pos=1, and shows the progress bar while it loads.
		news.listView.performItemClick(null, 2, 2);
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals("专题", intent.getStringExtra("sbj_name"));
		InformationDetailActivity page = open(intent);
		assertEquals(page.getString(R.string.app_host) + page.getString(R.string.subjectapi_view) + "?pos=1",
				shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.progressBar.getVisibility());
	}

	@Test
	public void subjectsLoadMorePagesSubjects() {
		tab("专题").performClick();
		TestSupport.waitFor("the subjects", () -> news.subjectAdapter != null);
		// Kept by identity, because after load more the count stays at 2 and only a new list
		// object shows that an answer arrived.
		Object firstPage = news.subjects;
		footerBar(news.pullDownListView).performClick();
		TestSupport.waitFor("the subjects' next page", () -> news.subjects != firstPage);
		assertEquals(2, news.subjectAdapter.getCount());
	}

	@Test
	public void topListPopupSwitchesTheTab() {
		news.findViewById(R.id.NavLoadmoreButtons).performClick();
		assertTrue(news.popupWindow.isShowing());
		GridView grid = (GridView) news.popupWindow.getContentView().findViewById(R.id.m_popupWindow_parent_gridView);
		assertEquals(3, grid.getAdapter().getCount());

		// Picking the second tab in the popup closes it, sets selectedTopId to "2" and loads that
		// tab's two news items.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1); // 政策
		assertFalse(news.popupWindow.isShowing());
		assertEquals("2", news.selectedTopId);
		TestSupport.waitFor("the 政策 news", () -> news.listAdapter.getCount() == 2);
		assertEquals("农村土地承包法要点解读", InformationNewsAdapter.newsList.get(0).getTitle());
	}
}
