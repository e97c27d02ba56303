package com.prirotra.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯及图片头条: the picture list (may be null when only news was asked for) and the news list.
 */
public class InfoNewAndPicVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<InfoPiclistVo> infoPiclistVos;
	private List<InfoNewslistVo> infoNewslistVos;

	/**
	 * Null here means no picture list was fetched, which is not the same as an empty gallery, so
	 * test for null before iterating.
	 */
	public List<InfoPiclistVo> getInfoPiclistVos() {
		return infoPiclistVos;
	}
	public void setInfoPiclistVos(List<InfoPiclistVo> infoPiclistVos) {
		this.infoPiclistVos = infoPiclistVos;
	}
	public List<InfoNewslistVo> getInfoNewslistVos() {
		return infoNewslistVos;
	}
	public void setInfoNewslistVos(List<InfoNewslistVo> infoNewslistVos) {
		this.infoNewslistVos = infoNewslistVos;
	}
}
