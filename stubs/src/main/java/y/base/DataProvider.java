/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

public interface DataProvider {
  Object get(Object key);
  int getInt(Object key);
  double getDouble(Object key);
  boolean getBool(Object key);
}
