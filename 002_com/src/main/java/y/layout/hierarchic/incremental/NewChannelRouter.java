/*
 * Assigns a rank to each registered horizontal interval so that overlapping intervals keep a
 * minimum distance from each other and from optional upper and lower borders. Callers register
 * intervals with addInfo or addGroupedInfo, then call route, or prepare followed by placeInfos,
 * and afterwards read results through getRankOf, getGroupRank, the bound queries and computeDelta.
 * prepare merges each group into one combined Info, sorts all Infos with InfoComparator and builds
 * two step-function skylines of SlotInfo cells from the borders. insertInfo then stacks each Info
 * onto the lower skyline, or onto the upper skyline in negated coordinates for DOWN_DOWN Infos.
 * reset clears all registrations so the router can be reused.
 */
package y.layout.hierarchic.incremental;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y.base.ListCell;
import y.base.YList;
import y.geom.BorderLine;

class NewChannelRouter {
  /**
   * Maps each ungrouped key, and after prepare each group's YList, to its Info; findInfo reaches
   * grouped keys through groupByKey.
   */
  private Map infoByKey;
  private List downDownList;
  private List otherList;
  /**
   * Largest rank set by insertInfo; reset sets it to -1, so hasMaxRank stays false until an
   * interval gets a positive rank.
   */
  private double maxRank;
  /**
   * Rank of lower-skyline cells where the lower border is unbounded or absent; ceiling plays the
   * same role, negated, on the upper skyline.
   */
  private double floor = -Double.MAX_VALUE;
  private double ceiling = Double.MAX_VALUE;
  private double defaultMinDist = 10;
  // groups
  private Map listsByGroup = new HashMap();
  /**
   * Group YLists in creation order; groupInfos turns each one into a combined Info.
   */
  private List groupLists = new ArrayList();
  private Map groupByKey = new HashMap();
  private Set keys = new HashSet();

  private BorderLine upperBorder;
  private BorderLine lowerBorder;
  private double defaultRank = 0;
  private double spacing = 10;
  private boolean ignoreSmall = true;
  /**
   * Horizontal distance within which a neighbouring cell whose end attaches to the other side also
   * constrains a new interval (see the end of insertInfo).
   */
  private double gapTolerance = 1;
  private double minIntervalWidth = 0.5;

  // transient stuff
  private double maxDelta;
  /**
   * Becomes the minDist of every border-derived cell, so intervals keep at least this distance
   * from a border.
   */
  private double baseline = 0;

  private final Comparator infoComparator = new InfoComparator();
  
  private Info[] downDownArray;
  private Info[] otherArray;
  /**
   * Cells are ordered by position, and each cell's rank holds up to the next cell's position.
   * upperCells stores negated ranks, so insertInfo stacks against the upper border with the same
   * rules as against the lower one.
   */
  private YList upperCells;
  private YList lowerCells;
  /**
   * Computed in prepare over all Infos; buildCells pads both skylines out to these bounds, so the
   * walks in insertInfo always find a cell at or right of x1.
   */
  private double minX;
  private double maxX;

  public NewChannelRouter() {
    infoByKey = new HashMap(11);
    downDownList = new ArrayList(62);
    otherList = new ArrayList(62);
  }

  public void setFloor(final double d) {
    floor = d;
  }

  public void reset() {
    maxDelta = 0;
    keys.clear();
    groupByKey.clear();
    groupLists.clear();
    listsByGroup.clear();
    infoByKey.clear();
    downDownList.clear();
    otherList.clear();
    baseline = 0;
    maxRank = -1;
  }

  public void setDefaultRank(final double pRank) {
    defaultRank = pRank;
  }

  public double getDefaultRank() {
    return defaultRank;
  }

  public void setBaseline(final double pBaseline) {
    baseline = pBaseline;
  }

  public double getBaseline() {
    return baseline;
  }

  public void setUpperBorder(BorderLine borderLine) {
    upperBorder = borderLine;
  }

  public void setLowerBorder(BorderLine borderLine) {
    lowerBorder = borderLine;
  }

  public BorderLine getUpperBorder() {
    return upperBorder;
  }

  public BorderLine getLowerBorder() {
    return lowerBorder;
  }

  public void addInfo(final Object pKey,
                      final double pMinX,
                      final boolean pLeft,
                      final double pMaxX,
                      final boolean pRight) {
    addInfoSpan(pKey, 0, defaultMinDist, pMinX, pLeft, pMaxX, pRight);

  }

