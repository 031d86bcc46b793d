package app.dao;

/**
 * The Account Manager's DAO for transaction rows. The queries and writes live in TransactionDaoImpl, which the
 * repositories and tasks cast to.
 */
public interface TransactionDao {
}
