// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMWeb: a web page to share (its
// url, title and description).
package com.umeng.socialize.media;

public class UMWeb {
	private final String url;
	private String title;
	private String description;

	public UMWeb(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The shared page's url. */
	public String toUrl() {
		return url;
	}
}