  public Info addInfoSpan(final Object pKey,
                          final double pSpan,
                          final double pMinDist,
                          final double pMinX,
                          final boolean pLeft,
                          final double pMaxX,
                          final boolean pRight) {
    Info i;
    // Reversed ends are swapped together with their side flags, so x1 <= x2 holds in every Info.
    if (pMinX > pMaxX) {
      i = Info.create(pKey, pSpan, pMinDist, pMaxX, pRight, pMinX, pLeft);
    }
    else {
      i = Info.create(pKey, pSpan, pMinDist, pMinX, pLeft, pMaxX, pRight);
    }
    // A repeated key replaces the map entry, but the earlier Info stays in its list and is still
    // placed.
    infoByKey.put(pKey, i);
    if (i.type == Info.DOWN_DOWN) {
      downDownList.add(i);
    }
    else {
      otherList.add(i);
    }
    keys.add(pKey);
    return i;
  }

  public Info addGroupedInfo(final Object pKey,
                             final Object pGroup,
                             final double pMinX,
                             final boolean pLeft,
                             final double pMaxX,
                             final boolean pRight) {
    return addGroupedInfoSpan(pKey, pGroup, 0, defaultMinDist, pMinX, pLeft, pMaxX, pRight);
  }

  public Info addGroupedInfoSpan(final Object pKey,
                                 final Object pGroup,
                                 final double pSpan,
                                 final double pMinDist,
                                 final double pMinX,
                                 final boolean pLeft,
                                 final double pMaxX,
                                 final boolean pRight) {
    // Grouped Infos are never placed on their own; every member shares the rank of the combined
    // Info that prepare builds from this list.
    YList list = (YList) listsByGroup.get(pGroup);
    if (list == null) {
      list = new YList();
      listsByGroup.put(pGroup, list);
      groupLists.add(list);
    }
    final Info i = Info.create(pKey, pSpan, pMinDist, pMinX, pLeft, pMaxX, pRight);
    list.add(i);
    groupByKey.put(pKey, list);
    return i;
  }

  public Iterator keyIterator() {
    return keys.iterator();
  }

  public boolean hasKey(final Object pKey) {
    return keys.contains(pKey);
  }

  public boolean hasRegisteredGroup(final Object pGroup) {
    final Object group = listsByGroup.get(pGroup);
    // True only after prepare, because groupInfos is what enters the group's YList into infoByKey.
    return group != null && infoByKey.containsKey(group);
  }

  /**
   * Required before placeInfos and the rank queries; route calls it itself. Groups are merged
   * first so their combined Infos join the arrays, the x bounds and the sort.
   */
  public void prepare() {
    int i;
    if (listsByGroup.size() > 0) {
      groupInfos();
    }
    downDownArray = new Info[downDownList.size()];
    otherArray = new Info[otherList.size()];
    minX = Double.MAX_VALUE;
    maxX = -Double.MAX_VALUE;
    for (i = downDownList.size() - 1; i >= 0; i--) {
      Info info = (Info) downDownList.get(i);
      maxX = Math.max(maxX, info.x2);
      minX = Math.min(minX, info.x1);
      downDownArray[i] = info;
    }
    for (i = otherList.size() - 1; i >= 0; i--) {
      Info info = (Info) otherList.get(i);
      maxX = Math.max(maxX, info.x2);
      minX = Math.min(minX, info.x1);
      otherArray[i] = info;
    }
    // sort
    Arrays.sort(downDownArray, infoComparator);
    Arrays.sort(otherArray, infoComparator);
    // outer cells
    buildCells();
  }

