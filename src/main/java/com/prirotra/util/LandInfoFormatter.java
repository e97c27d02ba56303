package com.prirotra.util;

/**
 * Labels of the list filters and of a listing's status.
 */
public class LandInfoFormatter {

	/**
	 * The land use of an id as SelectLandUseActivity hands it back: 1, 2, 3, 11, 15; any other
	 * (0 included) is no limit.
	 */
	public String landTypeName(int landUseId) {
		// Unknown ids fall to the no-limit label rather than failing.
		switch (landUseId) {
		case 1:
			return "农用地";
		case 2:
			return "住宅地";
		case 3:
			return "工业地";
		case 11:
			return "商用地";
		case 15:
			return "其它地";
		default:
			return "用途不限";
		}
	}

	/**
	 * The nearby choice: 1 shows the nearby regions too, otherwise only the current one.
	 */
	public String regionScopeName(int nearby) {
		// Any value but 1, 0 and negatives included, means the current region only.
		return nearby == 1 ? "显示附近地区" : "只显示当前地区";
	}

	/**
	 * The use and the region filters, e.g. "农用地 | 区域不限".
	 */
	public String formatLandType(int landUseId, String regionName) {
		// A null region name shows as the text "null".
		return landTypeName(landUseId) + " | " + regionName;
	}

	/**
	 * The use, the region and the nearby filters, e.g. "农用地 | 石岐区 | 显示附近地区".
	 */
	public String formatLandTypeAndRange(int landUseId, String regionName, int nearby) {
		return formatLandType(landUseId, regionName) + " | " + regionScopeName(nearby);
	}

	/**
	 * The status of one of the user's own listings: 1 in store, 2 listed, 3 consigned, 4 taken
	 * down, 5 listed (the lists offer "下架" for 2 and 5 and "上架" for 1 and 4).
	 */
	public static String statusName(int state) {
		switch (state) {
		case 1:
			return "在库";
		case 2:
		// 2 and 5 share one label.
		case 5:
			return "上架";
		case 3:
			return "已寄售";
		case 4:
			return "下架";
		default:
			// An unknown state shows no label.
			return "";
		}
	}
}
