/*
 * Exposes a data map's int values as IntValueHolder objects. get puts the requested key into one
 * shared holder: its getValue reads through the provider and its setValue writes through the
 * acceptor. Every get call reuses and rekeys that same holder, so a holder obtained earlier refers
 * to the latest key once get is called again.
 */
package y.layout.hierarchic.incremental;

import y.base.DataAcceptor;
import y.base.DataMap;
import y.base.DataProvider;
import y.base.EdgeMap;
import y.base.NodeMap;

public class IntValueHolderAdapter implements DataProvider {

  private DataProvider provider;
  private DataAcceptor acceptor;
  private AdapterValueHolder holder = new AdapterValueHolder();

  public IntValueHolderAdapter(DataMap map) {
    this(map, map);
  }

  public IntValueHolderAdapter(NodeMap map) {
    this(map, map);
  }

  public IntValueHolderAdapter(EdgeMap map) {
    this(map, map);
  }

  /**
   * scope receives writes and identity serves reads; the one-map constructors pass the same map as
   * both.
   */
  public IntValueHolderAdapter(DataAcceptor scope, DataProvider identity) {
    super();
    this.provider = identity;
    this.acceptor = scope;
  }

  public Object get(final Object dataHolder) {
    holder.key = dataHolder;
    return holder;
  }

  public boolean getBool(final Object dataHolder) {
    return false;
  }

  public double getDouble(final Object dataHolder) {
    return 0;
  }

  /**
   * The scalar getters ignore the key; values are reached only through the holder returned by get.
   */
  public int getInt(final Object dataHolder) {
    return 0;
  }

  final class AdapterValueHolder implements IntValueHolder {
    Object key;

    public int getValue() {
      if (key == null || provider == null) {
        throw new IllegalStateException();
      }
      return provider.getInt(key);
    }

    public boolean providesValue() {
      return key != null  && provider != null;
    }

    public void setValue(final int value) {
      if (key == null || acceptor == null) {
        throw new IllegalStateException();
      }
      acceptor.setInt(key, value);
    }
  }
}
