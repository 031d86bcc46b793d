/*
 * Builds a list of CustomerRecord values, one per result row. Each holds a Customer plus two
 * numeric columns of that row, stored as balance and count. The Customer part is null only if all
 * eight customer columns are NULL, and the two numbers are read for every row. An empty result
 * yields an empty list. Statement and cursor handling match CustomerLoader: the statement is
 * released in finalize, and the cursor is closed in finally.
 */
package app.dao;

import android.database.Cursor;

import b.x.j;
import androidx.room.util.CursorUtil;
import b.x.p.b_2;

import app.model.Customer;
import app.model.CustomerRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CustomerSummaryLoader implements Callable<List<CustomerRecord>> {
  public final CustomerDaoImpl dao;
  public final j statement;

  public CustomerSummaryLoader(CustomerDaoImpl dao, j statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<CustomerRecord> call() throws Exception {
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
      // The totalAmount column is stored in the record's balance field.
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionCreationDate");
      // The list is presized from getCount, and rows are appended in cursor order.
      final List<CustomerRecord> _result = new ArrayList<CustomerRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Customer _item;
        // The Customer is left null only when every customer column is NULL; a single non-null
        // column is enough to build one.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCustomerRowId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfCustomerName) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfCustomerCreationDate) && _cursor.isNull(_cursorIndexOfCustomerImage) && _cursor.isNull(_cursorIndexOfCollectionDate);
        if (_tmpIsNull) {
          _item = null;
        } else {
          _item = new Customer();
          _item.customerRowId = _cursor.getLong(_cursorIndexOfCustomerRowId);
          _item.accountId = _cursor.getLong(_cursorIndexOfAccountId);
          _item.customerName = _cursor.getString(_cursorIndexOfCustomerName);
          _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
          _item.mobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
          _item.customerCreationDate = _cursor.getLong(_cursorIndexOfCustomerCreationDate);
          _item.customerImage = _cursor.getString(_cursorIndexOfCustomerImage);
          final Long _tmpCollectionDate;
          // Same null handling as in CustomerLoader: a NULL collection_date stays a null Long.
          if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
            _tmpCollectionDate = null;
          } else {
            _tmpCollectionDate = _cursor.getLong(_cursorIndexOfCollectionDate);
          }
          _item.collectionDate = _tmpCollectionDate;
        }
        final CustomerRecord _item_1;
        _item_1 = new CustomerRecord();
        // Both numbers are read outside the null branch, so a record can carry a null customer and
        // still hold balance and count values.
        _item_1.balance = _cursor.getLong(_cursorIndexOfTotalAmount);
        _item_1.count = _cursor.getLong(_cursorIndexOfCount);
        _item_1.customer = _item;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
