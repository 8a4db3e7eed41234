/*
 * Reads device, SIM, network and hardware details from Android system services and system files,
 * and reads or writes entries in the system contacts provider. One instance is shared and holds
 * the application context that every method uses. Contact reads page through the Contacts table,
 * then fill in each contact's phone rows and, if asked, its email, organization, address, website
 * and note rows. Contact writes either send one batch per contact, with data rows linked back to a
 * new raw contact, or insert the rows one at a time. Failures are mostly logged or swallowed, and
 * the caller gets an empty, partial or default result.
 */
package com.lib.utilities.device;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.lib.utilities.device.device.domain.ContactMsgInfo;
import com.lib.utilities.device.device.domain.ContactRequestInfo;
import com.lib.utilities.device.device.domain.PhoneNumberInfo;
import com.lib.utilities.device.device.domain.SIMInfo;
import com.lib.utilities.log.JLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Callers get the single instance through getInstance; the constructor is private.
 */
public class MobileUtil {

	/**
	 * Set once, from the first caller's application context, and used for every resolver, service
	 * and resource lookup below.
	 */
	private Context g_context = null;

	//联系人相关
	public static final int DEFAULT_COUNT = 20;
	/**
	 * Columns read for each contact when paging; _ID is the key used later to look up that
	 * contact's phone and data rows.
	 */
	private static final String[] CONTACTS_PROJECTION = new String[]{
			ContactsContract.Contacts.DISPLAY_NAME,
			ContactsContract.Contacts._ID,
	};
	private static final String[] DATAS_EMAIL = new String[]{
			ContactsContract.CommonDataKinds.Email.DATA1
	};
	/**
	 * Columns read for each phone row of one contact in getNumberList(String, String).
	 */
	private static final String[] NUMS_PROJECTION = new String[]{
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.TYPE,
			ContactsContract.CommonDataKinds.Phone.LABEL,
			ContactsContract.CommonDataKinds.Phone.SORT_KEY_ALTERNATIVE
	};
	/**
	 * Columns for the flat list of all phone rows; the code reads them by array index, so
	 * reordering these entries changes which value each field gets.
	 */
	private static final String[] PHONES_PROJECTION = new String[]{
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
			ContactsContract.CommonDataKinds.Phone.SORT_KEY_ALTERNATIVE};

	private String CHANNEL_ID;
	private final String TAG = "mobile contact";
	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static MobileUtil instance = null;

	private MobileUtil(Context context) {
		g_context = context;
	}

