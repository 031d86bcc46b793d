/*
 * Reads the first row of the held statement's result into a Customer, or returns null when there
 * is none. All eight customer columns must be present in the result. Of these, only
 * collection_date turns SQL NULL into a null Long. The statement outlives each call and is
 * released in finalize, while the cursor is closed in finally on every call.
 */
package app.dao;

import android.database.Cursor;

import b.x.j;
import androidx.room.util.CursorUtil;
import b.x.p.b_2;

import app.model.Customer;

import java.util.concurrent.Callable;

public class CustomerLoader implements Callable<Customer> {
  public final CustomerDaoImpl dao;
  public final j statement;

  public CustomerLoader(CustomerDaoImpl dao, j statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public Customer call() throws Exception {
    final Cursor _cursor = b_2.c(dao.db, statement, false, null);
    try {
      final int _cursorIndexOfCustomerRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
      final int _cursorIndexOfCustomerCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_creation_date");
      final int _cursorIndexOfCustomerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_image");
      final int _cursorIndexOfCollectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_date");
      final Customer _result;
      // An empty result makes moveToFirst false, and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Customer();
        _result.customerRowId = _cursor.getLong(_cursorIndexOfCustomerRowId);
        _result.accountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.customerName = _cursor.getString(_cursorIndexOfCustomerName);
        _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.mobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _result.customerCreationDate = _cursor.getLong(_cursorIndexOfCustomerCreationDate);
        _result.customerImage = _cursor.getString(_cursorIndexOfCustomerImage);
        final Long _tmpCollectionDate;
        // isNull is checked before getLong so that a NULL collection_date becomes a null Long
        // rather than whatever getLong reports for NULL.
        if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
          _tmpCollectionDate = null;
        } else {
          _tmpCollectionDate = _cursor.getLong(_cursorIndexOfCollectionDate);
        }
        _result.collectionDate = _tmpCollectionDate;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
