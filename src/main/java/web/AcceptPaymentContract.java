/*
 * Launches AcceptPaymentActivity with a URL string and maps the activity's result code to a
 * CallBackType.
 */
package web;

import android.content.Intent;

import android.content.Context;

import com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentActivity;
import com.garnolio.fenrilin.utils.CallBackType;

import androidx.core.os.BundleKt;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Pair;

public final class AcceptPaymentContract extends ActivityResultContract<String, CallBackType> {
    @Override
    public final Intent createIntent(Context context, String input) {
        String url = (String)input;
        Intent intent = new Intent(context, AcceptPaymentActivity.class);
        // The URL travels under the extra key args.
        intent.putExtras(BundleKt.bundleOf(new Pair[]{new Pair("args", url)}));
        return intent;
    }

    @Override
    public final CallBackType parseResult(int resultCode, Intent intent) {
        // Only -1, Activity.RESULT_OK, maps to SUCCESS; 0 (canceled) or any other code gives FAIL,
        // and the result intent is ignored.
        return resultCode == -1 ? CallBackType.SUCCESS : CallBackType.FAIL;
    }
}
