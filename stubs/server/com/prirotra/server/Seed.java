// Stands in for the land-listing server's database: the data LandServer starts from (and reset() restores).
package com.prirotra.server;

/**
 * Seed data as JSON. Area types: 1 province, 2 city, 3 region (province and city ids as in the app's
 * pub_area table). Times are given as "age" in hours before start; image ids named here
 * (accessories, prevpic, avatar) get a generated placeholder picture. Left-out fields take the
 * defaults in Store.reset() (state 2, the owner as linkman and tel, ...). Demands 5-16 (user 3's, in
 * 江门) and news 7-18 give the demand and news lists (15 a page) a second page.
 */
final class Seed {
	private Seed() {
	}

	static final String JSON = """
	{
	"areas": [
	  {"id": 19, "parent": 0, "type": 1, "name": "广东", "sub_domain": "gd"},
	  {"id": 1, "parent": 0, "type": 2, "name": "北京", "sub_domain": "bj"},
	  {"id": 300, "parent": 19, "type": 2, "name": "中山", "sub_domain": "zs"},
	  {"id": 283, "parent": 19, "type": 2, "name": "广州", "sub_domain": "gz"},
	  {"id": 288, "parent": 19, "type": 2, "name": "佛山", "sub_domain": "fs"},
	  {"id": 289, "parent": 19, "type": 2, "name": "江门", "sub_domain": "jiangmen"},
	  {"id": 3001, "parent": 300, "type": 3, "name": "石岐区", "sub_domain": ""},
	  {"id": 3002, "parent": 300, "type": 3, "name": "东区", "sub_domain": ""},
	  {"id": 3003, "parent": 300, "type": 3, "name": "小榄镇", "sub_domain": ""},
	  {"id": 3004, "parent": 300, "type": 3, "name": "三乡镇", "sub_domain": ""}
	],
	"land_use": [
	  {"id": 1, "name": "农用地", "parent": 0, "relationship": {"transfer": "1,2,3,4,5", "area_unit": "亩,平方米,公顷", "cost": "transfer_fee,rent_fee", "land_certificate": "1,4,5"}},
	  {"id": 2, "name": "住宅地", "parent": 0, "relationship": {"transfer": "3,6", "area_unit": "平方米,亩", "cost": "transfer_fee", "land_certificate": "2,3,5"}},
	  {"id": 3, "name": "工业地", "parent": 0, "relationship": {"transfer": "1,3,6", "area_unit": "平方米,亩,公顷", "cost": "transfer_fee,rent_fee", "land_certificate": "2,3,5"}},
	  {"id": 11, "name": "商用地", "parent": 0, "relationship": {"transfer": "1,3,6", "area_unit": "平方米,亩", "cost": "transfer_fee,rent_fee", "land_certificate": "2,3,5"}},
	  {"id": 15, "name": "其它地", "parent": 0, "relationship": {"transfer": "1,2,3,4,5,6", "area_unit": "亩,平方米,公顷", "cost": "transfer_fee,rent_fee", "land_certificate": "1,2,3,4,5"}},
	  {"id": 4, "name": "耕地", "parent": 1}, {"id": 5, "name": "园地", "parent": 1},
	  {"id": 6, "name": "林地", "parent": 1}, {"id": 7, "name": "养殖水面", "parent": 1},
	  {"id": 8, "name": "宅基地", "parent": 2}, {"id": 9, "name": "厂房", "parent": 3},
	  {"id": 10, "name": "仓储", "parent": 3}, {"id": 12, "name": "商铺", "parent": 11},
	  {"id": 13, "name": "写字楼", "parent": 11}, {"id": 16, "name": "荒地", "parent": 15}
	],
	"transfers": {
	  "supply": [{"id": 1, "name": "出租"}, {"id": 2, "name": "转包"}, {"id": 3, "name": "转让"},
	             {"id": 4, "name": "入股"}, {"id": 5, "name": "互换"}, {"id": 6, "name": "招拍挂"}],
	  "demand": [{"id": 1, "name": "租赁"}, {"id": 2, "name": "转包"}, {"id": 3, "name": "购买"},
	             {"id": 4, "name": "入股"}, {"id": 5, "name": "互换"}]
	},
	"land_certs": [{"id": 1, "name": "土地承包经营权证"}, {"id": 2, "name": "国有土地使用证"},
	               {"id": 3, "name": "集体土地使用证"}, {"id": 4, "name": "林权证"}, {"id": 5, "name": "暂无证书"}],
	"users": [
	  {"id": 1, "username": "test", "password": "123456", "nick_name": "测试用户", "phone": "13800138000",
	   "email": "test@example.com", "avatar": "90", "cert_mobiles": ["13800138000", "13900139000"]},
	  {"id": 4, "username": "wangwu", "password": "112233", "nick_name": "王五", "phone": "", "email": "", "avatar": "0", "cert_mobiles": []},
	  {"id": 2, "username": "zhangsan", "password": "654321", "nick_name": "张三", "phone": "13712345678",
	   "email": "", "avatar": "91", "cert_mobiles": ["13712345678"]},
	  {"id": 3, "username": "lisi", "password": "445566", "nick_name": "李四", "phone": "13612345678",
	   "email": "", "avatar": "92", "cert_mobiles": ["13612345678"]}
	],
	"supplies": [
	  {"id": 1, "user_id": 2, "area_id": 300, "region_id": 3003, "title": "50亩耕地出租 800元", "age": 2,
	   "content": "小榄镇连片耕地，水源充足，适合种植蔬菜。", "address": "小榄镇永宁村东侧，北至公路",
	   "area": "50", "area_unit": "亩", "land_use_id": 1, "land_use_sub_ids": "4", "transfer": 1,
	   "transfer_fee": "800", "rent_fee": "800", "use_year": "10", "remaining_year": "20", "land_certificate": "1",
	   "lng": "113.25", "lat": "22.66", "accessories": [1, 2], "area_brief": "小榄镇地势平坦，交通便利。",
	   "attributes": {"name": ["灌溉条件", "交通"], "value": ["有水渠", "临近公路"]}},
	  {"id": 2, "user_id": 2, "area_id": 300, "region_id": 3004, "title": "20亩果园转包", "age": 5,
	   "content": "成年荔枝园，带管理房。", "address": "三乡镇平岚村", "area": "20", "area_unit": "亩",
	   "land_use_id": 1, "land_use_sub_ids": "5", "transfer": 2, "transfer_fee": "0", "rent_fee": "1200",
	   "use_year": "5", "remaining_year": "15", "land_certificate": "1", "lng": "113.43", "lat": "22.35", "accessories": [3]},
	  {"id": 3, "user_id": 1, "area_id": 300, "region_id": 3002, "title": "2000平方米厂房转让 3000000元", "age": 1,
	   "content": "标准厂房，配电齐全。", "address": "东区起湾工业区", "area": "2000", "area_unit": "平方米",
	   "land_use_id": 3, "land_use_sub_ids": "9", "transfer": 3, "transfer_fee": "3000000",
	   "use_year": "30", "remaining_year": "40", "land_certificate": "2", "lng": "113.41", "lat": "22.52", "accessories": [4, 5, 6], "area_brief": "东区为中山市中心城区。"},
	  {"id": 4, "user_id": 1, "area_id": 300, "region_id": 3001, "title": "300平方米商铺出租", "age": 30,
	   "content": "临街商铺。", "address": "石岐区孙文西路", "area": "300", "area_unit": "平方米",
	   "land_use_id": 11, "land_use_sub_ids": "12", "transfer": 1, "transfer_fee": "0", "rent_fee": "90000",
	   "use_year": "3", "remaining_year": "30", "land_certificate": "2", "lng": "113.38", "lat": "22.52", "accessories": [], "state": 4},
	  {"id": 5, "user_id": 2, "area_id": 300, "region_id": 3003, "title": "100亩鱼塘出租", "age": 12,
	   "content": "鱼塘连片，配套增氧设备。", "address": "小榄镇东升", "area": "100", "area_unit": "亩",
	   "land_use_id": 1, "land_use_sub_ids": "7", "transfer": 1, "transfer_fee": "0", "rent_fee": "1500",
	   "use_year": "8", "remaining_year": "12", "land_certificate": "1", "lng": "0", "lat": "0", "accessories": []},
	  {"id": 6, "user_id": 2, "area_id": 300, "region_id": 3001, "title": "5000平方米工业用地招拍挂", "age": 48,
	   "content": "政府公开出让工业用地。", "address": "石岐区", "area": "5000", "area_unit": "平方米",
	   "land_use_id": 3, "land_use_sub_ids": "10", "transfer": 6, "transfer_fee": "12000000",
	   "use_year": "50", "remaining_year": "50", "land_certificate": "2", "lng": "113.37", "lat": "22.51",
	   "auction_time": "2030-06-01", "accessories": [7]},
	  {"id": 7, "user_id": 2, "area_id": 288, "title": "80亩耕地入股", "age": 6,
	   "content": "顺德区耕地。", "address": "顺德区均安镇", "area": "80", "area_unit": "亩",
	   "land_use_id": 1, "land_use_sub_ids": "4", "transfer": 4, "transfer_fee": "0", "rent_fee": "900",
	   "use_year": "15", "remaining_year": "20", "land_certificate": "1", "lng": "113.13", "lat": "22.67", "accessories": [8]},
	  {"id": 8, "user_id": 2, "area_id": 289, "title": "30亩林地转让 600000元", "age": 20,
	   "content": "速生林。", "address": "江门市新会区", "area": "30", "area_unit": "亩",
	   "land_use_id": 1, "land_use_sub_ids": "6", "transfer": 3, "transfer_fee": "600000",
	   "use_year": "20", "remaining_year": "25", "land_certificate": "4", "lng": "113.03", "lat": "22.52", "accessories": []},
	  {"id": 9, "user_id": 2, "area_id": 1, "title": "10亩大棚出租", "age": 3,
	   "content": "通州蔬菜大棚。", "address": "北京市通州区", "area": "10", "area_unit": "亩",
	   "land_use_id": 1, "land_use_sub_ids": "4", "transfer": 1, "transfer_fee": "0", "rent_fee": "3000",
	   "use_year": "5", "remaining_year": "10", "land_certificate": "1", "lng": "116.65", "lat": "39.90", "accessories": [9]}
	],
	"demands": [
	  {"id": 1, "user_id": 2, "area_ids": [300], "title": "求租100亩耕地", "content": "种植水稻，要求水源好。",
	   "area": "100", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 900, "cost_unit": "元/亩/年", "age": 4},
	  {"id": 2, "user_id": 1, "area_ids": [300], "title": "求购工业用地", "content": "建厂用，5000平方米以上。",
	   "area": "5000", "area_unit": "平方米", "land_use_id": 3, "transfer": 3, "cost": 0, "cost_unit": "元", "age": 10},
	  {"id": 3, "user_id": 2, "area_ids": [283], "title": "求租商铺", "content": "广州市区临街商铺。",
	   "area": "200", "area_unit": "平方米", "land_use_id": 11, "transfer": 1, "cost": 20000, "cost_unit": "元/月", "age": 30},
	  {"id": 4, "user_id": 2, "area_ids": [300, 288], "title": "求转包果园", "content": "荔枝、龙眼园均可。",
	   "area": "30", "area_unit": "亩", "land_use_id": 1, "transfer": 2, "cost": 1000, "cost_unit": "元/亩/年", "age": 50},
	  {"id": 5, "user_id": 3, "area_ids": [289], "title": "求租台山耕地10亩", "content": "江门台山，种植蔬菜。", "area": "10", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 60},
	  {"id": 6, "user_id": 3, "area_ids": [289], "title": "求租开平耕地20亩", "content": "江门开平，种植蔬菜。", "area": "20", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 61},
	  {"id": 7, "user_id": 3, "area_ids": [289], "title": "求租鹤山耕地30亩", "content": "江门鹤山，种植蔬菜。", "area": "30", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 62},
	  {"id": 8, "user_id": 3, "area_ids": [289], "title": "求租恩平耕地40亩", "content": "江门恩平，种植蔬菜。", "area": "40", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 63},
	  {"id": 9, "user_id": 3, "area_ids": [289], "title": "求租新会耕地50亩", "content": "江门新会，种植蔬菜。", "area": "50", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 64},
	  {"id": 10, "user_id": 3, "area_ids": [289], "title": "求租蓬江耕地60亩", "content": "江门蓬江，种植蔬菜。", "area": "60", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 65},
	  {"id": 11, "user_id": 3, "area_ids": [289], "title": "求租江海耕地70亩", "content": "江门江海，种植蔬菜。", "area": "70", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 66},
	  {"id": 12, "user_id": 3, "area_ids": [289], "title": "求租台城耕地80亩", "content": "江门台城，种植蔬菜。", "area": "80", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 67},
	  {"id": 13, "user_id": 3, "area_ids": [289], "title": "求租水口耕地90亩", "content": "江门水口，种植蔬菜。", "area": "90", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 68},
	  {"id": 14, "user_id": 3, "area_ids": [289], "title": "求租大江耕地100亩", "content": "江门大江，种植蔬菜。", "area": "100", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 69},
	  {"id": 15, "user_id": 3, "area_ids": [289], "title": "求租沙坪耕地110亩", "content": "江门沙坪，种植蔬菜。", "area": "110", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 70},
	  {"id": 16, "user_id": 3, "area_ids": [289], "title": "求租共和耕地120亩", "content": "江门共和，种植蔬菜。", "area": "120", "area_unit": "亩", "land_use_id": 1, "transfer": 1, "cost": 600, "cost_unit": "元/亩/年", "age": 71}
	],
	"toplist": [
	  {"id": 1, "name": "要闻", "showtype": "list", "hasGallery": true},
	  {"id": 2, "name": "政策", "showtype": "list", "hasGallery": false},
	  {"id": 3, "name": "专题", "showtype": "web", "hasGallery": false}
	],
	"news": [
	  {"id": 1, "cat": 1, "title": "全国土地流转面积持续增长", "prevpic": "80", "trackback_name": "农业日报", "age": 3,
	   "content": "<p>土地流转面积持续增长，规模经营稳步推进。</p>"},
	  {"id": 2, "cat": 1, "title": "中山市发布农村土地流转指引", "prevpic": "81", "trackback_name": "中山日报", "age": 10,
	   "content": "<p>指引明确了流转合同的主要条款。</p>"},
	  {"id": 3, "cat": 1, "title": "家庭农场经营模式观察", "prevpic": "82", "trackback_name": "农民报", "age": 26,
	   "content": "<p>家庭农场成为新型经营主体。</p>"},
	  {"id": 4, "cat": 1, "title": "春耕时节土地租金行情", "prevpic": "", "trackback_name": "土地流转网", "age": 40,
	   "content": "<p>各地租金行情平稳。</p>"},
	  {"id": 5, "cat": 2, "title": "农村土地承包法要点解读", "prevpic": "", "trackback_name": "法制日报", "age": 5,
	   "content": "<p>承包期届满后再延长三十年。</p>"},
	  {"id": 6, "cat": 2, "title": "土地经营权流转管理办法", "prevpic": "", "trackback_name": "农业农村部", "age": 60,
	   "content": "<p>流转应当依法、自愿、有偿。</p>"},
	  {"id": 7, "cat": 1, "title": "土地流转动态第1期", "prevpic": "", "trackback_name": "土地流转网", "age": 100, "content": "<p>第1期动态。</p>"},
	  {"id": 8, "cat": 1, "title": "土地流转动态第2期", "prevpic": "", "trackback_name": "土地流转网", "age": 101, "content": "<p>第2期动态。</p>"},
	  {"id": 9, "cat": 1, "title": "土地流转动态第3期", "prevpic": "", "trackback_name": "土地流转网", "age": 102, "content": "<p>第3期动态。</p>"},
	  {"id": 10, "cat": 1, "title": "土地流转动态第4期", "prevpic": "", "trackback_name": "土地流转网", "age": 103, "content": "<p>第4期动态。</p>"},
	  {"id": 11, "cat": 1, "title": "土地流转动态第5期", "prevpic": "", "trackback_name": "土地流转网", "age": 104, "content": "<p>第5期动态。</p>"},
	  {"id": 12, "cat": 1, "title": "土地流转动态第6期", "prevpic": "", "trackback_name": "土地流转网", "age": 105, "content": "<p>第6期动态。</p>"},
	  {"id": 13, "cat": 1, "title": "土地流转动态第7期", "prevpic": "", "trackback_name": "土地流转网", "age": 106, "content": "<p>第7期动态。</p>"},
	  {"id": 14, "cat": 1, "title": "土地流转动态第8期", "prevpic": "", "trackback_name": "土地流转网", "age": 107, "content": "<p>第8期动态。</p>"},
	  {"id": 15, "cat": 1, "title": "土地流转动态第9期", "prevpic": "", "trackback_name": "土地流转网", "age": 108, "content": "<p>第9期动态。</p>"},
	  {"id": 16, "cat": 1, "title": "土地流转动态第10期", "prevpic": "", "trackback_name": "土地流转网", "age": 109, "content": "<p>第10期动态。</p>"},
	  {"id": 17, "cat": 1, "title": "土地流转动态第11期", "prevpic": "", "trackback_name": "土地流转网", "age": 110, "content": "<p>第11期动态。</p>"},
	  {"id": 18, "cat": 1, "title": "土地流转动态第12期", "prevpic": "", "trackback_name": "土地流转网", "age": 111, "content": "<p>第12期动态。</p>"}
	],
	"subjects": [
	  {"id": 1, "cat": 3, "title": "专题：土地确权登记", "age": 7, "content": "<p>确权登记颁证工作全面展开。</p>"},
	  {"id": 2, "cat": 3, "title": "专题：新型农业经营主体", "age": 30, "content": "<p>合作社与家庭农场。</p>"}
	],
	"version": {"version": "1.4.6", "version_no": 146, "force_upgrade": 0, "brief": "当前版本"},
	"dihe": {"version_sn": "4.3.2", "version_no": 432, "force_upgrade": 0, "brief": "地合网客户端"}
	}
	""";
}