  /**
   * Turns each border into cells, one per segment starting at its min x, and pads with unbounded
   * cells at minX and maxX where the border falls short. Upper values are negated. A border value
   * of Double.MAX_VALUE (upper) or -Double.MAX_VALUE (lower) becomes -ceiling or floor. Without a
   * border, a skyline is just two unbounded cells.
   */
  private void buildCells() {
    BorderLine.Segment segment;
    upperCells = new YList();
    if (upperBorder != null) {
      segment = upperBorder.firstSegment();
      if (upperBorder.getMin(segment) > minX) {
        upperCells.addFirst(new SlotInfo(minX, -ceiling, 0, baseline, false));
      }
      for (segment = upperBorder.firstSegment(); segment != null; segment = upperBorder.next(
          segment)) {
        final double y = upperBorder.getValue(segment);
        final double x = upperBorder.getMin(segment);
        final double yy;
        if (y == Double.MAX_VALUE) {
          yy = -ceiling;
        }
        else {
          yy = -y;
        }
        upperCells.addLast(new SlotInfo(x, yy, 0, baseline, false));
      }
      segment = upperBorder.lastSegment();
      if (upperBorder.getMin(segment) < maxX) {
        upperCells.addLast(new SlotInfo(maxX, -ceiling, 0, baseline, false));
      }
    }
    else {
      upperCells.addFirst(new SlotInfo(minX, -ceiling, 0, baseline, false));
      upperCells.addLast(new SlotInfo(maxX, -ceiling, 0, baseline, false));
    }
    lowerCells = new YList();
    if (lowerBorder != null) {
      segment = lowerBorder.firstSegment();
      if (lowerBorder.getMin(segment) > minX) {
        lowerCells.addFirst(new SlotInfo(minX, floor, 0, baseline, false));
      }
      for (segment = lowerBorder.firstSegment(); segment != null; segment = lowerBorder.next(
          segment)) {
        final double y = lowerBorder.getValue(segment);
        final double x = lowerBorder.getMin(segment);
        final double yy;
        if (y == -Double.MAX_VALUE) {
          yy = floor;
        }
        else {
          yy = y;
        }
        lowerCells.addLast(new SlotInfo(x, yy, 0, baseline, false));
      }
      segment = lowerBorder.lastSegment();
      if (lowerBorder.getMin(segment) < maxX) {
        // Only the lower padding cells get flag true, which matters for the opposite-side checks
        // in insertInfo.
        lowerCells.addLast(new SlotInfo(maxX, floor, 0, baseline, true));
      }
    }
    else {
      lowerCells.addFirst(new SlotInfo(minX, floor, 0, baseline, true));
      lowerCells.addLast(new SlotInfo(maxX, floor, 0, baseline, true));
    }
  }

  /**
   * Walks both skylines by position, pairing cells. For each pair it computes the gap between the
   * lower rank+extent and the un-negated upper rank+extent, minus the larger minDist, and returns
   * the smallest result. Example: lower rank 5 extent 2, upper rank -20 extent 1, minDists 10 and
   * 0: gap 19 - 7 = 12, slack 2.
   */
  private double computeMinSlack() {
    ListCell cell = lowerCells.firstCell();
    ListCell cell2 = upperCells.firstCell();

    double minV = 0;
    double v0 = -Double.MAX_VALUE;
    while (cell != null && cell2 != null) {
      final SlotInfo sl = (SlotInfo) cell.getInfo();
      final SlotInfo su = (SlotInfo) cell2.getInfo();
      final double min = -(su.rank + su.extent) - (sl.rank + sl.extent);
      v0 = Math.max(v0, Math.max(sl.minDist, su.minDist) - min);

      // Advance the list whose next cell starts first (upper on ties); once one list is exhausted,
      // the other advances paired with its last cell.
      if (cell.succ() != null && cell2.succ() != null) {
        if (((SlotInfo) cell.succ().getInfo()).position < ((SlotInfo) cell2.succ()
            .getInfo()).position) {
          cell = cell.succ();
        }
        else {
          cell2 = cell2.succ();
        }
      }
      else if (cell2.succ() != null) {
        cell2 = cell2.succ();
      }
      else if (cell.succ() != null) {
        cell = cell.succ();
      }
      else {
        break;
      }
    }

    return -v0;
  }

  /**
   * Larger of the worst rank overshoot and the skylines' worst clearance shortfall.
   */
  public double computeDelta() {
    double d = Math.max(maxDelta, -computeMinSlack());
    // -Double.MAX_VALUE is computeMinSlack's unset value; it is reported as 0.
    if (d == -Double.MAX_VALUE) {
      d = 0;
    }
    return d;
  }

