/*
 * Parses news responses in one of two modes, chosen when the parser is constructed. With pictures
 * it reads info.piclist and info.newslist; without them it reads only info.newslist. In both modes
 * info.total goes to the static InfoNewslistVo.TOTAL, and the lists are packed into a new
 * InfoNewAndPicVo that is also kept in the result field.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.InfoNewAndPicVo;
import com.prirotra.vo.InfoNewslistVo;
import com.prirotra.vo.InfoPiclistVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯及图片頭條解析
 * 
 * 
 */
public class InfoNewAndPicParser extends BaseParser {
	/**
	 * Holds the object built by the latest successful parse. A failed parse returns null but
	 * leaves this field unchanged.
	 */
	InfoNewAndPicVo result;
	/**
	 * The only constructor sets this flag. It decides which keys are required: piclist must be
	 * present only in picture mode.
	 */
	private boolean withPic=true;
	

	@Override
	public Object parse(String content) throws JSONException {
		return parseInfoNewAndPic(content);
	}

	/**
	 * @param withPic  true有图和文，false只有文
	 */
	public InfoNewAndPicParser(boolean withPic) {
		this.withPic=withPic;
	}


	public InfoNewAndPicVo parseInfoNewAndPic(String content) throws JSONException {
		InfoNewAndPicVo info = null;
		String result = super.checkResult(content);
		if (null != result) {
			//info
			JSONObject jsonObject = new JSONObject(content);
			String infos = jsonObject.getString("info");
			//取首頁頭條解析
			if(withPic){
				JSONObject temJsonObject=new JSONObject(infos);
				String picListString=temJsonObject.getString("piclist");
				String newListString=temJsonObject.getString("newslist");
				InfoNewslistVo.TOTAL=temJsonObject.getInt("total");
				this.result=new InfoNewAndPicVo();
				this.result.setInfoPiclistVos(JSON.parseArray(picListString, InfoPiclistVo.class));
				this.result.setInfoNewslistVos(JSON.parseArray(newListString, InfoNewslistVo.class));		
			}else//資訊列表解析
			{
			    JSONObject temJsonObject=new JSONObject(infos);
			    String newListString=temJsonObject.getString("newslist");
				InfoNewslistVo.TOTAL=temJsonObject.getInt("total");
				// Text-only mode never sets the picture list, so a result from this branch carries
				// only news entries.
				this.result=new InfoNewAndPicVo();
				this.result.setInfoNewslistVos(JSON.parseArray(newListString, InfoNewslistVo.class));
			}
			info=this.result;
		}
		return info;
	}
}