	/**
	 * Only the first call's context counts; later calls return the existing instance even when
	 * they pass a different context.
	 */
	public static MobileUtil getInstance(Context context) {
		if (null == instance) {
			instance = new MobileUtil(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns null when READ_PHONE_STATE is not granted. Otherwise it returns a list with exactly
	 * one entry filled from the default TelephonyManager.
	 */
	public ArrayList<SIMInfo> getSIMInfoList(Context context) {

		ArrayList<SIMInfo> siminfoList = new ArrayList<SIMInfo>();
		TelephonyManager tm = (TelephonyManager) g_context.getSystemService(Context.TELEPHONY_SERVICE);
		SIMInfo siminfo = new SIMInfo();
		// The permission is checked against the caller's context, while the telephony service
		// comes from the stored application context.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		siminfo.setImei(tm.getDeviceId());
		siminfo.setImsi(tm.getSubscriberId());
		siminfo.setNumber(tm.getLine1Number());
		siminfoList.add(siminfo);

		return siminfoList;

	}

	/**
	 * Returns 0 when the query fails or returns no cursor, because the exception is logged and
	 * count keeps its initial value.
	 */
	public int getContactCount() {
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = g_context.getContentResolver().query(
					ContactsContract.Contacts.CONTENT_URI,
					null,
					null,
					null,
					null);
			// Counts every row of the Contacts table, whatever columns it has, since the
			// projection is null.
			count = cursor.getCount();
		} catch (Exception e) {
			JLog.e(TAG, e.getLocalizedMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Returns one page of contacts sorted by sort_key, each with its phone numbers; any failure
	 * while reading rows yields an empty list.
	 */
	public ArrayList<ContactRequestInfo> getContactInfoList(int pageCount, int pageIndex) {
		// A pageCount of zero or less falls back to DEFAULT_COUNT, 20.
		pageCount = (0 >= pageCount ? DEFAULT_COUNT : pageCount);
		String sortSatement;
		// Page index 0 means no paging, so every contact is returned. Pages count from 1:
		// pageCount 20 and pageIndex 3 give "limit 20 offset 40", which is rows 41 to 60.
		if (pageIndex == 0) {
			sortSatement = " sort_key";
		} else {
			sortSatement = " sort_key limit " + pageCount
					+ " offset " + (pageCount * (pageIndex - 1));
		}

		ContentResolver mResolver = g_context.getContentResolver();

		Cursor cursor = null;
		try {
			try {
				cursor = mResolver.query(ContactsContract.Contacts.CONTENT_URI,
						CONTACTS_PROJECTION, null, null, sortSatement);
			} catch (Exception e) {
				// When the provider rejects the limit/offset clause in the sort order, the query
				// runs again sorted only. That returns all contacts rather than one page.
				cursor = mResolver.query(ContactsContract.Contacts.CONTENT_URI,
						CONTACTS_PROJECTION, null, null, " sort_key");
			}

			ArrayList<ContactRequestInfo> contactList = new ArrayList<ContactRequestInfo>();
			while (cursor.moveToNext()) {
				ContactRequestInfo contact = new ContactRequestInfo();

				String nameString = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				contact.setName(nameString);
				String id = cursor
						.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

				ArrayList<PhoneNumberInfo> pList = new ArrayList<PhoneNumberInfo>();

				// Issues one more query per contact, so the cost grows with page size.
				pList = getNumberList(id, null);
				contact.setNumberList(pList);

				contactList.add(contact);

			}

			return contactList;
		} catch (Exception e) {
			// Any exception, including a null cursor, discards the rows read so far.
			return new ArrayList<ContactRequestInfo>();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Pages the same way as getContactInfoList, and also attaches the extra details from
	 * getContactMsg to each contact. That adds more queries per contact.
	 */
	public ArrayList<ContactRequestInfo> getContactInfoListByMsg(int pageCount, int pageIndex) {
		pageCount = (0 >= pageCount ? DEFAULT_COUNT : pageCount);
		String sortSatement;
		if (pageIndex == 0) {
			sortSatement = " sort_key";
		} else {
			sortSatement = " sort_key limit " + pageCount
					+ " offset " + (pageCount * (pageIndex - 1));
		}

		ContentResolver mResolver = g_context.getContentResolver();

		Cursor cursor = null;
		try {
			try {
				cursor = mResolver.query(ContactsContract.Contacts.CONTENT_URI,
						CONTACTS_PROJECTION, null, null, sortSatement);
			} catch (Exception e) {
				cursor = mResolver.query(ContactsContract.Contacts.CONTENT_URI,
						CONTACTS_PROJECTION, null, null, " sort_key");
			}

			ArrayList<ContactRequestInfo> contactList = new ArrayList<ContactRequestInfo>();
			while (cursor.moveToNext()) {
				ContactRequestInfo contact = new ContactRequestInfo();

				String nameString = cursor.getString(cursor
						.getColumnIndex(PHONES_PROJECTION[0]));
				contact.setName(nameString);
				String id = cursor
						.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

				ArrayList<PhoneNumberInfo> pList = new ArrayList<PhoneNumberInfo>();

				pList = getNumberList(id, null);

				contact.setNumberList(pList);

				// Never null; getContactMsg returns an object even when both of its queries fail.
				ContactMsgInfo contactMsg = getContactMsg(id);
				contact.setMsgInfo(contactMsg);
				contactList.add(contact);

			}

			return contactList;

		} catch (Exception e) {
			return new ArrayList<ContactRequestInfo>();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Runs two independent queries: the first email row, then all Data rows of the contact. A
	 * failure in either is logged, and fields already set are kept.
	 */
	private ContactMsgInfo getContactMsg(String contactId) {
		ContactMsgInfo msgInfo = new ContactMsgInfo();
		ContentResolver resolver = g_context.getContentResolver();

		Cursor cursor = null;

		try {

			cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
					DATAS_EMAIL, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
					new String[]{contactId}, null);
			// 只取第一个邮箱
			if (cursor.moveToNext()) {
				String email = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
				// The email is trimmed only when it is not null.
				msgInfo.setEmailAddresses((email == null ? email : email.trim()));

			}
		} catch (Exception e) {
			JLog.e(TAG, e.getLocalizedMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		// The same cursor variable is reused. The first query's cursor was already closed in the
		// finally block above, so only the new one is closed below.
		try {
			String orgWhere = ContactsContract.Data.CONTACT_ID + "=?";
			cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, orgWhere,
					new String[]{contactId}, null);
			// Each matching MIME type overwrites its field. When a contact has several
			// organization, address, website or note rows, the last row read wins.
			while (cursor.moveToNext()) {
				String mimeType = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Data.MIMETYPE));
				if (mimeType != null) {
					if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
							.equals(mimeType)) {
						String company;
						int company_index = cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY);

						if (company_index != -1) {
							company = cursor.getString(company_index);
						} else {
							company = null;
						}
						// When the COMPANY column is absent or empty, the company falls back to
						// the data1 column of the same row.
						if (TextUtils.isEmpty(company)) {
							company = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
						}

						msgInfo.setCompanyName(company);

						continue;
					}

					if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
							.equals(mimeType)) {
						String address = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
						// Stores the formatted postal address as given; a null value is passed
						// through unchanged.
						msgInfo.setAddresss(address);
						continue;
					}

					if (ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
							.equals(mimeType)) {
						msgInfo.setWebsite(cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Website.DATA)));
						continue;
					}

					if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
							.equals(mimeType)) {
						msgInfo.setRemarks(cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE)));
					}
				}
			}

		} catch (Exception e) {
			JLog.e(TAG, e.getLocalizedMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		return msgInfo;
	}

	/**
	 * Saves each contact in its own batch and pauses 500 ms between contacts. The returned flag is
	 * the result of the last contact only, so an empty list returns true.
	 */
	public final boolean saveContacts(ArrayList<ContactRequestInfo> contactArrayList) {

		// The list must not be null; size() is called before anything is checked.
		int size = contactArrayList.size();

		boolean isSuccess = true;

		for (int i = 0; i < size; i++) {
			ContactRequestInfo contactRequestInfo = contactArrayList.get(i);

			// Index 0 is passed because rawContactOp is always the first operation in each new
			// batch.
			isSuccess = saveContactInfo(contactRequestInfo, 0);
			try {
				// An interrupt is printed and then ignored; the loop carries on with the next
				// contact.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		return isSuccess;

	}

	/**
	 * Builds one batch per contact: rawContactOp inserts the raw contact, and every later data row
	 * points back to it through rawContactInsertIndex, which must be the index of rawContactOp in
	 * the batch list.
	 */
	private boolean saveContactInfo(ContactRequestInfo contactRequestInfo, int rawContactInsertIndex) {
		// The number list and getMsgInfo() must not be null, because both are read outside the try
		// block, so a null throws to the caller. For each of the three phone types, only the last
		// number of that type is kept. The email, organization, address, website and note rows are
		// always added: a null email becomes a single space and other null fields become empty
		// text.
		Uri uri = ContactsContract.Data.CONTENT_URI;

		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ContentResolver resolver = g_context.getContentResolver();
		ContentProviderOperation rawContactOp = null;

		rawContactOp = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build();

		ContentProviderOperation nameOp = ContentProviderOperation.newInsert(uri)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, contactRequestInfo.getName()).build();

		// 手机号
		ContentProviderOperation mobileOp = null;
		String mobile = null;

		// 工作电话
		ContentProviderOperation workOp = null;
		String work = null;

		// 工作手机
		ContentProviderOperation workMobileOp = null;
		String workMobile = null;

		ArrayList<PhoneNumberInfo> pList = contactRequestInfo.getNumberList();
		// A number with a type other than mobile, work or work-mobile is ignored, and null entries
		// are skipped.
		for (PhoneNumberInfo numberInfo : pList) {
			if (numberInfo == null) {
				continue;
			}
			// The stored type is a byte and is compared with the Phone type constants;
			// getNumberList(String, String) stores it by casting the int type to a byte.
			byte type = numberInfo.getNumberType();

			// 区分号码的归属类型
			switch (type) {
				case Phone.TYPE_MOBILE:

					mobile = numberInfo.getNumber();
					break;
				case Phone.TYPE_WORK:

					work = numberInfo.getNumber();
					break;
				case Phone.TYPE_WORK_MOBILE:

					workMobile = numberInfo.getNumber();
					break;
			}

		}

		// 手机

		if (null != mobile) {

			mobileOp = ContentProviderOperation.newInsert(uri)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.TYPE, Phone.TYPE_MOBILE).withValue(Phone.NUMBER, mobile).build();
		}

		// 工作
		if (null != work) {

			workOp = ContentProviderOperation.newInsert(uri)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.TYPE, Phone.TYPE_WORK).withValue(Phone.NUMBER, work).build();

		}

		// 工作手机
		if (null != workMobile) {

			workMobileOp = ContentProviderOperation.newInsert(uri)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.TYPE, Phone.TYPE_WORK_MOBILE).withValue(Phone.NUMBER, workMobile).build();
		}
		// 邮箱
		ContentProviderOperation emailOp = ContentProviderOperation.newInsert(uri)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
				.withValue(Email.TYPE, Email.TYPE_WORK)
				.withValue(
						Email.ADDRESS,
						contactRequestInfo.getMsgInfo().getEmailAddresses() == null ? " "
								: contactRequestInfo.getMsgInfo().getEmailAddresses()).build();

