/* Stand-in for MagicIndicator (not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {
    /**
     * The title position at index; an index before the first or after the last title gets an
     * imagined title of the same size, shifted by whole title widths from the nearest end.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData end;
        int steps;
        if (index < 0) {
            end = positionDataList.get(0);
            steps = index;
        } else {
            end = positionDataList.get(positionDataList.size() - 1);
            steps = index - positionDataList.size() + 1;
        }
        int dx = steps * (end.mRight - end.mLeft);
        PositionData result = new PositionData();
        result.mLeft = end.mLeft + dx;
        result.mRight = end.mRight + dx;
        result.mTop = end.mTop;
        result.mBottom = end.mBottom;
        result.mContentLeft = end.mContentLeft + dx;
        result.mContentRight = end.mContentRight + dx;
        result.mContentTop = end.mContentTop;
        result.mContentBottom = end.mContentBottom;
        return result;
    }
}
