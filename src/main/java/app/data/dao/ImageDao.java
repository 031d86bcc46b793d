/*
 * Empty interface that ImageDaoImpl implements; it declares no methods.
 */
package app.data.dao;

public interface ImageDao {
}