		// 公司
		ContentProviderOperation companyOp = ContentProviderOperation.newInsert(uri)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE)
				.withValue(Organization.COMPANY, contactRequestInfo.getMsgInfo().getCompanyName() == null ? ""
						: contactRequestInfo.getMsgInfo().getCompanyName()).build();

		// 地址
		ContentProviderOperation addressOp = ContentProviderOperation.newInsert(uri)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE)
				.withValue(StructuredPostal.TYPE, StructuredPostal.TYPE_WORK)
				.withValue(StructuredPostal.FORMATTED_ADDRESS,
						contactRequestInfo.getMsgInfo().getAddresss() == null ? "" : contactRequestInfo.getMsgInfo()
								.getAddresss()).build();

		// 网址
		ContentProviderOperation websiteOp = ContentProviderOperation.newInsert(uri)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE, Website.CONTENT_ITEM_TYPE)
				.withValue(Website.TYPE, Website.TYPE_WORK)
				.withValue(Website.DATA, contactRequestInfo.getMsgInfo().getWebsite() == null ? "" : contactRequestInfo.getMsgInfo()
						.getWebsite()).build();

		// 备注
		ContentProviderOperation noteOp = ContentProviderOperation.newInsert(uri)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE, Note.CONTENT_ITEM_TYPE)
				.withValue(Note.NOTE, ((contactRequestInfo.getMsgInfo().getRemarks() != null ? contactRequestInfo.getMsgInfo().getRemarks() : ""))).build();


		// rawContactOp is added first so that it sits at index 0, the position every data row refers
		// back to; adding any operation ahead of it would attach the data rows to the wrong result.
		if (null != rawContactOp) {
			ops.add(rawContactOp);
		}
		if (null != nameOp) {
			ops.add(nameOp);
		}

		if (null != mobileOp) {
			ops.add(mobileOp);
		}
		if (null != workOp) {
			ops.add(workOp);
		}
		if (null != workMobileOp) {
			ops.add(workMobileOp);
		}
		if (null != emailOp) {
			ops.add(emailOp);
		}

		if (null != companyOp) {
			ops.add(companyOp);
		}
		if (null != addressOp) {
			ops.add(addressOp);
		}
		if (null != websiteOp) {
			ops.add(websiteOp);
		}
		if (null != noteOp) {
			ops.add(noteOp);
		}


		try {
			// The batch is applied by the provider as one call; any exception is logged and turned
			// into a false result.
			resolver.applyBatch(ContactsContract.AUTHORITY, ops);
			return true;
		} catch (Exception e) {
			JLog.e(TAG, e.getLocalizedMessage());
		}
		return false;
	}

	/**
	 * Lists the phone rows of the contact with this id and skips blank numbers. A non-null type is
	 * stored as each entry's name, and a failure partway returns the entries read so far.
	 */
	public ArrayList<PhoneNumberInfo> getNumberList(String id, String type) {
		ArrayList<PhoneNumberInfo> pList = new ArrayList<PhoneNumberInfo>();
		ContentResolver mResolver = g_context.getContentResolver();

		Cursor c = null;
		try {
			c = mResolver.query(CommonDataKinds.Phone.CONTENT_URI,
					NUMS_PROJECTION, CommonDataKinds.Phone.CONTACT_ID
							+ "=?", new String[]{id}, null);

			while (c.moveToNext()) {
				PhoneNumberInfo number = new PhoneNumberInfo();
				String num = c.getString(c
						.getColumnIndex(CommonDataKinds.Phone.NUMBER));
				// Numbers that are empty or only spaces are dropped. For example, "  " trims to ""
				// and is skipped.
				if (TextUtils.isEmpty(num) || TextUtils.isEmpty(num.trim())) {
					continue;
				}
				int labelIndex = c
						.getColumnIndex(CommonDataKinds.Phone.LABEL);
				int typeIndex = c
						.getColumnIndex(CommonDataKinds.Phone.TYPE);
				int phoneType = c.getInt(typeIndex);

				// The label shown is the system's label for the numeric type, with "" passed as
				// the custom label.
				String typestrString = ContactsContract.CommonDataKinds.Phone
						.getTypeLabel(g_context.getResources(), phoneType, "")
						.toString();
				c.getString(labelIndex);

				String sortKey = c
						.getString(c
								.getColumnIndex(CommonDataKinds.Phone.SORT_KEY_ALTERNATIVE));
				number.setNumber(num);
				number.setLabel(typestrString);
				number.setSortkey(sortKey);
				number.setNumberType((byte) phoneType);
				// The type argument, when given, is copied into the name field of every entry.
				if (type != null) {
					number.setName(type);
				}

				pList.add(number);

			}

		} catch (Exception e) {
			JLog.e(TAG, e.getLocalizedMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return pList;
	}

	// 查询数据
	public ArrayList<PhoneNumberInfo> getNumberList() {
		// Lists every phone row on the device sorted by sort_key, each with its contact name, sort
		// key and contact id. On failure it keeps the rows read so far.
		ContentResolver resolver = g_context.getContentResolver();
		ArrayList<PhoneNumberInfo> infoList = new ArrayList<PhoneNumberInfo>();
		Cursor phoneCursor = null;
		try {
			// 查询联系人数据
			final String sortOrder = " sort_key";
			// No selection is given, so a contact with several numbers yields one entry per
			// number.
			phoneCursor = resolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					PHONES_PROJECTION, null, null, sortOrder);

			while (phoneCursor.moveToNext()) {
				PhoneNumberInfo numberInfo = new PhoneNumberInfo();

				String phoneNumber = phoneCursor.getString(phoneCursor
						.getColumnIndex(PHONES_PROJECTION[1]));

				if (TextUtils.isEmpty(phoneNumber)
						|| TextUtils.isEmpty(phoneNumber.trim())) {
					continue;
				}

				// String.replace removes every occurrence of the literal "+86", not only a leading
				// one.
				phoneNumber = phoneNumber.replace("+86", "");
				// Only plain spaces are removed, so "+86 12 34" ends up as "1234"; other
				// whitespace is kept.
				phoneNumber = phoneNumber.replaceAll(" ", "");

				String contactName = phoneCursor.getString(phoneCursor
						.getColumnIndex(PHONES_PROJECTION[0]));

				String sortKey = phoneCursor.getString(phoneCursor
						.getColumnIndex(PHONES_PROJECTION[3]));

				// The contact id is read from the third projection column, which links this number
				// back to the Contacts table.
				long contactID = phoneCursor
						.getLong(phoneCursor.getColumnIndex(PHONES_PROJECTION[2]));

				numberInfo.setNumber(phoneNumber);
				numberInfo.setName(contactName);
				numberInfo.setSortkey(sortKey);
				numberInfo.setContactId(contactID);
				infoList.add(numberInfo);

			}

		} catch (Exception e) {
			JLog.e(TAG, e.getLocalizedMessage());
		} finally {
			if (null != phoneCursor) {
				phoneCursor.close();
			}
		}

		return infoList;
	}

	// 添加联系人
	public boolean addContact(String name, String phoneNum, String email, String work) {

		// Writes each row with its own insert instead of a batch. If a later insert throws, the
		// rows already written stay and the method returns false.
		try {
			// 在RawContacts添加空联系人并获得RawContacts ID
			ContentValues values = new ContentValues();
			ContentResolver resolver = g_context.getContentResolver();
			// The raw contact is inserted with empty values so that its new id can be parsed from
			// the returned Uri and then used by each data row.
			Uri uri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
			long contactId = ContentUris.parseId(uri);

			// 向数据表添加联系人姓名，联系的id是contactId，指定数据类型为StructuredName
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
			values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
			// The name goes into the data2 column of the name row, and a null name becomes "".
			values.put("data2", name == null ? "" : name);
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);

			// 向联系电话数据表添加电话，联系的id是contactId，指定数据类型为Phone
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
			values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNum == null ? "" : phoneNum);
			// Phone type 2 is Phone.TYPE_MOBILE in the contacts library.
			values.put(ContactsContract.CommonDataKinds.Phone.TYPE, 2);
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);

			//向email表添加邮箱，联系的id是contactId，指定数据类型为Email
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
			values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/email_v2");
			values.put(ContactsContract.CommonDataKinds.Email.DATA, email == null ? "" : email);
			// Email type "2" is Email.TYPE_WORK in the contacts library.
			values.put(ContactsContract.Data.DATA2, "2");
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);

			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
			values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, work == null ? "" : work);
			values.put(ContactsContract.Data.DATA2, "3");//TYPE_WORK
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);

			// The work-number row is written even when work is null, in which case it holds "".
			// The same applies to the phone and email rows.
			return true;
		} catch (Exception e) {
			JLog.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * Only a plain holder; the value set here is returned, and nothing else in this class reads
	 * it.
	 */
	public String getCHANNEL_ID() {
		return CHANNEL_ID;
	}

	public void setCHANNEL_ID(String cHANNEL_ID) {
		CHANNEL_ID = cHANNEL_ID;
	}

	/**
	 * Builds "NAME=value" lines from every field declared on Build, read statically. If any field
	 * value is null, or access fails, the loop stops and only the lines built so far are returned.
	 */
	private String getMobileInfo() {
		StringBuffer sb = new StringBuffer();
		try {

			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				// field.get(null) reads the field as static, which works for Build's fields.
				sb.append(field.getName() + "=" + field.get(null).toString());
				sb.append("\n");
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return sb.toString();
	}

	public String getMobileType() {
		return Build.MODEL;
	}

	public String getMobileManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getMobileSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Returns the versionName of this app's own package, or "" when the lookup throws.
	 */
	public String getVersionInfo() {

		PackageInfo manager;
		try {

			manager = g_context.getPackageManager().getPackageInfo(
					g_context.getPackageName(), 0);

			String v = manager.versionName;

			return v;
		} catch (Exception e) {

			return "";
		}

	}

	// 获取屏幕像素
	public float[] getScreenPixels() {
		// Array layout is [widthPixels, heightPixels, density], taken from the default display's
		// metrics.
		float[] pixels = new float[3];
		WindowManager mainManage = (WindowManager) g_context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		Display displayDevice = mainManage.getDefaultDisplay();
		displayDevice.getMetrics(metrics);
		pixels[0] = metrics.widthPixels * 1;
		pixels[1] = metrics.heightPixels * 1;
		pixels[2] = metrics.density;
		return pixels;
	}

	/**
	 * Maps the SIM operator code to a small int: "46000" or "46002" give 1, "46001" gives 2 and
	 * "46003" gives 3. An empty or unlisted code returns 0.
	 */
	public int getMobileOperatorType() {
		String imsiString;
		TelephonyManager telManager = (TelephonyManager) g_context.getSystemService(Context.TELEPHONY_SERVICE);
		imsiString = telManager.getSimOperator();
		if (imsiString.length() > 0) {
			// 如果是中国移动
			if (imsiString.equals("46000") || imsiString.equals("46002")) {
				return 1;
			}
			// 如果是联通
			else if (imsiString.equals("46001")) {
				return 2;
			}
			// 如果是电信
			else if (imsiString.equals("46003")) {
				return 3;
			}
		}
		return 0;
	}

	/**
	 * Returns "" when there is no active network, "WIFI" for Wi-Fi, and for mobile networks
	 * "MOBILE_NET" or "MOBILE_WAP" depending on whether a default proxy host is set. Other network
	 * types also give "".
	 */
	public String getNetType() {
		String str = "";
		ConnectivityManager connectivityManager; // 获取手机所有连接管理对
		// 象，包括对wi-fi,net等连接的管理

		NetworkInfo activeNetworkInfo; // 获取网络连接的信息
		try {
			connectivityManager = (ConnectivityManager) g_context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo == null) {
				return "";
			}
			int type = activeNetworkInfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				str = "WIFI";
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				// As a side effect it stores the default proxy host and port in the public fields
				// below, so they only hold values after a mobile-network call.
				proxy = Proxy.getDefaultHost();
				port = Proxy.getDefaultPort();
				if (proxy == null) {
					str = "MOBILE_NET";
				} else {
					str = "MOBILE_WAP";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Written only by getNetType on a mobile network; until then they hold "" and 0.
	 */
	public String proxy = "";
	public int port = 0;

	/**
	 * Reads the MAC address from the current Wi-Fi connection info, with no permission check here.
	 */
	public String getMacAddress() {
		WifiManager wifi = (WifiManager) g_context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * Returns null when READ_PHONE_STATE is not granted to the passed context; otherwise it
	 * returns the telephony device id.
	 */
	public String getIMEI(Context context) {
		String imei;
		TelephonyManager telManager = (TelephonyManager) g_context.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		imei = telManager.getDeviceId();
		return imei;
	}

	/**
	 * Returns the language code of the current configuration's locale.
	 */
	public String getLauguage() {
		return g_context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * Returns the numeric TelephonyManager phone type as a decimal string.
	 */
	public String getDeviceType() {
		TelephonyManager telManager = (TelephonyManager) g_context.getSystemService(Context.TELEPHONY_SERVICE);
		return String.valueOf(telManager.getPhoneType());
	}

	/**
	 * Reads Settings.Secure.ANDROID_ID through the application context's resolver.
	 */
	public String getAndroidID() {
		return Settings.Secure.getString(g_context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * Returns [processor, hardware] parsed from /proc/cpuinfo, with "N/A" kept for any value not
	 * found. Any exception returns whatever was filled in by then.
	 */
	public String[] getCpuInfo() {
		String cpuInfoPath = "/proc/cpuinfo";
		String notAvailable = "N/A";
		String[] cpuInfo = {notAvailable, notAvailable};
		String[] parts;
		FileReader fr = null;
		BufferedReader reader = null;
		try {
			fr = new FileReader(cpuInfoPath);
			reader = new BufferedReader(fr);
			int i = 0;
			// Reads until end of file; lines without a colon are skipped.
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}
				// Only the text between the first and second colon is kept as the value: "Hardware
				// : X" gives parts[1] " X", which trims to "X".
				parts = line.split(":");
				if (parts.length < 2) {
					continue;
				}
				// Keys match case-insensitively. Only the first "Processor" line is used, because
				// the counter i is nonzero after it.
				if (parts[0].trim().equalsIgnoreCase("Processor")) {
					if (i == 0) {
						cpuInfo[0] = parts[1].trim();
					}
					i++;
				} else if (parts[0].trim().equalsIgnoreCase("HardWare")) {
					// A later "Hardware" line overwrites an earlier one.
					cpuInfo[1] = parts[1].trim();
				}

			}
			return cpuInfo;
		} catch (Exception e) {
			return cpuInfo;
		}
		finally {
			// Close errors are ignored, so they never replace the returned result.
			try {
				if (reader != null) {
					reader.close();
				}
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {

			}
		}
	}

	/**
	 * 获取设备支持的指令集
	 */
	public String getCpuABI()

	{
		// Returns the primary ABI string from Build.
		return Build.CPU_ABI;
	}
}
