/*
 * Empty abstract superclass of MoneyAccountDaoImpl, with no members of its own.
 */
package app.data.dao;

public abstract class MoneyAccountDaoBase {
}
