package app.dao;

/**
 * The Account Manager's DAO for account rows (and the insert-all and delete-all statements of all four tables). The queries and writes live in AccountDaoImpl, which the
 * repositories and tasks cast to.
 */
public interface AccountDao {
}
