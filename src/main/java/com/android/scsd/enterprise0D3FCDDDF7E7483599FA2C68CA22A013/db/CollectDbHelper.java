/*
 * Stores favourited news articles in a local SQLite table named collect, one row per saved
 * NewsBean. Each row is tagged with the company id read from ShareCookie at save time. The first
 * getInstance call creates one shared helper that opens a writable database and keeps it open
 * until closeDb. closeDb also clears the instance, so the next getInstance call reopens the
 * database. saveNews inserts without checking for an existing row, so saving the same article
 * twice gives two rows.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewsEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;

import java.util.ArrayList;

public class CollectDbHelper {

	private static final String DB_NAME = "scsd_collect.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE_NAME = "collect";
	private SQLiteDatabase mDb;
	private SqlLiteHelper mHelper;
	private static CollectDbHelper instance = null;

	private CollectDbHelper(Context context) {
		mHelper = new SqlLiteHelper(context);
		// Opening the writable database runs onCreate when the file does not exist yet, so the
		// table is in place before any query.
		mDb = mHelper.getWritableDatabase();
	}

	public static CollectDbHelper getInstance(Context context) {

		if (instance == null) {
			instance = new CollectDbHelper(context);
		}
		return instance;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDb() {
		mDb.close();
		mHelper.close();
		instance = null;
	}
	
	public void delNews(String articleId) {

		// Removes every row with this articleId whatever its companyId, duplicates included.
		mDb.execSQL("delete from collect where articleId = ?",new String[]{articleId});
	
	}


	public int getAllCount() {
		int num = 0;
		// Counts rows across the whole table with no companyId filter, unlike getCollectList.
		Cursor cursor = mDb.rawQuery("select count(*) from collect", null);
		if (cursor != null) {
			// moveToFirst方法总是把访问的指针移向返回查询总结果的第一条
			cursor.moveToFirst();
			// getInt(0)方法则是取得查询总结果的条数
			num = cursor.getInt(0);
			cursor.close();
		}
		return num;

	}

	// 分页读取当前公司的收藏, 每页10条, 页码从1开始
	public ArrayList<NewsEntity.NewsBean> getCollectList(int index) {
		ArrayList<NewsEntity.NewsBean> arrayList = new ArrayList<NewsEntity.NewsBean>();
		// Converts the 1-based page to a 0-based one: page 1 gives offset 0 and page 3 gives
		// offset 20, each with limit 10. A page of 0 or below returns null, not an empty list.
		index = index-1;
		if(index<0){
			arrayList = null;
		}else{
			// Rows come newest first because they are ordered by the autoincrement _id descending.
			Cursor cursor = mDb.rawQuery(
					"select * from collect where companyId = ? order by _id desc limit ? , ?",
					new String[]{ShareCookie.getCompanyId(), index*10 + "", 10 + ""});
			if (cursor != null) {
				while (cursor.moveToNext()) {
					NewsEntity.NewsBean newsBean = new NewsEntity().new NewsBean();
					newsBean.setArticleId(cursor.getString(cursor
							.getColumnIndex("articleId")));
					newsBean.setContent(cursor.getString(cursor
							.getColumnIndex("content")));
					newsBean.setDateStr(cursor.getString(cursor
							.getColumnIndex("dateStr")));
					newsBean.setUploadImg(cursor.getString(cursor
							.getColumnIndex("uploadImg")));
					newsBean.setTitle(cursor.getString(cursor
							.getColumnIndex("title")));
					arrayList.add(newsBean);
				}
				cursor.close();
			}
		}
		return arrayList;

	}

	public boolean isHasData(String articleId) {
		if (StringUtil.isEmpty(articleId) || null == articleId) {
			return false;
		}
		// Matches the article id across all companies, not only the current one.
		Cursor cursor = mDb.query(TABLE_NAME, null, "articleId=?", new String[]{articleId}, null, null, null );
		if (cursor.getCount() == 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

	public void saveNews(NewsEntity.NewsBean newsBean) {
			ContentValues initialValues = new ContentValues();
			initialValues.put("articleId", newsBean.getArticleId());
			initialValues.put("title", newsBean.getTitle());
			initialValues.put("content", newsBean.getContent());
			initialValues.put("dateStr", newsBean.getDateStr());
			initialValues.put("uploadImg", newsBean.getUploadImg());
			initialValues.put("companyId", ShareCookie.getCompanyId());
			mDb.insert(TABLE_NAME, "_id", initialValues);
	}

	private class SqlLiteHelper extends SQLiteOpenHelper {

		public SqlLiteHelper(Context context) {

			super(context, DB_NAME, null, DB_VERSION);
		}

		private void dropTable(SQLiteDatabase db) {
			String drop = "DROP TABLE IF EXISTS ";
			db.execSQL(drop + TABLE_NAME);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			String sql = "CREATE TABLE  IF NOT EXISTS "
					+ TABLE_NAME
					+ "( "
					+ "_id"
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "articleId"
					+ " TEXT , "
					+ "title"
					+ " TEXT, "
					+ "content"
					+ " TEXT , "
					+ "dateStr"
					+ " TEXT ,"
					+ "uploadImg"
					+ " TEXT," + "companyId" + " TEXT" + ")";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Any version bump drops the table and rebuilds it empty, losing all saved favourites.
			dropTable(db);
			onCreate(db);
		}

	}

}
