/*
 * Supplies the SQL and parameter binding for inserting, deleting and updating single customer rows
 * through the database given to the constructor. Each field is an anonymous subclass whose b()
 * returns the statement and whose d() binds a Customer's fields by position. The insert skips
 * conflicting rows, and the delete matches only on id. The update rewrites all eight columns of
 * the row whose id equals customerRowId. CustomerLoader and CustomerSummaryLoader read db through
 * their dao reference.
 */
package app.dao;

import app.model.Customer;

@SuppressWarnings("unchecked")
public final class CustomerDaoImpl implements CustomerDao {
  public final b.x.h_2 db;

  public final b.x.c_2<Customer> customerInsertAdapter;

  public final b.x.b_2<Customer> customerDeleteAdapter;

  public final b.x.b_2<Customer> customerUpdateAdapter;

  public CustomerDaoImpl(b.x.h_2 __db) {
    this.db = __db;
    this.customerInsertAdapter = new b.x.c_2<Customer>(__db) {
      @Override
      public String b() {
        // nullif turns a customerRowId of 0 into NULL for id; OR IGNORE drops the new row on a
        // conflict instead of raising an error.
        return "INSERT OR IGNORE INTO `customer` (`id`,`account_id`,`customer_name`,`country_code`,`mobile_number`,`customer_creation_date`,`customer_image`,`collection_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Customer value) {
        stmt.bindLong(1, value.customerRowId);
        // accountId is bound with bindLong unconditionally, so this insert always writes a numeric
        // account_id.
        stmt.bindLong(2, value.accountId);
        if (value.customerName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.customerName);
        }
        if (value.countryCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.countryCode);
        }
        if (value.mobileNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobileNumber);
        }
        stmt.bindLong(6, value.customerCreationDate);
        if (value.customerImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customerImage);
        }
        // collectionDate is the only nullable numeric field; checking it first avoids unboxing a
        // null Long.
        if (value.collectionDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.collectionDate);
        }
      }
    };

    this.customerDeleteAdapter = new b.x.b_2<Customer>(__db) {
      @Override
      public String b() {
        // Only customerRowId is bound, so the other fields of the object may differ from the
        // stored row without changing the result.
        return "DELETE FROM `customer` WHERE `id` = ?";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Customer value) {
        stmt.bindLong(1, value.customerRowId);
      }
    };

    this.customerUpdateAdapter = new b.x.b_2<Customer>(__db) {
      @Override
      public String b() {
        // OR ABORT makes a constraint conflict fail the statement; the ninth placeholder is the
        // WHERE id.
        return "UPDATE OR ABORT `customer` SET `id` = ?,`account_id` = ?,`customer_name` = ?,`country_code` = ?,`mobile_number` = ?,`customer_creation_date` = ?,`customer_image` = ?,`collection_date` = ? WHERE `id` = ?";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Customer value) {
        stmt.bindLong(1, value.customerRowId);
        stmt.bindLong(2, value.accountId);
        if (value.customerName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.customerName);
        }
        if (value.countryCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.countryCode);
        }
        if (value.mobileNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobileNumber);
        }
        stmt.bindLong(6, value.customerCreationDate);
        if (value.customerImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customerImage);
        }
        if (value.collectionDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.collectionDate);
        }
        // Position 9 reuses customerRowId for the WHERE clause. For example, customerRowId 5 sets
        // id to 5 on the row whose id is already 5, so this update keeps ids unchanged.
        stmt.bindLong(9, value.customerRowId);
      }
    };
  }
}
