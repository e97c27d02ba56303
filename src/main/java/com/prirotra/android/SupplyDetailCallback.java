/*
 * Fills SupplyDetailInfoActivity's views from a loaded supply detail. On success it stores the
 * detail and calls loadContact. It then formats attributes, fees, years, auction time, land use,
 * avatar, a masked phone number and the image gallery. Empty fee strings, "0" year values and
 * empty auction times each switch a view to fallback text or hide it.
 */
package com.prirotra.android;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.prirotra.adapter.SupplyGalleryAdapter;
import com.prirotra.util.AppUtils;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;
import com.prirotra.vo.SupplyDetailInfoVo;

class SupplyDetailCallback implements BaseActivity.ResultCallback<SupplyDetailInfoVo>
{
  final SupplyDetailInfoActivity activity;

  SupplyDetailCallback(SupplyDetailInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(SupplyDetailInfoVo result, boolean requestSuccess)
  {
    if (!requestSuccess)
    { // 出现了连接异常
      if (result != null)
      {
        // On a failed request, a non-null result still reveals the info layout, while a null
        // result leaves the layout as it was.
        activity.supplyInfoLayout.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      // 保证可看到信息
      activity.supplyInfoLayout.setVisibility(View.VISIBLE);
      activity.detail = result;
      activity.loadContact(); // 装载电话号码
      StringBuilder builder = new StringBuilder();
      if (activity.detail.getAttributes() != null)
      {
        // Names and values are parallel lists read by the same index. Each pair becomes one
        // "name：value" line, and the loop length comes from the name list.
        for (int i = 0; i < activity.detail.getAttributes().getName().size(); i++)
        {
          builder.append(activity.detail.getAttributes().getName().getString(i) + "：" + activity.detail.getAttributes().getValue().getString(i) + "\n");
          Logger.debug("SupplyDetailInfoActivity", "土地属性" + activity.detail.getAttributes().getName().getString(i) + "：" + activity.detail.getAttributes().getValue().getString(i) + "\n");
        }
      }
      else
      {
        // Without attributes the box is hidden, and the attribute text below is set to an empty
        // string.
        activity.attributeBox.setVisibility(View.GONE);
      }
      activity.attributeText.setText(builder.toString());// 设置土地属性
      activity.titleText.setText(activity.detail.getTitle());
      Logger.debug("SupplyDetailInfoActivity", "fresh_time:" + AppUtils.formatRelativeTime(activity.detail.getFresh_time() * 1000L));
      // fresh_time is scaled by 1000L before formatting, so 1500000000 becomes 1500000000000.
      activity.freshTimeText.setText(AppUtils.formatRelativeTime(activity.detail.getFresh_time() * 1000L));
      if ("".equals(activity.detail.getTransfer_fee_format()))
      {
        activity.transferFeeText.setText("面议");
      }
      else
      {
        activity.transferFeeText.setText(activity.detail.getTransfer_fee_format());
      }
      // An empty rent fee hides both the value and its label. An empty transfer fee instead shows
      // "面议" and stays visible.
      if ("".equals(activity.detail.getRent_fee_format()))
      {
        activity.rentFeeText.setText("面议");
        activity.rentFeeText.setVisibility(View.GONE);
        activity.rentFeeNameText.setVisibility(View.GONE);
      }
      else
      {
        activity.rentFeeText.setText(activity.detail.getRent_fee_format());
      }

      activity.areaText.setText(activity.detail.getArea() + activity.detail.getArea_unit());
      // A use year of "0" shows "不确定". Any other value gets unit_year appended, so "20" shows as
      // "20" plus that unit.
      if ("0".equals(activity.detail.getUse_year()))
      {
        activity.useYearText.setText("不确定");
      }
      else
      {
        activity.useYearText.setText(activity.detail.getUse_year() + activity.getString(R.string.unit_year));
      }
      if ("0".equals(activity.detail.getRemaining_year()))
      {
        activity.remainingYearText.setText("不确定");
      }
      else
      {
        activity.remainingYearText.setText(activity.detail.getRemaining_year() + activity.getString(R.string.unit_year));
      }
      activity.transferText.setText(activity.detail.getTransfer_name());
      Logger.debug("SupplyDetailInfoActivity", "auction_time:" + activity.detail.getAuction_time_format());
      // The auction time and its label are hidden together when the formatted time is null or
      // empty, and shown together otherwise.
      if (TextUtils.isEmpty(activity.detail.getAuction_time_format()))
      {
        activity.auctionTimeNameText.setVisibility(View.GONE);
        activity.auctionTimeText.setVisibility(View.GONE);
      }
      else
      {
        activity.auctionTimeText.setText(activity.detail.getAuction_time_format());
        activity.auctionTimeNameText.setVisibility(View.VISIBLE);
        activity.auctionTimeText.setVisibility(View.VISIBLE);
      }
      activity.landCertificateText.setText(activity.detail.getLand_certificate_name());
      StringBuilder _landuse_name = new StringBuilder();
      if (!TextUtils.isEmpty(activity.detail.getLand_use_name()))
      {
        _landuse_name.append(activity.detail.getLand_use_name());
      }
      // The sub-use name is appended after ">" only when a main land-use name exists. For example,
      // A and B give "A>B"; with no main name the text stays empty.
      if (!TextUtils.isEmpty(_landuse_name.toString()))
      {
        _landuse_name.append(">").append(activity.detail.getLand_use_sub_name());
      }
      Logger.debug("SupplyDetailInfoActivity", "_landuse_name:" + _landuse_name.toString());
      activity.landuseText.setText(_landuse_name.toString());
      activity.addressText.setText(activity.detail.getAddress());
      activity.districtText.setText(activity.detail.getArea_name());
      activity.contentText.setText(activity.detail.getContent_text());
      activity.areaBriefText.setText(activity.detail.getArea_brief());
      activity.linkmanText.setText(activity.detail.getLinkman());

      // 装载图片
      Logger.debug("SupplyDetailInfoActivity", "图片地址" + activity.detail.getAvatar());
      // With no avatar URL the avatar view keeps whatever image it already shows.
      if (!TextUtils.isEmpty(activity.detail.getAvatar()))
      {
        Bitmap bitmap = ImageUtil.displayImage(activity.context, activity.avatar, activity.detail.getAvatar());
        Logger.debug("SupplyDetailInfoActivity", "图片地址" + bitmap);
        if (bitmap == null)
        {
          activity.avatar.setImageResource(R.drawable.avatar); // 设置默认头像
        }
        else
        {
          activity.avatar.setImageBitmap(bitmap); // 设置指定头像
        }
      }
      // 设置电话号码
      if (activity.detail.getTel().length() > 8)
      {
        StringBuilder tel = new StringBuilder();
        tel.append(activity.detail.getTel().substring(0, 3)).append("****").append(activity.detail.getTel().substring(7));
        activity.telText.setText(tel.toString());
      }
      else
      {
        StringBuilder tel = new StringBuilder();
        // Shorter numbers keep at most their first 3 characters plus ****, so 12345 becomes
        // 123****. Math.min keeps the substring in range below 3 characters.
        tel.append(activity.detail.getTel().substring(0, Math.min(3, activity.detail.getTel().length()))).append("****");
        activity.telText.setText(tel.toString());
      }
      // 设置图片图廊
      activity.imageUrls = activity.detail.getAccessories();
      activity.gallery.setSpacing(15);
      // 如果链接和封面都没有照片，则不显示图廊
      if (activity.imageUrls.isEmpty() && activity.detail.getAccessory_id().equals("0"))
      {
        activity.galleryBox.setVisibility(View.GONE);
      }
      else
      {
        activity.galleryBox.setVisibility(View.VISIBLE);
      }
      Logger.debug("SupplyDetailInfoActivity", "图片" + activity.detail.getAvatar());
      // The cover id is inserted after the visibility check, so the gallery list starts with the
      // cover, followed by the accessories.
      activity.imageUrls.add(0, activity.detail.getAccessory_id());
      Logger.debug("SupplyDetailInfoActivity", "封面" + activity.detail.getAccessory_id());
      SupplyGalleryAdapter galleryAdapter = new SupplyGalleryAdapter(activity.context, activity.imageUrls, activity.gallery);
      activity.gallery.setAdapter(galleryAdapter);
      Logger.debug("SupplyDetailInfoActivity", "adaper大小：" + galleryAdapter.getCount());
      activity.indicationDots.setDotCount(galleryAdapter.getCount());
    }
  }

}
