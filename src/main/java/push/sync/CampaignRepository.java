/*
 * Holds three untyped fields whose meaning depends on which constructor built the object, and each
 * method casts them to the types it needs. fetchCampaigns needs the variant-6 constructor: a
 * request goes to the server, and its response is turned into a CampaignResult through
 * ResponseParser. The insert, delete, query and update methods need the Context constructor, which
 * puts a DbAdapter in store. encode needs the map-based constructor. Calling a method on an object
 * built by another constructor fails at its cast.
 */
package push.sync;

import rest.Response;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import utils.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;
import campaign.CampaignRequest;
import campaign.CampaignResult;
import common.ResponseParser;
import database.DatabaseHelper;
import analytics.AppInfo;
import encoders.ObjectValueEncoder;
import encoders.ValueEncoder;
import encoding.StreamEncoderContext;
import filter.WhereClause;
import rest.RequestBuilder;
import rest.RestClient;
import app.sync.SettingsCache;
import app.core2.AppLog;
import remote.ApiManager;
import remote.CampaignFetcher;
import kotlin.collections.EmptySet;
import kotlin.collections.EmptyList;
import sql.QueryParams;
import storage.DbAdapter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignRepository implements CampaignFetcher {
	/**
	 * payload, store and holder take a different type under each constructor; see the casts in
	 * each method.
	 */
	public Object payload;
	public Object store;
	public Object holder;

	// Variant 6 sets up the remote campaign source, variant 5 empty defaults; any other leaves the fields unset.
	public CampaignRepository(int variant) {
		switch (variant) {
			case 6:
				this.payload = new ApiManager();
				this.store = new ResponseParser();
				this.holder = "PushAmp_3.1.00_RemoteRepository";
				return;

			case 5:
				EmptyList emptyList = EmptyList.INSTANCE;
				this.payload = emptyList;
				this.store = EmptySet.INSTANCE;
				this.holder = emptyList;
				return;

			default:
				return;
		}
	}

	@Override
	public final CampaignResult fetchCampaigns(CampaignRequest request) {
		AppLog.verbose((String) this.holder + " fetchCampaignsFromServer() : Will fetch campaigns from server.");

		ResponseParser resultParser = (ResponseParser) this.store;

		Objects.requireNonNull((ApiManager) this.payload);

		Response respSyncCampaign = null;

		try {

			// The request carries the caller's config and targets the inbox path on the base URI.
			RequestBuilder networkRequest = NetworkUtils.requestBuilder(NetworkUtils.baseUriBuilder().appendEncodedPath("v1/getAndroidInboxMessages").build(), 2, request.requestConfig);

			// These three keys are written into the caller's own SettingsCache, so the request
			// object is changed by this call.
			SettingsCache queryParams = request.params;
			queryParams.putBoolean("on_app_open", request.onAppOpen);
			queryParams.putString("model", Build.MODEL);
			// The timestamp is sent as its decimal string, for example 12345 becomes "12345".
			queryParams.putString("last_updated", Long.toString(request.lastUpdated));
			JSONObject body = new JSONObject();
			body.put("query_params", (JSONObject) queryParams.obj);
			networkRequest.body = body;

			// If building or sending the request throws, respSyncCampaign stays null and the
			// parsing step below treats that as a failed sync.
			respSyncCampaign = new RestClient(networkRequest.build()).execute();

		} catch (Exception e) {
			AppLog.errorWithThrowable("PushAmp_3.1.00_ApiManager fetchCampaignsFromServer() : Exception ", e);
		}

		CampaignResult result;

		Objects.requireNonNull(resultParser);

		try {
			// Outcomes: a missing or non-200 response falls through to CampaignResult(false). A
			// 200 response with no body, or with no messagesInfo array, gives CampaignResult(true)
			// with no messages. Otherwise the result holds the parsed list.
			if (!(respSyncCampaign != null && respSyncCampaign.statusCode == 200)) {
				AppLog.verbose("PushAmp_3.1.00_ResponseParser parseSyncResponse() : Sync Failed.");
			}
			else if (respSyncCampaign.body == null) {
				AppLog.verbose("PushAmp_3.1.00_ResponseParser parseSyncResponse() :  No response campaigns to show.");
				return new CampaignResult(true);
			}
			else {
				JSONObject jo = new JSONObject ((String) respSyncCampaign.body);
				boolean on_AppOpen = jo.optBoolean("on_app_open", false);
				if (!jo.has("messagesInfo"))
					return new CampaignResult(true);

				JSONArray array = jo.getJSONArray("messagesInfo");
				ArrayList<Map<String, Object>> messages = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					// Entries for which the parser returns null are dropped, so 3 entries with one
					// null give a list of 2.
					Map<String, Object> msg = resultParser.parseMessage(array.getJSONObject(i),  on_AppOpen);
					if (msg != null) messages.add(msg);
				}
				result = new CampaignResult(messages);
				return result;
			}


		} catch (Exception e) {
			// Malformed JSON or a body that is not a String ends up here and yields
			// CampaignResult(false).
			AppLog.errorWithThrowable("PushAmp_3.1.00_ResponseParser parseSyncResponse() : Exception ", e);
		}
		return new CampaignResult(false);
	}

	public final void bulkInsert2(String tableName, List list){
		DbAdapter dbAdapter = (DbAdapter) this.store;
		Objects.requireNonNull(dbAdapter);

		// The try surrounds the whole loop, so an exception from one insert skips the remaining
		// rows. Rows already inserted stay, since no transaction is opened here.
		try {
			for (ContentValues values : (List<ContentValues>) list) {
				dbAdapter.insert(tableName, values);
			}
		} catch (Exception e) {
			AppLog.errorWithThrowable((String) dbAdapter.tag + " bulkInsert() : ", e);
		}
	}

	public final int delete(String str, WhereClause selection){
		SQLiteDatabase db;
		DbAdapter dbAdapter = (DbAdapter) this.store;
		Objects.requireNonNull(dbAdapter);

		try {
			db = ((SQLiteOpenHelper) dbAdapter.helper).getWritableDatabase();
			// A null selection passes a null where clause, which makes SQLiteDatabase delete every
			// row in the table. Returns the deleted row count, or -1 on error.
			return db.delete(str, selection != null ? (String) selection.selection : null, selection != null ? (String[]) selection.selectionArgs : null);
		} catch (Exception e) {
			AppLog.errorWithThrowable((String) dbAdapter.tag + " delete() : ", e);
			return -1;
		}
	}

	public final Cursor query(String tableName, QueryParams params){
		DbAdapter dbAdapter = (DbAdapter) this.store;
		Objects.requireNonNull(dbAdapter);

		SQLiteDatabase db;
		Cursor cursor = null;

		try {
			db = ((SQLiteOpenHelper) dbAdapter.helper).getReadableDatabase();

			String[] projection = (String[]) params.projection;
			String selection = null;
			String[] selectionArgs = null;

			WhereClause tempSelection = (WhereClause) params.whereClause;
			if (tempSelection != null) {
				selection = (String) tempSelection.selection;
			}

			WhereClause tempSelectionArgs = (WhereClause) params.whereClause;
			if (tempSelectionArgs != null) {
				selectionArgs = (String[]) tempSelectionArgs.selectionArgs;
			}

			String groupBy = params.groupBy;
			String having = params.having;
			String sortOrder = params.orderBy;
			int tempLimit = params.limit;
			String limit = null;

			// A limit of -1 means no LIMIT clause; for example, 20 is passed as "20".
			if (tempLimit != -1) {
				limit = String.valueOf(tempLimit);
			}

			cursor = db.query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);

		} catch (Exception e) {
			AppLog.errorWithThrowable((String) dbAdapter.tag + " query() : ", e);
		}
		// Null if the query threw; the caller owns the returned cursor and must close it.
		return cursor;
	}

	public final int update2(String tableName, ContentValues contentValue, WhereClause selection){
		Intrinsics.checkNotNull(contentValue, "contentValue");
		DbAdapter dbAdapter = (DbAdapter) this.store;
		Objects.requireNonNull(dbAdapter);

		SQLiteDatabase db;

		try {
			db = ((SQLiteOpenHelper) dbAdapter.helper).getWritableDatabase();
			// Unlike delete, selection is read without a null check; a null selection throws
			// inside the try and so returns -1.
			return db.update(tableName, contentValue, (String) selection.selection, (String[]) selection.selectionArgs);
		} catch (Exception e) {
			AppLog.errorWithThrowable((String) dbAdapter.tag + " update() : ", e);
			return -1;
		}
	}

	public final long insert(String tableName, ContentValues contentValue) {
		Intrinsics.checkNotNull(contentValue, "contentValue");
		DbAdapter dbAdapter = (DbAdapter) this.store;

		// Delegates with no try/catch, so errors come from DbAdapter.insert itself; store must
		// hold the DbAdapter set by the Context constructor.
		return dbAdapter.insert(tableName, contentValue);
	}

	public CampaignRepository(WorkDatabase workDatabase, ForegroundProcessor processor, TaskExecutor taskRunner) {
		this.payload = taskRunner;
		this.store = processor;
		// Keeps the task executor, the foreground processor and the work spec DAO taken from the
		// database.
		this.holder = workDatabase.workSpecDao();
	}

	public CampaignRepository(Map encoders, Map valueEncoders, ObjectValueEncoder fallbackEncoder) {
		this.payload = encoders;
		this.store = valueEncoders;
		this.holder = fallbackEncoder;
	}

	public final void encode(Object obj, OutputStream sis) throws IOException {
		// The context shares the same encoder maps and fallback, so nested values are encoded with
		// the same registry.
		StreamEncoderContext dataOut = new StreamEncoderContext(sis, (Map) this.payload, (Map) this.store, (ObjectValueEncoder) this.holder);
		// A null object writes nothing to the stream.
		if (obj == null) {
			return;
		}

		// Lookup is by the exact runtime class, so a subclass whose own class has no entry throws,
		// even when its superclass has one.
		ValueEncoder encoder = (ObjectValueEncoder) ((Map<?, ?>) this.payload).get(obj.getClass());
		if (encoder == null) {
			String message = String.valueOf(obj.getClass());
			throw new EncodingException(new StringBuilder(message.length() + 15).append("No encoder for ").append(message).toString());
		}
		encoder.encode(obj, dataOut);
	}


	public CampaignRepository(Context context) {
		Intrinsics.checkNotNull(context, "context");
		this.holder = context;
		// payload keeps the helper itself, while store wraps it in the DbAdapter that the table
		// methods use.
		DatabaseHelper store = new DatabaseHelper(context);
		this.payload = store;
		this.store = new DbAdapter(store);
	}

	public CampaignRepository(String packageName,
	                          String appName,
	                          AppInfo devicePreferences) {
		// Only devicePreferences is null-checked; both names may be null.
		Intrinsics.checkNotNull(devicePreferences, "devicePreferences");
		this.payload = packageName;
		this.store = appName;
		this.holder = devicePreferences;
	}
}
