// Stand-in for QBadgeView (q.rorbin:badgeview), not served: the chained badge API.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View view);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeNumber(int badgeNum);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
