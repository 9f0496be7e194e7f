/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

public interface DataAcceptor {
  void set(Object key, Object value);
  void setInt(Object key, int value);
  void setDouble(Object key, double value);
  void setBool(Object key, boolean value);
}
