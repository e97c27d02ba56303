package com.prirotra.vo;

/**
 * 服务器应答的公共部分: label, name and brief of the last answer that BaseParser.checkResult read.
 * Static, so every screen reads the most recent answer.
 */
public class CommonVo {
	/**
	 * Not synchronized: each answer read overwrites the last.
	 */
	public static String label;
	public static String name;
	public static String brief;
}
