/*
 * Empty interface that declares no methods or constants.
 */
package app.data.dao;

public interface TransactionDao {
}
