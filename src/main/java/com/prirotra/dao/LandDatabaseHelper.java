/*
 * Builds and seeds the app's SQLite store through the SQLiteOpenHelper lifecycle. The constructor
 * ties the schema version to whatever AppUtils.getVersionCode returns. The framework calls
 * onCreate when a file has no schema yet, and onUpgrade or onDowngrade when the stored version
 * differs from that value. onCreate makes pub_area, fills it through insertPubAreas with 365 rows
 * that form a two-level tree linked by the parent column, and then makes four land_info tables
 * that start empty. onUpgrade and onDowngrade both drop all five tables and rerun onCreate, so any
 * version change in either direction discards user rows and restores the seeded area rows.
 */
package com.prirotra.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;

/**
 * Owns the local SQLite file prirotra.db. It creates a seeded area table (pub_area) and four per-user
 * tables for supply and demand history and favorites. The schema is never migrated in place: any
 * version change drops and recreates everything.
 */
public class LandDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Label passed with every statement this helper hands to Logger.debug, so all the schema log
	 * lines written during onCreate share one tag.
	 */
	private static final String TAG = "SQLConnection";
	/**
	 * File name handed to SQLiteOpenHelper. A plain name like this resolves inside the app's own
	 * database directory, so any helper opened with the same name reaches the same file, tables
	 * and version number.
	 */
	public static final String DATABASE_NAME = "prirotra.db";

	/**
	 * Opening is lazy: the constructor only records the name and version. Nothing touches the file
	 * until getReadableDatabase or getWritableDatabase is first called, and that first call is
	 * when onCreate, onUpgrade or onDowngrade runs.
	 */
	public LandDatabaseHelper(Context context) {
		
		// The null argument selects the default cursor factory. SQLiteOpenHelper rejects a version
		// below 1 with IllegalArgumentException. Any change in the returned value between
		// installs, for example 5 to 6 or 6 to 5, sends the next open through onUpgrade or
		// onDowngrade and so through a full rebuild.
		super(context, DATABASE_NAME, null, AppUtils.getVersionCode(context));
	}

	/**
	 * Runs when the file has no schema version yet. SQLiteOpenHelper wraps it in a transaction and
	 * records the new version only after it returns. If any statement below throws, every table
	 * creation and seed insert is rolled back, and the next open retries onCreate from scratch.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
			
		// SQLite gives TEXT affinity to any declared type containing CHAR and does not enforce the
		// sizes in parentheses. A nine-character sub_domain such as 'xiangyang' is therefore
		// stored whole even though the column says nvarchar(6). Only id carries a constraint, so a
		// repeated id is the one seed error this table itself rejects.
		String pubAreaCreate = "create table pub_area " +
					"(id nvarchar(6) NOT NULL PRIMARY KEY, " +
					"parent nvarchar(60) NULL," +
					"name nvarchar(6) NULL," +
					"type nvarchar(6) NULL," +
					"sub_domain nvarchar(6) NULL," +
					"tags nvarchar(6) NULL," +
					"order1 nvarchar(10) NULL)";
		// pub_area has to exist before insertPubAreas runs, because every seed statement targets
		// it. Swapping these two calls would make the first insert fail and roll back the whole
		// creation.
		db.execSQL(pubAreaCreate);
		// Seeding sits inside onCreate, so the area rows appear in the same transaction that
		// creates the table. They also reappear after each rebuild done by onUpgrade or
		// onDowngrade, since both end by calling onCreate.
		insertPubAreas(db);
		// Only the DDL text is logged, and only after all seed inserts have succeeded; the
		// individual insert statements are never passed to the logger.
		Logger.debug(TAG, pubAreaCreate);
		// Supply history rows hold a land_info text and an integer time column. id is a plain
		// integer column without PRIMARY KEY, so nothing stops two rows from sharing an id, and
		// each row still gets SQLite's own rowid. The declared type navchar also contains CHAR,
		// which gives land_info TEXT affinity with no length limit.
		String sqlCreateLandInfoSupplyHistory = "create table landInfoSupplyHistory " +
					"(id integer," +
					"land_info navchar(1000), " +
					"time integer)";
		db.execSQL(sqlCreateLandInfoSupplyHistory);
		Logger.debug(TAG, sqlCreateLandInfoSupplyHistory);

		// Same three columns as the supply history table. The two differ only in table name, so
		// supply and demand entries are separated purely by which table a statement names.
		String sqlCreateLandInfoDemandHistory = "create table landInfoDemandHistory " +
		"(id integer," +
		"land_info navchar(1000), " +
		"time integer)";
		db.execSQL(sqlCreateLandInfoDemandHistory);
		Logger.debug(TAG, sqlCreateLandInfoDemandHistory);
		
		// Favorite rows extend the history layout with collect_id and title and declare a larger
		// land_info, though SQLite stores the text at any length here too. None of the four user
		// tables has a key or unique constraint, so the schema does not reject duplicate
		// favorites.
		String sqlCreateLandInfoSupplyFavorite = "create table landInfoSupplyFavorite " +
		"(id integer," +
		"collect_id integer," +
		"title navchar(100)," +
		"land_info navchar(3000), " +
		"time integer)";
		db.execSQL(sqlCreateLandInfoSupplyFavorite);
		Logger.debug(TAG, sqlCreateLandInfoSupplyFavorite);

		// Last table created. All five names created in this method must also appear in the drop
		// list in onUpgrade. Plain create table without IF NOT EXISTS fails on a table that is
		// still present, so any table left out of the drops would abort the rebuild.
		String sqlCreateLandInfoDemandFavorite = "create table landInfoDemandFavorite " +
		"(id integer," +
		"collect_id integer," +
		"title navchar(100)," +
		"land_info navchar(3000), " +
		"time integer)";
		db.execSQL(sqlCreateLandInfoDemandFavorite);
		Logger.debug(TAG, sqlCreateLandInfoDemandFavorite);
	}

	/**
	 * Called when the stored version is lower than the constructor's version, inside the helper's
	 * transaction. Neither version number is read, so a jump from 1 to 2 and a jump from 1 to 40
	 * run the same drop-and-recreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// IF EXISTS keeps each drop from throwing when a table is absent, so a file missing any of
		// the five tables still reaches onCreate instead of aborting the transaction.
		db.execSQL("drop table if exists pub_area");
		db.execSQL("drop table if exists landInfoSupplyHistory");
		db.execSQL("drop table if exists landInfoDemandHistory");
		db.execSQL("drop table if exists landInfoSupplyFavorite");
		db.execSQL("drop table if exists landInfoDemandFavorite");
		// Rebuilding through onCreate reseeds pub_area with the same 365 rows and leaves the four
		// user tables empty. Rows written before the version change are not carried across,
		// because the tables holding them were dropped just above.
		onCreate(db);
	}

	/**
	 * SQLiteOpenHelper's default onDowngrade throws an exception, which would leave the file
	 * unopenable after a build with a lower version is installed. Overriding it here lets a
	 * downgrade open the database through the same rebuild as an upgrade.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion is greater than newVersion on this path. onUpgrade reads neither value, so
		// passing them through unchanged does not alter what it does.
		onUpgrade(db, oldVersion, newVersion);
	}
	
	/**
	 * Writes the fixed area rows with one execSQL call per row. It is private and reached only
	 * from onCreate, so it runs inside onCreate's transaction, and the 365 inserts succeed or fail
	 * together. A failure on any row, such as a repeated id, leaves pub_area empty and rolls back
	 * the rest of onCreate as well.
	 */
	private void insertPubAreas(SQLiteDatabase db){
		// Values are written as quoted literals inside the SQL text. A new value containing a
		// single quote would need that quote doubled ('') to keep its statement parseable, or
		// execSQL throws and the creation rolls back.
		String sqlInit;

		// The first 31 rows use parent '0' and type '1'. No row has id '0', so parent '0' marks a
		// row with no parent row in this table. Their order1 values do not follow id: id 19 has
		// '0', id 1 has '1', id 9 has '2', id 15 has '3' and id 3 has '4', so a numeric sort on
		// order1 starts with those ids in that order.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('1','0','北京','1','bj','hot','1')";
		db.execSQL(sqlInit);
		// order1 is text, so sorting on it without a cast compares character by character. '10'
		// (id 21) and '11' (ids 2 and 8) both sort before '2' (id 9). The values '7' (ids 7 and
		// 10) and '11' (ids 2 and 8) each appear twice, so those pairs tie under any ordering on
		// this column.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('2','0','天津','1','tj','hot','11')";
		db.execSQL(sqlInit);
		// Rows with no tag store an empty string, not NULL. A filter written as tags IS NULL
		// matches none of the seeded rows, while tags = '' matches every untagged one.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('3','0','河北','1','hb','','4')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('4','0','山西','1','sx','','15')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('5','0','内蒙古','1','nmg','','6')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('6','0','辽宁','1','ln','','5')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('7','0','吉林','1','jl','','7')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('8','0','黑龙江','1','hlj','','11')";
		db.execSQL(sqlInit);
		// Among top-level rows the 'hot' tag appears on ids 1, 2, 9, 22 and 24. Four of them, ids
		// 1, 2, 9 and 22, are also the only top-level rows that no child row points to; id 24 is
		// tagged and does have children.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('9','0','上海','1','sh','hot','2')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('10','0','江苏','1','js','','7')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('11','0','浙江','1','zj','','8')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('12','0','安徽','1','ah','','12')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('13','0','福建','1','fj','','13')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('14','0','江西','1','jx','','14')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('15','0','山东','1','sd','','3')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('16','0','河南','1','henan','','16')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('17','0','湖北','1','hubei','','9')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('18','0','湖南','1','hn','','18')";
		db.execSQL(sqlInit);
		// id 19 is given order1 '0', the smallest value in the column both numerically and as
		// text, so it comes first under any ascending sort on order1.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('19','0','广东','1','gd','','0')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('20','0','广西','1','gx','','20')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('21','0','海南','1','hainan','','10')";
		db.execSQL(sqlInit);
		// No later row names '22' as its parent, so a child lookup for this id returns an empty
		// result even though the row itself is tagged.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('22','0','重庆','1','cq','hot','22')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('23','0','四川','1','sc','','23')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('24','0','贵州','1','gzs','hot','24')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('25','0','云南','1','yn','','25')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('26','0','西藏','1','xz','','26')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('27','0','陕西','1','shanxi','','27')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('28','0','甘肃','1','gs','','28')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('29','0','青海','1','qh','','29')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('30','0','宁夏','1','nx','','30')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('31','0','新疆','1','xj','','31')";
		db.execSQL(sqlInit);
		// Every row from here on is type '2', and its parent is the id of a type '1' row, so the
		// tree is exactly two levels deep. Children of one parent occupy a contiguous id range:
		// parent '3' owns ids 71 through 81, eleven rows. For every child row order1 equals the
		// id, written as the same text.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('71','3','石家庄','2','sjz','','71')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('72','3','唐山','2','ts','','72')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('73','3','秦皇岛','2','qhd','','73')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('74','3','邯郸','2','hd','','74')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('75','3','邢台','2','xingtai','','75')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('76','3','保定','2','bd','','76')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('77','3','张家口','2','zjk','','77')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('78','3','承德','2','chengde','','78')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('79','3','沧州','2','cangzhou','','79')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('80','3','廊坊','2','lf','','80')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('81','3','衡水','2','hengshui','','81')";
		db.execSQL(sqlInit);
		// Parent '4' owns ids 82 through 92. Child ids run without gaps from 71 up to 141,
		// covering parents '3' through '8' in that order.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('82','4','太原','2','ty','','82')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('83','4','大同','2','dt','','83')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('84','4','阳泉','2','yq','','84')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('85','4','长治','2','changzhi','','85')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('86','4','晋城','2','jc','','86')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('87','4','朔州','2','shuozhou','','87')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('88','4','晋中','2','jingzhong','','88')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('89','4','运城','2','yc','','89')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('90','4','忻州','2','xinzhou','','90')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('91','4','临汾','2','linfen','','91')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('92','4','吕梁','2','lvliang','','92')";
		db.execSQL(sqlInit);
		// Parent '5' owns ids 93 through 104, twelve rows. It is the first group whose ids cross
		// from two to three digits, so a text sort on id or order1 within it returns '100' to
		// '104' ahead of '93' to '99'.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('93','5','呼和浩特','2','hhht','','93')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('94','5','包头','2','bt','','94')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('95','5','乌海','2','wuhai','','95')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('96','5','赤峰','2','chifeng','','96')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('97','5','通辽','2','tongliao','','97')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('98','5','鄂尔多斯','2','erds','','98')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('99','5','呼伦贝尔','2','hlbe','','99')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('100','5','巴彦淖尔','2','byce','','100')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('101','5','乌兰察布','2','wlcb','','101')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('102','5','兴安','2','xingan','','102')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('103','5','锡林郭勒','2','xlgl','','103')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('104','5','阿拉善','2','als','','104')";
		db.execSQL(sqlInit);
		// Parent '6' owns ids 105 through 118, fourteen rows. Because parent has TEXT affinity,
		// SQLite converts an integer operand to text before comparing, so both parent = '6' and
		// parent = 6 select this group.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('105','6','沈阳','2','sy','','105')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('106','6','大连','2','dl','','106')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('107','6','鞍山','2','as','','107')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('108','6','抚顺','2','fushun','','108')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('109','6','本溪','2','bx','','109')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('110','6','丹东','2','dd','','110')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('111','6','锦州','2','jz','','111')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('112','6','营口','2','yk','','112')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('113','6','阜新','2','fx','','113')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('114','6','辽阳','2','ly','','114')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('115','6','盘锦','2','pj','','115')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('116','6','铁岭','2','tl','','116')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('117','6','朝阳','2','cy','','117')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('118','6','葫芦岛','2','hld','','118')";
		db.execSQL(sqlInit);
		// Parent '7' owns ids 119 through 127. The name at id 120 is the same text as the name at
		// top-level id 7, so a lookup by name alone returns two rows, ids 7 and 120; id is the
		// column that identifies one row.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('119','7','长春','2','cc','','119')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('120','7','吉林','2','jilin','','120')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('121','7','四平','2','sp','','121')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('122','7','辽源','2','liaoyuan','','122')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('123','7','通化','2','th','','123')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('124','7','白山','2','baishan','','124')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('125','7','松原','2','songyuan','','125')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('126','7','白城','2','bc','','126')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('127','7','延边','2','yanbian','','127')";
		db.execSQL(sqlInit);
		// Parent '8' owns ids 128 through 141. After id 141 the sequence jumps to 161 and no row
		// uses parent '9': ids 142 to 160 are unused, and top-level id 9 has no children.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('128','8','哈尔滨','2','heb','','128')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('129','8','阿城','2','ac','','129')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('130','8','齐齐哈尔','2','qqhr','','130')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('131','8','鸡西','2','jixi','','131')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('132','8','鹤岗','2','hegang','','132')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('133','8','双鸭山','2','sys','','133')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('134','8','大庆','2','dq','','134')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('135','8','伊春','2','yichun','','135')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('136','8','佳木斯','2','jms','','136')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('137','8','七台河','2','qth','','137')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('138','8','牡丹江','2','mdj','','138')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('139','8','黑河','2','heihe','','139')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('140','8','绥化','2','suihua','','140')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('141','8','大兴安岭','2','dxal','','141')";
		db.execSQL(sqlInit);
		// Parent '10' owns ids 161 through 173. Because parent is compared as text, '10' is a
		// different value from '1', so these rows never appear in a lookup for parent '1', which
		// returns no rows at all.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('161','10','南京','2','nj','','161')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('162','10','无锡','2','wx','','162')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('163','10','徐州','2','xuzhou','','163')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('164','10','常州','2','cz','','164')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('165','10','苏州','2','suzhou','','165')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('166','10','南通','2','nt','','166')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('167','10','连云港','2','lyg','','167')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('168','10','淮安','2','ha','','168')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('169','10','盐城','2','yancheng','','169')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('170','10','扬州','2','yz','','170')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('171','10','镇江','2','zhenjiang','','171')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('172','10','泰州','2','taizhou','','172')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('173','10','宿迁','2','suqian','','173')";
		db.execSQL(sqlInit);
		// Parent '11' owns ids 174 through 184, eleven rows. Like the child rows before it, each
		// stores tags as an empty string; the first tagged child rows appear only under parent
		// '19'.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('174','11','杭州','2','hz','','174')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('175','11','宁波','2','nb','','175')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('176','11','温州','2','wz','','176')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('177','11','嘉兴','2','jiaxing','','177')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('178','11','湖州','2','huzhou','','178')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('179','11','绍兴','2','shaoxing','','179')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('180','11','金华','2','jinghua','','180')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('181','11','衢州','2','quzhou','','181')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('182','11','舟山','2','zhoushan','','182')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('183','11','台州','2','tz','','183')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('184','11','丽水','2','ls','','184')";
		db.execSQL(sqlInit);
		// Parent '12' owns ids 185 through 201, seventeen rows. Parents '15' and '16' have the
		// same count, and only parents '19' and '23' have more, twenty-one each.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('185','12','合肥','2','hf','','185')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('186','12','芜湖','2','wuhu','','186')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('187','12','蚌埠','2','bangbu','','187')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('188','12','淮南','2','huaian','','188')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('189','12','马鞍山','2','mas','','189')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('190','12','淮北','2','huaibei','','190')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('191','12','铜陵','2','tongling','','191')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('192','12','安庆','2','aq','','192')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('193','12','黄山','2','hs','','193')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('194','12','滁州','2','chuzhou','','194')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('195','12','阜阳','2','fuyang','','195')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('196','12','宿州','2','ahsuzhou','','196')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('197','12','巢湖','2','ch','','197')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('198','12','六安','2','la','','198')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('199','12','亳州','2','haozhou','','199')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('200','12','池州','2','chizhou','','200')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('201','12','宣城','2','xc','','201')";
		db.execSQL(sqlInit);
		// Parent '13' owns ids 202 through 210, nine rows. sub_domain values in this list are
		// lowercase letters without separators and range from two characters, as in 'fz', to nine.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('202','13','福州','2','fz','','202')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('203','13','厦门','2','xm','','203')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('204','13','莆田','2','pt','','204')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('205','13','三明','2','sm','','205')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('206','13','泉州','2','qz','','206')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('207','13','漳州','2','zhangzhou','','207')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('208','13','南平','2','np','','208')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('209','13','龙岩','2','longyan','','209')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('210','13','宁德','2','nd','','210')";
		db.execSQL(sqlInit);
		// Parent '14' owns ids 211 through 221, eleven rows. The schema puts no unique constraint
		// on sub_domain, so keeping its values distinct from similar ones elsewhere, such as
		// 'yich' here against 'yichun' at id 135, depends on edits to this list.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('211','14','南昌','2','nc','','211')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('212','14','景德镇','2','jdz','','212')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('213','14','萍乡','2','px','','213')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('214','14','九江','2','jj','','214')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('215','14','新余','2','xinyu','','215')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('216','14','鹰潭','2','yingtan','','216')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('217','14','赣州','2','ganzhou','','217')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('218','14','吉安','2','ja','','218')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('219','14','宜春','2','yich','','219')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('220','14','抚州','2','fuzhou','','220')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('221','14','上饶','2','sr','','221')";
		db.execSQL(sqlInit);
		// Parent '15' owns ids 222 through 238, seventeen rows. Its top-level row, id 15, has
		// order1 '3', which places this parent fourth in a numeric sort of top-level rows.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('222','15','济南','2','jn','','222')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('223','15','青岛','2','qd','','223')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('224','15','淄博','2','zb','','224')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('225','15','枣庄','2','zaozhuang','','225')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('226','15','东营','2','dy','','226')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('227','15','烟台','2','yt','','227')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('228','15','潍坊','2','wf','','228')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('229','15','济宁','2','jining','','229')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('230','15','泰安','2','ta','','230')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('231','15','威海','2','weihai','','231')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('232','15','日照','2','rz','','232')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('233','15','莱芜','2','laifu','','233')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('234','15','临沂','2','linyi','','234')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('235','15','德州','2','dz','','235')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('236','15','聊城','2','lc','','236')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('237','15','滨州','2','binzhou','','237')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('238','15','菏泽','2','heze','','238')";
		db.execSQL(sqlInit);
		// Parent '16' owns ids 239 through 255, seventeen rows. Top-level id 16 keeps order1 '16',
		// equal to its id, unlike the reordered rows near the start of the list.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('239','16','郑州','2','zz','','239')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('240','16','开封','2','kaifeng','','240')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('241','16','洛阳','2','luoyang','','241')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('242','16','平顶山','2','pds','','242')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('243','16','安阳','2','anyang','','243')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('244','16','鹤壁','2','hebi','','244')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('245','16','新乡','2','xinxiang','','245')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('246','16','焦作','2','jiaozuo','','246')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('247','16','濮阳','2','py','','247')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('248','16','许昌','2','xuchang','','248')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('249','16','漯河','2','luohe','','249')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('250','16','三门峡','2','smx','','250')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('251','16','南阳','2','nanyang','','251')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('252','16','商丘','2','shangqiu','','252')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('253','16','信阳','2','xinyang','','253')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('254','16','周口','2','zk','','254')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('255','16','驻马店','2','zmd','','255')";
		db.execSQL(sqlInit);
		// Parent '17' owns ids 256 through 268, thirteen rows. Its top-level row, id 17, has
		// order1 '9', so in a numeric sort it comes before ids such as 12 and 13 whose order1
		// equals their id.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('256','17','武汉','2','wh','','256')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('257','17','黄石','2','huangshi','','257')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('258','17','十堰','2','shiyan','','258')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('259','17','宜昌','2','yichang','','259')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('260','17','襄阳','2','xiangyang','','260')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('261','17','鄂州','2','ez','','261')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('262','17','荆门','2','jm','','262')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('263','17','孝感','2','xg','','263')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('264','17','荆州','2','jingzhou','','264')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('265','17','黄冈','2','huanggang','','265')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('266','17','咸宁','2','xianning','','266')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('267','17','随州','2','suizhou','','267')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('268','17','恩施','2','es','','268')";
		db.execSQL(sqlInit);
		// Parent '18' owns ids 269 through 282, fourteen rows, ending the run of consecutive child
		// ids that began at 161.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('269','18','长沙','2','cs','','269')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('270','18','株洲','2','zhuzhou','','270')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('271','18','湘潭','2','xt','','271')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('272','18','衡阳','2','hengyang','','272')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('273','18','邵阳','2','shaoyang','','273')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('274','18','岳阳','2','yy','','274')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('275','18','常德','2','changde','','275')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('276','18','张家界','2','zjj','','276')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('277','18','益阳','2','yiyang','','277')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('278','18','郴州','2','chenzhou','','278')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('279','18','永州','2','yongzhou','','279')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('280','18','怀化','2','huaihua','','280')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('281','18','娄底','2','ld','','281')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('282','18','湘西','2','xiangxi','','282')";
		db.execSQL(sqlInit);
		// Parent '19' owns ids 283 through 303, twenty-one rows, and is the only parent with
		// tagged children: ids 283, 284, 285, 289, 293 and 300 carry 'hot'. Together with the five
		// tagged top-level rows that makes eleven 'hot' rows, so a query on tags = 'hot' without a
		// type filter mixes both levels.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('283','19','广州','2','gz','hot','283')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('284','19','韶关','2','sg','hot','284')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('285','19','深圳','2','sz','hot','285')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('286','19','珠海','2','zh','','286')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('287','19','汕头','2','shantou','','287')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('288','19','佛山','2','fs','','288')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('289','19','江门','2','jiangmen','hot','289')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('290','19','湛江','2','zhanjiang','','290')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('291','19','茂名','2','maoming','','291')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('292','19','肇庆','2','zq','','292')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('293','19','惠州','2','huizhou','hot','293')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('294','19','梅州','2','mz','','294')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('295','19','汕尾','2','sw','','295')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('296','19','河源','2','heyuan','','296')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('297','19','阳江','2','yangjiang','','297')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('298','19','清远','2','qingyuan','','298')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('299','19','东莞','2','dongguan','','299')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('300','19','中山','2','zs','hot','300')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('301','19','潮州','2','chaozhou','','301')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('302','19','揭阳','2','jieyang','','302')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('303','19','云浮','2','yunfu','','303')";
		db.execSQL(sqlInit);
		// Parent '20' owns ids 304 through 317, fourteen rows, continuing directly from the last
		// id under parent '19'.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('304','20','南宁','2','nanning','','304')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('305','20','柳州','2','liuzhou','','305')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('306','20','桂林','2','gl','','306')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('307','20','梧州','2','wuzhou','','307')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('308','20','北海','2','bh','','308')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('309','20','防城港','2','fcg','','309')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('310','20','钦州','2','qinzhou','','310')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('311','20','贵港','2','gg','','311')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('312','20','玉林','2','yl','','312')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('313','20','百色','2','bs','','313')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('314','20','贺州','2','hezhou','','314')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('315','20','河池','2','hechi','','315')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('316','20','来宾','2','lb','','316')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('317','20','崇左','2','chongzuo','','317')";
		db.execSQL(sqlInit);
		// Parent '21' owns only ids 318 and 319, the smallest group. The id sequence then skips to
		// 360, leaving 320 to 359 unused, and no row has parent '22', so top-level id 22 has no
		// children.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('318','21','海口','2','haikou','','318')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('319','21','三亚','2','sanya','','319')";
		db.execSQL(sqlInit);
		// Parent '23' owns ids 360 through 380, twenty-one rows, tied with parent '19' as the
		// largest group in the table.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('360','23','成都','2','cd','','360')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('361','23','自贡','2','zg','','361')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('362','23','攀枝花','2','pzh','','362')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('363','23','泸州','2','luzhou','','363')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('364','23','德阳','2','deyang','','364')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('365','23','绵阳','2','my','','365')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('366','23','广元','2','gy','','366')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('367','23','遂宁','2','sn','','367')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('368','23','内江','2','neijiang','','368')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('369','23','乐山','2','leshan','','369')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('370','23','南充','2','nanchong','','370')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('371','23','眉山','2','meishan','','371')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('372','23','宜宾','2','yb','','372')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('373','23','广安','2','guangan','','373')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('374','23','达州','2','dazhou','','374')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('375','23','雅安','2','yaan','','375')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('376','23','巴中','2','bz','','376')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('377','23','资阳','2','ziyang','','377')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('378','23','阿坝','2','aba','','378')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('379','23','甘孜','2','ganzi','','379')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('380','23','凉山','2','liangshan','','380')";
		db.execSQL(sqlInit);
		// Parent '24' owns ids 381 through 389, nine rows. Its top-level row, id 24, is the one
		// 'hot' row at that level that also has children.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('381','24','贵阳','2','guiyang','','381')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('382','24','六盘水','2','lps','','382')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('383','24','遵义','2','zunyi','','383')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('384','24','安顺','2','anshun','','384')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('385','24','铜仁','2','tr','','385')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('386','24','黔西南','2','qxn','','386')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('387','24','毕节','2','bijie','','387')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('388','24','黔东南','2','qdn','','388')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('389','24','黔南','2','qn','','389')";
		db.execSQL(sqlInit);
		// Parent '25' owns ids 390 through 405, sixteen rows. From here to the end the top-level
		// order1 values again equal their ids, so these parents keep their id order under a
		// numeric sort.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('390','25','昆明','2','km','','390')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('391','25','曲靖','2','qj','','391')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('392','25','玉溪','2','yuxi','','392')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('393','25','保山','2','baoshan','','393')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('394','25','昭通','2','zhaotong','','394')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('395','25','丽江','2','lijiang','','395')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('396','25','普洱','2','puer','','396')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('397','25','临沧','2','lincang','','397')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('398','25','楚雄','2','chuxiang','','398')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('399','25','红河','2','honghe','','399')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('400','25','文山','2','wenshan','','400')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('401','25','西双版纳','2','xsbn','','401')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('402','25','大理','2','dali','','402')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('403','25','德宏','2','dehong','','403')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('404','25','怒江','2','nujiang','','404')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('405','25','迪庆','2','diqing','','405')";
		db.execSQL(sqlInit);
		// Parent '26' owns ids 406 through 412, seven rows.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('406','26','拉萨','2','lasha','','406')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('407','26','昌都','2','changdu','','407')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('408','26','山南','2','shannan','','408')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('409','26','日喀则','2','rkz','','409')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('410','26','那曲','2','naqu','','410')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('411','26','阿里','2','al','','411')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('412','26','林芝','2','linzhi','','412')";
		db.execSQL(sqlInit);
		// Parent '27' owns ids 413 through 422, ten rows.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('413','27','西安','2','xa','','413')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('414','27','铜川','2','tongchuan','','414')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('415','27','宝鸡','2','baoji','','415')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('416','27','咸阳','2','xianyang','','416')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('417','27','渭南','2','weinan','','417')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('418','27','延安','2','yanan','','418')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('419','27','汉中','2','hanzhong','','419')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('420','27','榆林','2','yulin','','420')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('421','27','安康','2','ak','','421')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('422','27','商洛','2','sl','','422')";
		db.execSQL(sqlInit);
		// Parent '28' owns ids 423 through 436, fourteen rows.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('423','28','兰州','2','lz','','423')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('424','28','嘉峪关','2','jyg','','424')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('425','28','金昌','2','jinchang','','425')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('426','28','白银','2','baiyin','','426')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('427','28','天水','2','tianshui','','427')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('428','28','武威','2','wuwei','','428')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('429','28','张掖','2','zhangye','','429')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('430','28','平凉','2','pingliang','','430')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('431','28','酒泉','2','jiuquan','','431')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('432','28','庆阳','2','qingyang','','432')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('433','28','定西','2','dingxi','','433')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('434','28','陇南','2','longnan','','434')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('435','28','临夏','2','lixiang','','435')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('436','28','甘南','2','gannan','','436')";
		db.execSQL(sqlInit);
		// Parent '29' owns ids 437 through 444, eight rows. The name at id 441 matches the name of
		// top-level id 21. sub_domain differs between the two ('hain' against 'hainan'), as do
		// type and parent, so either column can separate them where the name cannot.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('437','29','西宁','2','xining','','437')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('438','29','海东','2','haidong','','438')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('439','29','海北','2','haibei','','439')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('440','29','黄南','2','huangnan','','440')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('441','29','海南','2','hain','','441')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('442','29','果洛','2','guoluo','','442')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('443','29','玉树','2','yushu','','443')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('444','29','海西','2','haixi','','444')";
		db.execSQL(sqlInit);
		// Parent '30' owns ids 445 through 449, five rows.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('445','30','银川','2','yinchuan','','445')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('446','30','石嘴山','2','szs','','446')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('447','30','吴忠','2','wuzhong','','447')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('448','30','固原','2','guyuan','','448')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('449','30','中卫','2','zw','','449')";
		db.execSQL(sqlInit);
		// Parent '31' owns ids 450 through 463, fourteen rows, the last group; 463 is the highest
		// id in the table.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('450','31','乌鲁木齐','2','wlmq','','450')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('451','31','克拉玛依','2','klmy','','451')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('452','31','吐鲁番','2','tlf','','452')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('453','31','哈密','2','am','','453')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('454','31','昌吉','2','changji','','454')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('455','31','博尔塔拉','2','betl','','455')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('456','31','巴音郭楞','2','bygl','','456')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('457','31','阿克苏','2','aks','','457')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('458','31','克孜勒苏','2','kzls','','458')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('459','31','喀什','2','kashi','','459')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('460','31','和田','2','hetian','','460')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('461','31','伊犁','2','yili','','461')";
		db.execSQL(sqlInit);
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('462','31','塔城','2','tc','','462')";
		db.execSQL(sqlInit);
		// Final row; after it pub_area holds 365 rows, 31 top-level and 334 children. A new row
		// needs an id not used above, since a repeated id aborts the whole onCreate transaction.
		// To join the tree it also needs a parent that is an existing type '1' id.
		sqlInit = "insert into pub_area(id,parent,name,type,sub_domain,tags,order1) values('463','31','阿勒泰','2','alt','','463')";
		db.execSQL(sqlInit);
		
	}

}