  /**
   * Stepwise alternative to route's loops, requiring a prior prepare. With both flags false it
   * stacks the DOWN_DOWN Infos against the upper skyline. Otherwise it stacks only the type the
   * flags select onto the lower skyline, e.g. fromTop true and toBottom false selects UP_DOWN.
   */
  public void placeInfos(boolean fromTop, boolean toBottom) {
    if (!fromTop && !toBottom) {
      // place DOWN_DOWN from top
      for (int i = 0; i < downDownArray.length; i++) {
        final Info info = downDownArray[i];
        final double minValue = info.minValue;
        final double maxValue = info.maxValue;

        // Mirror the bounds into the negated coordinates, e.g. [5,50] becomes [-50,-5], then
        // negate the rank back and restore the bounds.
        info.maxValue = -minValue;
        info.minValue = -maxValue;
        insertInfo(upperCells, info);

        info.rank = -info.rank;
        info.minValue = minValue;
        info.maxValue = maxValue;
      }
    }
    else {
      byte type;
      if (fromTop) {
        type = toBottom ? Info.UP_UP : Info.UP_DOWN;
      }
      else {
        type = toBottom ? Info.DOWN_UP : Info.DOWN_DOWN;
      }
      for (int i = 0; i < otherArray.length; i++) {
        if (otherArray[i].type == type) {
          insertInfo(lowerCells, otherArray[i]);
        }
      }
    }
  }

  /**
   * Stacks DOWN_DOWN Infos against the upper skyline first, then all other types against the lower
   * skyline in sorted order.
   */
  public void route() {

    // init
    prepare();

    // from top
    // place DOWN_DOWN
    for (int i = 0; i < downDownArray.length; i++) {
      final Info info = downDownArray[i];
      final double minValue = info.minValue;
      final double maxValue = info.maxValue;

      info.maxValue = -minValue;
      info.minValue = -maxValue;
      insertInfo(upperCells, info);

      info.rank = -info.rank;
      info.minValue = minValue;
      info.maxValue = maxValue;
    }
    // from bottom
    // place all other types
    for (int i = 0; i < otherArray.length; i++) {
      final Info info = otherArray[i];
      insertInfo(lowerCells, otherArray[i]);
    }
    // Adds the skylines' clearance shortfall to the overshoots insertInfo already recorded.
    maxDelta = Math.max(maxDelta, computeDelta());
  }

  public double lowerBoundUpper(double pMin) {
    return lowerBoundLower(pMin, 0);
  }

  /**
   * Uses the lower cell covering x = pMin and ignores its extent. findSlot yields null for x
   * outside the skyline, which makes this throw.
   */
  public double lowerBoundLower(double pMin, double minDistance) {
    final SlotInfo slotInfo = findSlot(lowerCells, pMin);
    return slotInfo.rank + Math.max(slotInfo.minDist, minDistance);
  }

  public double upperBoundUpper(double pMin) {
    return upperBoundLower(pMin, 0);
  }

  public double upperBoundLower(double pMin, double minDist) {
    final SlotInfo slotInfo = findSlot(upperCells, pMin);
    // Negated back, since upper cells store negated ranks.
    return -(slotInfo.rank + Math.max(slotInfo.minDist, minDist));
  }

  /**
   * Returns the maximum rank in <code>[minX,maxX]</code>.
   * With additional spacing specified by <code>minSpc</code>
   * @param minX lower x-bound
   * @param maxX upper x-bound
   * @param minSpc additional lower spacing
   */
  public double rankLower(double minX, double maxX, double minSpc) {
    return scanRank(lowerCells, minX, maxX, minSpc);
  }

  /**
   * Returns the maximum -rank in <code>[minX,maxX]</code>.
   * With additional spacing specified by <code>minSpc</code>
   * @param minX lower x-bound
   * @param maxX upper x-bound
   * @param minSpc additional upper spacing
   */
  public double rankUpper(double minX, double maxX, double minSpc) {
    return -scanRank(upperCells, minX, maxX, minSpc);
  }

  /**
   * Starts at the cell covering minX and takes the maximum of rank + max(minDist, sp) over it and
   * each later cell starting before maxX. Example: cells 0:3, 10:7, 20:1 with minDist 0, range
   * [5,15], sp 2 give 5, then 9, and stop at 20, so 9. Returns NaN if no cell starts right of
   * minX.
   */
  private double scanRank(YList list, double minX, double maxX, double sp) {
    SlotInfo s0 = (SlotInfo) list.first();
    for (ListCell c = list.firstCell().succ(); c != null; c = c.succ()) {
      final SlotInfo s1 = (SlotInfo) c.getInfo();
      if (s1.position > minX) {
        double r = s0.rank + Math.max(s0.minDist, sp);
        for (; c != null; c = c.succ()) {
          final SlotInfo sx = (SlotInfo) c.getInfo();
          if (sx.position < maxX) {
            r = Math.max(r, sx.rank + Math.max(sx.minDist, sp));
          }
          else {
            break;
          }
        }
        return r;
      }
      else {
        s0 = s1;
      }
    }
    return Double.NaN;
  }

