/*
 * Declares an empty class with no fields or methods.
 */
package syvivik.UtilsLIB.storage;

public class MySQLStorage {
}
