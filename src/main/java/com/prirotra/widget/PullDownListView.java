/*
 * Pull-to-refresh list: a refresh header (child 0) sits above a ListView (child 1), both shifted
 * by the same pixels, with topOffset recording the header's top so onLayout keeps the shift.
 * dispatchTouchEvent feeds touches to a GestureDetector whose damped onScroll drags the header
 * through moveHeader; on release, handleRelease starts a refresh or hides the header, and
 * HeaderScrollTask animates either one frame by frame. A refresh scroll that settles at 0 enters
 * STATE_LOADING and calls onRefresh until refreshComplete or finishRefresh. A footer row offers
 * load-more through onLoadMore and finishLoadMore, sharing the same state field.
 */
package com.prirotra.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.prirotra.adapter.SupplyListAdapter;
import com.prirotra.android.R;
import com.prirotra.util.Logger;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

public class PullDownListView extends FrameLayout implements
		GestureDetector.OnGestureListener, Animation.AnimationListener {

	public static final int STATE_LOADING = 1; // 正在载入状态
	public static final int STATE_FINISH = 2; // 完成载入
	public static final int STATE_REFRESHING = 3; // 刷新状态

	public static final  double DAMPING_RATIO = 0.4 ;//阻尼系数
	/**
	 * Shared by the header and footer flows: 0 at first, a STATE_ constant, or -1 after a hide or
	 * a load-more ends; STATE_LOADING from either flow sends moveHeader, updateHeaderState and
	 * ACTION_UP down their loading paths.
	 */
	private int state; // 当前状态
	private GestureDetector gestureDetector; // 手势
	/**
	 * Header top applied by onLayout: -headerHeight is fully hidden, 0 fully shown, and a positive
	 * value is pulled past its own height.
	 */
	private int topOffset = 0; // Y坐标偏移量
	/**
	 * Where a HeaderScrollTask run stops the header: 0 for a refresh, -headerHeight for a hide.
	 */
	private int targetTop = 0; // Y坐标目标
	/**
	 * Static, so every instance shares the value set by the latest initConfig.
	 */
	public static int headerHeight = 0; // 刷新头的高度
	/**
	 * Header top at the previous updateHeaderState call, used to detect when the header crosses 0.
	 */
	private int lastTop = 0; // 上次刷新条Y坐标
	private Animation rotateUpAnim, rotateDownAnim; // 向上转和向下转
	private TextView headTitle; // 刷新条上的提示文本
	private ProgressBar headProgress; // 刷新进度
	private ImageView arrowImage; // 箭头
	private String pullText, releaseText, loadingText; // 刷新条上的提示文本

	private OnRefreshListener refreshListener; // 更新状态监听器
	private HeaderScrollTask scrollTask; // 滚动任务
	boolean autoLoadMode = false; // 是否自动加载更多
	ListView secondaryList;
	private View customHeader;
	boolean autoLoadEnabled = true; // 自动加载是否生效
	boolean atBottom = true; // 是否滑动到了底部
	public ListView listView; // 数据（列表）视图
	LinearLayout loadMoreFooter;
	LinearLayout loadMoreHeader;
	private LinearLayout headLayout;
	LinearLayout footerBar; // 底部更多条
	View headView;
	private FrameLayout arrowContainer;
	private boolean ignoreNextRelease = false;
	/**
	 * While true, dispatchTouchEvent drops every touch without passing it to children, unless
	 * refresh is disabled.
	 */
	private boolean footerLoading = false; // 是否正在加载更多
	private boolean longPressCancelled = false;
	Rect tempRect = new Rect();
	/**
	 * Set by LongPressEventTask; until the next ACTION_DOWN the rest of that gesture is dropped.
	 */
	private boolean touchHandled;
	SupplyListAdapter adapter;
	private LongPressCheckTask longPressCheck = new LongPressCheckTask();
	private LongPressEventTask longPressEvent = new LongPressEventTask();
	private MotionEvent downEvent;
	private float lastY;
	private List<SupplyListVo> supplyList;
	private boolean useEmptyView = true;
	private boolean refreshEnabled = true; // 下拉刷新是否可用
	private TextView footerText;
	private ProgressBar footerProgress;
	private PullDownListView parentView;
	String logTag = "PullDownListView";

	public PullDownListView(Context context) {
		super(context);
		// Must exist before initConfig, which turns off its long-press detection.
		gestureDetector = new GestureDetector(context, this);
		scrollTask = new HeaderScrollTask();
		initConfig();
		initViews();
	}

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read with a null namespace, so the XML attribute is an unprefixed useempty; when absent
		// it is true.
		boolean useEmpty = attrs.getAttributeBooleanValue(null, "useempty",
				true);
		this.useEmptyView = useEmpty;
		gestureDetector = new GestureDetector(this);
		scrollTask = new HeaderScrollTask();
		initConfig();
		initViews();
	}

	/**
	 * 初始化刷新条视图
	 */

	private void initViews() {
		rotateUpAnim = AnimationUtils.loadAnimation(getContext(),
				R.anim.rotate_up);
		rotateUpAnim.setAnimationListener(this);
		rotateDownAnim = AnimationUtils.loadAnimation(getContext(),
				R.anim.rotate_down);
		rotateDownAnim.setAnimationListener(this);
		headView = LayoutInflater.from(getContext()).inflate(
				com.prirotra.android.R.layout.head_refresh_bar, null);
		// Added during construction, before XML inflation adds the declared children, so the
		// header is child 0 and the layout's list is child 1, as onFinishInflate and onScroll
		// assume.
		addView(headView);
		headLayout = (LinearLayout) headView;
		// The arrow and the progress bar are stacked in this container; updateHeaderState and
		// enterLoadingState switch which one is visible.
		arrowContainer = (FrameLayout) getChildAt(0).findViewById(R.id.iv_content);
		arrowImage = new ImageView(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		arrowImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		arrowImage.setLayoutParams(params);
		arrowImage.setImageResource(R.drawable.arrow_down);
		arrowContainer.addView(arrowImage);
		FrameLayout.LayoutParams params1 = new  FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params1.gravity = Gravity.CENTER;
		headProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmallInverse);
		headProgress.setIndeterminate(false);
		int paddingSize = getResources().getDimensionPixelSize(R.dimen.updatebar_padding);
		headProgress.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
		headProgress.setLayoutParams(params1);
		arrowContainer.addView(headProgress);
		headTitle = (TextView) findViewById(R.id.tv_title);

	}
	
	/**
	 * 隐藏刷新提示文字和图标
	 */
	public void hideHeadHint(){
		headTitle.setVisibility(GONE);
		arrowContainer.setVisibility(GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The first child declared in XML must be a ListView, or this cast throws
		// ClassCastException.
		listView = (ListView) getChildAt(1);
		loadMoreFooter = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(com.prirotra.android.R.layout.loadmore, null);
		footerBar = (LinearLayout) LayoutInflater.from(getContext()).inflate(
				com.prirotra.android.R.layout.foot_more_refresh_bar, null);
		footerText = (TextView) footerBar.findViewById(R.id.ref);
		footerProgress = (ProgressBar) footerBar.findViewById(R.id.refbar);
		footerProgress.setVisibility(View.GONE);
		if (useEmptyView) {
			loadMoreHeader = (LinearLayout) LayoutInflater.from(getContext())
					.inflate(com.prirotra.android.R.layout.loadmore, null);
			listView.addHeaderView(loadMoreHeader);
		}

		// The footer row is always present but stays empty until setFooterShown(true),
		// startLoadMore, resetFooter or showFooterMessage puts footerBar into it.
		listView.addFooterView(loadMoreFooter);
		// Default wiring: footer clicks load more only outside autoLoadMode, and the scroll
		// listener acts only inside it; setAutoLoadMode replaces both.
		footerBar.setOnClickListener(new RefreshClickListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	/**
	 * 设置数据为空时显示在列表头部的视图
	 * 
	 * @param t
	 */
	public void setHeaderView(View t) {
		this.customHeader = t;
	}

	public void showCustomHeader() {
		// Emptying first keeps customHeader from being added twice when this runs again.
		loadMoreHeader.removeAllViews();
		if (customHeader != null)
			loadMoreHeader.addView(customHeader);
	}

	public void hideCustomHeader() {
		// Without the useempty header row there is no loadMoreHeader to take it from.
		if (customHeader != null && loadMoreHeader != null)
			loadMoreHeader.removeView(customHeader);
	}

	/** 初始化配置 */
	private void initConfig() {
		headerHeight = getResources().getDimensionPixelSize(R.dimen.updatebar_height);
		setDrawingCacheEnabled(false);
		setBackgroundDrawable(null);
		setClipChildren(false);
		gestureDetector.setIsLongpressEnabled(false);
		// The header starts fully hidden above the view, and lastTop matches it.
		this.topOffset = -headerHeight;
		this.lastTop = -headerHeight;
		this.pullText = getContext().getText(R.string.drop_dowm).toString();
		this.releaseText = getContext().getText(R.string.release_update)
				.toString();
		this.loadingText = getContext().getText(R.string.loading).toString();
	}

	/**
	 * 移动偏移
	 * 
	 * @param pixel
	 *            Y坐标偏移量
	 */
	private boolean moveHeader(float pixel, boolean direct) {
		boolean goonFlag = false;
		// Pushing up (positive pixel) with the header already hidden moves nothing and returns
		// false, so the list takes the scroll.
		if (pixel > 0 && headLayout.getTop() == -headerHeight) {
			topOffset = -headerHeight;
		} else {
			if (direct) {
				// Animated moves are clamped at targetTop, e.g. top 40, target 0, pixel 50: 40 -
				// 50 < 0, so pixel becomes 40 and the header lands exactly on 0.
				if (headLayout.getTop() - pixel < targetTop) {
					pixel = headLayout.getTop() - targetTop;
				}
				headLayout.offsetTopAndBottom((int) -pixel);
				listView.offsetTopAndBottom((int) -pixel);
				topOffset = headLayout.getTop();
				// Reaching 0 during a refresh scroll is what starts loading and calls onRefresh.
				if (targetTop == 0 && headLayout.getTop() == 0
						&& state == STATE_REFRESHING) {
					enterLoadingState();
				} else if (targetTop == -headerHeight) {
				}
				invalidate();
				goonFlag = true;
				updateHeaderState();
			} else {
				// Reduces to loading with pixel <= 0: while loading, a drag down stops when the
				// top reaches 0, e.g. top -20 with pixel -30 is cut to -20; pushing up while
				// loading moves freely in the else branch.
				if (state == STATE_LOADING
						&& !(state == STATE_LOADING && pixel > 0)) {
					if (state == STATE_LOADING && pixel < 0
							&& headLayout.getTop() <= 0) {
						// 刷新时下拉,最多下拉刷新条的高度
						if (headLayout.getTop() - pixel > 0) {
							pixel = headLayout.getTop();
						}
						headLayout.offsetTopAndBottom((int) -pixel);
						listView.offsetTopAndBottom((int) -pixel);
						topOffset = headLayout.getTop();
					}
				} else {
					headLayout.offsetTopAndBottom((int) -pixel);
					listView.offsetTopAndBottom((int) -pixel);
					topOffset = headLayout.getTop();
				}
				// Undoes any overshoot past the hidden position, e.g. headerHeight 60, top -50,
				// pixel 20 gives -70, then shifts back 10 to -60, and the move reports not
				// consumed.
				if (pixel > 0 && headLayout.getTop() <= -headerHeight) {
					// 隐藏时上拉,最多上拉隐藏刷新条
					topOffset = -headerHeight;
					float offset = -headerHeight - headLayout.getTop();
					headLayout.offsetTopAndBottom((int) offset);
					listView.offsetTopAndBottom((int) offset);
					topOffset = headLayout.getTop();
					updateHeaderState();
					invalidate();
				} else {
					updateHeaderState();
					invalidate();
					goonFlag = true;
				}
			}
		}
		return goonFlag;
	}

	/**
	 * 刷新刷新条状态
	 */
	private void updateHeaderState() {
		// While loading, the text and icons stay as enterLoadingState set them.
		if (state != STATE_LOADING) {
			if (headLayout.getTop() < 0) {
				arrowImage.setVisibility(View.VISIBLE);
				headProgress.setVisibility(View.INVISIBLE);
				headTitle.setText(pullText);
				// The arrow rotates only on the step that moves the top below 0 from at or above
				// it, and not while a finished refresh is hiding.
				if (lastTop >= 0 && state != STATE_FINISH) {
					arrowImage.startAnimation(rotateUpAnim);
				}
			} else if (headLayout.getTop() > 0) {
				headTitle.setText("" + releaseText);
				headProgress.setVisibility(View.INVISIBLE);
				arrowImage.setVisibility(View.VISIBLE);
				if (lastTop <= 0) {
					arrowImage.startAnimation(rotateDownAnim);
				}
			}
		}
		lastTop = headLayout.getTop();
	}

	/**
	 * 手指放开
	 * 
	 * @return
	 */
	private boolean handleRelease() {
		boolean consumed = true;
		if (ignoreNextRelease) {
			ignoreNextRelease = false;
		} else {
			// A header pulled past its full height starts a refresh; anything less hides it again.
			if (headLayout.getTop() > 0) {
				startRefresh(false);
			} else {
				smoothHideHeader();
			}
			listView.setSelection(1);
			invalidate();
			consumed = false;
		}
		return consumed;
	}

	/**
	 * 平滑地隐藏刷新条
	 */
	private void smoothHideHeader() {
		targetTop = -headerHeight;
		// Scrolls up by a whole header height; moveHeader's clamp at targetTop stops it at the
		// hidden position.
		scrollTask.startScroll(headerHeight, SCROLL_DURATION);
	}

	// 滚动时间
	private static final int SCROLL_DURATION = 300;
	private static final int BACK_DURATION = 300;

	/**
	 * 开始刷新
	 * 
	 * @param shortScroll
	 *            是否只滚动固定的距离
	 */
	public void startRefresh(boolean shortScroll) {
		state = STATE_REFRESHING;
		targetTop = 0;
		// A short scroll moves a fixed 50 pixels; otherwise the distance is the current top, e.g.
		// top 80 scrolls up 80 and lands on targetTop 0.
		if (shortScroll) {
			scrollTask.startScroll(50, SCROLL_DURATION);
		} else {
			scrollTask.startScroll(headLayout.getTop(), BACK_DURATION);
		}
	}

	/**
	 * 进入载入状态
	 */
	private void enterLoadingState() {
		state = STATE_LOADING;
		headTitle.setText(loadingText);
		headProgress.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		// Reached only once the header has settled at 0; the listener must later call
		// refreshComplete or finishRefresh to hide it.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/** 刷新完毕 */
	public void refreshComplete() {
		finishRefresh(null);
		Logger.debug(logTag, "onRefreshComplete");
	}

	public void finishRefresh(String message) {
		// STATE_FINISH blocks the arrow rotation in updateHeaderState during the hide;
		// HeaderScrollTask turns it into -1 when the hide ends.
		state = STATE_FINISH;
		arrowImage.setImageResource(R.drawable.arrow_down);
		footerProgress.setVisibility(View.INVISIBLE);
		updateEmptyState();
		smoothHideHeader();
	}

	/**
	 * Posted on ACTION_DOWN after the long-press timeout plus 100 ms and removed on the gesture's
	 * first ACTION_MOVE; it acts only when the list has an item long-click listener.
	 */
	private class LongPressCheckTask implements Runnable {
		@Override
		public void run() {
			if (listView.getOnItemLongClickListener() != null) {
				postDelayed(longPressEvent, 100);
			}
		}
	}

	public void setFooterShown(boolean hasMoreData) {
		if (hasMoreData) {
			listView.setFooterDividersEnabled(true);
			loadMoreFooter.removeAllViews();
			loadMoreFooter.addView(footerBar);
		} else {
			listView.setFooterDividersEnabled(false);
			loadMoreFooter.removeAllViews();
		}
	}

	private void updateEmptyState() {
		// The list holds only header and footer rows, so there are no adapter items; e.g. with
		// useempty, 1 header + 1 footer gives getCount 2.
		if (listView.getCount() == listView.getHeaderViewsCount()
				+ listView.getFooterViewsCount()) {
			Logger.error(logTag, "数据为空");
			if (useEmptyView) {
				showCustomHeader();

			}
		} else {
			// With data present the footer row is emptied as well, so a caller who wants the
			// footer bar must add it back, e.g. with setFooterShown(true).
			hideCustomHeader();
			listView.setFooterDividersEnabled(false);
			loadMoreFooter.removeAllViews();
		}
	}

	public void hideFooter() {
		loadMoreFooter.setVisibility(View.GONE);
	}

	public void startLoadMore() {
		if (loadMoreFooter.getChildCount() == 0) {
			loadMoreFooter.addView(footerBar);
		}
		// Blocks all touches in dispatchTouchEvent until finishLoadMore; unlike loadMore, this
		// does not call the listener.
		footerLoading = true;
		footerBar.setEnabled(false);
		state = STATE_LOADING;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText(R.string.loading);
	}

	public void loadMore() {
		footerBar.setEnabled(false);
		// This is the same state the header uses, so a pull during load-more follows the loading
		// rules in moveHeader.
		state = STATE_LOADING;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText(R.string.loading);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	public void finishLoadMore(String message) {
		// -1 matches none of the STATE_ constants, so header and footer both go back to idle
		// handling.
		state = -1;
		footerProgress.setVisibility(View.INVISIBLE);
		footerText.setText(R.string.seen_more);
		updateEmptyState();
		if (footerLoading) {
			footerLoading = false;
		}
		footerBar.setEnabled(true);
	}

	public void finishLoadMore() {
		finishLoadMore(null);
	}

	/**
	 * Marks the gesture handled and sends the children a synthetic ACTION_CANCEL, timed one
	 * long-press timeout after the down event copied at ACTION_DOWN.
	 */
	private class LongPressEventTask implements Runnable {
		@Override
		public void run() {
			touchHandled = true;
			MotionEvent ev = MotionEvent.obtain(downEvent.getDownTime(),
					downEvent.getEventTime()
							+ ViewConfiguration.getLongPressTimeout(),
					MotionEvent.ACTION_CANCEL, downEvent.getX(),
					downEvent.getY(), downEvent.getMetaState());
			// Calls FrameLayout's dispatch directly, so the cancel bypasses this class's own
			// handling.
			PullDownListView.super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With refresh off, events go straight to the children and the header never moves.
		if (!refreshEnabled) {
			return super.dispatchTouchEvent(event);
		}
		boolean goonFlag = true;

		if (!footerLoading) {

			float y = event.getY();
			int action = event.getAction();
			// A new ACTION_DOWN always gets through, even after a long press marked the previous
			// gesture handled.
			if ((!touchHandled || action == MotionEvent.ACTION_DOWN)) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchHandled = true;
				}
				// True when the detector's onScroll moved the header through moveHeader; this
				// decides whether the list still gets the event.
				boolean eventConsumed = gestureDetector.onTouchEvent(event);
				switch (action) {
				case MotionEvent.ACTION_DOWN:

					// A copy: the system recycles the event once it is dispatched.
					downEvent = MotionEvent.obtain(event);
					// Clears the flag set just above, so every new gesture starts unhandled.
					this.touchHandled = false;
					this.postDelayed(longPressCheck,
							ViewConfiguration.getLongPressTimeout() + 100);
					this.longPressCancelled = false;
					super.dispatchTouchEvent(event);
					break;

				case MotionEvent.ACTION_MOVE:
					// A negative direction means the finger moves down; lastY is updated only
					// here.
					float direction = lastY - y;
					lastY = y;

					if (!this.longPressCancelled) {
						this.removeCallbacks(longPressCheck);
						this.longPressCancelled = true;
					}
					// With the header hidden and not dragged, this is a plain list scroll; an
					// exception from the children is caught and the event reported as consumed.
					if (!eventConsumed
							&& this.headLayout.getTop() == -headerHeight) {
						try {

							return super.dispatchTouchEvent(event);
						} catch (Exception e) {
							e.printStackTrace();
							return true;
						}
					} else {
						// While the header is pulled down, the list gets a cancel so it stops
						// tracking the touch; other moves with the header shown are not passed to
						// children.
						if (eventConsumed && listView.getTop() > 0
								&& direction < 0) {
							// 下拉刷新条时取消列表的触摸事件

							event.setAction(MotionEvent.ACTION_CANCEL);
							super.dispatchTouchEvent(event);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// goonFlag is true when the release lies within the list's vertical bounds.
					if (!(listView.getTop() > event.getY() || event.getY() > listView
							.getBottom())) {
						goonFlag = true;
					} else {
						goonFlag = false;
					}

					// && binds before ||, so children get the release for a plain touch inside the
					// list or whenever a load is running; otherwise handleRelease picks between
					// refresh and hide.
					if (!eventConsumed
							&& headLayout.getTop() == -headerHeight
							&& goonFlag
							|| state == STATE_LOADING) {
						super.dispatchTouchEvent(event);
					} else {
						handleRelease();
					}
					break;
				// A cancelled gesture is settled like a release before the children see the
				// cancel.
				case MotionEvent.ACTION_CANCEL:
					handleRelease();
					super.dispatchTouchEvent(event);
					break;
				}
				goonFlag = true;
			} else {
				goonFlag = false;
			}
		} else {
			goonFlag = false;
		}

		return goonFlag;
	}

	public void resetFooter() {
		loadMoreFooter.removeAllViews();
		loadMoreFooter.addView(footerBar);
	}

	public void showFooterMessage(String message) {
		listView.setFooterDividersEnabled(true);
		// Disabled so that tapping the message does not load more.
		footerBar.setEnabled(false);
		footerText.setText(message);
		loadMoreFooter.removeAllViews();
		loadMoreFooter.addView(footerBar);
	}

	/**
	 * Animates the header: on each animation frame it feeds the Scroller's progress since the last
	 * frame to moveHeader in direct mode, which clamps at targetTop.
	 */
	class HeaderScrollTask implements Runnable {
		private Scroller scroller;

		public HeaderScrollTask() {
			this.scroller = new Scroller(getContext());
		}

		private void cancelScroll() {
			removeCallbacks(this);
		}

		@Override
		public void run() {
			boolean done = false;

			// 用当前Y坐标与上次Y坐标之差移动刷新条
			done = !scroller.computeScrollOffset();
			// The Scroller runs from 0 toward the requested distance, and only the increment since
			// the last frame is applied.
			int currY = scroller.getCurrY();
			int deltaY = currY - lastScrollY;
			if (!done) {
				moveHeader(deltaY, true);
				lastScrollY = currY;
				postOnAnimation(this);
			} else {
				removeCallbacks(this);
				// A finished hide returns state from STATE_FINISH to -1.
				if (state == STATE_FINISH) {
					state = -1;
				}
			}
		}

		private int lastScrollY;

		public void startScroll(int pixelY, int duration) {
			int y = pixelY;
			// A zero distance becomes -1, so the Scroller always has a non-zero distance.
			if (y == 0) {
				y = y - 1;
			}
			// Dropping any pending frame and resetting lastScrollY to the Scroller's start of 0
			// lets a new scroll replace a running one without a jump.
			cancelScroll();
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, y, duration);
			postOnAnimation(this);
		}
	}

	// AnimationListener methods ------------------------------------------
	@Override
	public void onAnimationEnd(Animation animation) {
		// Sets the drawable to match where the header ended, since a rotation does not change it:
		// arrow_down while partly hidden, arrow_up past full height, and at exactly 0 by
		// comparison with lastTop.
		int top = headLayout.getTop();
		if (top < 0) {
			arrowImage.setImageResource(R.drawable.arrow_down);
		} else if (top > 0) {
			arrowImage.setImageResource(R.drawable.arrow_up);
		} else {
			if (top < lastTop) {
				arrowImage.setImageResource(R.drawable.arrow_down);
			} else {
				arrowImage.setImageResource(R.drawable.arrow_up);
			}
		}
	}

	// 我们遵循Leader/Follower模式，topOffset 是领头羊，listView follow
	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {
		// The list starts just below the header, and its bottom is measured height + topOffset +
		// headerHeight, e.g. height 800, header 60, topOffset -60 gives header -60..0 and list
		// 0..800; at topOffset 40, header 40..100 and list 100..900.
		int childLeft = 0;
		int childTop = this.topOffset;
		int childWidth = getMeasuredWidth();
		int childHeight = headerHeight;
		// 使headLayout在领头羊的位置上
		headLayout.layout(childLeft, childTop, (childLeft + childWidth),
				(childTop + childHeight));

		childLeft = 0;
		childTop = getMeasuredHeight() + this.topOffset+ headerHeight;
		childWidth = getMeasuredWidth();
		childHeight = childTop;

		// 使数据视图与headLayout连接
		listView.layout(childLeft, (this.topOffset + headerHeight), childWidth,
				childHeight);
	}

	// GestureDetector.OnGestureListener methods ------------------------------
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Damping: a 50-pixel drag moves the header 20 pixels.
		distanceY *= DAMPING_RATIO;
		boolean scrolledToTop = true;
		// An empty list counts as scrolled to the top.
		if (listView.getCount() != 0) {
			View firstChild = listView.getChildAt(0);
			scrolledToTop = listView.getFirstVisiblePosition() == 0
					&& firstChild != null && firstChild.getTop() == 0;
		}

		// && binds before ||, so the header moves on a drag down with the list at its top, or
		// whenever the header is already partly visible; otherwise false lets the list scroll.
		if (distanceY < 0 && scrolledToTop
				|| getChildAt(0).getTop() > -headerHeight) {
			return moveHeader(distanceY, false);
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	// AnimationListener methods ---------------------------------------------
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	public void setRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public boolean isAutoLoadMode() {
		return autoLoadMode;
	}

	/**
	 * Needs onFinishInflate to have run, since it uses footerBar and listView. When off, footer
	 * clicks always load more and no scroll listener is set, so atBottom stops updating; when on,
	 * the scroll listener loads and footer clicks do nothing.
	 */
	public void setAutoLoadMode(boolean autoLoadMode) {
		this.autoLoadMode = autoLoadMode;
		if (!autoLoadMode) {
			footerBar.setOnClickListener(new LoadMoreClickListener(this));
			listView.setOnScrollListener(null);
		} else {
			listView.setOnScrollListener(new AutoLoadScrollListener(this));
			footerBar.setOnClickListener(null);
		}
	}

	/**
	 * While refresh is off the list takes every touch and the header never shows.
	 */
	public void setRefreshEnabled(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}

	/**
	 * Checked by both scroll listeners before they call loadMore; footer clicks ignore it.
	 */
	public void setAutoLoadEnabled(boolean autoLoadEnabled) {
		this.autoLoadEnabled = autoLoadEnabled;
	}

	public void clearFooter() {
		loadMoreFooter.removeAllViews();
	}

	/**
	 * 刷新监听
	 */
	public interface OnRefreshListener {
		/**
		 * 刷新
		 */
		public void onRefresh();

		/**
		 * 加载更多
		 */
		public void onLoadMore();
	}
}
