// STAND-IN: not the offers library's code. Replaces the offer wall's manager. The stand-in wall
// has no offers: show() then only tells the user "No offers available!" in a toast, until a test
// calls fillForTest(); an offer on the shown wall pays only when a test calls
// completeViewForTest(amount), which hands the amount to the attached reward listener.
package mo.offers.lib.core.managers;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OffersManager {
    /** Whether the wall has an offer for the next show; set only by a test. */
    private static boolean filled;
    private static OffersManager onScreen;

    private final Context context;
    private Function1<Integer, Unit> rewardListener;

    public OffersManager(Context context, Function0<Unit> callback, String appId, String currency) {
        this.context = context;
    }

    public void attachRewardListener(Function1<Integer, Unit> rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void show() {
        if (!filled) {
            Toast.makeText(context, "No offers available!", Toast.LENGTH_SHORT).show();
            return;
        }
        filled = false;
        onScreen = this;
    }

    /** Test hook: the next shown wall has an offer. */
    public static void fillForTest() {
        filled = true;
    }

    /** Test hook: the offer on the shown wall is completed and pays amount reward units. */
    public static void completeViewForTest(int amount) {
        OffersManager wall = onScreen;
        onScreen = null;
        if (wall != null && wall.rewardListener != null) wall.rewardListener.invoke(amount);
    }
}
