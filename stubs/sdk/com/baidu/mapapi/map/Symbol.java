// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Symbol: the style (colour, width) of a
// Graphic. The stand-in keeps the style; nothing is drawn.
package com.baidu.mapapi.map;

public class Symbol {
	private Color color;
	private int status;
	private int lineWidth;

	/** An RGBA colour, each part 0-255. */
	public class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;
	}

	public void setPointSymbol(Color color) {
		this.color = color;
	}

	public void setLineSymbol(Color color, int lineWidth) {
		this.color = color;
		this.lineWidth = lineWidth;
	}

	public void setSurface(Color color, int status, int lineWidth) {
		this.color = color;
		this.status = status;
		this.lineWidth = lineWidth;
	}
}