  /**
   * At a cell boundary the left cell wins.
   */
  private SlotInfo findSlot(final YList list, final double pMin) {
    SlotInfo s0 = (SlotInfo) list.first();
    for (ListCell c = list.firstCell().succ(); c != null; c = c.succ()) {
      final SlotInfo s1 = (SlotInfo) c.getInfo();
      if (s0.position <= pMin && s1.position >= pMin) {
        return s0;
      }
      else {
        s0 = s1;
      }
    }
    return null;
  }

  /**
   * Shifts the whole upper side: the upper border, placed DOWN_DOWN ranks (NaN ranks stay
   * unplaced) and the upper cells, whose negated ranks move by -pOff. The lower side is unchanged.
   */
  public void shiftRanks(double pOff) {
    if (pOff == 0) {
      return;
    }

    if (upperBorder != null) {
      upperBorder.addValueOffset(pOff);
    }
    for (int i = downDownList.size() - 1; i >= 0; i--) {
      final Info info = (Info) downDownList.get(i);
      if (!Double.isNaN(info.rank)) {
        info.rank += pOff;
      }
    }
    for (ListCell cell = upperCells.firstCell(); cell != null; cell = cell.succ()) {
      ((SlotInfo) cell.getInfo()).rank -= pOff;
    }
  }

  public double getMaxRank() {
    return maxRank;
  }

  /**
   * The combined Info's x range is the union of the members' ranges and its bounds are the
   * intersection of their [minValue,maxValue]. Its span is twice the largest half span, and its
   * minDist is the largest. Each end takes its side from the member reaching furthest there, e.g.
   * a leftmost UP_DOWN member makes the left end attach at the top.
   */
  private void groupInfos() {
    for (int i = groupLists.size() - 1; i >= 0; i--) {
      double x1 = Double.MAX_VALUE;
      double x2 = -Double.MAX_VALUE;
      double min = -Double.MAX_VALUE;
      double max = Double.MAX_VALUE;
      boolean left = true;
      boolean right = true;
      final YList group = (YList) groupLists.get(i);
      double minDist = 0;
      double maxSpan = 0;
      for (ListCell cell = group.firstCell(); cell != null; cell = cell.succ()) {
        final Info info = (Info) cell.getInfo();
        min = Math.max(min, info.minValue);
        max = Math.min(max, info.maxValue);
        maxSpan = Math.max(maxSpan, info.halfSpan);
        minDist = Math.max(minDist, info.minDist);
        if (info.x1 < x1) {
          x1 = info.x1;
          byte type = info.getType();
          // placement from upside
          left = type == Info.UP_DOWN || type == Info.UP_UP;
        }
        if (info.x2 > x2) {
          x2 = info.x2;
          byte type = info.getType();
          right = type == Info.DOWN_UP || type == Info.UP_UP;
        }
        // Member keys become visible to keyIterator and hasKey only from here on.
        keys.add(info.key);
      }
      final Info ginfo = Info.create(group, maxSpan * 2, minDist, x1, left, x2, right);
      ginfo.minValue = min;
      ginfo.maxValue = max;
      infoByKey.put(group, ginfo);
      if (ginfo.type == Info.DOWN_DOWN) {
        downDownList.add(ginfo);
      }
      else {
        otherList.add(ginfo);
      }
    }
  }

  public boolean hasMaxRank() {
    return maxRank > 0;
  }

  public double getRankOf(final Object pKey) {
    final double rank = findInfo(pKey).rank;
    // Infos skipped as too narrow, or not yet placed, keep rank NaN.
    if (Double.isNaN(rank)) {
      return defaultRank;
    }
    return rank;
  }

  public double getMinX(final Object pKey) {
    return findInfo(pKey).x1;
  }

  public double getMaxX(final Object pKey) {
    return findInfo(pKey).x2;
  }

  /**
   * pKey is the group object; an unknown group makes findInfo throw.
   */
  public double getGroupRank(final Object pKey) {
    return getRankOf(listsByGroup.get(pKey));
  }

