/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

import java.util.HashMap;

/** A map from graph elements to values; missing values read as null, 0 or false. */
class HashDataMap implements NodeMap, EdgeMap {
  private final HashMap map_ = new HashMap();

  public Object get(Object key) { return map_.get(key); }
  public int getInt(Object key) { Object o = map_.get(key); return o instanceof Number ? ((Number) o).intValue() : 0; }
  public double getDouble(Object key) { Object o = map_.get(key); return o instanceof Number ? ((Number) o).doubleValue() : 0d; }
  public boolean getBool(Object key) { return Boolean.TRUE.equals(map_.get(key)); }
  public void set(Object key, Object value) { map_.put(key, value); }
  public void setInt(Object key, int value) { map_.put(key, Integer.valueOf(value)); }
  public void setDouble(Object key, double value) { map_.put(key, Double.valueOf(value)); }
  public void setBool(Object key, boolean value) { map_.put(key, Boolean.valueOf(value)); }
}
