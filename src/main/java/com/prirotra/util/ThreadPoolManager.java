package com.prirotra.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads: requests, downloads and call reports run here.
 */
public class ThreadPoolManager {

	/**
	 * Created when the class loads, so every caller shares one pool.
	 */
	private static final ThreadPoolManager instance = new ThreadPoolManager();
	/**
	 * A cached pool: idle threads are reused, a new one is made when none is free, and tasks are
	 * never queued.
	 */
	private final ExecutorService pool = Executors.newCachedThreadPool();

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}
}