  /**
   * The rank is the highest level the interval must clear among overlapped cells, plus the larger
   * minDist, never below minValue. Covered cells are replaced by a cell at x1 holding the new rank
   * and a cell at x2 restoring the prior level. Example: cells 0:0 and 100:floor, minDist 0;
   * inserting [10,30] with minDist 10 gives rank 10 and cells 0:0, 10:10, 30:0, 100:floor.
   */
  private void insertInfo(YList list, Info info) {
    SlotInfo slotInfo;
    // Too-narrow intervals get no cell and keep rank NaN.
    if (ignoreSmall && Math.abs(info.x2 - info.x1) < minIntervalWidth) {
      info.rank = Double.NaN;
      return;
    }
    byte type = info.getType();
    final SlotInfo left = new SlotInfo(info.x1, 0, info.halfSpan, info.minDist,
                                       type == Info.UP_UP || type == Info.UP_DOWN);
    final SlotInfo right = new SlotInfo(info.x2, 0, info.halfSpan, info.minDist,
                                        type == Info.DOWN_UP || type == Info.UP_UP);
    double min;
    ListCell cell = list.firstCell();
    SlotInfo last = (SlotInfo) cell.getInfo();
    // last slot passed or covered by the new interval
    SlotInfo covered = last;
    min = last.rank + last.extent + Math.max(last.minDist, info.minDist);
    // Skip cells whose position plus extent lies before the interval's left reach; min is
    // overwritten, not maximised, so only the last skipped cell counts.
    while (info.x1 - info.halfSpan > last.position + last.extent) {
      min = last.rank + last.extent + Math.max(last.minDist, info.minDist);
      covered = last;
      cell = cell.succ();
      last = (SlotInfo) cell.getInfo();
    }
    min = Math.max(min, info.minValue);
    // Cells starting left of x1 overlap the interval's left end and raise min.
    while (cell != null) {
      if (info.x1 > last.position) {
        min = Math.max(min,
                       last.rank + last.extent + Math.max(last.minDist, info.minDist));
        covered = last;
        cell = cell.succ();
        last = (SlotInfo) cell.getInfo();
      }
      else {
        break;
      }
    }
    // Placeholder before the first cell at or right of x1; it is replaced once the rank is known.
    ListCell leftCell = list.insertBefore(left, cell);
    double minRight = min;
    // Cells starting within [x1,x2] are covered: they raise min and are removed, and covered keeps
    // the last one, whose level resumes after x2.
    while (info.x2 >= last.position) {
      covered = last;
      min = Math.max(last.rank + last.extent + Math.max(last.minDist, info.minDist), min);
      list.removeCell(cell);
      cell = cell.succ();
      if (cell != null) {
        last = (SlotInfo) cell.getInfo();
      }
      else {
        break;
      }
    }
    // Cells right of x2 within reach of the half span raise min but stay.
    while (cell != null) {
      if (info.x2 + info.halfSpan > last.position - last.extent) {
        min = Math.max(last.rank + last.extent + Math.max(last.minDist, info.minDist),
                       min);
        cell = cell.succ();
        if (cell != null) {
          last = (SlotInfo) cell.getInfo();
        }
        else {
          break;
        }
      }
      else {
        break;
      }
    }

    // A left neighbour within gapTolerance of x1 that attaches to the other side makes the cell
    // before it count too.
    if (leftCell.pred() != null) {
      slotInfo = (SlotInfo) leftCell.pred().getInfo();
      if (slotInfo.position + gapTolerance > info.x1 && slotInfo.flag != left.flag &&
          leftCell.pred().pred() != null) {
        slotInfo = (SlotInfo) leftCell.pred().pred().getInfo();
        min = Math.max(min, slotInfo.rank + slotInfo.extent +
                       Math.max(slotInfo.minDist, info.minDist));
      }
    }
    if (leftCell.succ() != null) {
      slotInfo = (SlotInfo) leftCell.succ().getInfo();
      // Likewise on the right: a nearby cell after x2 attaching to the other side raises min.
      if (slotInfo.position - gapTolerance < info.x2 && slotInfo.flag != right.flag) {
        min = Math.max(min, slotInfo.rank + slotInfo.extent +
                       Math.max(slotInfo.minDist, info.minDist));
      }
    }

    // E.g. clearance 15 with half span 2 gives rank 17; the new cell's extent is the full span.
    min += info.halfSpan;
    leftCell.setInfo(new SlotInfo(info.x1, min, info.halfSpan * 2, info.minDist,
                                  info.type == Info.UP_DOWN || info.type == Info.UP_UP));
    list.insertAfter(new SlotInfo(info.x2, covered.rank, covered.extent, covered.minDist,
                                  info.type == Info.UP_UP || info.type == Info.DOWN_UP), leftCell);
    info.rank = min;
    // The overshoot is only recorded, not prevented.
    if (min - info.maxValue > maxDelta) {
      maxDelta = Math.max(maxDelta, min - info.maxValue);
    }
    maxRank = Math.max(maxRank, min);
  }

