/*
 * Finds the key closest to a touch within a squared-distance radius; the radius is widened for
 * touches above the view.
 */
package com.bralerix.inputmethod.keyboard;

public final class NearestKeyDetector extends KeyDetector {
    private final int nearThresholdSq;
    private final int farThresholdSq;

    public NearestKeyDetector(float proximityThreshold) {
        this.nearThresholdSq = (int) (proximityThreshold * proximityThreshold);
        // The far threshold doubles the squared value, which widens the radius by about 1.41. A
        // threshold of 10 gives 100 and 200, a radius of about 14.1.
        this.farThresholdSq = nearThresholdSq * 2;
    }

    @Override
    public final Key detectKey(int x, int y) {
        int touchX = getTouchX(x);
        int touchY = getTouchY(y);
        // A touch above the view gets the wider threshold
        int threshold = y < 0 ? farThresholdSq : nearThresholdSq;
        Key nearestKey = null;
        for (Key key : getKeyboard().getKeys()) {
            int dist = key.squaredDistanceTo(touchX, touchY);
            if (dist < threshold) {
                nearestKey = key;
                // The limit shrinks to the best distance found so far. Strict `<` means a tie
                // keeps the key that comes first in `getKeys()`, and the method returns null if no
                // key lies inside the limit.
                threshold = dist;
            }
        }
        return nearestKey;
    }

    @Override
    public final boolean allowsSlidingSelection() {
        return true;
    }
}
