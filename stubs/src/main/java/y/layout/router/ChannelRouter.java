/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import y.base.Edge;
import y.geom.YPoint;

/**
 * Routes edges through a channel between start and end: each edge gets its own track (a
 * coordinate within the channel) where its span overlaps the span of another edge.
 * Orientation 1: horizontal channel (tracks are y values), 0: vertical channel (x values).
 */
public class ChannelRouter {
  private final double start_, end_;
  private final byte orientation_;
  private final ArrayList segments_ = new ArrayList();
  private final HashMap coords_ = new HashMap();

  private static class Segment {
    Edge edge;
    double from, to;
  }

  public ChannelRouter(double start, double end, byte orientation) {
    start_ = start;
    end_ = end;
    orientation_ = orientation;
  }

  /** an edge from source to target crossing the channel */
  public void addSegment(Edge e, YPoint source, YPoint target) {
    Segment s = new Segment();
    s.edge = e;
    double a = orientation_ == 1 ? source.x : source.y;
    double b = orientation_ == 1 ? target.x : target.y;
    s.from = Math.min(a, b);
    s.to = Math.max(a, b);
    segments_.add(s);
  }

  public void route() {
    Collections.sort(segments_, new Comparator() {
      public int compare(Object a, Object b) {
        return Double.compare(((Segment) a).from, ((Segment) b).from);
      }
    });
    ArrayList trackEnds = new ArrayList();
    HashMap track = new HashMap();
    for (int i = 0; i < segments_.size(); i++) {
      Segment s = (Segment) segments_.get(i);
      int t = 0;
      while (t < trackEnds.size() && ((Double) trackEnds.get(t)).doubleValue() >= s.from) t++;
      if (t == trackEnds.size()) trackEnds.add(null);
      trackEnds.set(t, Double.valueOf(s.to));
      track.put(s.edge, Integer.valueOf(t));
    }
    int n = Math.max(1, trackEnds.size());
    double lo = start_ == Double.MIN_VALUE ? 0 : start_;
    double hi = end_ == Double.MAX_VALUE ? lo + 10 * (n + 1) : end_;
    for (int i = 0; i < segments_.size(); i++) {
      Segment s = (Segment) segments_.get(i);
      int t = ((Integer) track.get(s.edge)).intValue();
      coords_.put(s.edge, Double.valueOf(lo + (hi - lo) * (t + 1) / (n + 1)));
    }
  }

  /** the track coordinate of the edge (after route()) */
  public double getCoord(Edge e) {
    Double d = (Double) coords_.get(e);
    return d != null ? d.doubleValue() : (start_ + end_) / 2;
  }
}