  private Info findInfo(final Object pKey) {
    Info info = (Info) infoByKey.get(pKey);
    if (info == null) {
      Object o = groupByKey.get(pKey);
      if (o != null) {
        return (Info) infoByKey.get(o);
      }
      else {
        throw new IllegalArgumentException("No such key registered!");
      }
    }
    return info;
  }

  public boolean isIgnoreSmall() {
    return ignoreSmall;
  }

  public void setIgnoreSmall(boolean pIgnoreSmall) {
    ignoreSmall = pIgnoreSmall;
  }

  public double getMinIntervalWidth() {
    return minIntervalWidth;
  }

  public void setMinIntervalWidth(double pMinIntervalWidth) {
    minIntervalWidth = pMinIntervalWidth;
  }

  /**
   * Orders by type first (UP_UP 0, DOWN_UP 1, UP_DOWN 2, DOWN_DOWN 3). Within UP_UP and DOWN_DOWN,
   * a nested interval precedes its container and disjoint ones go left to right. DOWN_UP prefers
   * the interval further left, UP_DOWN the one further right. Other UP_UP and DOWN_DOWN ties fall
   * back to x1, then x2, and identical ranges compare equal.
   */
  private class InfoComparator implements Comparator {
    public int compare(Object pO1, Object pO2) {
      final Info l1 = (Info) pO1;
      final Info l2 = (Info) pO2;
      final byte t1 = l1.getType();
      final byte t2 = l2.getType();
      if (t1 != t2) {
        return t1 - t2;
      }
      switch (t1) {
        case Info.UP_UP:
          if (l1.x1 > l2.x1 && l1.x2 < l2.x2) {
            return -1;
          }
          else if (l1.x1 <= l2.x1 && l1.x2 >= l2.x2) {
            return 1;
          }
          else if (l1.x2 < l2.x1) {
            return -1;
          }
          else if (l2.x2 < l1.x1) {
            return 1;
          }
          break;
        case Info.DOWN_UP:
          if (l1.x1 < l2.x1 && l1.x2 < l2.x2) {
            return -1;
          }
          else if (l1.x1 >= l2.x1 && l1.x2 >= l2.x2) {
            return 1;
          }
          else if (l1.x1 == l2.x1) {
            return l1.x2 < l2.x2 ? -1 : 1;
          }
          else if (l1.x2 == l2.x2) {
            return l1.x1 < l2.x1 ? -1 : 1;
          }
          else if (l1.x1 >= l2.x1) {
            return -1;
          }
          return 1;
        case Info.UP_DOWN:
          if (l1.x1 > l2.x1 && l1.x2 > l2.x2) {
            return -1;
          }
          else if (l1.x1 <= l2.x1 && l1.x2 <= l2.x2) {
            return 1;
          }
          else if (l1.x1 == l2.x1) {
            return l1.x2 > l2.x2 ? -1 : 1;
          }
          else if (l1.x2 == l2.x2) {
            return l1.x1 > l2.x1 ? -1 : 1;
          }
          else if (l1.x1 <= l2.x1) {
            return -1;
          }
          return 1;
        case Info.DOWN_DOWN:
          if (l1.x1 < l2.x1 && l1.x2 > l2.x2) {
            return 1;
          }
          else if (l1.x1 > l2.x1 && l1.x2 < l2.x2) {
            return -1;
          }
          if (l1.x2 < l2.x1) {
            return -1;
          }
          else if (l2.x2 < l1.x1) {
            return 1;
          }
          break;
      }
      double d = l1.x1 - l2.x1;
      if (d == 0) {
        d = l1.x2 - l2.x2;
        if (d == 0) {
          d = l1.x1 - l2.x1;
          return d > 0 ? -1 : d < 0 ? 1 : 0;
        }
        else {
          return d > 0 ? 1 : -1;
        }
      }
      else {
        return d > 0 ? 1 : -1;
      }
    }
  }

  /**
   * One interval to place, with x1 <= x2, end sides encoded in type, a half span, minDist, rank
   * bounds [minValue,maxValue] and a rank that stays NaN until insertInfo sets it.
   */
  public static class Info {
    /**
     * Edge from top to top.
     */
    public static final byte UP_UP = (byte) 0;
    /**
     * Edge from top to bottom.
     */
    public static final byte UP_DOWN = (byte) 2;
    /**
     * Edge from bottom to top.
     */
    public static final byte DOWN_UP = (byte) 1;
    /**
     * Edge from bottom to bottom.
     */
    public static final byte DOWN_DOWN = (byte) 3;
    public final Object key;
    public final double x1;
    public final double x2;
    public double rank;
    final double halfSpan;
    public final double minDist;
    public double minValue;
    public double maxValue;

    public final byte type;

    private Info(Object pKey,
                 double pSpan,
                 double pMinDist,
                 double pMinX,
                 double pMaxX,
                 byte pType, double pMinValue, double pMaxValue) {
      minValue = pMinValue;
      maxValue = pMaxValue;
      halfSpan = pSpan*0.5;
      minDist = pMinDist;
      key = pKey;
      rank = Double.NaN;
      type = pType;
      x1 = pMinX;
      x2 = pMaxX;
    }


   /**
    * Returns the constant denoting the directions (up and/or down) at which
    * the edge meets the sides of the bounded node. For example
    * if an edge is directed from the top of one node to the bottom of
    * another node then this method will return the value <code>UP_DOWN</code>.
    * @return one of the constants {@link #UP_UP} <code>UP_UP</code>,
    * {@link #UP_DOWN} <code>UP_DOWN</code>, {@link #DOWN_UP} <code>DOWN_UP</code>,
    * {@link #DOWN_DOWN} <code>DOWN_DOWN</code>.
    */
   public byte getType() {
      return type;
    }


    static Info create(Object pKey,
                       double pSpan,
                       double pMinDist,
                       double pMinX,
                       boolean pMinTop,
                       double pMaxX,
                       boolean pMaxTop) {
      return createBounded(pKey, pSpan, pMinDist, pMinX, pMinTop, pMaxX, pMaxTop,
                           -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /**
     * Side encoding: both ends top gives UP_UP, only the min end top UP_DOWN, only the max end top
     * DOWN_UP, neither DOWN_DOWN.
     */
    static Info createBounded(Object pKey,
                              double pSpan,
                              double pMinDist,
                              double pMinX,
                              boolean pMinTop,
                              double pMaxX,
                              boolean pMaxTop,
                              double pMinB,
                              double pMaxB) {
      if (pMinX > pMaxX) {
        return new Info(pKey, pSpan, pMinDist, pMaxX, pMinX,
                        pMaxTop ? pMinTop ? UP_UP : UP_DOWN : pMinTop ? DOWN_UP : DOWN_DOWN,
                        pMinB, pMaxB);
      }
      else {
        return new Info(pKey, pSpan, pMinDist, pMinX, pMaxX,
                        pMinTop ? pMaxTop ? UP_UP : UP_DOWN : pMaxTop ? DOWN_UP : DOWN_DOWN,
                        pMinB, pMaxB);
      }
    }


  }

  /**
   * One skyline step. insertInfo keeps rank + extent + minDist clear of it and also uses extent as
   * horizontal reach. flag marks whether the interval end at position attaches at the top.
   */
  private class SlotInfo {
    final boolean flag;
    final double position;
    double rank;
    final double extent;
    final double minDist;

    SlotInfo(double pa,
             double pb,
             double pc,
             double pd,
             boolean pflag) {
      super();
      minDist = pd;
      position = pa;
      extent = pc;
      rank = pb;
      flag = pflag;
    }

    SlotInfo(double pa,
             double pb) {
      this(pa, pb, 0, 0, true);
    }

    SlotInfo(double pa,
             double pb,
             double pc,
             double pd) {
      this(pa, pb, pc, pd, true);
    }

    SlotInfo(double pa,
             double pb,
             boolean pflag) {
      this(pa, pb, 0, 0, pflag);
    }
  }
}
